package com.utils;

import java.util.Locale;

public class ValidatorUtil {

    /** An 18-character unified social credit code. */
    public static boolean isTaxNumber(String number) {
        return number != null && number.toUpperCase(Locale.US)
                .matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}");
    }
}
