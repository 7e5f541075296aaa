/*
 * Formats water volumes in tonnes as plain decimal strings with at most three decimals and no
 * trailing zeros.
 */
package com.kj.lib.base.photo.select;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OtherUtils {

    /**
     * 服务器返回的用水量（吨）转显示文字，保留至多3位小数，如 12.50 -> "12.5"，3.0 -> "3"
     */
    public static String formatWaterConsumption(double consumption) {
        // valueOf goes through Double.toString, so 0.1 stays 0.1 before rounding. 1.23456 rounds
        // half-up to 1.235.
        return plain(BigDecimal.valueOf(consumption).setScale(3, RoundingMode.HALF_UP));
    }

    /**
     * 设备参数中的用水量（吨 x 1000）转吨，如 2500 -> "2.5"
     */
    public static String getWaterConsumption(int consumption) {
        // An unscaled value with scale 3 divides by 1000 exactly, so 2500 becomes 2.500.
        return plain(BigDecimal.valueOf(consumption, 3));
    }

    private static String plain(BigDecimal value) {
        // Zero is handled apart: some BigDecimal versions leave "0.000" unstripped.
        if (value.signum() == 0) {
            return "0";
        }
        // toPlainString avoids exponent form: 100 strips to 1E+2 but prints as "100".
        return value.stripTrailingZeros().toPlainString();
    }
}
