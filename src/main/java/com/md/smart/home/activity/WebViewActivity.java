/*
 * Opens the URL of a WebViewBean from the intent, with its title shown in the TitleView. onCreate
 * reads the bean, sets the title, applies the WebView settings and only then loads the page.
 */
package com.md.smart.home.activity;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.bean.WebViewBean;

public class WebViewActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.webview)
    public WebView webView;
    private WebViewBean webViewBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        webViewBean = (WebViewBean) getIntent().getSerializableExtra("webViewBean");
        initTitle();
        initView();
        // Loaded after initView, so the settings above take effect for this first page load.
        webView.loadUrl(webViewBean.getUrl());
    }

    private void initTitle() {
        titleView.setMiddleTextView(webViewBean.getTitle());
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
        // Remote debugging of web contents is turned on only from API 19 and only when the app is
        // built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSetting = webView.getSettings();
        /*支持js脚本*/
        webSetting.setJavaScriptEnabled(true);
        /*支持缩放*/
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        /*不使用缓存*/
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDefaultTextEncodingName("utf-8");
        /*不支持缩放*/
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        /*支持DOM storage API*/
        webSetting.setDomStorageEnabled(true);
        /*开启地理定位*/
        webSetting.setGeolocationEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        /*设置可以使用 Viewport 方式来布局网页的控件*/
        webSetting.setUseWideViewPort(true);
        /*不支持多窗口*/
        webSetting.setSupportMultipleWindows(false);
        /*设置网页的字体缩放比例 100是原比例 越大文字越大*/
        webSetting.setTextZoom(100);
        /*自动加载图片*/
        webSetting.setLoadsImagesAutomatically(true);
        // Lets scripts open windows without a user gesture, while multiple windows stay off.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
