/*
 * Shows and edits the settings of one water or gas device that arrives in the intent as a
 * GetTerminalListRsp, and talks to the device through a SocketService whose replies come back into
 * callBack. onCreate fills in the device name and wires every row to onClick. It then asks the
 * device for its current values with send8104 and hides rows by device type and by privilege.
 * Tapping a row opens a setting dialog that reports back through the OnSettingParamsListener
 * methods. Each of those methods sends the new value over the socket and writes it into its
 * TextView at once, without waiting for a reply. When an 8104 reply later arrives, callBack
 * overwrites the same TextViews with the values stored on the device.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.photo.select.OtherUtils;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.TerminalParm;
import com.md.smart.home.api.bean.socket.Socket8103Rsp;
import com.md.smart.home.api.req.UnBindDeviceReq;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.service.SocketService;
import com.md.smart.home.utils.Router;
import com.md.smart.home.view.CoefficientSettingDialog;
import com.md.smart.home.view.ConfirmDialog;
import com.md.smart.home.view.DailyWaterConsumptionSettingDialog;
import com.md.smart.home.view.DeleteDeviceDialog;
import com.md.smart.home.view.DurationContinuousGasUseSettingDialog;
import com.md.smart.home.view.DurationContinuousWaterUseSettingDialog;
import com.md.smart.home.view.PswdDialog;
import com.md.smart.home.view.SetDeviceNameDialog;
import com.md.smart.home.view.SmokeAlarmSettingDialog;
import com.md.smart.home.view.SwitchSettingDialog;

import java.util.List;

/**
 * Acts as the listener for both view clicks and the setting dialogs, so every dialog opened in
 * onClick is handed this activity and calls one of the onSetUp methods below.
 */
public class WaterElectricSettingActivity extends MVPBaseActivity implements View.OnClickListener, OnSettingParamsListener {
    @BindView(R.id.duration_of_continuous_water_use)
    TextView durationOfContinuousWaterUse;//连续用水时长
    @BindView(R.id.continuous_water_consumption)
    TextView continuousWaterConsumption;//连续用水量
    @BindView(R.id.daily_water_consumption)
    TextView dailyWaterConsumption;//每日用水量
    @BindView(R.id.month_water_consumption)
    TextView monthWaterConsumption;//每月用水量

    @BindView(R.id.switch_setting)
    TextView switchSetting;//阀门切换设置
    @BindView(R.id.total_continuous)
    TextView totalCcontinuous;//累计流量
    @BindView(R.id.coefficient)
    TextView coefficientTv;//脉冲系数
    @BindView(R.id.titleview)
    TitleView mTitleView;
    @BindView(R.id.device_name)
    TextView deviceName;

    /**
     * These are row titles rather than values; for the mq device type, onCreate replaces both
     * texts so that the rows serve gas-specific settings.
     */
    @BindView(R.id.duration_of_continuous_water_use_text)
    TextView durationOfContinuousWaterUseText;
    @BindView(R.id.continuous_water_consumption_text)
    TextView continuousWaterConsumptionText;
    /**
     * Built on the first tap of the name row and reused for the rest of the activity's life.
     */
    private SetDeviceNameDialog deviceNameDialog;

    /**
     * Device record read from the launching intent; every socket command, type check and privilege
     * check reads it, so onCreate needs the extra to be present before its first getter call.
     */
    private GetTerminalListRsp getTerminalListInfo;

    /**
     * Created in onCreate with callBack, so every reply to commands sent here is handled by that
     * callback.
     */
    private SocketService socketService;

