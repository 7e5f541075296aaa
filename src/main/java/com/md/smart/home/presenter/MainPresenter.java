/*
 * Each construction replaces the static device and resets channelIndex. The last presenter built
 * therefore decides which device every reader of MainPresenter.device sees.
 */
package com.md.smart.home.presenter;

import com.dratelor.Jni;
import com.kj.lib.base.BasePresenter;
import com.md.smart.home.IView.IMainView;
import com.md.smart.home.MyApplication;
import com.md.video.beans.Channel;
import com.md.video.beans.Device;

/**
 * 门锁摄像头的设备：由锁的tvideoid（云视通号）建出Device和它的一个通道（窗口0，通道1），并初始化视频SDK，
 * SDK的回调（onJniNotify）交给MyApplication，再由它转给当前页面。
 */
public class MainPresenter extends BasePresenter<IMainView> {

    public static Device device;
    public static int channelIndex = 0;

    public MainPresenter(String tvideoid) {
        device = new Device(tvideoid);
        Channel channel = new Channel(0, 1);
        channel.setParent(device);
        device.getChannelList().add(channel);
        // Reset so the index points at the single channel just added.
        channelIndex = 0;
        Jni.init(MyApplication.getInstance(), 0, "", "", 0, "");
    }
}
