package com.belrera.shipper.manage.bean;

import java.io.Serializable;

/**
 * A bid: the lowest one (latest_bid) or the user's own (my_latest_bid); admin is the bidder.
 */
public class LatestBidBean implements Serializable {
    public int id;
    public float price;
    public AdminBean admin;

    public static class AdminBean implements Serializable {
        public DriverBean driver;
        public AgentBean agent;

        public static class DriverBean implements Serializable {
            public String name;
            public TruckBean truck;
        }

        public static class AgentBean implements Serializable {
            public String company_name;
        }

        public static class TruckBean implements Serializable {
            public String number;
        }
    }
}
