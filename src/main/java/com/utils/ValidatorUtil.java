package com.utils;

import java.util.Locale;

public class ValidatorUtil {

    /**
     * An 18-character unified social credit code: registration authority and type, a 6-digit area
     * code, then 10 characters (letters I, O, S, V and Z are not used).
     */
    public static boolean isTaxNumber(String number) {
        return number != null && number.toUpperCase(Locale.US)
                .matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}");
    }
}
