package com.belrera.shipper.me.bean;

import java.util.List;

/** Reply of the bill list: one page of bills. */
public class BillBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public PaginationBean pagination;
        public List<BillItem> items;
    }

    public static class PaginationBean {
        public int totalPage;
    }
}
