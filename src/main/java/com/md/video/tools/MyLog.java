/*
 * Static logger: e always writes to logcat. Once init has given a folder, e also appends a
 * timestamped line to log.txt in that folder.
 */
package com.md.video.tools;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and appends each line to log.txt in the folder given to init().
 */
public class MyLog {

    private static String logDir;

    public static void init(String path) {
        logDir = path;
        // The result of mkdirs is not checked; if the folder cannot be made, later writes throw
        // IOException and are skipped.
        new File(path).mkdirs();
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        if (logDir == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        // Locking on the class keeps concurrent calls from interleaving their open, write and
        // close of the same file.
        synchronized (MyLog.class) {
            FileWriter writer = null;
            try {
                writer = new FileWriter(new File(logDir, "log.txt"), true);
                writer.write(time + " E/" + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
