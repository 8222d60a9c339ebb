package com.utils;

import java.util.Locale;

public class NumberUtil {

    /**
     * Two decimals: 12.5 gives "12.50".
     */
    public static String format2(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
