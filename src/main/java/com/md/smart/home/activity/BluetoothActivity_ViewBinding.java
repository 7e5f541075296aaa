/*
 * ButterKnife binding for BluetoothActivity: the constructor looks up the title and list views
 * under a root view and assigns them to the activity's fields, and unbind sets those fields back
 * to null. It can be unbound only once.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class BluetoothActivity_ViewBinding implements Unbinder {
  private BluetoothActivity target;

  public BluetoothActivity_ViewBinding(BluetoothActivity target) {
    // With no root given, the window's decor view is searched, so the views must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothActivity_ViewBinding(BluetoothActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BluetoothActivity target = this.target;
    // A second unbind throws because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.listView = null;
  }
}
