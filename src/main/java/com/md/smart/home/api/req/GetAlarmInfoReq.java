/*
 * Carries a tid, alarmtype, pagesize, turntype and ctime, all as strings, plus a BaseReq in vdata,
 * with plain accessors that store values unchanged. GetAlertReq declares the same six fields with
 * the same types.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class GetAlarmInfoReq extends BaseBean {
    private String tid;
    private String alarmtype;
    /**
     * This is a String, unlike the int pagesize in GetDeviceRecordReq, so no numeric range or
     * default applies here and an unset value reads as null.
     */
    private String pagesize;
    private String turntype;
    private String ctime;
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

    public String getAlarmtype() {
        return alarmtype;
    }

    public void setAlarmtype(String alarmtype) {
        this.alarmtype = alarmtype;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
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
}
