/*
 * Static helpers for company review. One reports whether the account statuses show a passed
 * review, another shows the company review window, and popOnce shows that window until one attempt
 * succeeds.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;

import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.window.CompanyAuthWidow;

public class AuthHelper {

    /**
     * Static, so it lasts as long as the class is loaded. It becomes true only when checkAndShow
     * returns true, so a failed attempt lets a later call try again.
     */
    private static boolean isAuthWindowShowed;

    //公司审核弹出框只弹出一次
    public static void popOnce(Context context) {
        if (isAuthWindowShowed) {
            return;
        }
        isAuthWindowShowed = showAuthWindow(context);
    }

    /**
     * 是否审核成功
     */
    public static boolean isAuthSuccess() {
        int driverStatus = AccountManager.getInstance().getUserStatus(); // 司机状态
        AccountManager.getInstance().getTruckState(); // 车辆状态
        int company_status = AccountManager.getInstance().getCompanyStatus(); // 公司状态
        int is_company_import = AccountManager.getInstance().getCompanyAuthStatus(); // 公司导入状态

        // Success needs all three values exactly: user status 2, company status 2 and import
        // status 1. Any other combination returns false.
        return driverStatus == 2 && company_status == 2 && is_company_import == 1;
    }

    /**
     * 弹出公司审核框
     *
     * @return 是否已成功弹出
     */
    public static boolean showAuthWindow(Context context) {
        return CompanyAuthWidow.checkAndShow(context);
    }
}
