/*
 * Looks up the titleview id from the activity's decor view and stores it in
 * RemoteListActivity.titleView. unbind clears that field and may run only once, since a second
 * call finds target null and throws.
 */
package com.md.smart.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class RemoteListActivity_ViewBinding implements Unbinder {
  private RemoteListActivity target;

  public RemoteListActivity_ViewBinding(RemoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteListActivity_ViewBinding(RemoteListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    RemoteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
