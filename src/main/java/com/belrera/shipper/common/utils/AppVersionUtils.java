/*
 * Compares dot-separated numeric version names part by part, treating missing parts as 0.
 */
package com.belrera.shipper.common.utils;

public class AppVersionUtils {

    /** Numeric dot-separated versions; a missing part counts as 0. */
    public static int compareVersionNames(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Example: "1.2" against "1.2.0" gives 0, and "1.10" against "1.9" gives 1 since 10 >
            // 9. A part that is not a number throws NumberFormatException.
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
