/*
 * Shows the signed-in account's phone number under a title and routes taps on the feedback,
 * privacy agreement, modify and logout rows. The taps reach these methods through
 * MineFragment_ViewBinding, which also fills titleView and account before initView runs.
 */
package com.md.smart.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kj.lib.base.BaseFragment;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.bean.WebViewBean;
import com.md.smart.home.utils.MDUtils;
import com.md.smart.home.utils.Router;
import com.md.smart.home.utils.ShareUtils;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {

    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.account)
    public TextView account;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with no parent, so the layout root is returned unattached.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    protected void initView(View v) {
        titleView.setMiddleTextView("我的");
        titleView.setLeftNoImage();

        // Reads the phone number from the stored login record when the view is set up.
        account.setText(ShareUtils.getLogin().getUser_phone());
    }

    @OnClick(R.id.tv_feedback)
    public void clickFeedBack() {
        Router.startFeedBack(mContext);
    }

    @OnClick(R.id.tv_agrment)
    public void clickAgrement() {
        // Opens the shared web view screen with the privacy agreement heading and a fixed page
        // address.
        WebViewBean webViewBean = new WebViewBean();
        webViewBean.setTitle("隐私协议");
        webViewBean.setUrl("http://www.vendor.example/docs/useragreement.html");
        Router.startWebView(mContext, webViewBean);
    }

    @OnClick(R.id.tv_modify)
    public void clickModify() {
        Router.startModify(mContext);
    }

    @OnClick(R.id.tv_logout)
    public void clickLogout() {
        MDUtils.logout();
    }

    @Override
    protected void initData() {

    }

}
