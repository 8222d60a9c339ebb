/*
 * Turns a bid type into its display label; every value other than 1 gets the whole-truck label.
 */
package com.belrera.shipper;

public class UIUtils {

    /** 1 = priced per ton. */
    public static String getBidTypeStr(int bidType) {
        return bidType == 1 ? "按吨报价" : "整车报价";
    }
}
