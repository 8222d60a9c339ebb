package com.belrera.shipper.common.bean;

import java.io.Serializable;

/**
 * A loading or unloading point of a waybill.
 */
public class TaskNodesBean implements Serializable {
    /** The node id that the task actions send. */
    public int id;
    /** 0 = loading point, otherwise unloading. */
    public int action;
    /** "yyyy-MM-dd HH:mm:ss". */
    public String plan_time;
    /** Empty until the point is reached. */
    public String action_time;
    public String province_name;
    public String city_name;
    public String county_name;
}
