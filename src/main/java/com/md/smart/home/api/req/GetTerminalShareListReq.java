/*
 * Pairs a tid with a BaseReq in vdata, the same fields BindDeviceReq declares, with plain
 * accessors and no checks.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class GetTerminalShareListReq extends BaseBean {
    private String tid;
    private BaseReq vdata;

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
