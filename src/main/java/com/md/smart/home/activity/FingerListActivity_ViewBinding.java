/*
 * Binds the title bar and list view of FingerListActivity from its layout and routes taps on the
 * add row to clickAdd. unbind clears these again.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class FingerListActivity_ViewBinding implements Unbinder {
  private FingerListActivity target;

  /**
   * Holds the add row only so that unbind can detach its click listener.
   */
  private View view2131231029;

  public FingerListActivity_ViewBinding(FingerListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FingerListActivity_ViewBinding(final FingerListActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'clickAdd'");
    view2131231029 = view;
    // The debouncing listener drops rapid repeated taps, so one double tap starts only one
    // max-number request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    FingerListActivity target = this.target;
    // The target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.listView = null;

    view2131231029.setOnClickListener(null);
    view2131231029 = null;
  }
}
