package com.belrera.shipper.market.model;

import java.util.List;

/** Reply of the market list: the listings of one section. */
public class MarketBean {
    public int code;
    public String message;
    public List<Item> data;

    public static class Item {
        public String title;
        public String detail;
    }
}
