/*
 * Bundles a tid, a faceid and its facedesc with a BaseReq under vdata, all set and read through
 * plain accessors.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class AddFaceIdReq extends BaseBean {
    private String tid;
    private String faceid;
    private String facedesc;
    /**
     * The setter stores the reference passed in, so later changes to that BaseReq object also show
     * through this request.
     */
    private BaseReq vdata;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFaceid() {
        return faceid;
    }

    public void setFaceid(String faceid) {
        this.faceid = faceid;
    }

    public String getFacedesc() {
        return facedesc;
    }

    public void setFacedesc(String facedesc) {
        this.facedesc = facedesc;
    }

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }
}
