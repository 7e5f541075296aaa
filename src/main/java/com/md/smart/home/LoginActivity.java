/*
 * Runs the login screen. On creation it requests the permissions listed in Constants, checks
 * whether notifications are enabled, and fills the phone and password fields from the saved login,
 * if one exists. Tapping login checks both fields and sends a login request with the device token.
 * On success it opens the main screen and closes this one. Two links open the forgot-password and
 * registration screens through Router.
 */
package com.md.smart.home;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.utils.Utils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.MdAlertDialog;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.BaseReq;
import com.md.smart.home.api.req.LoginRegisterReq;
import com.md.smart.home.api.rsp.LoginRsp;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.utils.Router;
import com.md.smart.home.utils.ShareUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class LoginActivity extends MVPBaseActivity {



    @BindView(R.id.et_phone)
    public EditText phoneEdit;

    @BindView(R.id.et_pswd)
    public EditText pswdEdit;

    private LoadingDialog loadingDialog;

    /**
     * Remembers the notification dialog builder, so hasNotify builds that dialog at most once per
     * activity instance.
     */
    private MdAlertDialog.Builder builder;


    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        permission();
        initView();
    }




    @OnClick(R.id.btn_login)
    public void clickLogin(){
        String phone = phoneEdit.getText().toString().trim();
        String pswd = pswdEdit.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){
            ToastUtils.show(this,"请输入手机号");
            return;
        }

        if(TextUtils.isEmpty(pswd)){
            ToastUtils.show(this,"请输入密码");
            return;
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        LoginRegisterReq req = new LoginRegisterReq();
        BaseReq baseReq = new BaseReq();
        // Here dtime is the raw epoch milliseconds as a string, and no token is set. The reset and
        // SMS requests in ForgetActivity instead format the time and hash it.
        baseReq.setDtime(String.valueOf(System.currentTimeMillis()));
        baseReq.setUcode(phone);
        req.setVdata(baseReq);
        req.setPwd(pswd);
        req.setDevicetoken(ShareUtils.getDeviceToken());

        BaseApi.getInstance().login(req, new HttpRequest.NetRsponseListener<LoginRsp>() {
            @Override
            public void onSuccessful(LoginRsp rsp) {
                Router.startMain(LoginActivity.this,null);
                // finish removes the login screen from the back stack, so pressing back on the
                // main screen does not return here.
                finish();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }


    private void initView(){
        // Restores the last saved login; when none exists, both fields stay empty.
        LoginRsp rsp = ShareUtils.getLogin();
        if(rsp != null){
            String userCode = rsp.getUser_code();
            String pswd = rsp.getPswd();

            phoneEdit.setText(userCode);
            pswdEdit.setText(pswd);
        }

    }

    @OnClick(R.id.tv_forget)
    public void clickForget(){
        Router.startForget(this);
    }

    @OnClick(R.id.tv_registe)
    public void clickRegiste(){
        Router.startRegister(this);
    }

    private void permission(){
        // Called once before the request so the notification prompt is built even if the
        // permission callback never fires. onGranted calls it again, and the builder field stops a
        // second build.
        hasNotify();
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Constants.permission)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                hasNotify();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // A new dialog is built on each denial. Its right button re-runs permission, which
                // asks for every permission again; its left button does nothing.
                new MdAlertDialog.Builder(LoginActivity.this)
                        .setContent("亲，为更好使用APP，请同意权限申请")
                        .setClickListner(new MdAlertDialog.DialogClickListner() {
                            @Override
                            public void onRightClick() {
                                permission();
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        })
                        .build();
            }
        });
    }


    private void hasNotify() {
        // Builds the prompt only when Utils.isEnableV26 returns false for the application context
        // and no builder exists yet. The prompt's right button calls Utils.openNotify.
        if (!Utils.isEnableV26(MyApplication.getInstance()) && builder == null) {
            builder = new MdAlertDialog.Builder(LoginActivity.this);
            builder.setContent("亲,不同意通知权限将无法升级")
                .setClickListner(new MdAlertDialog.DialogClickListner() {
                    @Override
                    public void onRightClick() {
                        Utils.openNotify(MyApplication.getInstance());
                    }

                    @Override
                    public void onLeftClick() {

                    }
                })
                .build();
        }

    }
}
