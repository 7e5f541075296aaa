/*
 * Describes one video device by its fixed number, with its connection fields, type and flags. The
 * IP starts empty, the port at 0, and the user and password at the class defaults. The device also
 * keeps the list of its Channel objects.
 */
package com.md.video.beans;

import java.util.ArrayList;

/**
 * 视频设备（门锁摄像头）的连接信息和它的通道。没有IP（""）或端口（0）时按云视通号（fullNo）连接。
 */
public class Device {

    public static final String DEFAULT_USER = "admin";
    public static final String DEFAULT_PWD = "";

    /**
     * getChannelList hands out this same list, so callers add and remove channels on it directly;
     * the reference is never replaced.
     */
    private final ArrayList<Channel> channelList = new ArrayList<>();
    private final String fullNo;    // 云视通号
    private String ip = "";
    private int port = 0;
    private String user = DEFAULT_USER;
    private String pwd = DEFAULT_PWD;
    private String gid = "";
    private int type;
    private boolean isJFH;
    private boolean is05;

    public Device(String fullNo) {
        this.fullNo = fullNo;
    }

    public ArrayList<Channel> getChannelList() {
        return channelList;
    }

    public String getFullNo() {
        return fullNo;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }

    public String getGid() {
        return gid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isJFH() {
        return isJFH;
    }

    public void setJFH(boolean JFH) {
        isJFH = JFH;
    }

    public boolean is05() {
        return is05;
    }

    public void set05(boolean is05) {
        this.is05 = is05;
    }

    @Override
    public String toString() {
        // Prints the connection fields and only the count of channels, and leaves out the password
        // and gid.
        return "Device{fullNo='" + fullNo + "', ip='" + ip + "', port=" + port + ", user='" + user
                + "', type=" + type + ", isJFH=" + isJFH + ", is05=" + is05 + ", channels=" + channelList.size() + '}';
    }
}
