/*
 * Static helpers that turn text or a file's bytes into Base64 and hash a string with MD5 into
 * lowercase hex. The methods share no state and can be called in any order.
 */
package com.md.video.tools;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Base64Utils {


    //Base64编码

    public static String getBase64(String str) {
        // A null input skips encoding and returns this empty string, and so does a failed UTF-8
        // conversion.
        String result = "";
        if (str != null) {
            try {
                // NO_WRAP keeps the output on one line with no line breaks.
                result = new String(Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    //图片转base64
    public static String imageToBase64(String path) {
        // An empty or null path returns null without touching the file system, and a read failure
        // also ends in null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


     //小写MD5加密
    public static String backMD5(String password) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        // Each char is cast to a byte, so only its low 8 bits are hashed. A null password throws
        // at toCharArray.
        char[] charArray = password.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = md5Bytes[i] & 0xff;
            // Pads each byte to two digits: a byte 0x0a gives val 10, so "0" and then "a" are
            // appended. The 16 digest bytes always give 32 hex chars.
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
