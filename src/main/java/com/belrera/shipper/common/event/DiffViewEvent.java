package com.belrera.shipper.common.event;

/**
 * The photo slot: 0 ID front, 1 ID back, 2 licence, 3 carrier licence.
 */
public class DiffViewEvent {
    public int index;

    public DiffViewEvent(int index) {
        this.index = index;
    }
}
