package com.belrera.shipper.common.widgets.cityselector.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of area/all: the province → city → county tree. toString() is its JSON, which is what the
 * prefs keep.
 */
public class AreaModel {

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

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
