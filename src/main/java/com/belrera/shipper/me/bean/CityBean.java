package com.belrera.shipper.me.bean;

/** One focus area row: name is the label shown, city and province the raw names sent to the server. */
public class CityBean {
    public String name;
    public String city;
    public String province;

    public CityBean(String name, String city, String province) {
        this.name = name;
        this.city = city;
        this.province = province;
    }
}
