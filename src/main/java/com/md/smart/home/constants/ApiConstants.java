/*
 * Holds the server addresses and the endpoint paths used by the app's HTTP and WebSocket calls.
 * The endpoint strings have no scheme or host, so they only form a full request address once
 * combined with base_url. The WebSocket and agreement-page addresses are complete on their own.
 */
package com.md.smart.home.constants;

public class ApiConstants {

    /**
     * Ends with a slash, so a relative path such as "terminal/getalarminfo" can be appended
     * directly with no separator of its own.
     */
    public static final String base_url = "http://www.smartlock.example:8089/doorlock/api/";
    /**
     * Uses the ws scheme and a different port from base_url, so it is a complete address and is
     * not combined with the relative paths below.
     */
    public static final String wsUrl = "ws://www.smartlock.example:9999/websocket";

    /**
     * A full address of an HTML page rather than an API path, so it is not joined to base_url.
     */
    public static final String register_url = "http://www.smartlock.example/xhd/useragreement.html";
    //登录
    public static final String api_login = "login";
    //获取验证码
    public static final String api_getvcode = "getvcode";
    //设置密码
    public static final String api_register = "register";
    //重置密码
    public static final String api_resetpassword = "resetpassword";
    //更新用户设备deviceToken
    public static final String api_updatedevicetoken = "updatedevicetoken";

    //获取设备信息
    public static final String api_getterminalListInfo = "terminal/getterminalinfo";
    //获取设备状态信息
    public static final String api_gettermianlstate = "terminal/gettermianlstate";
    //设置智能设备名称
    public static final String api_setterminalname = "terminal/setterminalname";
    //添加智能设备
    public static final String api_bindtermianl = "terminal/bindtermianl";
    //解绑智能设备
    public static final String api_unbindtermianl = "terminal/unbindtermianl";
    //分享智能设备
    public static final String api_shareterminal = "terminal/shareterminal";
    //获取分享记录列表
    public static final String api_getterminalsharelist = "terminal/getterminalsharelist";
    //取消分享智能设备
    public static final String api_cancelshareterminal = "terminal/cancelshareterminal";
    //获取智能锁配置信息
    public static final String api_getlockconfiginfo = "terminal/getlockconfiginfo";
    //设置密码备注
    public static final String api_setlockconfigdesc = "terminal/setlockconfigdesc";
    //获取智能密码设置内容
    public static final String api_getlockconfignumbermax = "terminal/getlockconfignumbermax";
    //添加人脸ID
    public static final String api_addfaceid = "terminal/addfaceid";
    //修改人脸ID备注
    public static final String update_facedesc = "terminal/updatefaceiddesc";
    //删除所有人脸ID
    public static final String api_delclearfaceid = "terminal/delclearfaceid";
    //获取报警记录log
    public static final String api_getalarminfo = "terminal/getalarminfo";
    //获取操作记录log
    public static final String api_getoperationrecord = "terminal/getoperationrecord";
    //修改密码
    public static final String api_modifypassword = "modifypassword";
    //登出
    public static final String api_loginout = "loginout";
    //意见反馈
    public static final String api_feedback = "feedback";

}
