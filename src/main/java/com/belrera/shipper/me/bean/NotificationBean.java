package com.belrera.shipper.me.bean;

import java.util.List;

/** Reply of the notification list: one page of messages of one type. */
public class NotificationBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public BillBean.PaginationBean pagination;
        public List<ItemsBean> items;

        public static class ItemsBean {
            /** Status of the task the message is about; 6 opens the in-transit page. */
            public int status;
            /** 0 when the message is not about a task. */
            public int task_id;
            public String ctime;
            public String msg;
        }
    }
}
