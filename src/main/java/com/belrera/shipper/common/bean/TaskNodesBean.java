package com.belrera.shipper.common.bean;

import java.io.Serializable;

/**
 * A loading or unloading point of a waybill.
 */
public class TaskNodesBean implements Serializable {
    public int id;
    /** 0 = loading point, otherwise unloading. */
    public int action;
    public String plan_time;
    public String action_time;
    public String province_name;
    public String city_name;
    public String county_name;
}
