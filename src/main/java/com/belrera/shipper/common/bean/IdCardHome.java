/*
 * Recognised ID card fields: name and id, each holding its text in val.
 */
package com.belrera.shipper.common.bean;

public class IdCardHome {
    public Item name;
    public Item id;

    public static class Item {
        public String val;
    }
}
