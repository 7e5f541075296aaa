/*
 * Shows the settings screen for one device. It reads the device record and a permission string
 * from the launching intent, and hides most rows unless the permission equals
 * Constants.permission_main. Each row tap then becomes a Router navigation, a dialog, an unbind
 * HTTP call or a socket command. The device id taken from the record feeds the unbind request,
 * every socket command and most Router calls, while the face list and device info screens get the
 * whole record. Socket replies come back through the callBack field, which is handed to
 * SocketService in onCreate.
 */
package com.md.smart.home.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.MdAlertDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.socket.Socket8103Rsp;
import com.md.smart.home.api.req.UnBindDeviceReq;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.service.SocketService;
import com.md.smart.home.utils.Router;
import com.md.smart.home.view.DeleteDeviceDialog;
import com.md.smart.home.view.SetDeviceNameDialog;
import com.md.smart.home.view.SetLockDialog;

public class DeviceSetupActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;
    /**
     * Device record read from the "getTerminalListInfo" extra. If it is absent, deviceId stays
     * null and the face list and device info screens receive null.
     */
    private GetTerminalListRsp getTerminalListRsp;
    private String deviceId;
    /**
     * Only Constants.permission_main keeps the management rows visible; any other value, null
     * included, hides them in initView.
     */
    private String permission;
    /**
     * Built in onCreate around callBack. The left/right, terminal reset, reset and delete
     * Bluetooth handlers all send their commands through it.
     */
    private SocketService socketService;
    /**
     * A new lock dialog is built on each tap, unlike the two dialogs below, which are built on
     * first use and then reused.
     */
    private SetLockDialog lockDialog;
    private DeleteDeviceDialog deviceDialog;
    private SetDeviceNameDialog deviceNameDialog;


    @Override
    protected int getContentView() {
        return R.layout.activity_device_setup;
    }

    @Override
    protected void onCreate() {
        getTerminalListRsp = (GetTerminalListRsp) getIntent().getSerializableExtra("getTerminalListInfo");
        permission=getIntent().getStringExtra("permission");
        if (getTerminalListRsp != null) {
            deviceId = getTerminalListRsp.getTid();
        }
        initTitle();
        initView();
        // callBack is a field initializer, so it is already assigned by the time onCreate hands it
        // to the service.
        socketService = new SocketService(this, callBack);
    }

    private void initTitle() {
        titleView.setMiddleTextView("设置");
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
        // Calling equals on the constant means a null permission simply hides the rows. Of the
        // rows with click handlers, only ll_device_list and ll_set_device_info stay visible for
        // other permissions.
        if(!Constants.permission_main.equals(permission)){
            findViewById(R.id.ll_face).setVisibility(View.GONE);
            findViewById(R.id.ll_finger).setVisibility(View.GONE);
            findViewById(R.id.ll_card).setVisibility(View.GONE);
            findViewById(R.id.ll_unbind).setVisibility(View.GONE);
            findViewById(R.id.ll_voice).setVisibility(View.GONE);
            findViewById(R.id.ll_music).setVisibility(View.GONE);
            findViewById(R.id.ll_set_device_name).setVisibility(View.GONE);
            findViewById(R.id.ll_pswd).setVisibility(View.GONE);
            findViewById(R.id.ll_left_right).setVisibility(View.GONE);
            findViewById(R.id.ll_teminal_reset).setVisibility(View.GONE);
            findViewById(R.id.ll_reset).setVisibility(View.GONE);
            findViewById(R.id.ll_delete_bluth).setVisibility(View.GONE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.ll_face)
    public void clickFace() {
        Router.startFaceList(this, getTerminalListRsp);
    }

    @OnClick(R.id.ll_finger)
    public void clickFinger() {
        Router.startFingerList(this, deviceId);
    }

    @OnClick(R.id.ll_card)
    public void clickCard() {
        Router.startCardList(this, deviceId);
    }

    @OnClick(R.id.ll_unbind)
    public void clickUnbind() {
        // The dialog instance is reused, but its delete listener is set again on every tap.
        if (deviceDialog == null) {
            deviceDialog = new DeleteDeviceDialog(this);
        }
        deviceDialog.setDeleteListener(new DeleteDeviceDialog.DeleteListener() {
            @Override
            public void delete(String saveFlag) {
                // A fresh loading dialog is made for each delete and closed in onEnd. The delete
                // dialog is dismissed and the screen finished only in onSuccessful, so a failed
                // unbind leaves the user on this screen.
                LoadingDialog loadingDialog = new LoadingDialog(DeviceSetupActivity.this);
                loadingDialog.show();
                UnBindDeviceReq req = new UnBindDeviceReq();
                // saveFlag is whatever choice the delete dialog reports, and it is forwarded
                // unchanged to the unbind request.
                req.setSaveflag(saveFlag);
                req.setTid(deviceId);
                BaseApi.getInstance().unbindtermianl(req, new HttpRequest.NetRsponseListener<String>() {

                    @Override
                    public void onSuccessful(String result) {
                        deviceDialog.dismiss();
                        ToastUtils.show(DeviceSetupActivity.this, "解绑成功");
                        finish();
                    }

                    @Override
                    public void onEnd() {
                        loadingDialog.dismiss();
                    }
                });
            }
        });
        deviceDialog.show();
    }

    @OnClick(R.id.ll_voice)
    public void clickVoice() {
        Router.startVoice(this, deviceId);
    }

    @OnClick(R.id.ll_music)
    public void clickMusic() {
        Router.startMusic(this, deviceId);
    }

    @OnClick(R.id.ll_device_list)
    public void clickDeviceList() {
        Router.startDeviceRecordList(this, deviceId);
    }

    @OnClick(R.id.ll_pswd)
    public void clickPswd() {
        Router.startDevicePswd(this, deviceId);
    }

    @OnClick(R.id.ll_left_right)
    public void clickLeftRight() {
        lockDialog = new SetLockDialog(this);
        lockDialog.setOpenTypeListener(new SetLockDialog.OpenTypeListener() {
            @Override
            public void open(String openType) {
                // The open type picked in the dialog becomes the third argument of the sbcmd_9
                // command.
                lockDialog.dismiss();
                socketService.send8105(deviceId, Constants.sbcmd_9, openType);

            }
        });
        lockDialog.show();
    }

    @OnClick(R.id.ll_teminal_reset)
    public void clickTeminal() {
        // Confirmation prompt: the right button sends sbcmd_4 and the left button does nothing.
        new MdAlertDialog.Builder(this).setContent("确定要终端复位?").setClickListner(new MdAlertDialog.DialogClickListner() {
            @Override
            public void onRightClick() {
                socketService.send8105(deviceId, Constants.sbcmd_4);
            }

            @Override
            public void onLeftClick() {

            }
        }).build();
    }

    @OnClick(R.id.ll_reset)
    public void clickReset() {
        // Same confirm pattern, sending sbcmd_5 when the right button is pressed.
        new MdAlertDialog.Builder(this).setContent("确定要恢复出厂设置?").setClickListner(new MdAlertDialog.DialogClickListner() {
            @Override
            public void onRightClick() {
                socketService.send8105(deviceId, Constants.sbcmd_5);
            }

            @Override
            public void onLeftClick() {

            }
        }).build();
    }

    @OnClick(R.id.ll_set_device_name)
    public void clickSetDeviceName() {
        // The dialog is bound to deviceId the first time it is built, and later taps reuse that
        // same instance.
        if (deviceNameDialog == null) {
            deviceNameDialog = new SetDeviceNameDialog(this, deviceId);
        }
        deviceNameDialog.show();
    }

    @OnClick(R.id.ll_delete_bluth)
    public void clickDeleteBluth() {
        // Same confirm pattern, sending sbcmd_7 when the right button is pressed.
        new MdAlertDialog.Builder(this).setContent("确定删除蓝牙？").setClickListner(new MdAlertDialog.DialogClickListner() {
            @Override
            public void onRightClick() {
                socketService.send8105(deviceId, Constants.sbcmd_7);
            }

            @Override
            public void onLeftClick() {

            }
        }).build();
    }

    @OnClick(R.id.ll_set_device_info)
    public void clickDeviceInfo() {
        Router.startDeviceInfo(this, getTerminalListRsp);
    }

    /**
     * Handles socket replies for every command sent from this screen. Only a parsed reply whose
     * backreault is "0" gives feedback; other values and unparsable text are ignored silently.
     */
    SocketService.SocketSendCallBack callBack = new SocketService.SocketSendCallBack() {


        @Override
        public void onMessage(String text) {
            Socket8103Rsp rsp = JSON.parseObject(text, Socket8103Rsp.class);
            if (rsp != null) {
                if ("0".equals(rsp.getBackreault())) {
                    // The toast is posted through runOnUiThread so it is shown on the main thread,
                    // whichever thread delivers the message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(DeviceSetupActivity.this, "操作成功");
                        }
                    });
                }
            }
        }
    };
}
