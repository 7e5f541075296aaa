/*
 * Binds LoginActivity's two text fields from the layout. It routes taps on the login button, the
 * forgot link and the register link to clickLogin, clickForget and clickRegiste. The three clicked
 * views are held in fields so unbind can detach their listeners and clear every reference to the
 * activity.
 */
package com.md.smart.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131230823;
    private View view2131231306;
    private View view2131231324;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the decor view, so it must run after the activity has set its content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEdit'", EditText.class);
        target.pswdEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'pswdEdit'", EditText.class);
        // These views have click handlers but no fields, so findRequiredView is used without a
        // cast; a missing id still throws.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'clickLogin'");
        view2131230823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'clickForget'");
        view2131231306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickForget();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_registe, "method 'clickRegiste'");
        view2131231324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRegiste();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.phoneEdit = null;
        target.pswdEdit = null;

        view2131230823.setOnClickListener(null);
        view2131230823 = null;
        view2131231306.setOnClickListener(null);
        view2131231306 = null;
        view2131231324.setOnClickListener(null);
        view2131231324 = null;
    }
}
