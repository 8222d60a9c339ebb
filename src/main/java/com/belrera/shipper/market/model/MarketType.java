package com.belrera.shipper.market.model;

/**
 * Market sections that open the market listing page. Parts go through PartsTypeFragment.
 */
public enum MarketType {
    Vehicle,
    Storage
}
