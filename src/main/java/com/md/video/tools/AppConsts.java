/*
 * Builds the capture and video folder paths once, in a static block, from the app's files
 * directory.
 */
package com.md.video.tools;

import com.md.smart.home.MyApplication;

import java.io.File;

/**
 * 本地相册目录（抓拍图片、本地录像），在应用的files目录下，以"/"结尾。类第一次被用到时由
 * MyApplication.context算出，所以要在应用启动之后使用。
 */
public class AppConsts {

    public static String CAPTURE_PATH;
    public static String VIDEO_PATH;

    static {
        String root = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator;
        CAPTURE_PATH = root + "capture" + File.separator;
        VIDEO_PATH = root + "video" + File.separator;
    }
}
