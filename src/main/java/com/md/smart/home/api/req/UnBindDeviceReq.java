/*
 * Holds a saveflag string and a tid string with a BaseReq in vdata; saveflag is a String here,
 * matching the saveflag field on Send80A0, and nothing is checked.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class UnBindDeviceReq extends BaseBean {
    private String saveflag;
    private String tid;
    private BaseReq vdata;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }

    public String getSaveflag() {
        return saveflag;
    }

    public void setSaveflag(String saveflag) {
        this.saveflag = saveflag;
    }
}
