package com.md.smart.home.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.MdAlertDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.bean.socket.Send80A0;
import com.md.smart.home.api.bean.socket.Socket80A0Rsp;
import com.md.smart.home.service.SocketService;

/**
 * Screen for setting or deleting four device passwods (main, deputy, spare, temporary) with 80A0
 * socket messages. It uses no presenter.
 */
public class DevicePswdActivity extends MVPBaseActivity {
    private String deviceId;
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.et_pswd_main)
    public EditText mainEdit;
    @BindView(R.id.et_pswd_deputy)
    public EditText deputyEdit;
    @BindView(R.id.et_pswd_spare)
    public EditText spareEdit;
    @BindView(R.id.et_pswd_temporary)
    public EditText temporaryEdit;
    /**
     * Length limits are inclusive: 7 and 12 characters pass, 6 and 13 are rejected.
     */
    private static final String PASSWORD_LENGH_ERROR_TIP = "请输入7-12位密码";
    private static final int PASSWORD_MAX_LENGTH = 12;
    private static final int PASSWORD_MIN_LENGTH = 7;
    private SocketService socketService;

    @Override
    protected void onCreate() {
        // Null when the extra is absent. It is passed unchanged to every send.
        deviceId = getIntent().getStringExtra("deviceId");
        // callBack is a field initializer, so it is already set when onCreate runs even though it
        // is declared below.
        socketService = new SocketService(this, callBack);
        initTitle();
    }

    private void initTitle() {
        titleView.setMiddleTextView("密码设置");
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

    /**
     * Any reply with result "0" shows the same success toast, whichever password the request was
     * for. Other results and unparseable replies show nothing.
     */
    SocketService.SocketSendCallBack callBack = new SocketService.SocketSendCallBack() {
        @Override
        public void onMessage(String rspJson) {
            final Socket80A0Rsp rsp = JSON.parseObject(rspJson, Socket80A0Rsp.class);
            if (null != rsp) {
                if ("0".equals(rsp.getBackreault())) {
                    // The toast is posted to the UI thread so it still works if onMessage is
                    // called from a socket thread.
                    runOnUiThread(() -> {
                        ToastUtils.show(DevicePswdActivity.this, "设置成功");
                    });
                }
            }
        }
    };

    /**
     * 点击设置事件
     */
    @OnClick(R.id.tv_edit_main)
    public void clickSetMain() {
        String content = mainEdit.getText().toString();
        // Empty is checked first so it gets its own prompt rather than the length message.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(DevicePswdActivity.this, "请填写管理员密码");
            return;
        }
        if (content.length() > PASSWORD_MAX_LENGTH || content.length() < PASSWORD_MIN_LENGTH) {
            ToastUtils.show(DevicePswdActivity.this, PASSWORD_LENGH_ERROR_TIP);
            return;
        }
        Send80A0(0, 0, 0, content);
    }

    /**
     * 点击删除事件
     */
    @OnClick(R.id.tv_delete_main)
    public void clickSetDelete() {
        // Text is read when delete is tapped, before confirming, so edits made while the dialog is
        // open are not sent. No emptiness or length check applies on delete.
        String text = mainEdit.getText().toString();
        MdAlertDialog.Builder builder = new MdAlertDialog.Builder(this);
        builder.setContent("确定删除管理员密码？").setClickListner(new MdAlertDialog.DialogClickListner() {
            @Override
            public void onRightClick() {
                Send80A0(0, 1, 0, text);
            }

            @Override
            public void onLeftClick() {
            }
        }).build();
    }

    /**
     * 点击密码一设置事件
     */
    @OnClick(R.id.tv_edit_deputy)
    public void clickDeputy() {
        String content1 = deputyEdit.getText().toString();
        if (TextUtils.isEmpty(content1)) {
            ToastUtils.show(DevicePswdActivity.this, "请填密码一");
            return;
        }
        if (content1.length() > PASSWORD_MAX_LENGTH || content1.length() < PASSWORD_MIN_LENGTH) {
            ToastUtils.show(DevicePswdActivity.this, PASSWORD_LENGH_ERROR_TIP);
            return;
        }
        Send80A0(0, 0, 1, content1);
    }

    /**
     * 点击密码一删除事件
     */
    @OnClick(R.id.tv_delete_deputy)
    public void clickDeputyDelete() {
        String text = deputyEdit.getText().toString();
        MdAlertDialog.Builder builder = new MdAlertDialog.Builder(this);
        builder.setContent("确定删除密码一？").setClickListner(new MdAlertDialog.DialogClickListner() {
            @Override
            public void onRightClick() {
                Send80A0(0, 1, 1, text);
            }

            @Override
            public void onLeftClick() {
            }
        }).build();
    }

    /**
     * 点击密码二设置事件
     */
    @OnClick(R.id.tv_edit_spare)
    public void clickSpare() {
        String content2 = spareEdit.getText().toString();
        if (TextUtils.isEmpty(content2)) {
            ToastUtils.show(DevicePswdActivity.this, "请填写密码二");
            return;
        }
        if (content2.length() > PASSWORD_MAX_LENGTH || content2.length() < PASSWORD_MIN_LENGTH) {
            ToastUtils.show(DevicePswdActivity.this, PASSWORD_LENGH_ERROR_TIP);
            return;
        }
        Send80A0(0, 0, 2, content2);
    }

    /**
     * 点击密码二删除事件
     */
    @OnClick(R.id.tv_delete_spare)
    public void clickSpareDelete() {
        String text = spareEdit.getText().toString();
        MdAlertDialog.Builder builder = new MdAlertDialog.Builder(this);
        builder.setContent("确定删除密码二？").setClickListner(new MdAlertDialog.DialogClickListner() {
            @Override
            public void onRightClick() {
                Send80A0(0, 1, 2, text);
            }

            @Override
            public void onLeftClick() {
            }
        }).build();
    }

    /**
     * 点击密码三设置事件
     */
    @OnClick(R.id.tv_edit_temporary)
    public void clickTemporary() {
        String content3 = temporaryEdit.getText().toString();
        if (TextUtils.isEmpty(content3)) {
            ToastUtils.show(DevicePswdActivity.this, "请填写密码三");
            return;
        }
        if (content3.length() > PASSWORD_MAX_LENGTH || content3.length() < PASSWORD_MIN_LENGTH) {
            ToastUtils.show(DevicePswdActivity.this, PASSWORD_LENGH_ERROR_TIP);
            return;
        }
        Send80A0(0, 0, 3, content3);
    }

    /**
     * 点击密码三删除事件
     */
    @OnClick(R.id.tv_delete_temporary)
    public void clickTemporaryDelete() {
        String content = temporaryEdit.getText().toString();
        MdAlertDialog.Builder builder = new MdAlertDialog.Builder(this);
        builder.setContent("确定删除密码三？").setClickListner(new MdAlertDialog.DialogClickListner() {
            @Override
            public void onRightClick() {
                Send80A0(0, 1, 3, content);
            }

            @Override
            public void onLeftClick() {
            }
        }).build();
    }

    /**
     * 密码设置  删除
     */
    private void Send80A0(int operationtype, int operationaction, int passwordnumber, String paramvalue) {
        // operationtype is always 0 here. operationaction 0 sets and 1 deletes. passwordnumber is
        // 0 main, 1 deputy, 2 spare, 3 temporary. Each is sent as its decimal string, e.g. 3
        // becomes "3".
        final Send80A0 send80A0 = new Send80A0();
        send80A0.setOperationtype(operationtype + "");
        send80A0.setOperationaction(operationaction + "");
        send80A0.setPasswordnumber(passwordnumber + "");
        send80A0.setParamvalue(paramvalue);

        socketService.send80A0(send80A0, deviceId);
    }


    @Override
    protected BasePresenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_device_pswd;
    }
}
