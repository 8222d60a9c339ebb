/*
 * Posts only the option's address to geo/geocode and gives the listener the reply's lat/lng, or no
 * location if code is non-zero or the request fails.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.framework_library.base.BaseLoader;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the map SDK's GeoCoder (the SDK is not served here): asks the server stand-in's
 * "geo/geocode"; an unknown address or a failed request gives a result without a location.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        new GeoLoader().geocode(option.address, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                LatLng location = null;
                if (reply.optInt("code") == 0) {
                    JSONObject data = reply.optJSONObject("data");
                    location = new LatLng(data.optDouble("lat"), data.optDouble("lng"));
                }
                listener.onGetGeoCodeResult(new GeoCodeResult(location));
            }

            @Override
            public void onFailure(int code) {
                listener.onGetGeoCodeResult(new GeoCodeResult(null));
            }
        });
        return true;
    }

    private static class GeoLoader extends BaseLoader {
        void geocode(String address, Listener<JSONObject> listener) {
            Map<String, String> params = new HashMap<>();
            params.put("address", address);
            post(ConstantUrl.API_URL() + "geo/geocode", params, JSONObject.class, listener);
        }
    }
}
