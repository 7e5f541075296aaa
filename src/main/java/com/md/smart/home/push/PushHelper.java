/*
 * Wraps the push SDK's PushAgent. preInit only creates the instance, and init registers and saves
 * the returned device token through ShareUtils. isMainProcess tells whether the code runs in the
 * process named after the package.
 */
package com.md.smart.home.push;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.md.smart.home.utils.ShareUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * 友盟推送初始化
 */
public class PushHelper {

    private static final String TAG = "PushHelper";

    /**
     * 预初始化：应用启动时创建推送实例
     */
    public static void preInit(Context context) {
        PushAgent.getInstance(context);
    }

    /**
     * 注册推送，成功后保存deviceToken（登录和更新token时上传）
     */
    public static void init(Context context) {
        // Registration is asynchronous and the token is saved only in onSuccess. A read before
        // that callback gets whatever was stored earlier.
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "注册成功 deviceToken:" + deviceToken);
                ShareUtils.setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // A failure is only logged. No token is saved, and nothing here retries.
                Log.e(TAG, "注册失败 code:" + errCode + " desc:" + errDesc);
            }
        });
    }

    /**
     * 当前进程是否为主进程（进程名等于包名）
     */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        // Application.getProcessName exists only from Android P (API 28). Older versions, or a
        // null result, fall through to the running-process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (processName == null) {
            android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    // Matching on this process's pid finds its own entry in the list.
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        // If no name was found, processName stays null and equals returns false, so the process
        // counts as not the main one.
        return context.getPackageName().equals(processName);
    }
}
