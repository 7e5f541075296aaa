/*
 * Carries the same tid, lctype and vdata fields as GetLockConfigInfoReq, each a plain reference
 * that is set and returned unchanged, with no default values.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class GetLockConfignumbermaxreq extends BaseBean {
    private String tid;
    private String lctype;
    private BaseReq vdata;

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

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }
}
