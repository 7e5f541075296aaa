/*
 * Shows the device details passed in the intent as a serialized record. onCreate sets up the title
 * with a back action and then copies the record's id, version fields and time fields into text
 * views. The record must be present: it is read without a null check.
 */
package com.md.smart.home.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.rsp.GetTerminalListRsp;

public class WaterElectricDeviceInfoActivity extends MVPBaseActivity {


    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.tv_soft_version)
    public TextView softText;
    @BindView(R.id.tv_wifi_version)
    public TextView wifiText;
    @BindView(R.id.tv_mcu)
    public TextView mcuText;
    @BindView(R.id.tv_add_time)
    public TextView addTimeText;
    @BindView(R.id.tv_register_time)
    public TextView registerTimeText;
    @BindView(R.id.tv_mcu_version)
    public TextView mcuVersionText;

    @Override
    protected int getContentView() {
        return R.layout.activity_water_electric_device_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        initTitle();
        initView();
    }

    private void initTitle() {
        titleView.setMiddleTextView("设备信息");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void initView() {
        Intent intent = getIntent();
        // The extra is cast directly, so it must be a GetTerminalListRsp.
        GetTerminalListRsp infoBean = (GetTerminalListRsp)
                intent.getSerializableExtra("getTerminalListInfo");
        String deviceId = infoBean.getTid();
        String mcu = infoBean.getThardver();
        String wifi = infoBean.getTwifiver();
        String soft = infoBean.getTsoftver();
        String addTime = infoBean.getTcreatetime();
        String registerTime = infoBean.getTregtime();
        // mcuVersionText receives the getThardver value and mcuText receives the device id.
        mcuVersionText.setText(mcu);
        mcuText.setText(deviceId);
        softText.setText(soft);
        addTimeText.setText(addTime);
        registerTimeText.setText(registerTime);
        wifiText.setText(wifi);
    }
}
