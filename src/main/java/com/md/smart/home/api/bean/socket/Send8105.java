/*
 * Holds a subcmd string and its subcmdparam string, each stored and returned unchanged by a plain
 * getter and setter with no checks.
 */
package com.md.smart.home.api.bean.socket;

import com.kj.lib.base.model.BaseBean;

public class Send8105 extends BaseBean {
    private String subcmd;
    private String subcmdparam;

    public String getSubcmd() {
        return subcmd;
    }

    public void setSubcmd(String subcmd) {
        this.subcmd = subcmd;
    }

    public String getSubcmdparam() {
        return subcmdparam;
    }

    public void setSubcmdparam(String subcmdparam) {
        this.subcmdparam = subcmdparam;
    }
}
