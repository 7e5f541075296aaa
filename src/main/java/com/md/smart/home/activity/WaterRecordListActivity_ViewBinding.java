/*
 * Binds and clears the single root LinearLayout field of WaterRecordListActivity.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.smart.home.R;

public class WaterRecordListActivity_ViewBinding implements Unbinder {
    private WaterRecordListActivity target;

    public WaterRecordListActivity_ViewBinding(WaterRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaterRecordListActivity_ViewBinding(WaterRecordListActivity target, View source) {
        this.target = target;

        // Throws if R.id.root is missing from the source view.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WaterRecordListActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
    }
}
