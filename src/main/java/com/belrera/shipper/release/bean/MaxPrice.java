package com.belrera.shipper.release.bean;

/** Bidding limits, posted back by MaxPriceFragment. */
public class MaxPrice {
    public String max_price;
    public String price_reduction;
    public String bid_price_end_time;
}
