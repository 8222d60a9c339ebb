/*
 * Keeps the running Application in a static field from onCreate on, so code without a Context,
 * such as AccountManager and ConstantUrl, can reach SharedPreferences.
 */
package com.belrera.shipper;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class MyApplication extends Application {

    private static MyApplication sInstance;

    public static MyApplication getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
