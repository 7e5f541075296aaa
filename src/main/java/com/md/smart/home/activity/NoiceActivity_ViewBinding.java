/*
 * Binds two required views in the activity's layout to its turn-on and turn-off click handlers,
 * and releases them again in unbind. The constructor looks up each view, keeps it in a field and
 * attaches a debouncing listener that calls the activity; unbind clears those fields.
 */
package com.md.smart.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.smart.home.R;

public class NoiceActivity_ViewBinding implements Unbinder {
    private NoiceActivity target;

    private View view7f0800f5;

    private View view7f0800f6;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public NoiceActivity_ViewBinding(NoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoiceActivity_ViewBinding(final NoiceActivity target, View source) {
        this.target = target;

        View view;
        // The last argument describes this binding for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_trun_on, "method 'clickTrunOn'");
        view7f0800f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTrunOn();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_turn_off, "method 'clickTrunOff'");
        view7f0800f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTrunOff();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks bindings as already released, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listeners drops the anonymous classes' captured references to the activity.
        view7f0800f5.setOnClickListener(null);
        view7f0800f5 = null;
        view7f0800f6.setOnClickListener(null);
        view7f0800f6 = null;
    }
}
