package com.belrera.shipper.me.bean;

import java.util.List;

/** Reply of the complaint list: one page of complaints. */
public class ComplainBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public BillBean.PaginationBean pagination;
        public List<ComplainItem> items;
    }
}
