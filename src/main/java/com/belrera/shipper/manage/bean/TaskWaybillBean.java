/*
 * Maps the waybill list reply: pagination plus the items of one page, each a compact card with
 * route, cargo, price and the assigned agent, truck and driver. Unlike the details reply, its
 * nested types are not Serializable, so a card cannot be put into a Bundle as it is.
 */
package com.belrera.shipper.manage.bean;

import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.bean.TaskNodesBean;

import java.util.List;

/**
 * Reply of "task/list": one page of waybill cards.
 */
public class TaskWaybillBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public PaginationBean pagination;
        /** Null when the page holds no waybill. */
        public List<ItemsBean> items;

        public static class PaginationBean {
            /**
             * Comparing curPage with totalPage tells whether another page follows: with curPage 3
             * and totalPage 3 there is none.
             */
            public int curPage;
            public int totalPage;
        }

        public static class ItemsBean {
            public int id;
            public int status;
            public int type;
            public int need_invoice;
            public int bid_type;
            public int contractStatus;
            public String plan_time;
            public String trans_start_time;
            public String trans_end_time;
            public String cargo_name;
            public float cargo_weight;
            public float cargo_volume;
            public float price;
            public float unit_price;
            public AgentAdminBean agent_admin;
            public TruckBean truck;
            public DriverAdminBean driver_admin;
            public PlanTruckTypeBean plan_truck_type;
            public List<TaskNodesBean> task_nodes;
            /** e.g. "广州市/天河区-武汉市/江汉区". */
            public String node_line;
            /**
             * Text rather than a number, so any unit has to be added where it is shown.
             */
            public String distance;

            public static class AgentAdminBean {
                public String company_name;
            }

            public static class TruckBean {
                public String number;
            }

            public static class DriverAdminBean {
                public String name;
                public String mobile;
            }
        }
    }
}
