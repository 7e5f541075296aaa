/*
 * Holds a ttype string and a tinfo string together with a BaseReq in vdata, each behind a plain
 * getter and setter that store and return the value unchanged.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class GetTerminalListReq extends BaseBean {
    private String ttype;
    private String tinfo;
    private BaseReq vdata;

    public String getTtype() {
        return ttype;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public String getTinfo() {
        return tinfo;
    }

    public void setTinfo(String tinfo) {
        this.tinfo = tinfo;
    }

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }
}
