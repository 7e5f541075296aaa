/*
 * Connects MineFragment to its layout. The constructor assigns the title and account views and
 * attaches a click listener to each of four rows, each calling the matching fragment method. The
 * four clickable views are kept in fields so unbind can detach their listeners and clear both the
 * fragment's fields and its own.
 */
package com.md.smart.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view7f080247;

  private View view7f080237;

  private View view7f080255;

  private View view7f080251;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    View view;
    // Throws if the row is absent from the layout; the message names the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'clickFeedBack'");
    view7f080247 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap runs clickFeedBack once; the other three rows follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agrment, "method 'clickAgrement'");
    view7f080237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgrement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'clickModify'");
    view7f080255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'clickLogout'");
    view7f080251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.account = null;

    // Removing the listeners stops the anonymous classes, which hold the fragment, from keeping it
    // reachable through the views.
    view7f080247.setOnClickListener(null);
    view7f080247 = null;
    view7f080237.setOnClickListener(null);
    view7f080237 = null;
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
    view7f080251.setOnClickListener(null);
    view7f080251 = null;
  }
}
