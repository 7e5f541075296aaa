/*
 * Process-wide Application that stores itself in static fields, then sets up logging, the BLE
 * library, push services and crash reporting in a fixed order. It also relays native callbacks:
 * onJniNotify forwards each event to the IHandlerLikeNotify most recently given to
 * setCurrentNotifyer, or logs an error when none is set. Its own onNotify does nothing with
 * events. getMywmParams hands out the same LayoutParams instance every time, so callers that
 * change it share those changes.
 */
package com.md.smart.home;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.com.heaton.blelibrary.ble.Ble;

import com.md.smart.home.push.HmsPushHelper;
import com.md.smart.home.push.PushHelper;
import com.md.video.beans.Consts;
import com.md.video.tools.IHandlerLikeNotify;
import com.md.video.tools.MyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;

public class MyApplication extends MultiDexApplication implements IHandlerLikeNotify {
    private static MyApplication app;

    public static MyApplication getInstance() {
        return app;
    }

    public static Context context;
    private IHandlerLikeNotify currentNotifyer;

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    private PushAgent mPushAgent;


    @Override
    public void onCreate() {
        super.onCreate();
        // These are assigned first so that getInstance and context are already non-null for the
        // initialisers below. Before onCreate runs, both are null.
        app = this;
        context = this;
        MultiDex.install(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with no detections added produces an empty VM policy, which replaces
            // whatever VM policy was active on Android N and later.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        MyLog.init(Consts.LOG_PATH);
        // Until a screen registers a notifier, onJniNotify only logs "null notifyer" and drops the
        // event.
        currentNotifyer = null;
        initBle();
        // preInit runs synchronously before initPushSDK, so the background init always starts
        // after pre-initialisation.
        PushHelper.preInit(this);
        initPushSDK();
        HmsPushHelper.getToken();
        CrashReport.initCrashReport(getApplicationContext());


    }

    /**
     * initialize push sdk
     */
    private void initPushSDK() {
        // Only the main process starts push initialisation. Other processes of the app skip it.
        if (PushHelper.isMainProcess(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The application context is read inside the worker thread, which is already
                    // valid here because onCreate has started.
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        }
    }

    @Override
    public void onNotify(int mainType, int subType, int param, Object obj) {

    }

    /**
     * Synchronized so that native callbacks arriving on several threads are forwarded to the
     * notifier one at a time.
     */
    public synchronized void onJniNotify(int mainType, int subType, int param, Object obj) {
        if (currentNotifyer != null)
            currentNotifyer.onNotify(mainType, subType, param, obj);
        else
            Log.e("CS_APP", "null notifyer");
    }

    /**
     * Replaces any earlier notifier. Passing null makes later events be logged and dropped.
     */
    public void setCurrentNotifyer(IHandlerLikeNotify n) {
        currentNotifyer = n;
    }

    /**
     * 初始化蓝牙库
     */
    private void initBle() {
        // Timeouts are in milliseconds: a 30000 ms connect timeout and an 8000 ms scan. Up to 10
        // devices can be connected at once, with 5 retries after a connection error.
        Ble.options()
                .setLogBleEnable(true)//设置是否输出打印蓝牙日志
                .setThrowBleException(true)//设置是否抛出蓝牙异常
                .setAutoConnect(false)//设置是否自动连接
                .setIgnoreRepeat(false)//设置是否过滤扫描到的设备(已经扫描到的不会再次扫描)
                .setConnectTimeout(30000L)//设置连接超时时长
                .setMaxConnectNum(10)//最大连接数量
                .setConnectFailedRetryCount(5)//连接异常时重连尝试的次数
                .setScanPeriod(8000L)//设置扫描时长
                .create(this, new Ble.InitCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failed(int failedCode) {

                    }
                });
    }


}
