/*
 * Maps the reply of the waybill details request: code and message wrap a DataBean that holds one
 * waybill's prices, cargo, route, bids, driver, truck, owner and price changes. DataBean and its
 * nested types implement Serializable, so one waybill can travel in a Bundle; the outer reply
 * class does not.
 */
package com.belrera.shipper.manage.bean;

import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.bean.TaskNodesBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of "task/details": one waybill with everything the details screens show.
 */
public class TaskDetailsBean {
    public int code;
    public String message;
    public DataBean data;

    /** Serializable: it is passed in fragment arguments. */
    public static class DataBean implements Serializable {
        public int id;
        public int task_id;
        public int status;
        /** 0 dispatched, 1 bidding, 2 fixed price. */
        public int type;
        public int contractStatus;
        public String task_desc;
        public String delivery_number;
        public int need_invoice;
        public int need_reply;
        public int bid_type;
        public float max_price;
        public float price_reduction;
        public int temperature_controller;
        /**
         * Kept as the server's text; nothing here parses it into a time.
         */
        public String bid_price_end_time;
        public float price;
        public float commision;
        public float cargo_weight;
        public float cargo_volume;
        public int cargo_type_id;
        public String cargo_name;
        public String memo;
        public String ctime;
        public String node_line;
        public String distance;
        public PlanTruckTypeBean plan_truck_type;
        public List<TaskNodesBean> task_nodes;
        /**
         * Both bids reuse LatestBidBean; like every object field here they stay null when the
         * reply leaves them out, so check them before reading the bidder.
         */
        public LatestBidBean latest_bid;
        public LatestBidBean my_latest_bid;
        public TruckBean truck;
        public DriverAdminBean driver_admin;
        /**
         * Boxed, unlike the other ids, so it can be null when no value is set; unboxing it into an
         * int while null throws.
         */
        public Integer driver_admin_id;
        public OwnerAdminBean owner_admin;
        public int is_network;
        public int ver;
        public int is_nh;
        public int is_fp;
        /**
         * These three amounts are double, while the other money fields are float.
         */
        public double agent_money;
        public double driver_money;
        public double driver_tax_money;
        public List<TaskPriceLog> task_price_logs;

        /**
         * Differs from LatestBidBean's truck, which carries only the number: this one also has the
         * truck id.
         */
        public static class TruckBean implements Serializable {
            public int id;
            public String number;
        }

        public static class DriverAdminBean implements Serializable {
            public int id;
            public String name;
            public String mobile;
            public String head_pic;
        }

        public static class OwnerAdminBean implements Serializable {
            public String company_name;
            public String mobile;
        }

        /** A price change by the shipper; status 1 or 2 marks the ones shown. */
        public static class TaskPriceLog implements Serializable {
            public int status;
            public float price;
            public String note;
        }
    }
}
