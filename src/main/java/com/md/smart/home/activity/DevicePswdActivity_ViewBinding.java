package com.md.smart.home.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

/**
 * Binds DevicePswdActivity's view fields and click handlers to its layout. unbind reverses every
 * step.
 */
public class DevicePswdActivity_ViewBinding implements Unbinder {
  private DevicePswdActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131231299;

  private View view2131231293;

  private View view2131231298;

  private View view2131231292;

  private View view2131231300;

  private View view2131231294;

  private View view2131231301;

  private View view2131231295;

  @UiThread
  public DevicePswdActivity_ViewBinding(DevicePswdActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePswdActivity_ViewBinding(final DevicePswdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another type. The quoted text names the field
    // in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.mainEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd_main, "field 'mainEdit'", EditText.class);
    target.deputyEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd_deputy, "field 'deputyEdit'", EditText.class);
    target.spareEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd_spare, "field 'spareEdit'", EditText.class);
    target.temporaryEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd_temporary, "field 'temporaryEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_main, "method 'clickSetMain'");
    view2131231299 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_main, "method 'clickSetDelete'");
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_deputy, "method 'clickDeputy'");
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeputy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_deputy, "method 'clickDeputyDelete'");
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeputyDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_spare, "method 'clickSpare'");
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_spare, "method 'clickSpareDelete'");
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpareDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_temporary, "method 'clickTemporary'");
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTemporary();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_temporary, "method 'clickTemporaryDelete'");
    view2131231295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTemporaryDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePswdActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mainEdit = null;
    target.deputyEdit = null;
    target.spareEdit = null;
    target.temporaryEdit = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
    view2131231295.setOnClickListener(null);
    view2131231295 = null;
  }
}
