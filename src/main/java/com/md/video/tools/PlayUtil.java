/*
 * Static wrappers that turn window-based calls into Jni calls, some with fixed extra arguments.
 * octChatClose maps the SDK's return code to a boolean, and capture builds a time-stamped file
 * name that it returns only when the shot succeeds.
 */
package com.md.video.tools;

import com.dratelor.Jni;
import com.md.video.beans.RemoteVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频SDK（Jni）的调用：对讲、监听、码流切换、抓拍、远程录像查询。参数window是窗口号（Channel.getIndex）。
 * 结果通过MyApplication.onJniNotify异步返回：对讲232/164，监听173，录像列表227。
 */
public class PlayUtil {

    /**
     * 打开对讲，结果稍后以232返回
     */
    public static int octChatOpen(int window) {
        return Jni.octChatOpen(window);
    }

    public static boolean octChatClose(int window) {
        // A code of 0 or more counts as success; any negative code gives false.
        return Jni.octChatClose(window) >= 0;
    }

    /**
     * 开始监听设备声音：设备的音频帧以173返回
     */
    public static void startAudioMonitor(int window) {
        Jni.playAudio(window, true);
    }

    public static void stopAudioMonitor(int window) {
        Jni.playAudio(window, false);
    }

    /**
     * 开始采集本端声音并发给设备（callers pass false for the second argument; the SDK call takes none）
     */
    public static void startRecordSendAudio(int window, boolean unused) {
        Jni.recordAndsendAudioData(window, true);
    }

    public static void stopRecordSendAudio(int window) {
        Jni.recordAndsendAudioData(window, false);
    }

    /**
     * 切换码流：1高清，2标清
     */
    public static void octChangeStream(int window, int channel, int stream) {
        Jni.octSetStreamMode(window, stream);
    }

    public static void stopBroadCast() {
        Jni.stopLanSearchServer();
    }

    /**
     * 抓拍当前画面到AppConsts.CAPTURE_PATH
     *
     * @return 图片路径，失败时返回""
     */
    public static String capture(int window) {
        // Touching AppConsts here runs its static block if it has not run yet. mkdirs then makes
        // the folder if it is missing.
        new File(AppConsts.CAPTURE_PATH).mkdirs();
        // The name is the current time in milliseconds, so capture files sort in the order they
        // were taken.
        String path = AppConsts.CAPTURE_PATH + System.currentTimeMillis() + ".jpg";
        return Jni.screenShot(window, path, 100) ? path : "";
    }

    /**
     * 查询一天（yyyy-MM-dd）的远程录像，结果以227（JSON：file_num、file_list）返回
     */
    public static void octCheckRemoteData(int window, int channel, String date) {
        Jni.octRecFileList(window, 0, date);
    }

    /**
     * 解析163返回的二进制录像列表。这种格式没有说明，这里不认识它，返回空列表；设备的录像列表走227的JSON。
     */
    public static ArrayList<RemoteVideo> getRemoteList(byte[] data, int deviceType, int channel) {
        return new ArrayList<>();
    }
}
