/*
 * Pairs a page title with the address to load. Both are plain strings with no checks, so either
 * may be null.
 */
package com.md.smart.home.api.bean;

import com.kj.lib.base.model.BaseBean;

/**
 * 网页标题和地址
 */
public class WebViewBean extends BaseBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
