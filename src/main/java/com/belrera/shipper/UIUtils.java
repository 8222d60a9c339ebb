package com.belrera.shipper;

public class UIUtils {

    /**
     * The bid mode: 1 = priced per ton, otherwise a price for the whole load.
     */
    public static String getBidTypeStr(int bidType) {
        return bidType == 1 ? "按吨报价" : "整车报价";
    }
}
