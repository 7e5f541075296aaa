/*
 * Pairs a tid with a BaseReq in vdata; GetDeviceStatusReq extends this class and inherits both
 * fields and their accessors unchanged.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class BindDeviceReq extends BaseBean {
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
}
