/*
 * Shows readings for a water or electricity device: a switch and text fields for voltage, current,
 * alarm, speed and usage totals. The fields are filled in by binding only, and onCreate attaches a
 * click listener to the history text whose body does nothing.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.md.smart.home.R;

public class WaterElectricActivity extends MVPBaseActivity {


    /**
     * Fields have package access because the binding class in this package assigns them directly.
     */
    @BindView(R.id.icon_switch)
    CheckBox switchState;
    @BindView(R.id.voltage)
    TextView voltage;
    @BindView(R.id.electricity)
    TextView electricity;
    @BindView(R.id.alarm_info)
    TextView alarmInfo;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.use_one_hour)
    TextView useOneHour;
    @BindView(R.id.use_one_day)
    TextView useOneDay;
    @BindView(R.id.use_one_month)
    TextView useOneMonth;
    @BindView(R.id.use_total)
    TextView useTotal;
    @BindView(R.id.use_time)
    TextView useTime;
    @BindView(R.id.history)
    TextView history;


    @Override
    protected int getContentView() {
        return R.layout.activity_water_electric;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
