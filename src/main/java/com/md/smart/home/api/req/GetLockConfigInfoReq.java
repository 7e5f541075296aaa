/*
 * Holds a tid, an lctype and a BaseReq in vdata behind plain accessors, with no defaults or
 * checks; GetLockConfignumbermaxreq has the same three fields and types.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class GetLockConfigInfoReq extends BaseBean {
    private String tid;
    private String lctype;
    private BaseReq vdata;

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }

    public String getLctype() {
        return lctype;
    }

    public void setLctype(String lctype) {
        this.lctype = lctype;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
