/*
 * Injects RegisterActivity's six input and text views by resource id. It attaches debouncing click
 * listeners that call clickGetSms, clickRegister, clickToLogin and clickAgrement. Each clickable
 * view is kept in its own field so that unbind can detach its listener. The findRequired lookups
 * throw if an id is missing or has the wrong type, so the layout must contain every id. unbind
 * clears all fields and listeners and throws on a second call.
 */
package com.md.smart.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f080136;

  private View view7f080250;

  private View view7f080069;

  private View view7f08024b;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's content are
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEdit'", EditText.class);
    target.pswdEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'pswdEdit'", EditText.class);
    // tv_get_sms is both an injected field and a click target. It is looked up once as a plain
    // View, then castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'getSmsText' and method 'clickGetSms'");
    target.getSmsText = Utils.castView(view, R.id.tv_get_sms, "field 'getSmsText'", TextView.class);
    view7f08024b = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetSms();
      }
    });
    target.pswdAginEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd_agin, "field 'pswdAginEdit'", EditText.class);
    target.smsEdit = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'smsEdit'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'clickRegister'");
    view7f080069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickToLogin'");
    view7f080250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agrement, "method 'clickAgrement'");
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgrement();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields lets the views be collected even if the activity object lives
    // on.
    target.phoneEdit = null;
    target.pswdEdit = null;
    target.getSmsText = null;
    target.pswdAginEdit = null;
    target.smsEdit = null;
    target.checkBox = null;

    // Clearing each listener removes the anonymous class's hold on the activity.
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
    view7f080250.setOnClickListener(null);
    view7f080250 = null;
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
  }
}
