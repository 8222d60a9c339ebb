package com.belrera.shipper.common.bean;

/**
 * The fields read from the front of an ID card.
 */
public class IdCardHome {
    public Item name;
    public Item id;

    public static class Item {
        public String val;
    }
}
