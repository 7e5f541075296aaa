/*
 * Pairs a devicetoken string with a BaseReq in vdata; both are stored unchanged and stay null
 * until set, and LoginRegisterReq carries a devicetoken field of the same type.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class UpdateDeviceTokenReq extends BaseBean {
    private String devicetoken;
    private BaseReq vdata;

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }
}
