package com.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "shipper";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
