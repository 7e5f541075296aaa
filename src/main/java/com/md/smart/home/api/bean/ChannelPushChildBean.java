package com.md.smart.home.api.bean;

import com.kj.lib.base.model.BaseBean;

/**
 * 推送 extra 内容，obj 为 PushBean 的 JSON
 */
public class ChannelPushChildBean extends BaseBean {
    private String obj;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
