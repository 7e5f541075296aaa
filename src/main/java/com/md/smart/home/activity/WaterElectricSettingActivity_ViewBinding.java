/*
 * Fills the @BindView fields of WaterElectricSettingActivity by looking up each view id under a
 * source view and casting it to its declared type, and clears those fields again in unbind. It
 * keeps the activity as target only between construction and unbind.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class WaterElectricSettingActivity_ViewBinding implements Unbinder {
    private WaterElectricSettingActivity target;

    /**
     * Without an explicit source, the lookup starts from the activity window's decor view, so the
     * content view must already be set.
     */
    public WaterElectricSettingActivity_ViewBinding(WaterElectricSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaterElectricSettingActivity_ViewBinding(WaterElectricSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field in its description
        // string if the id is absent from the layout, so every id bound here must exist in the
        // layout.
        target.durationOfContinuousWaterUse = Utils.findRequiredViewAsType(source, R.id.duration_of_continuous_water_use, "field 'durationOfContinuousWaterUse'", TextView.class);
        target.continuousWaterConsumption = Utils.findRequiredViewAsType(source, R.id.continuous_water_consumption, "field 'continuousWaterConsumption'", TextView.class);
        target.dailyWaterConsumption = Utils.findRequiredViewAsType(source, R.id.daily_water_consumption, "field 'dailyWaterConsumption'", TextView.class);
        target.monthWaterConsumption = Utils.findRequiredViewAsType(source, R.id.month_water_consumption, "field 'monthWaterConsumption'", TextView.class);
        target.switchSetting = Utils.findRequiredViewAsType(source, R.id.switch_setting, "field 'switchSetting'", TextView.class);
        target.totalCcontinuous = Utils.findRequiredViewAsType(source, R.id.total_continuous, "field 'totalCcontinuous'", TextView.class);
        target.coefficientTv = Utils.findRequiredViewAsType(source, R.id.coefficient, "field 'coefficientTv'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
        target.durationOfContinuousWaterUseText = Utils.findRequiredViewAsType(source, R.id.duration_of_continuous_water_use_text, "field 'durationOfContinuousWaterUseText'", TextView.class);
        target.continuousWaterConsumptionText = Utils.findRequiredViewAsType(source, R.id.continuous_water_consumption_text, "field 'continuousWaterConsumptionText'", TextView.class);
    }

    /**
     * Clears target first and then every bound field, so a second call finds target null.
     */
    @Override
    public void unbind() {
        WaterElectricSettingActivity target = this.target;
        // A repeated unbind is reported by this exception instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.durationOfContinuousWaterUse = null;
        target.continuousWaterConsumption = null;
        target.dailyWaterConsumption = null;
        target.monthWaterConsumption = null;
        target.switchSetting = null;
        target.totalCcontinuous = null;
        target.coefficientTv = null;
        target.mTitleView = null;
        target.deviceName = null;
        target.durationOfContinuousWaterUseText = null;
        target.continuousWaterConsumptionText = null;
    }
}
