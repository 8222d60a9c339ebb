package com.belrera.shipper.common.widgets.cityselector.model;

import com.bean.Entity;

import java.util.List;

/**
 * Reply of area/all: province, city, county; toString() is its JSON.
 */
public class AreaModel extends Entity {

    public int code;
    public String message;
    public List<Province> data;

    public static class Province {
        public String name;
        public List<City> cities;
    }

    public static class City {
        public String name;
        public List<String> counties;
    }
}
