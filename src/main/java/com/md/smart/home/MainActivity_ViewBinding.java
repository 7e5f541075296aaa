/*
 * Assigns MainActivity's radio group and device tab button from the layout, and throws if either
 * is missing. No click handlers are bound, because MainActivity attaches its own tab-change
 * listener.
 */
package com.md.smart.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'group'", RadioGroup.class);
        target.deviceRadio = Utils.findRequiredViewAsType(source, R.id.rb_device, "field 'deviceRadio'", RadioButton.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws; the first clears the activity's two view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.group = null;
        target.deviceRadio = null;
    }
}
