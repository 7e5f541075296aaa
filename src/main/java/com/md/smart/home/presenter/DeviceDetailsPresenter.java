/*
 * Gives the device details page one audio object, obtained from MyAudio.getIntance when the
 * presenter is built and exposed through the public playAudio field.
 */
package com.md.smart.home.presenter;

import android.content.Context;

import com.kj.lib.base.BasePresenter;
import com.md.smart.home.IView.IDeviceDetailsView;
import com.md.video.tools.MyAudio;

/**
 * 设备详情页的声音。连接、抓拍、录像和暂停用PlayActivity里的同一套方法（connect、capture、record、
 * pauseChannel），声音也是PlayActivity用的那个MyAudio。
 */
public class DeviceDetailsPresenter extends BasePresenter<IDeviceDetailsView> {

    public MyAudio playAudio;

    public DeviceDetailsPresenter(Context context) {
        playAudio = MyAudio.getIntance(38, context, 8000);
    }
}
