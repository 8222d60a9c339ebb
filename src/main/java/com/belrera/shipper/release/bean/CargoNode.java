package com.belrera.shipper.release.bean;

/** A loading (action 1) or unloading (action 2) point, posted back by AddCargoFragment. */
public class CargoNode {
    public int action;
    public String province_name;
    public String city_name;
    public String county_name;
    public String address;
    public String contact_name;
    public String contact_phone;
    public String plan_time;
    public String cargo_weight;
    public String cargo_volume;
}
