package com.md.smart.home.push;

import android.util.Log;

import com.md.smart.home.utils.ShareUtils;

/**
 * Stand-in for the Huawei (HMS) push SDK, which this build does not include: it returns the
 * device token that the push registration (PushHelper) stored.
 */
public class HmsPushHelper {

    public static String getToken() {
        String token = ShareUtils.getDeviceToken();
        Log.i("HmsPushHelper", "token:" + token);
        return token;
    }
}
