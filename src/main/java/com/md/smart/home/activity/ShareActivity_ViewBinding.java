/*
 * Connects ShareActivity to its layout: it looks up the title bar, user input and grid by id and
 * stores them in the activity's fields, and wires the cancel and submit buttons to clickCancle and
 * clickSubmit. unbind reverses this by clearing those fields and removing both click listeners.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    /**
     * Holds the cancel button found below, so unbind can remove its listener.
     */
    private View view7f080065;

    /**
     * Holds the submit button, kept for the same reason.
     */
    private View view7f08006b;

    public ShareActivity_ViewBinding(ShareActivity target) {
        // With no view given, lookups start from the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has another type, rather than leaving
        // the field null.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.userEdit = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'userEdit'", EditText.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'clickCancle'");
        view7f080065 = view;
        // The debouncing listener ignores a repeat click that follows too quickly, which keeps a
        // double tap from sending two share requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancle();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
        view7f08006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.userEdit = null;
        target.gridView = null;

        // Removing the listeners stops the buttons from keeping a reference to the activity
        // through the anonymous classes.
        view7f080065.setOnClickListener(null);
        view7f080065 = null;
        view7f08006b.setOnClickListener(null);
        view7f08006b = null;
    }
}
