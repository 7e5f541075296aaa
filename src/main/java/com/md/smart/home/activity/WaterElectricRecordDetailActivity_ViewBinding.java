/*
 * Finds the title bar and fourteen text views of a WaterElectricRecordDetailActivity by resource
 * id and assigns them to its package-visible fields. The binding is done entirely in the
 * constructor, which is why the activity can use those fields as soon as onCreate runs. unbind
 * nulls the same fields and the stored target. A second unbind call throws because the target is
 * already gone.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class WaterElectricRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private WaterElectricRecordDetailActivity target;


    public WaterElectricRecordDetailActivity_ViewBinding(WaterElectricRecordDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be set
        // before this is called.
        this(target, target.getWindow().getDecorView());
    }

    public WaterElectricRecordDetailActivity_ViewBinding(WaterElectricRecordDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a TextView, naming the quoted
        // field in the error instead of leaving a null field for onCreate to fail on.
        target.durationOfContinuousWaterUse = Utils.findRequiredViewAsType(source, R.id.duration_of_continuous_water_use, "field 'durationOfContinuousWaterUse'", TextView.class);
        target.dailyWaterConsumption = Utils.findRequiredViewAsType(source, R.id.daily_water_consumption, "field 'dailyWaterConsumption'", TextView.class);
        target.monthWaterConsumption = Utils.findRequiredViewAsType(source, R.id.month_water_consumption, "field 'monthWaterConsumption'", TextView.class);
        target.total_water_consumption = Utils.findRequiredViewAsType(source, R.id.total_water_consumption, "field 'total_water_consumption'", TextView.class);
        target.reporttype = Utils.findRequiredViewAsType(source, R.id.reporttype, "field 'reporttype'", TextView.class);
        target.alertTag = Utils.findRequiredViewAsType(source, R.id.alertTag, "field 'alertTag'", TextView.class);
        target.switch_setting = Utils.findRequiredViewAsType(source, R.id.switch_setting, "field 'switch_setting'", TextView.class);
        target.supply_voltage = Utils.findRequiredViewAsType(source, R.id.supply_voltage, "field 'supply_voltage'", TextView.class);
        target.battery_voltage = Utils.findRequiredViewAsType(source, R.id.battery_voltage, "field 'battery_voltage'", TextView.class);
        target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
        target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", TextView.class);
        target.switch_fuc = Utils.findRequiredViewAsType(source, R.id.switch_fuc, "field 'switch_fuc'", TextView.class);
        target.impulse_coefficient = Utils.findRequiredViewAsType(source, R.id.impulse_coefficient, "field 'impulse_coefficient'", TextView.class);
        target.error_code = Utils.findRequiredViewAsType(source, R.id.error_code, "field 'error_code'", TextView.class);


        // Bound last, but the order does not matter: each lookup reads the same view tree and
        // writes a separate field.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
    }

    @Override
    public void unbind() {
        WaterElectricRecordDetailActivity target = this.target;
        // Reached on a second unbind, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field that the constructor set, including mTitleView at the end, so the
        // activity keeps no view references after unbinding.
        target.durationOfContinuousWaterUse = null;
        target.dailyWaterConsumption = null;
        target.monthWaterConsumption = null;
        target.total_water_consumption = null;
        target.reporttype = null;
        target.alertTag = null;
        target.switch_setting = null;
        target.supply_voltage = null;
        target.battery_voltage = null;
        target.temperature = null;
        target.wifi = null;
        target.switch_fuc = null;
        target.impulse_coefficient = null;
        target.error_code = null;
        target.mTitleView = null;
    }
}
