package com.belrera.shipper.me.bean;

/** One complaint row; handle_status 0 pending, 1 handled. */
public class ComplainItem {
    public int id;
    public String type;
    public String task_no;
    public String content;
    public String ctime;
    public int handle_status;
}
