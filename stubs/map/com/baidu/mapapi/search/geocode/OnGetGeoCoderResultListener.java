package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the map SDK's geocoder listener (the SDK is not served here). Called on the main
 * thread.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
