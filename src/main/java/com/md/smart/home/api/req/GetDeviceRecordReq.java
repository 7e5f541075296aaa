/*
 * Holds the fields of a device record query: tid, turntype, operationtype, ctime and ttype as
 * strings, a BaseReq in vdata, and an int pagesize. Only pagesize has a starting value; every
 * other field stays null until it is set.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class GetDeviceRecordReq extends BaseBean {
    private String tid;
    /**
     * Starts at 50, so a request built without calling setPagesize reports 50; setPagesize(0) or a
     * negative value is stored as is, since the setter does no check.
     */
    private int pagesize = 50;
    private String turntype;
    private BaseReq vdata;
    private String operationtype;
    private String ctime;
    private String ttype;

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

    public String getOperationtype() {
        return operationtype;
    }

    public void setOperationtype(String operationtype) {
        this.operationtype = operationtype;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public String getTurntype() {
        return turntype;
    }

    public void setTurntype(String turntype) {
        this.turntype = turntype;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public String getTtype() {
        return ttype;
    }
}
