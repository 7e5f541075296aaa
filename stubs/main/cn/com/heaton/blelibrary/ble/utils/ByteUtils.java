/** Stand-in for the unavailable BleLib (cn.com.heaton.blelibrary): String/byte[] conversion in UTF-8 (stubs/, see README). */
package cn.com.heaton.blelibrary.ble.utils;

import java.nio.charset.Charset;

public class ByteUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static byte[] getBytes(String text) {
        return text == null ? null : text.getBytes(UTF_8);
    }

    public static String toString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, UTF_8);
    }
}
