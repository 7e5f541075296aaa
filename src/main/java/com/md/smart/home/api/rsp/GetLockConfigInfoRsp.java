/*
 * Holds one lock configuration entry as nine String fields behind plain getters and setters, with
 * no checks, conversion or links between fields; every field is null until its setter runs.
 */
package com.md.smart.home.api.rsp;

import com.kj.lib.base.model.BaseBean;

public class GetLockConfigInfoRsp extends BaseBean {

    private String lcid;
    private String lcucode;
    private String lctid;
    /**
     * lctime and lctimestr are separate: setting one leaves the other unchanged, so both need
     * setting when the time changes.
     */
    private String lctime;
    private String lcdesc;
    private String lctype;
    /**
     * lcnumber and lcvalue are kept as text; nothing here parses them, so numeric use falls to the
     * caller.
     */
    private String lcnumber;
    private String lcvalue;
    private String lctimestr;

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getLcucode() {
        return lcucode;
    }

    public void setLcucode(String lcucode) {
        this.lcucode = lcucode;
    }

    public String getLctid() {
        return lctid;
    }

    public void setLctid(String lctid) {
        this.lctid = lctid;
    }

    public String getLctime() {
        return lctime;
    }

    public void setLctime(String lctime) {
        this.lctime = lctime;
    }

    public String getLcdesc() {
        return lcdesc;
    }

    public void setLcdesc(String lcdesc) {
        this.lcdesc = lcdesc;
    }

    public String getLctype() {
        return lctype;
    }

    public void setLctype(String lctype) {
        this.lctype = lctype;
    }

    public String getLcnumber() {
        return lcnumber;
    }

    public void setLcnumber(String lcnumber) {
        this.lcnumber = lcnumber;
    }

    public String getLcvalue() {
        return lcvalue;
    }

    /**
     * Stores the value as given, null included; like every setter here, it does no validation.
     */
    public void setLcvalue(String lcvalue) {
        this.lcvalue = lcvalue;
    }

    public String getLctimestr() {
        return lctimestr;
    }

    public void setLctimestr(String lctimestr) {
        this.lctimestr = lctimestr;
    }
}
