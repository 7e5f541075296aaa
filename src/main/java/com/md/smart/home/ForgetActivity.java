/*
 * Drives the password-reset screen. It reuses the registration layout, relabels it, checks the
 * phone, code and both password fields, and sends a reset request. A separate tap asks the server
 * to text a verification code to the phone. Both requests carry a BaseReq whose token is an MD5 of
 * the phone number joined to a formatted timestamp. Both also show a loading dialog that the
 * listener's onEnd dismisses. No presenter is used.
 */
package com.md.smart.home;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.BaseReq;
import com.md.smart.home.api.req.GetSmsReq;
import com.md.smart.home.api.req.ResetPswdReq;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.utils.MD5Utils;
import com.md.smart.home.utils.TimeDisplayHelper;

public class ForgetActivity extends MVPBaseActivity {


    @BindView(R.id.et_phone)
    public EditText phoneEdit;

    @BindView(R.id.et_pswd)
    public EditText pswdEdit;

    @BindView(R.id.tv_get_sms)
    public TextView getSmsText;

    @BindView(R.id.et_pswd_agin)
    public EditText pswdAginEdit;

    @BindView(R.id.btn_register)
    public Button registerBtn;

    @BindView(R.id.et_sms)
    public EditText smsEdit;

    @BindView(R.id.tv_lable)
    public TextView lableText;

    private LoadingDialog loadingDialog;


    @Override
    protected int getContentView() {
        // The registration layout is shared with another screen; initView swaps the button and
        // heading text so the form reads as a password reset.
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView(){
        registerBtn.setText("提交");
        lableText.setText("找回您的密码");
    }

    @OnClick(R.id.btn_register)
    public void clickSubmit(){
        String phone = phoneEdit.getText().toString().trim();
        String sms = smsEdit.getText().toString().trim();
        String pswd = pswdEdit.getText().toString().trim();
        String pswdAgin = pswdAginEdit.getText().toString().trim();

        // The checks run in this order and stop at the first failure, so one tap shows at most one
        // toast. Because every field was trimmed, two passwords that differ only by leading or
        // trailing spaces still match.
        if(TextUtils.isEmpty(phone)){
            ToastUtils.show(this,"请输入手机号");
            return;
        }

        if(TextUtils.isEmpty(sms)){
            ToastUtils.show(this,"请输入验证码");
            return;
        }

        if(TextUtils.isEmpty(pswd) || TextUtils.isEmpty(pswdAgin)){
            ToastUtils.show(this,"请输入密码");
            return;
        }

        if(!pswd.equals(pswdAgin)){
            ToastUtils.show(this,"密码输入不一致");
            return;
        }

        // A new dialog is made on every submit and stored in the single field, which onEnd later
        // dismisses.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();


        ResetPswdReq req = new ResetPswdReq();
        BaseReq baseReq = new BaseReq();


        // dTime is sent as-is and is also hashed with the phone, so both uses must come from this
        // same value. For phone "123" and dTime "T", the token is Md5("123T").
        String dTime = TimeDisplayHelper.getTimeFormat(System.currentTimeMillis());
        baseReq.setDtime(dTime);
        baseReq.setUcode(phone);
        String md5 = MD5Utils.Md5(phone+dTime);
        // Keeps at most 32 characters. A longer digest is cut to its first 32, and a 32-character
        // one is left unchanged.
        if(md5.length()>32){
            md5 = md5.substring(0,32);
        }
        baseReq.setToken(md5);
        req.setVdata(baseReq);
        req.setVcode(sms);
        req.setNewpwd(pswd);

        BaseApi.getInstance().resetPswd(req, new HttpRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String rsp) {
                // Once the server accepts the reset, finish closes this screen and returns to the
                // one that opened it.
                ToastUtils.show(ForgetActivity.this,"密码修改成功",true);
                finish();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });

    }

    @OnClick(R.id.tv_login)
    public void clickToLogin(){
        finish();
    }
    @OnClick(R.id.tv_get_sms)
    public void clickGetSms(){
        String phone = phoneEdit.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){
            ToastUtils.show(this,"请输入手机号");
            return;
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();


        GetSmsReq req = new GetSmsReq();
        BaseReq baseReq = new BaseReq();


        // Builds the same phone-plus-timestamp token as clickSubmit, so any change to the token
        // rule has to be made in both places.
        String dTime = TimeDisplayHelper.getTimeFormat(System.currentTimeMillis());
        baseReq.setDtime(dTime);
        baseReq.setUcode(phone);
        String md5 = MD5Utils.Md5(phone+dTime);
        if(md5.length()>32){
            md5 = md5.substring(0,32);
        }
        baseReq.setToken(md5);
        req.setVdata(baseReq);
        req.setVtype(Constants.sms_type_3);
        BaseApi.getInstance().getSms(req, new HttpRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String rsp) {
                // Shows a toast only; the code text stays clickable after sending, and only the
                // debounce in the binding class drops near-simultaneous taps.
                ToastUtils.show(ForgetActivity.this,"验证码已发送");
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen calls BaseApi directly rather than through a presenter.
        return null;
    }
}
