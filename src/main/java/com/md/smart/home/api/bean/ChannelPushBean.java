/*
 * Holds a single ChannelPushChildBean in the field extra, which is read and written through a
 * plain getter and setter.
 */
package com.md.smart.home.api.bean;

import com.kj.lib.base.model.BaseBean;

public class ChannelPushBean extends BaseBean {
    private ChannelPushChildBean extra;

    public ChannelPushChildBean getExtra() {
        return extra;
    }

    public void setExtra(ChannelPushChildBean extra) {
        this.extra = extra;
    }
}
