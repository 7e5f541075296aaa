/*
 * Runs the change-password screen. It reads the old and new passwords and sends both to the
 * server. On success it writes the new password into the saved login and shows a toast. The title
 * bar's left button closes the screen.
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
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.ModifypswdReq;
import com.md.smart.home.api.rsp.LoginRsp;
import com.md.smart.home.utils.ShareUtils;

public class ModifyPswdActivity extends MVPBaseActivity{

    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.et_pswd)
    public EditText oldPswdEdit;

    @BindView(R.id.et_pswd_agin)
    public EditText newPswdEdit;

    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_pswd;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        initTitle();
    }

    private void initTitle(){
        titleView.setMiddleTextView("修改密码");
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
    @OnClick(R.id.btn_register)
    public void clickSubmit(){
        // Unlike the other forms, these values are not trimmed, so spaces are sent as typed.
        String oldPswd = oldPswdEdit.getText().toString();
        String newPswd = newPswdEdit.getText().toString();

        if(TextUtils.isEmpty(oldPswd)){
            ToastUtils.show(this,"请输入旧密码");
            return;
        }

        if(TextUtils.isEmpty(newPswd)){
            ToastUtils.show(this,"请输入新密码");
            return;
        }

        // The dialog is created once and reused on later submits.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        // No BaseReq or token is attached here, unlike the reset flow.
        ModifypswdReq req = new ModifypswdReq();
        req.setNewpwd(newPswd);
        req.setOldpwd(oldPswd);

        BaseApi.getInstance().modifypassword(req, new HttpRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String rsp) {
                // Updates the saved login so the login screen prefills the new password next time;
                // this screen stays open after success.
                LoginRsp login = ShareUtils.getLogin();
                login.setPswd(newPswd);
                ShareUtils.setLogin(login);
                ToastUtils.show(ModifyPswdActivity.this,"修改成功");
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }
}
