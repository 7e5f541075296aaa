/*
 * Read-only screen that shows one lock record handed in by the caller. onCreate takes the
 * GetDeviceRecordRsp from the intent and copies its fields into text views, adding units to the
 * readings. Nothing is fetched or edited here.
 */
package com.md.smart.home.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.rsp.GetDeviceRecordRsp;

public class LockRecordDetailActivity extends MVPBaseActivity {

    @BindView(R.id.titleview)
    TitleView mTitleView;
    private GetDeviceRecordRsp mGetDeviceRecordRsp;

    @BindView(R.id.reporttype)
    TextView reporttype;
    @BindView(R.id.open_door_type)
    TextView openDoorType;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.door_state)
    TextView deviceState;
    @BindView(R.id.supply_voltage)
    TextView supply_voltage;
    @BindView(R.id.battery_voltage)
    TextView battery_voltage;
    @BindView(R.id.video_wifi)
    TextView videoWifi;
    @BindView(R.id.wifi)
    TextView wifi;
    @BindView(R.id.record_time)
    TextView recordTime;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_lock_record_detail;
    }

    @Override
    protected void onCreate() {
        mTitleView.setMiddleTextView("记录详情");
        mTitleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });

        // The intent must carry a GetDeviceRecordRsp under "rsp". If the extra is absent, the cast
        // yields null and the first getter below throws.
        mGetDeviceRecordRsp = (GetDeviceRecordRsp) getIntent().getSerializableExtra("rsp");

        reporttype.setText(mGetDeviceRecordRsp.getReportname());
        openDoorType.setText(mGetDeviceRecordRsp.getOpenmode());
        // Each reading is concatenated as returned, so a null reading would display as "nullv".
        supply_voltage.setText(mGetDeviceRecordRsp.getHsupplyvoltage() + "v");
        battery_voltage.setText(mGetDeviceRecordRsp.getHbatteryvoltage() + "v");
        // videoWifi shows the hdoortemperature field with a "dbm" suffix, while wifi shows
        // hsignalintensity.
        videoWifi.setText(mGetDeviceRecordRsp.getHdoortemperature() + "dbm");
        wifi.setText(mGetDeviceRecordRsp.getHsignalintensity() + "dbm");

        String userTypeStr = "";
        // A user type of "0" is shown as "--". Any other value, including null, is passed to
        // setText unchanged.
        if (!"0".equals(mGetDeviceRecordRsp.getUsertype())) {
            userTypeStr = mGetDeviceRecordRsp.getUsertype();
            userType.setText(userTypeStr);
        } else {
            userTypeStr = "--";
            userType.setText(userTypeStr);
        }

        // The time is shown as the preformatted hactiontimestr, not derived from a timestamp here.
        recordTime.setText(mGetDeviceRecordRsp.getHactiontimestr());
        user.setText(mGetDeviceRecordRsp.getOperation());
        deviceState.setText(mGetDeviceRecordRsp.getStatename());

    }
}
