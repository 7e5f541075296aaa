/*
 * Carries a newpwd string and a vcode string plus a BaseReq in vdata, each set and returned
 * unchanged; unlike ModifypswdReq, it has no oldpwd field.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class ResetPswdReq extends BaseBean {
    private String newpwd;
    private String vcode;
    private BaseReq vdata;

    public String getNewpwd() {
        return newpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }
}
