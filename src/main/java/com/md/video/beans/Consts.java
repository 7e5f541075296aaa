/*
 * Holds one static path to a log folder under external storage, computed when the class loads.
 */
package com.md.video.beans;

import android.os.Environment;

import java.io.File;

public class Consts {

    /**
     * 日志目录
     */
    public static String LOG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "smarthome" + File.separator + "log";
}
