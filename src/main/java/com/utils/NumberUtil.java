package com.utils;

import java.util.Locale;

public class NumberUtil {

    public static String format2(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
