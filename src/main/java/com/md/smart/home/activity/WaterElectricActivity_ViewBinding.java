/*
 * Connects WaterElectricActivity to its layout, looking up the switch and each text field by id
 * and assigning them to the activity's fields. unbind clears the activity reference and sets every
 * one of those fields back to null, in the same order they were bound.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.smart.home.R;

public class WaterElectricActivity_ViewBinding implements Unbinder {
    private WaterElectricActivity target;

    public WaterElectricActivity_ViewBinding(WaterElectricActivity target) {
        // Starts lookups from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WaterElectricActivity_ViewBinding(WaterElectricActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not of the given
        // type, so every field listed here is set once the constructor returns.
        target.switchState = Utils.findRequiredViewAsType(source, R.id.icon_switch, "field 'switchState'", CheckBox.class);
        target.voltage = Utils.findRequiredViewAsType(source, R.id.voltage, "field 'voltage'", TextView.class);
        target.electricity = Utils.findRequiredViewAsType(source, R.id.electricity, "field 'electricity'", TextView.class);
        target.alarmInfo = Utils.findRequiredViewAsType(source, R.id.alarm_info, "field 'alarmInfo'", TextView.class);
        target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
        target.useOneHour = Utils.findRequiredViewAsType(source, R.id.use_one_hour, "field 'useOneHour'", TextView.class);
        target.useOneDay = Utils.findRequiredViewAsType(source, R.id.use_one_day, "field 'useOneDay'", TextView.class);
        target.useOneMonth = Utils.findRequiredViewAsType(source, R.id.use_one_month, "field 'useOneMonth'", TextView.class);
        target.useTotal = Utils.findRequiredViewAsType(source, R.id.use_total, "field 'useTotal'", TextView.class);
        target.useTime = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'useTime'", TextView.class);
        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", TextView.class);
    }

    @Override
    public void unbind() {
        WaterElectricActivity target = this.target;
        // Calling unbind a second time throws, since the reference to the activity is already
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views of its layout.
        target.switchState = null;
        target.voltage = null;
        target.electricity = null;
        target.alarmInfo = null;
        target.speed = null;
        target.useOneHour = null;
        target.useOneDay = null;
        target.useOneMonth = null;
        target.useTotal = null;
        target.useTime = null;
        target.history = null;
    }
}
