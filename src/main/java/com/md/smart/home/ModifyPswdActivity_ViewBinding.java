/*
 * Binds the password-change screen's two EditText fields and its TitleView onto
 * ModifyPswdActivity, and wires the submit button to clickSubmit through a debouncing click
 * listener. The constructor does every lookup at once. unbind reverses it by nulling the injected
 * fields and detaching the listener, and it can succeed only once per binding.
 */
package com.md.smart.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;

public class ModifyPswdActivity_ViewBinding implements Unbinder {
  private ModifyPswdActivity target;

  /**
   * The submit button is kept here only so that unbind can remove its listener later.
   */
  private View view7f080069;

  public ModifyPswdActivity_ViewBinding(ModifyPswdActivity target) {
    // Searches the window's decor view, so any of these ids placed anywhere in the activity's
    // layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPswdActivity_ViewBinding(final ModifyPswdActivity target, View source) {
    this.target = target;

    View view;
    target.oldPswdEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'oldPswdEdit'", EditText.class);
    target.newPswdEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd_agin, "field 'newPswdEdit'", EditText.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'clickSubmit'");
    view7f080069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPswdActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPswdEdit = null;
    target.newPswdEdit = null;
    target.titleView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so a button
    // that outlives the screen does not keep the activity alive.
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
  }
}
