/*
 * Pairs a vtype string with a BaseReq in vdata; both are held as given and stay null until their
 * setters run.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class GetSmsReq extends BaseBean {
    private String vtype;
    private BaseReq vdata;

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }

    public String getVtype() {
        return vtype;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }
}
