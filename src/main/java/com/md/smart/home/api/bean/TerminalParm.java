/*
 * Pairs a subid string with a value string and stores both unchanged.
 */
package com.md.smart.home.api.bean;

import com.kj.lib.base.model.BaseBean;

public class TerminalParm extends BaseBean {
    private String subid;
    private String value;

    public String getSubid() {
        return subid;
    }

    /**
     * The parameter is named terminalSubParm but is written to subid; setValue likewise stores
     * terminalValue into value.
     */
    public void setSubid(String terminalSubParm) {
        this.subid = terminalSubParm;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String terminalValue) {
        this.value = terminalValue;
    }
}
