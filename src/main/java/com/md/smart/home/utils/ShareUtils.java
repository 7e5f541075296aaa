/*
 * Stores the logged-in user and a device token in two private SharedPreferences files, reached
 * through the static MyApplication.context, which must already be set before any call. The login
 * record is kept as one fastjson string under "userInfo" and rebuilt on read, while the token is a
 * plain string; each setter commits before returning.
 */
package com.md.smart.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.md.smart.home.MyApplication;
import com.md.smart.home.api.rsp.LoginRsp;

/**
 * SharePreference封装
 */
public class ShareUtils {

    /**
     * Separate files mean clearing the login data leaves the device token in place, and the
     * reverse.
     */
    private static final String XML_LOGIN_INFO = "loginInfo";
    private static final String XML_DEVICE_TOKEN = "deviceToken";


    public ShareUtils() {
    }

    /**
     * When nothing is stored or the parse yields null, a new empty LoginRsp is returned, so this
     * method does not return null.
     */
    public static LoginRsp getLogin() {
        LoginRsp info;
        SharedPreferences reader = MyApplication.context.getSharedPreferences(XML_LOGIN_INFO, Context.MODE_PRIVATE);
        String userString = reader.getString("userInfo", "");
        info = JSON.parseObject(userString, LoginRsp.class);
        if (info == null) {
            info = new LoginRsp();
        }
        return info;
    }

    /**
     * commit writes synchronously on the calling thread, so the saved record is readable by
     * getLogin as soon as this returns.
     */
    public static void setLogin(LoginRsp loginRsp) {
        String infoString = JSON.toJSONString(loginRsp);
        SharedPreferences reader = MyApplication.context.getSharedPreferences(XML_LOGIN_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = reader.edit();
        editor.putString("userInfo", infoString);
        editor.commit();
    }


    /**
     * Returns an empty string, not null, when no token has been stored.
     */
    public static String getDeviceToken() {
        SharedPreferences reader = MyApplication.context.getSharedPreferences(XML_DEVICE_TOKEN, Context.MODE_PRIVATE);
        return reader.getString("deviceToken", "");
    }

    public static void setDeviceToken(String deviceToken) {
        SharedPreferences reader = MyApplication.context.getSharedPreferences(XML_DEVICE_TOKEN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = reader.edit();
        editor.putString("deviceToken", deviceToken);
        editor.commit();
    }


}
