/*
 * Models a reply with five string fields, backcmd through backtid, and a BackDataBean under
 * backdata, all behind plain accessors that do no checking.
 */
package com.md.smart.home.api.bean.socket;

import com.kj.lib.base.model.BaseBean;

public class Socket8103Rsp extends BaseBean {
    private String backcmd;
    private String backphone;
    private String backreault;
    /**
     * This is a String, while BackDataBean holds its own backSerNo as an int, so comparing the two
     * needs a conversion such as Integer.parseInt, which throws NumberFormatException on a
     * non-numeric string.
     */
    private String backserno;
    private String backtid;
    private BackDataBean backdata;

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

    public BackDataBean getBackdata() {
        return backdata;
    }

    public void setBackdata(BackDataBean backdata) {
        this.backdata = backdata;
    }
}
