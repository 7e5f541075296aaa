/*
 * Shared string and integer codes that are compared with server fields or sent in requests and
 * socket commands. Device types, online flags, refresh directions and lock commands are strings,
 * so they must be compared with equals, as DeviceFragment does with terminal types. The integer
 * groups carry their own meaning in the trailing comments.
 */
package com.md.smart.home.constants;

import android.Manifest;

public class Constants {

    /**
     * DeviceFragment treats types 16 and 17 differently from all other types. Tapping their rows
     * does not open details, and their latest record is fetched and attached to the row.
     */
    public static final String device_type_ks = "16";
    public static final String device_type_mq = "17";

    public static final String device_onLine = "1";
    public static final String device_offLine = "0";

    /**
     * DeviceFragment requests this whole set in one call before opening device details or the
     * add-device screen. A denial of any of them shows a dialog that asks again.
     */
    public static final String[] permission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String permission_main = "0000";

    /**
     * Sent as the turn type of record requests. AlertFragment uses "down" with an empty ctime on a
     * head refresh, and "up" with the last record's time to load the next page.
     */
    public static final String refresh_up = "up";
    public static final String refresh_down = "down";

    public static final String push_type_3 = "3";

    /**
     * 门锁协议 sbcmd
     */
    public static final String sbcmd_0f = "0F";

    /**
     * 锁命令-同于门锁
     */
    public final static String sbcmd_4 = "4";
    public final static String sbcmd_5 = "5";
    public final static String sbcmd_7 = "7";
    public final static String sbcmd_9 = "9";
    public final static String sbcmd_21 = "21";
    /**
     * DeviceFragment sends this command with an extra value of "1" to open a water device, "0" to
     * close it and "2" to clear the use-gas time.
     */
    public final static String sbcmd_20 = "20";

    public static final String device_name_vf = "HDVF";
    public static final String device_name_ks = "HDKS";
    public static final String device_name_mq = "HDMQ";

    public static final int pswd_type_0 = 0;//普通密码
    public static final int pswd_type_1 = 1;//管理员密码
    public static final int pswd_type_2 = 2;//指纹
    public static final int pswd_type_3 = 3;//卡
    public static final int operation_action0 = 0;//删除
    public static final int operation_action1 = 1;//设置
    public static final int operation_action2 = 2;//保留
    public static final int operation_action3 = 3;//保留
    public static final int operation_action4 = 4;//保留


    public static final String sms_type_0 = "0";
    public static final String sms_type_1 = "1";
    public static final String sms_type_2 = "2";
    public static final String sms_type_3 = "3";

    public static final int operation_type0 = 0;
    public static final int operation_type1 = 1;
    public static final int operation_type2 = 2;
    public static final int operation_typ3 = 3;
}
