/*
 * Shows the details of one device record that the starting screen passes in the intent under the
 * key "rsp". onCreate reads that record once and writes each of its values into a bound text view,
 * adding a unit suffix where the value has one. The back button on the title bar closes the
 * screen. There is no presenter and no network work, so the content is fixed for the life of the
 * activity.
 */
package com.md.smart.home.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.photo.select.OtherUtils;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.rsp.GetDeviceRecordRsp;

public class WaterElectricRecordDetailActivity extends MVPBaseActivity {

    @BindView(R.id.titleview)
    TitleView mTitleView;
    @BindView(R.id.duration_of_continuous_water_use)
    TextView durationOfContinuousWaterUse;
    @BindView(R.id.daily_water_consumption)
    TextView dailyWaterConsumption;
    @BindView(R.id.month_water_consumption)
    TextView monthWaterConsumption;
    @BindView(R.id.total_water_consumption)
    TextView total_water_consumption;
    @BindView(R.id.reporttype)
    TextView reporttype;
    @BindView(R.id.alertTag)
    TextView alertTag;
    @BindView(R.id.switch_setting)
    TextView switch_setting;
    @BindView(R.id.supply_voltage)
    TextView supply_voltage;
    @BindView(R.id.battery_voltage)
    TextView battery_voltage;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.wifi)
    TextView wifi;
    @BindView(R.id.switch_fuc)
    TextView switch_fuc;
    @BindView(R.id.impulse_coefficient)
    TextView impulse_coefficient;
    @BindView(R.id.error_code)
    TextView error_code;
    /**
     * Filled only in onCreate from the intent and never refreshed afterwards.
     */
    private GetDeviceRecordRsp mGetDeviceRecordRsp;

    @Override
    protected void onCreate() {

        mTitleView.setMiddleTextView("记录详情");
        // Only the left action does anything; the right click handler is left empty.
        mTitleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });

        // If the starting screen omitted "rsp", this becomes null and the next line throws a
        // NullPointerException.
        mGetDeviceRecordRsp = (GetDeviceRecordRsp) getIntent().getSerializableExtra("rsp");

        // The value is shown as is, followed by the 分 suffix, so 5 appears as "5分".
        durationOfContinuousWaterUse.setText(mGetDeviceRecordRsp.getCurrentfloweate() + "分");
        // The three consumption values go through the same formatter and all get the 吨 suffix, so
        // each value shows in the same form.
        dailyWaterConsumption.setText(OtherUtils.formatWaterConsumption(mGetDeviceRecordRsp.getConsumptionday()) + "吨");
        monthWaterConsumption.setText(OtherUtils.formatWaterConsumption(mGetDeviceRecordRsp.getConsumptionmonth()) + "吨");
        total_water_consumption.setText(OtherUtils.formatWaterConsumption(mGetDeviceRecordRsp.getTotalconsumption()) + "吨");
        // Appending "" turns whatever the getter returns into text; a null object would appear as
        // the word "null".
        reporttype.setText(mGetDeviceRecordRsp.getHreporttype() + "");//上报类型
        // Passed without concatenation, so the getter's value must already be usable as text for
        // setText.
        alertTag.setText(mGetDeviceRecordRsp.getWarningsignsdesc());//报警标志
        switch_setting.setText(mGetDeviceRecordRsp.getHtapstate() + "");//开关阀设置
        // Both voltages get a "v" suffix, so a value of 3.6 shows as "3.6v".
        supply_voltage.setText(mGetDeviceRecordRsp.getHsupplyvoltage() + "v");//供电电压
        battery_voltage.setText(mGetDeviceRecordRsp.getHbatteryvoltage() + "v");//电池电压
        temperature.setText(mGetDeviceRecordRsp.getHtemperature() + "\u00ad°C");//环境温度
        wifi.setText(mGetDeviceRecordRsp.getHsignalintensity() + "dbm");//信号强度
        switch_fuc.setText(mGetDeviceRecordRsp.getHtapopenmode() + "");//开关阀方式
        impulse_coefficient.setText(mGetDeviceRecordRsp.getHimpulsecoefficient() + "脉冲/升");//水表脉冲系数
        error_code.setText(mGetDeviceRecordRsp.getHfaultcode() + "");//故障代码
    }

    /**
     * Returns null because the screen only reads its intent extra and has no presenter work.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Every id bound above must exist in this layout, because the binding requires each one.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_water_electric_record_detail;
    }
}
