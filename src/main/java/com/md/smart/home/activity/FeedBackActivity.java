/*
 * Screen where the user types free-text feedback and submits it to the server. The title bar's
 * left button closes the screen. The submit button sends the text through BaseApi.feedback while a
 * loading dialog is shown.
 */
package com.md.smart.home.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.FeedBackReq;

public class FeedBackActivity extends MVPBaseActivity {
    @BindView(R.id.et_remark)
    public EditText remarkEdit;
    @BindView(R.id.titleview)
    public TitleView titleView;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the submit handler calls BaseApi directly.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onCreate() {
        // Only the title bar is set up here; no request runs until submit is tapped.
        initTitle();
    }

    private void initTitle() {
        titleView.setMiddleTextView("意见反馈");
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
     * The success toast is shown in onSuccessful; the loading dialog is dismissed in onEnd.
     */
    @OnClick(R.id.btn_submit)
    public void clickSubmit() {
        // A new dialog is made on each tap, and the listener closes over this instance, so onEnd
        // dismisses the same dialog this tap opened.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        FeedBackReq req = new FeedBackReq();
        // The text is sent exactly as typed, including an empty string; nothing checks it before
        // the request.
        req.setRemark(remarkEdit.getText().toString());
        BaseApi.getInstance().feedback(req, new HttpRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String rsp) {
                // After success the screen stays open and the typed text is left in the field.
                ToastUtils.show(FeedBackActivity.this, "提交成功");
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }
}
