/*
 * Registration screen. It validates phone, SMS code, a password entered twice and the agreement
 * checkbox, sends a register request, and on success opens the main screen and closes itself. A
 * separate tap requests an SMS code. That request is signed with an MD5 of the phone number joined
 * to a formatted timestamp. Both requests show a LoadingDialog that onEnd dismisses. The view
 * fields are public because the generated binding class assigns them directly.
 */
package com.md.smart.home;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.SmsTimer;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.bean.BaseReq;
import com.md.smart.home.api.bean.WebViewBean;
import com.md.smart.home.api.req.GetSmsReq;
import com.md.smart.home.api.req.LoginRegisterReq;
import com.md.smart.home.api.rsp.LoginRsp;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.utils.MD5Utils;
import com.md.smart.home.utils.Router;
import com.md.smart.home.utils.TimeDisplayHelper;

public class RegisterActivity extends MVPBaseActivity {
    @BindView(R.id.et_phone)
    public EditText phoneEdit;
    @BindView(R.id.et_pswd)
    public EditText pswdEdit;
    @BindView(R.id.tv_get_sms)
    public TextView getSmsText;
    @BindView(R.id.et_pswd_agin)
    public EditText pswdAginEdit;
    @BindView(R.id.et_sms)
    public EditText smsEdit;
    @BindView(R.id.checkbox)
    public CheckBox checkBox;


    private SmsTimer myTimer;
    /**
     * Each request creates a new dialog and stores it here. Each onEnd dismisses whichever dialog
     * the field holds when it runs.
     */
    private LoadingDialog loadingDialog;

    @OnClick(R.id.btn_register)
    public void clickRegister() {
        // All inputs are trimmed, so a field of only spaces counts as empty, and spaces at either
        // end of a password are dropped before it is compared and sent.
        String phone = phoneEdit.getText().toString().trim();
        String sms = smsEdit.getText().toString().trim();
        String pswd = pswdEdit.getText().toString().trim();
        String pswdAgain = pswdAginEdit.getText().toString().trim();
        // Checks run in order (phone, code, both passwords, match, agreement) and stop at the
        // first failure with a single toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(sms)) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pswd) || TextUtils.isEmpty(pswdAgain)) {
            ToastUtils.show(this, "请输入密码");
            return;
        }
        // The comparison uses the trimmed values, so "abc " and "abc" count as matching.
        if (!pswd.equals(pswdAgain)) {
            ToastUtils.show(this, "密码输入不一致");
            return;
        }
        if (!checkBox.isChecked()) {
            ToastUtils.show(this, "请同意注册协议");
            return;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        LoginRegisterReq req = new LoginRegisterReq();
        BaseReq baseReq = new BaseReq();
        // Unlike the SMS request, dtime here is raw epoch milliseconds as a string, and no token
        // is set.
        long currentTime = System.currentTimeMillis();
        baseReq.setDtime(String.valueOf(currentTime));
        baseReq.setUcode(phone);
        req.setVdata(baseReq);
        req.setPwd(pswd);
        req.setVcode(sms);
        BaseApi.getInstance().register(req, new HttpRequest.NetRsponseListener<LoginRsp>() {
            @Override
            public void onSuccessful(LoginRsp response) {
                //进入主页
                Router.startMain(RegisterActivity.this, null);
                // Finishing after starting the main screen removes registration from the back
                // stack.
                finish();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_login)
    public void clickToLogin() {
        // Going to login just closes this screen and returns to whatever activity started it.
        finish();
    }

    @OnClick(R.id.ll_agrement)
    public void clickAgrement() {
        WebViewBean webViewBean = new WebViewBean();
        webViewBean.setTitle("注册协议");
        webViewBean.setUrl("http://www.smarthome-vendor.example/xhd/useragreement.html");
        Router.startWebView(this, webViewBean);
    }

    @OnClick(R.id.tv_get_sms)
    public void clickGetSms() {
        //发送短信
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
            return;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        GetSmsReq req = new GetSmsReq();
        BaseReq baseReq = new BaseReq();
        long currentTime = System.currentTimeMillis();
        // The same formatted string is sent as dtime and used in the hash, so the receiver can
        // recompute the token. For example, phone "13800000000" is joined to the time string with
        // no separator before hashing.
        String dateString = TimeDisplayHelper.getTimeFormat(currentTime);
        baseReq.setDtime(String.valueOf(dateString));
        baseReq.setUcode(phone);
        String md5 = MD5Utils.Md5(phone + dateString);
        // A hex MD5 is normally exactly 32 characters. This only cuts the string when MD5Utils
        // returns something longer.
        if (md5.length() > 32) {
            md5 = md5.substring(0, 32);
        }

        baseReq.setToken(md5);
        req.setVdata(baseReq);
        req.setVtype(Constants.sms_type_1);
        // The response is a plain String, and success only shows a toast.
        BaseApi.getInstance().getSms(req, new HttpRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String response) {
                ToastUtils.show(RegisterActivity.this, "验证码已发送");
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onCreate() {
    }
}
