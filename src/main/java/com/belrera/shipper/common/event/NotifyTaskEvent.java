package com.belrera.shipper.common.event;

/**
 * A waybill changed: the lists and detail pages reload.
 */
public class NotifyTaskEvent {
    public boolean flag;

    public NotifyTaskEvent() {
    }

    public NotifyTaskEvent(boolean flag) {
        this.flag = flag;
    }
}
