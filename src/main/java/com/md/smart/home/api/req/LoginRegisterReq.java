/*
 * Gathers a vcode, a pwd, a devicetoken, an appType and a BaseReq in vdata behind plain accessors.
 * The constructor is the only place that sets a default.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class LoginRegisterReq extends BaseBean {
    private String vcode;
    private String pwd;
    private BaseReq vdata;
    private String appType;
    private String devicetoken;

    public LoginRegisterReq() {
        // appType begins as "0", so a request that never calls setAppType still carries that
        // value; setAppType replaces it with any value, null included.
        appType = "0";
    }

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }
}
