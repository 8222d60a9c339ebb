package com.belrera.shipper.common.event;

/**
 * Which photo slot the next picture is for: 0 ID front, 1 ID back, 2 licence, 3 carrier licence.
 */
public class DiffViewEvent {
    public int index;

    public DiffViewEvent(int index) {
        this.index = index;
    }
}
