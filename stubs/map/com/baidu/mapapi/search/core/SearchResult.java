package com.baidu.mapapi.search.core;

/**
 * Stand-in for the map SDK's SearchResult (the SDK is not served here): the outcome of a lookup.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
