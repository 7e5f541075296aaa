/*
 * Wires ForgetActivity to its layout. It looks up each view that the activity's @BindView fields
 * name, casts it to the field's type and assigns it. It also attaches click listeners that call
 * clickGetSms, clickSubmit and clickToLogin. Each clickable view is kept in a field so unbind can
 * detach its listener. The binding must be created after the activity's content view is set, and
 * unbind may run only once.
 */
package com.md.smart.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;

    private View view2131231307;
    private View view2131230825;
    private View view2131231312;

    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEdit'", EditText.class);
        target.pswdEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'pswdEdit'", EditText.class);
        // tv_get_sms is both a field and a click target, so it is found once, then cast and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'getSmsText' and method 'clickGetSms'");
        target.getSmsText = Utils.castView(view, R.id.tv_get_sms, "field 'getSmsText'", TextView.class);
        view2131231307 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced, so a fast double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGetSms();
            }
        });
        target.pswdAginEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd_agin, "field 'pswdAginEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'registerBtn' and method 'clickSubmit'");
        target.registerBtn = Utils.castView(view, R.id.btn_register, "field 'registerBtn'", Button.class);
        view2131230825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit();
            }
        });
        target.smsEdit = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'smsEdit'", EditText.class);
        target.lableText = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'lableText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickToLogin'");
        view2131231312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToLogin();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the target reference first so the binding no longer holds the activity.
        this.target = null;

        target.phoneEdit = null;
        target.pswdEdit = null;
        target.getSmsText = null;
        target.pswdAginEdit = null;
        target.registerBtn = null;
        target.smsEdit = null;
        target.lableText = null;

        // Each listener captures the activity, so it is removed here; if left attached, the views
        // would keep the activity reachable.
        view2131231307.setOnClickListener(null);
        view2131231307 = null;
        view2131230825.setOnClickListener(null);
        view2131230825 = null;
        view2131231312.setOnClickListener(null);
        view2131231312 = null;
    }
}
