/*
 * Exposes one MD5 helper under a second name.
 */
package com.md.video.tools;

public class RegularUtil {

    /**
     * 字符串的MD5（小写十六进制），用作设备用户的digest
     */
    public static String hashKeyForDisk(String key) {
        return Base64Utils.backMD5(key);
    }
}
