/*
 * Carries a pararmid string and a paramvalue string through plain accessors; the getter and setter
 * keep the field spelling pararmid as it is.
 */
package com.md.smart.home.api.bean.socket;

import com.kj.lib.base.model.BaseBean;

public class Send8103 extends BaseBean {
    private String pararmid;
    private String paramvalue;

    public String getParamvalue() {
        return paramvalue;
    }

    public void setParamvalue(String paramvalue) {
        this.paramvalue = paramvalue;
    }

    public String getPararmid() {
        return pararmid;
    }

    public void setPararmid(String pararmid) {
        this.pararmid = pararmid;
    }
}
