/*
 * Request body for sharing a device with another user. tid is the device, toucode the receiving
 * user's code, privilegetype the access kind and duration the share length in hours, all held as
 * strings next to the vdata block.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

/**
 * 分享设备，duration 单位小时
 */
public class ShareTerminalReq extends BaseBean {
    /**
     * Hours written as text, so a share of 24 hours is set as "24".
     */
    private String duration;
    private String privilegetype;
    private String tid;
    private String toucode;
    private BaseReq vdata;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPrivilegetype() {
        return privilegetype;
    }

    public void setPrivilegetype(String privilegetype) {
        this.privilegetype = privilegetype;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getToucode() {
        return toucode;
    }

    public void setToucode(String toucode) {
        this.toucode = toucode;
    }

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }
}
