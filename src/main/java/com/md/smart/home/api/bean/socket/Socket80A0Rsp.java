/*
 * Models a reply with five string fields (backcmd, backphone, backreault, backserno, backtid) and
 * a nested Send80A0 under backdata. Every accessor is a plain read or write, so a reply built
 * field by field can hold null in any of the six until that field is set.
 */
package com.md.smart.home.api.bean.socket;

import com.kj.lib.base.model.BaseBean;

public class Socket80A0Rsp extends BaseBean {
    private String backcmd;
    private String backphone;
    private String backreault;
    private String backserno;
    private String backtid;
    /**
     * Typed as Send80A0, the same class Socket8103Bean uses for its backdata, so the nested object
     * exposes operationtype through operationresult.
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
