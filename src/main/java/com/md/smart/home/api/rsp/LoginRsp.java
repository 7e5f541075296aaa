/*
 * Holds a login or registration result: the user's code, phone and token as received, plus a login
 * password that is kept on the device.
 */
package com.md.smart.home.api.rsp;

import com.kj.lib.base.model.BaseBean;

/**
 * 登录/注册返回；pswd 为本地保存的登录密码，不来自服务器
 */
public class LoginRsp extends BaseBean {
    private String user_code;
    private String user_phone;
    private String token;
    /**
     * PswdDialog compares typed input against this value. An empty LoginRsp, as saved at logout,
     * leaves it null, so no input matches.
     */
    private String pswd;

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPswd() {
        return pswd;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }
}
