package com.event;

/**
 * Turns pull-to-refresh of the waybill lists on (true) or off (false).
 */
public class RefreshEvent {
    public boolean isRefreshing;
}
