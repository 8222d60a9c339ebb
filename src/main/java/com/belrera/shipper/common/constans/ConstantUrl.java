package com.belrera.shipper.common.constans;

import android.content.Context;

import com.belrera.shipper.MyApplication;

/**
 * Server addresses. The base is the setting "server_url" of the SharedPreferences "config".
 */
public class ConstantUrl {

    public static String BASE_URL() {
        return MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("server_url", "http://127.0.0.1:8080/");
    }

    /**
     * Loaders post to API_URL() + "area/name".
     */
    public static String API_URL() {
        return BASE_URL() + "api/";
    }

    /**
     * Relative picture paths are appended to this.
     */
    public static String IMG_URL() {
        return BASE_URL() + "files/";
    }
}
