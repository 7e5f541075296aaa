/*
 * Holds a toucode, a tid and a BaseReq in vdata, each with a plain getter and setter; the bean
 * itself neither requires nor checks any field.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class CancelShareReq extends BaseBean {
    private String toucode;
    private String tid;
    private BaseReq vdata;

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }

    public String getToucode() {
        return toucode;
    }

    public void setToucode(String toucode) {
        this.toucode = toucode;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
