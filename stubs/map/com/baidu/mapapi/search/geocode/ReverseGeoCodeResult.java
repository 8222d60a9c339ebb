package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the map SDK's ReverseGeoCodeResult (the SDK is not served here); the stand-in
 * never does reverse lookups.
 */
public class ReverseGeoCodeResult extends SearchResult {
}
