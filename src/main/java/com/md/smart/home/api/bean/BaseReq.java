/*
 * Holds the common request parameters (dtime, ucode, token) that the request classes embed as
 * their vdata field. It only stores values and sets none of them itself.
 */
package com.md.smart.home.api.bean;

import com.kj.lib.base.model.BaseBean;

/**
 * 请求公共参数 vdata
 */
public class BaseReq extends BaseBean {
    private String dtime;
    private String ucode;
    private String token;

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
