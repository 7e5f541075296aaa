/*
 * Centralises screen navigation: each static method builds an explicit Intent for one target
 * Activity, attaches the values that screen reads as extras under fixed string keys, and starts it
 * from the given Context. No state is kept between calls, and each method returns as soon as the
 * Intent is handed to the system. The key names are the contract with the receiving screens, so
 * renaming a key here needs the same change where the extra is read.
 */
package com.md.smart.home.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.md.smart.home.ForgetActivity;
import com.md.smart.home.LoginActivity;
import com.md.smart.home.MainActivity;
import com.md.smart.home.ModifyPswdActivity;
import com.md.smart.home.RegisterActivity;
import com.md.smart.home.activity.BluetoothActivity;
import com.md.smart.home.activity.CardListActivity;
import com.md.smart.home.activity.DeviceInfoActivity;
import com.md.smart.home.activity.DevicePswdActivity;
import com.md.smart.home.activity.DeviceRecordListActivity;
import com.md.smart.home.activity.DeviceSetupActivity;
import com.md.smart.home.activity.FaceListActivity;
import com.md.smart.home.activity.FeedBackActivity;
import com.md.smart.home.activity.FingerListActivity;
import com.md.smart.home.activity.LockRecordDetailActivity;
import com.md.smart.home.activity.MusicListActivity;
import com.md.smart.home.activity.PlayActivity;
import com.md.smart.home.activity.RemoteListActivity;
import com.md.smart.home.activity.SetWIFIActivity;
import com.md.smart.home.activity.ShareActivity;
import com.md.smart.home.activity.ShareListActivity;
import com.md.smart.home.activity.VoiceSetupActivity;
import com.md.smart.home.activity.WaterElectricActivity;
import com.md.smart.home.activity.WaterElectricDeviceInfoActivity;
import com.md.smart.home.activity.WaterElectricRecordDetailActivity;
import com.md.smart.home.activity.WaterElectricSettingActivity;
import com.md.smart.home.activity.WaterRecordListActivity;
import com.md.smart.home.activity.WebViewActivity;
import com.md.smart.home.api.bean.WebViewBean;
import com.md.smart.home.api.rsp.GetDeviceRecordRsp;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.video.beans.Channel;

/**
 * 页面跳转统一处理
 */
public class Router {


    /**
     * None of these methods add FLAG_ACTIVITY_NEW_TASK, so the Context passed in should be an
     * Activity; Android refuses to start an Activity from a non-Activity context without that
     * flag.
     */
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The terminal list response goes under the key "getTerminalListInfo"; this putExtra overload
     * only compiles because GetTerminalListRsp is Serializable or Parcelable.
     */
    public static void startMain(Context context, GetTerminalListRsp getTerminalListRsp) {
        Log.e("assssssssddd", "aaaaadddddd");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("getTerminalListInfo", getTerminalListRsp);
        context.startActivity(intent);
    }


    public static void startRegister(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the playback screen with the same "getTerminalListInfo" key used by the main, setup,
     * share and device info screens.
     */
    public static void startDeviceDetails(Context context, GetTerminalListRsp getTerminalListRsp) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("getTerminalListInfo", getTerminalListRsp);
        context.startActivity(intent);
    }


    /**
     * The flag string travels under "permission" beside the terminal response, and the target
     * screen decides what the value means.
     */
    public static void startDeviceSetup(Context context, GetTerminalListRsp getTerminalListRsp, String flag) {

        Intent intent = new Intent(context, DeviceSetupActivity.class);
        intent.putExtra("getTerminalListInfo", getTerminalListRsp);
        intent.putExtra("permission", flag);
        context.startActivity(intent);
    }


    /**
     * The water and electric settings screen takes the terminal response under the same
     * "getTerminalListInfo" key as the lock screens.
     */
    public static void startWaterDeviceSetup(Context context, GetTerminalListRsp getTerminalListRsp) {

        Intent intent = new Intent(context, WaterElectricSettingActivity.class);
        intent.putExtra("getTerminalListInfo", getTerminalListRsp);
        context.startActivity(intent);
    }


