/*
 * Groups unrelated static helpers. They log out and restart at the launch screen, read screen,
 * Bluetooth and WiFi state, and create, announce and list media files in a folder. Both file
 * listers share listFiles, which sorts the folder and filters by suffix.
 */
package com.md.smart.home.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.kj.lib.base.utils.ActivityManager;
import com.md.smart.home.MyApplication;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.LogoutReq;
import com.md.smart.home.api.rsp.LoginRsp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MDUtils {

    /**
     * 退出登录：通知服务器，清除登录信息，关闭所有页面并打开登录页（启动页）
     */
    public static void logout() {
        Context context = MyApplication.getInstance();
        // The request goes out with a fresh LogoutReq and a null callback. The steps below do not
        // wait on its outcome.
        BaseApi.getInstance().logout(new LogoutReq(), null);
        // Saving an empty LoginRsp overwrites the stored login, so token, phone and password read
        // back as null.
        ShareUtils.setLogin(new LoginRsp());
        ActivityManager.getScreenManager().popAllActivity();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK is needed to start from the application context. CLEAR_TASK empties the task so
        // the launch page starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static boolean isScreenOff(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A non-interactive screen is treated as off.
        return !pm.isInteractive();
    }

    public static void turnOnBluetooth(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            // Runs only when an adapter exists and is off. getDefaultAdapter returns null on a
            // device without Bluetooth, and then nothing happens.
            adapter.enable();
        }
    }

    /**
     * 当前连接的WiFi名称（不带引号）
     */
    public static String getWifiName() {
        WifiManager wifiManager = (WifiManager) MyApplication.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // getSSID returns the name in quotes, so quoted Home becomes Home. A null SSID gives an
        // empty string.
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    public static void createFile(String dirPath) {
        // mkdirs also creates missing parent folders. Its result is ignored, so an existing folder
        // is no error.
        new File(dirPath).mkdirs();
    }

    /**
     * 通知媒体库扫描新文件
     */
    public static void refreshPic(Context context, String filePath) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    public static ArrayList<String> getImages(String dirPath) {
        return listFiles(dirPath, ".jpg", ".jpeg", ".png");
    }

    public static ArrayList<String> getVideos(String dirPath) {
        return listFiles(dirPath, ".mp4");
    }

    private static ArrayList<String> listFiles(String dirPath, String... suffixes) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        // listFiles returns null when the path is missing or not a folder, and the empty list is
        // returned then.
        if (files == null) {
            return paths;
        }
        // File compares by path text, so a.jpg comes before b.jpg in the result.
        Arrays.sort(files);
        for (File file : files) {
            for (String suffix : suffixes) {
                // Lower-casing makes PHOTO.JPG match. .jpeg is its own suffix because it does not
                // end with ".jpg".
                if (file.getName().toLowerCase().endsWith(suffix)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
