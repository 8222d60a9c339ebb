package com.framework_library.helper;

/**
 * The index of the page selected in the home screen's bottom bar (0 market, 1 waybills, 2 me).
 * HomeActivity sets it whenever the selection changes.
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