    /**
     * Screens reached by deviceId receive only that id under "deviceId", so this class gives them
     * no other device data.
     */
    public static void startMusic(Context context, String deviceId) {

        Intent intent = new Intent(context, MusicListActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    public static void startVoice(Context context, String deviceId) {

        Intent intent = new Intent(context, VoiceSetupActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    public static void startShare(Context context, GetTerminalListRsp getTerminalListRsp) {

        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("getTerminalListInfo", getTerminalListRsp);
        context.startActivity(intent);
    }

    public static void startWaterElectricDeviceInfo(Context context, GetTerminalListRsp getTerminalListRsp) {

        Intent intent = new Intent(context, WaterElectricDeviceInfoActivity.class);
        intent.putExtra("getTerminalListInfo", getTerminalListRsp);
        context.startActivity(intent);
    }


    /**
     * ttype is sent as its own extra next to deviceId; neither string is checked here, so null
     * values are passed through unchanged.
     */
    public static void startWaterDeviceRecordList(Context context, String deviceId, String ttype) {

        Intent intent = new Intent(context, WaterRecordListActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("ttype", ttype);
        context.startActivity(intent);
    }

    /**
     * Both record detail screens, water and electric here and lock below, read the record from the
     * key "rsp".
     */
    public static void startWaterDeviceRecordDetail(Context context, GetDeviceRecordRsp getDeviceRecordRsp) {

        Intent intent = new Intent(context, WaterElectricRecordDetailActivity.class);
        intent.putExtra("rsp", getDeviceRecordRsp);
        context.startActivity(intent);
    }

    public static void startLockRecordDetail(Context context, GetDeviceRecordRsp getDeviceRecordRsp) {

        Intent intent = new Intent(context, LockRecordDetailActivity.class);
        intent.putExtra("rsp", getDeviceRecordRsp);
        context.startActivity(intent);
    }


    public static void startDeviceInfo(Context context, GetTerminalListRsp getTerminalListRsp) {

        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtra("getTerminalListInfo", getTerminalListRsp);
        context.startActivity(intent);
    }


    public static void startShareList(Context context, String deviceId) {

        Intent intent = new Intent(context, ShareListActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }


    /**
     * Unlike the other screens that take a GetTerminalListRsp, the face list reads it under
     * "getTerminalListRsp" rather than "getTerminalListInfo", so the two keys are not
     * interchangeable.
     */
    public static void startFaceList(Context context, GetTerminalListRsp getTerminalListRsp) {
        Intent intent = new Intent(context, FaceListActivity.class);
        intent.putExtra("getTerminalListRsp", getTerminalListRsp);
        context.startActivity(intent);
    }

    public static void startFingerList(Context context, String deviceId) {
        Intent intent = new Intent(context, FingerListActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    public static void startCardList(Context context, String deviceId) {
        Intent intent = new Intent(context, CardListActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    public static void startDeviceRecordList(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceRecordListActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    public static void startDevicePswd(Context context, String deviceId) {
        Intent intent = new Intent(context, DevicePswdActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }


    public static void startForget(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }


    /**
     * Screens started without extras, such as this one, rely on nothing passed from the caller.
     */
    public static void startBluetooth(Context context) {
        Intent intent = new Intent(context, BluetoothActivity.class);
        context.startActivity(intent);
    }

    public static void startModify(Context context) {
        Intent intent = new Intent(context, ModifyPswdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hands the selected Bluetooth device to the Wi-Fi setup screen under "bleDevice", which needs
     * BleDevice to be Parcelable or Serializable.
     */
    public static void startSetWIFI(Context context, BleDevice bleDevice) {
        Intent intent = new Intent(context, SetWIFIActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        context.startActivity(intent);
    }


    /**
     * Flattens the channel into primitive extras rather than passing the object: its index and
     * channel number, plus is05, the device type and isJFH read from its parent. A null channel,
     * or a channel whose getParent returns null, throws NullPointerException here before anything
     * starts.
     */
    public static void startRemote(Context context, Channel channel) {
        Intent i = new Intent();
        i.setClass(context, RemoteListActivity.class);
        i.putExtra("IndexOfChannel", channel.getIndex());
        i.putExtra("ChannelOfChannel", channel.getChannel());
        i.putExtra("is05", channel.getParent().is05());
        i.putExtra("DeviceType", channel.getParent().getType());
        i.putExtra("isJFH", channel.getParent().isJFH());
        context.startActivity(i);
    }

    /**
     * setClass on an empty Intent targets the same component as the Context-and-class constructor
     * used by the earlier methods.
     */
    public static void startWebView(Context context, WebViewBean webViewBean) {
        Intent i = new Intent();
        i.setClass(context, WebViewActivity.class);
        i.putExtra("webViewBean", webViewBean);
        context.startActivity(i);
    }

    public static void startFeedBack(Context context) {
        Intent i = new Intent();
        i.setClass(context, FeedBackActivity.class);
        context.startActivity(i);
    }

    public static void startWaterElectric(Context context) {
        Intent i = new Intent();
        i.setClass(context, WaterElectricActivity.class);
        context.startActivity(i);
    }

}
