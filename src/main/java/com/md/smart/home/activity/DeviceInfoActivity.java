/*
 * Displays read-only identifiers, versions and times for one device, taken from the Intent's
 * serializable "getTerminalListInfo" extra. onCreate first sets up the title, whose left click
 * closes the screen, then copies the record's string fields into the bound text views. This screen
 * creates no presenter.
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

/**
 * 设备信息
 */
public class DeviceInfoActivity extends MVPBaseActivity {

    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.tv_mcu)
    public TextView mcuText;

    @BindView(R.id.tv_mcu_version)
    public TextView mcuVersionText;

    @BindView(R.id.tv_ipc)
    public TextView ipcText;

    @BindView(R.id.tv_ipc_version)
    public TextView ipcVersionText;

    @BindView(R.id.tv_add_time)
    public TextView addTimeText;

    @BindView(R.id.tv_register_time)
    public TextView registerTimeText;

    @BindView(R.id.tv_soft_version)
    public TextView softText;

    @BindView(R.id.tv_finger)
    public TextView fingerText;

    @BindView(R.id.tv_finger_version)
    public TextView fingerVersionText;

    /**
     * Returns null because this screen has no presenter logic.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        initTitle();
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_device_info;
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

    private void initView(){
        Intent intent=getIntent();

        // Precondition: the extra must be present, or the first getter call on the null record
        // throws.
        GetTerminalListRsp getTerminalListInfo=(GetTerminalListRsp)intent.getSerializableExtra("getTerminalListInfo");

        String deviceId=getTerminalListInfo.getTid();
        String videoId=getTerminalListInfo.getTvideoid();
        String videoVer=getTerminalListInfo.getVideover();
        String fingerModel=getTerminalListInfo.getTfingermodel();
        String fingerSoftVer=getTerminalListInfo.getTfingersoftver();
        String softver=getTerminalListInfo.getTsoftver();
        String createtime=getTerminalListInfo.getTcreatetime();
        String regtime=getTerminalListInfo.getTregtime();


        // getTsoftver fills both the MCU version and the software version views, while the MCU
        // view itself shows getTid.
        mcuVersionText.setText(softver);
        ipcText.setText(videoId);
        ipcVersionText.setText(videoVer);
        fingerText.setText(fingerModel);
        fingerVersionText.setText(fingerSoftVer);
        mcuText.setText(deviceId);
        softText.setText(softver);
        addTimeText.setText(createtime);
        registerTimeText.setText(regtime);
    }
}
