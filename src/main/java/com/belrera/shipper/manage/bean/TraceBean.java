package com.belrera.shipper.manage.bean;

import java.util.List;

/**
 * Reply of "task/trace": the points reached so far, in order; its data is posted on the EventBus.
 */
public class TraceBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public int task_id;
        public List<PointBean> points;

        public static class PointBean {
            public double lat;
            public double lng;
            public String time;
        }
    }
}
