/*
 * ButterKnife binding for CardListActivity. The constructor assigns the title and list views and
 * wires the add row's click to clickAdd through a debouncing listener. unbind clears the view
 * fields, removes that listener and drops the saved row, and it can run only once.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  /**
   * The add row is kept so that unbind can remove the click listener it set.
   */
  private View addView;

  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // The description string names the bound method, so a missing view fails with an error naming
    // clickAdd.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'clickAdd'");
    addView = view;
    // The debouncing listener ignores rapid repeat taps before calling clickAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    // A second unbind throws because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.listView = null;

    // Removing the listener drops its reference to the activity through the captured target.
    addView.setOnClickListener(null);
    addView = null;
  }
}
