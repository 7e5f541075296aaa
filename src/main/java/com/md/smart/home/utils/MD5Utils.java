/*
 * Returns an MD5 digest of text by passing it straight to Base64Utils.backMD5.
 */
package com.md.smart.home.utils;

import com.md.video.tools.Base64Utils;

public class MD5Utils {

    /**
     * 32位小写MD5
     */
    public static String Md5(String text) {
        return Base64Utils.backMD5(text);
    }
}
