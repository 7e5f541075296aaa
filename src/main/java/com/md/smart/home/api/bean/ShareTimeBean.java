/*
 * Holds one sharing duration choice: time is the length in hours as a number, timeName the text
 * shown for it, and checked a plain selection flag.
 */
package com.md.smart.home.api.bean;

import com.kj.lib.base.model.BaseBean;

/**
 * 分享时长，time 单位小时
 */
public class ShareTimeBean extends BaseBean {
    /**
     * A whole number of hours, while ShareTerminalReq carries its duration as text.
     */
    private long time;
    private String timeName;
    private boolean checked;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
