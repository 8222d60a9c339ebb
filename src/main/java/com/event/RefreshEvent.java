package com.event;

/**
 * Turns the waybill lists' pull-to-refresh on or off.
 */
public class RefreshEvent {
    public boolean isRefreshing;
}
