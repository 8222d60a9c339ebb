package com.framework_library.helper;

/**
 * The home screen's page (0 market, 1 waybills, 2 me).
 */
public class NavigationHelper {

    private static int sCurrentPage;

    public static int getCurrentPage() {
        return sCurrentPage;
    }

    public static void setCurrentPage(int page) {
        sCurrentPage = page;
    }
}
