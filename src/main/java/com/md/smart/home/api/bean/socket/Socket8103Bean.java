/*
 * Holds the same six fields as Socket80A0Rsp: five strings from backcmd to backtid, plus a
 * Send80A0 in backdata. Each field sits behind a plain getter and setter.
 */
package com.md.smart.home.api.bean.socket;

import com.kj.lib.base.model.BaseBean;

public class Socket8103Bean extends BaseBean {
    private String backcmd;
    private String backphone;
    private String backreault;
    private String backserno;
    private String backtid;
    /**
     * Socket8103Rsp types its backdata as BackDataBean, but this class nests a Send80A0 here, so
     * code that reads one cannot treat the other's backdata the same way.
     */
    private Send80A0 backdata;

    public String getBackcmd() {
        return backcmd;
    }

    public void setBackcmd(String backcmd) {
        this.backcmd = backcmd;
    }

    public String getBackphone() {
        return backphone;
    }

    public void setBackphone(String backphone) {
        this.backphone = backphone;
    }

    public String getBackreault() {
        return backreault;
    }

    public void setBackreault(String backreault) {
        this.backreault = backreault;
    }

    public String getBackserno() {
        return backserno;
    }

    public void setBackserno(String backserno) {
        this.backserno = backserno;
    }

    public String getBacktid() {
        return backtid;
    }

    public void setBacktid(String backtid) {
        this.backtid = backtid;
    }

    public Send80A0 getBackdata() {
        return backdata;
    }

    public void setBackdata(Send80A0 backdata) {
        this.backdata = backdata;
    }
}