    @Override
    protected int getContentView() {
        return R.layout.activity_water_electric_param_setting;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void onCreate() {
        getTerminalListInfo = (GetTerminalListRsp) getIntent().getSerializableExtra("getTerminalListInfo");
        deviceName.setText(getTerminalListInfo.getTname());
        // callBack is a field initialised when the activity object is constructed, so it is
        // already set by the time onCreate hands it to the service.
        socketService = new SocketService(this, callBack);

        findViewById(R.id.edit_deveice_name).setOnClickListener(this);
        findViewById(R.id.duration_of_continuous_water_use_layout).setOnClickListener(this);
        findViewById(R.id.continuous_water_consumption_layout).setOnClickListener(this);
        findViewById(R.id.daily_water_consumption_layout).setOnClickListener(this);
        findViewById(R.id.month_water_consumption_layout).setOnClickListener(this);

        findViewById(R.id.switch_setting_layout).setOnClickListener(this);

        findViewById(R.id.total_continuous_setting_layout).setOnClickListener(this);
        findViewById(R.id.coefficient_setting_layout).setOnClickListener(this);

        findViewById(R.id.unbind).setOnClickListener(this);
        findViewById(R.id.clear_layout).setOnClickListener(this);
        findViewById(R.id.share_device).setOnClickListener(this);
        findViewById(R.id.device_record_list).setOnClickListener(this);
        findViewById(R.id.device_info_layout).setOnClickListener(this);

        mTitleView.setMiddleTextView("参数设置");
        mTitleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Requests the stored parameters; the answer fills the rows asynchronously in callBack's
        // 8104 branch, so the rows can show layout defaults until then.
        socketService.send8104(getTerminalListInfo.getTid());
        //气量阀
        if (getTerminalListInfo.getTtype().equals(Constants.device_type_mq)) {
            // For mq devices the continuous-consumption row is reused, and the coefficient value
            // is written into it (see onSetUpCoefficient and subid 0600). This is why the
            // coefficient row is hidden along with the daily, monthly and clear rows.
            durationOfContinuousWaterUseText.setText("连续用气时长");
            continuousWaterConsumptionText.setText("烟雾报警配置");
            continuousWaterConsumption.setText("0");
            findViewById(R.id.daily_water_consumption_layout).setVisibility(View.GONE);
            findViewById(R.id.month_water_consumption_layout).setVisibility(View.GONE);
            findViewById(R.id.clear_layout).setVisibility(View.GONE);
            findViewById(R.id.coefficient_setting_layout).setVisibility(View.GONE);
        }
        //普通用户不可以解绑
        if (!Constants.permission_main.equals(getTerminalListInfo.getPrivilegetype())) {
            // The constant is the receiver of equals, so a null privilege type also fails the
            // check and hides both unbind and share.
            findViewById(R.id.unbind).setVisibility(View.GONE);
            findViewById(R.id.share_device).setVisibility(View.GONE);
        }
    }


    /**
     * Delete dialog, built lazily and reused. Inside onClick, other cases declare locals also
     * named dialog that shadow it, but the unbind case uses this field.
     */
    private DeleteDeviceDialog dialog;
    /**
     * Password step shown after the delete dialog confirms; built once and reused, with its
     * listener replaced on each unbind attempt.
     */
    private PswdDialog pswdDialog;

    @Override
    public void onClick(View view) {
        // Most cases build a fresh dialog on every tap; only the name, delete and password dialogs
        // are cached. The two type-dependent rows do nothing when the type is neither ks nor mq.
        switch (view.getId()) {
            case R.id.edit_deveice_name: {
                if (deviceNameDialog == null) {
                    deviceNameDialog = new SetDeviceNameDialog(this, getTerminalListInfo.getTid());
                }
                deviceNameDialog.show();
            }
            break;
            case R.id.duration_of_continuous_water_use_layout: {
                if (getTerminalListInfo.getTtype().equals(Constants.device_type_ks)) {
                    DurationContinuousWaterUseSettingDialog dialog = new DurationContinuousWaterUseSettingDialog(this);
                    dialog.show();
                    dialog.setOnSettingParamsListener(this);
                } else if (getTerminalListInfo.getTtype().equals(Constants.device_type_mq)) {
                    DurationContinuousGasUseSettingDialog dialog = new DurationContinuousGasUseSettingDialog(this);
                    dialog.setOnSettingParamsListener(this);
                    dialog.show();
                }
            }
            break;
            case R.id.continuous_water_consumption_layout: {
                if (getTerminalListInfo.getTtype().equals(Constants.device_type_ks)) {
                    // The int argument is the only difference between the consumption dialogs
                    // built here: 1 for continuous, 2 for daily and 3 for monthly.
                    DailyWaterConsumptionSettingDialog dialog = new DailyWaterConsumptionSettingDialog(this, 1);
                    dialog.setOnSettingParamsListener(this);
                    dialog.show();
                } else if (getTerminalListInfo.getTtype().equals(Constants.device_type_mq)) {
                    SmokeAlarmSettingDialog dialog = new SmokeAlarmSettingDialog(this);
                    dialog.setOnSettingParamsListener(this);
                    dialog.show();
                }
            }
            break;
            case R.id.daily_water_consumption_layout: {
                DailyWaterConsumptionSettingDialog dialog = new DailyWaterConsumptionSettingDialog(this, 2);
                dialog.setOnSettingParamsListener(this);
                dialog.show();
            }
            break;
            case R.id.month_water_consumption_layout: {
                DailyWaterConsumptionSettingDialog dialog = new DailyWaterConsumptionSettingDialog(this, 3);
                dialog.setOnSettingParamsListener(this);
                dialog.show();
            }
            break;
            case R.id.switch_setting_layout: {
                SwitchSettingDialog dialog = new SwitchSettingDialog(this);
                dialog.setOnSettingParamsListener(this);
                dialog.show();
            }
            break;
            case R.id.total_continuous_setting_layout: {

            }
            break;
            case R.id.coefficient_setting_layout: {
                CoefficientSettingDialog dialog = new CoefficientSettingDialog(this);
                dialog.setOnSettingParamsListener(this);
                dialog.show();
            }
            break;
            case R.id.unbind: {
                // Captured as a final local so that the nested anonymous listeners can send it in
                // the unbind request.
                final String deviceId = getTerminalListInfo.getTid();
                if (dialog == null) {
                    dialog = new DeleteDeviceDialog(this);
                }
                // Setting the listener again on every tap means the chain always uses this tap's
                // values, not those from an earlier tap.
                dialog.setDeleteListener(new DeleteDeviceDialog.DeleteListener() {
                    @Override
                    public void delete(final String saveFlag) {
                        if (pswdDialog == null) {
                            pswdDialog = new PswdDialog(WaterElectricSettingActivity.this);
                        }
                        pswdDialog.setDeleteListener(new PswdDialog.DeleteListener() {
                            @Override
                            public void delete() {
                                // A new loading dialog is made for each request and is closed only
                                // in onEnd.
                                final LoadingDialog loadingDialog = new LoadingDialog(WaterElectricSettingActivity.this);
                                loadingDialog.show();
                                UnBindDeviceReq req = new UnBindDeviceReq();
                                req.setSaveflag(saveFlag);
                                req.setTid(deviceId);
                                BaseApi.getInstance().unbindtermianl(req, new HttpRequest.NetRsponseListener<String>() {
                                    @Override
                                    public void onSuccessful(String response) {
                                        // Both dialogs are closed before finish() so that no
                                        // window is left attached to the finishing activity.
                                        pswdDialog.dismiss();
                                        dialog.dismiss();
                                        ToastUtils.show(WaterElectricSettingActivity.this, "解绑成功");
                                        finish();
                                    }

                                    @Override
                                    public void onEnd() {
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        });
                        pswdDialog.show();
                    }
                });
                dialog.show();
            }
            break;
            case R.id.clear_layout: {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setOnBtnClickListener(new ConfirmDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Sent only on confirm; cancel does nothing, so the device is untouched
                        // unless the user agrees.
                        socketService.send8105(getTerminalListInfo.getTid(), Constants.sbcmd_21, "0");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
            break;
            case R.id.share_device: {
                Router.startShare(this, getTerminalListInfo);
            }
            break;
            case R.id.device_record_list:
                // Passes both the id and the type so that the record list can be built for this
                // device.
                Router.startWaterDeviceRecordList(this, getTerminalListInfo.getTid(), getTerminalListInfo.getTtype());
                break;
            case R.id.device_info_layout: {
                Router.startWaterElectricDeviceInfo(this, getTerminalListInfo);
            }
            break;
        }
    }


    @Override
    public void onSetUpDurationContinuousWaterUse(String saveFlag, String mins) {//连续用水时长设置
        // Packs the setting as "1,mins,saveFlag". For example, mins "30" with saveFlag "1" gives
        // "1,30,1". The 8104 branch reads field [1] of this same comma format back.
        socketService.setUpDurationCcontinuousWaterUse("1," + mins + "," + saveFlag, getTerminalListInfo.getTid());
        // The label is updated at once, so it shows the requested value even if the device never
        // acknowledges it.
        durationOfContinuousWaterUse.setText(mins + "分钟");
    }

    @Override
    public void onSetUpContinuousWaterConsumption(String saveFlag, int consumption) {//连续用水量设置
        // Same "1,value,flag" format with an int. For example, 500 with flag "0" sends "1,500,0",
        // and the label shows the value converted by OtherUtils.getWaterConsumption.
        socketService.setUpContinuousWaterConsumption("1," + consumption + "," + saveFlag, getTerminalListInfo.getTid());
        continuousWaterConsumption.setText(OtherUtils.getWaterConsumption(consumption) + "吨");
    }

    @Override
    public void onSetUpDailyWaterConsumption(String saveFlag, int consumption) {//每日用水量设置
        // Same format and immediate label update as the continuous-consumption setting, sent with
        // the daily command.
        socketService.setUpDailyWaterConsumption("1," + consumption + "," + saveFlag, getTerminalListInfo.getTid());

        dailyWaterConsumption.setText(OtherUtils.getWaterConsumption(consumption) + "吨");
    }

    @Override
    public void onSetUpMonthWaterConsumption(String saveFlag, int consumption) {//每月用水量设置
        // Same format again, sent with the monthly command.
        socketService.setUpMonthWaterConsumption("1," + consumption + "," + saveFlag, getTerminalListInfo.getTid());

        monthWaterConsumption.setText(OtherUtils.getWaterConsumption(consumption) + "吨");
    }

    @Override
    public void onSetUpSwitchDirection(String direction) {//阀门方向设置
        socketService.setUpValveDirection(direction, getTerminalListInfo.getTid());

        // "1" shows one label and any other value shows the other; this uses the same mapping as
        // subid 0503 in callBack.
        switchSetting.setText(direction.equals("1") ? "左开" : "右开");

    }

    @Override
    public void onSetUpCoefficient(String numStr) {
        socketService.setUpcoefficient(numStr, getTerminalListInfo.getTid());
        // This mirrors the subid 0600 handling, so for mq the value goes into the
        // continuous-consumption row, which onCreate repurposed.
        if (getTerminalListInfo.getTtype().equals(Constants.device_type_ks)) {
            coefficientTv.setText(numStr);
        } else if (getTerminalListInfo.getTtype().equals(Constants.device_type_mq)) {
            continuousWaterConsumption.setText(numStr);

        }

    }


    /**
     * Parses each socket message as a Socket8103Rsp. A null parse result is ignored, and so is any
     * reply whose backreault is not "0", with no message to the user.
     */
    SocketService.SocketSendCallBack callBack = new SocketService.SocketSendCallBack() {

        @Override
        public void onMessage(String response) {
            final Socket8103Rsp rsp = JSON.parseObject(response, Socket8103Rsp.class);

            if (rsp == null) {
                return;
            }
            if ("0".equals(rsp.getBackreault())) {
                // All view updates are posted to the UI thread, whichever thread delivers the
                // socket message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String backcmd = rsp.getBackcmd();
                        // An 8103 reply only raises a success toast. An 8104 reply carries a JSON
                        // array in terminalParm, and each TerminalParm's subid picks which view
                        // receives its value.
                        if (backcmd.equals("8103")) {
                            ToastUtils.show(WaterElectricSettingActivity.this, "操作成功");

                        } else if (backcmd.equals("8104")) {
                            List<TerminalParm> terminalParmList = JSON.parseArray(rsp.getBackdata().terminalParm, TerminalParm.class);
                            // A null or empty array changes nothing, and subids that match no
                            // branch are skipped.
                            if (terminalParmList != null && terminalParmList.size() > 0) {
                                for (TerminalParm terminalParm : terminalParmList) {
                                    String subid = terminalParm.getSubid();
                                    String value = terminalParm.getValue();
                                    if (subid.equals("0503")) {///阀门方向
                                        switchSetting.setText(value.equals("1") ? "左开" : "右开");
                                    } else if (subid.equals("0600")) {//脉冲值
                                        if (getTerminalListInfo.getTtype().equals(Constants.device_type_ks)) {
                                            coefficientTv.setText(value);
                                        } else if (getTerminalListInfo.getTtype().equals(Constants.device_type_mq)) {
                                            continuousWaterConsumption.setText(value);
                                        }
                                    } else if (subid.equals("0601")) {//连续用水时长
                                        // Takes the middle field of the comma-separated value. For
                                        // example, "1,30,1" yields "30", matching the format sent
                                        // by onSetUpDurationContinuousWaterUse.
                                        String[] strings = value.split(",");
                                        durationOfContinuousWaterUse.setText(strings[1] + "分");
                                    } else if (subid.equals("0602")) {//连续用水量
                                        // Applied only for ks, because for mq this view holds the
                                        // value from subid 0600.
                                        if (getTerminalListInfo.getTtype().equals(Constants.device_type_ks)) {
                                            String[] strings = value.split(",");
                                            // Field [1] is parsed as an integer and passed through
                                            // the same conversion the setters use, so device
                                            // values and user edits display alike.
                                            continuousWaterConsumption.setText(OtherUtils.getWaterConsumption(Integer.valueOf(strings[1])) + "吨");
                                        }
                                    } else if (subid.equals("0603")) {//每日用水量
                                        String[] strings = value.split(",");
                                        dailyWaterConsumption.setText(OtherUtils.getWaterConsumption(Integer.valueOf(strings[1])) + "吨");
                                    } else if (subid.equals("0604")) {//月用水量
                                        String[] strings = value.split(",");
                                        monthWaterConsumption.setText(OtherUtils.getWaterConsumption(Integer.valueOf(strings[1])) + "吨");
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    };

}
