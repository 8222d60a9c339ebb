/*
 * Builds the server addresses from the "server_url" entry of the "config" preferences.
 */
package com.belrera.shipper.common.constans;

import android.content.Context;

import com.belrera.shipper.MyApplication;

/**
 * Server addresses, based on the prefs "config" key "server_url".
 */
public class ConstantUrl {

    /**
     * The preferences are read on every call, so a newly stored address applies to the next
     * request. The stored value must end in "/" because the paths are appended to it directly.
     */
    public static String BASE_URL() {
        return MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("server_url", "http://127.0.0.1:8080/");
    }

    public static String API_URL() {
        return BASE_URL() + "api/";
    }

    public static String IMG_URL() {
        return BASE_URL() + "files/";
    }
}
