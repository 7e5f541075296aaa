/*
 * Binds SetWIFIActivity's views. The constructor looks up each required view in the given root,
 * assigns it to the matching public field and routes clicks on the submit button to clickSubmit.
 * unbind reverses all of this. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class SetWIFIActivity_ViewBinding implements Unbinder {
    private SetWIFIActivity target;

    /**
     * Keeps the submit button so that unbind can remove its click listener.
     */
    private View view2131230828;

    public SetWIFIActivity_ViewBinding(SetWIFIActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetWIFIActivity_ViewBinding(final SetWIFIActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field, and for the button also the method, so that a
        // missing or mistyped view can be identified.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.btn_submite, "field 'submitBtn' and method 'clickSubmit'");
        target.submitBtn = Utils.castView(view, R.id.btn_submite, "field 'submitBtn'", Button.class);
        view2131230828 = view;
        // Clicks pass through DebouncingOnClickListener before reaching clickSubmit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit();
            }
        });
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEdit'", EditText.class);
        target.pswdEdit = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'pswdEdit'", EditText.class);
        target.netEdit = Utils.findRequiredViewAsType(source, R.id.et_net, "field 'netEdit'", EditText.class);
        target.portEdit = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'portEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        SetWIFIActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.submitBtn = null;
        target.nameEdit = null;
        target.pswdEdit = null;
        target.netEdit = null;
        target.portEdit = null;

        view2131230828.setOnClickListener(null);
        view2131230828 = null;
    }
}
