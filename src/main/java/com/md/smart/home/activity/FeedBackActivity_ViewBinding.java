/*
 * Binds the title bar and remark field of FeedBackActivity from its layout and routes taps on the
 * submit button to clickSubmit. unbind clears these again.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Holds the submit button only so that unbind can detach its click listener.
   */
  private View view2131230827;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    view2131230827 = view;
    // The debouncing listener drops rapid repeated taps, which keeps one double tap from sending
    // two feedback requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // The target is nulled before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.remarkEdit = null;

    view2131230827.setOnClickListener(null);
    view2131230827 = null;
  }
}
