/*
 * Process-wide holder of a transit waybill's route: four lists filled by separate add calls and
 * read by position, plus the index of the last reached node. A details screen calls clear before
 * each load, since loads only append. Getters return the live lists themselves, so callers see
 * later additions and can change them.
 */
package com.belrera.shipper.detail.manager;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Node lists of the in-transit waybill (city, geocode name, type "0" = loading, point), appended
 * to by TaskDetailsPresenter.
 */
public class LatLngListManager {

    private static final LatLngListManager INSTANCE = new LatLngListManager();

    private final List<String> cityList = new ArrayList<>();
    private final List<String> nameList = new ArrayList<>();
    private final List<String> typeList = new ArrayList<>();
    private final List<LatLng> latLons = new ArrayList<>();
    /** The last node reached, -1 while none is. */
    private int curPosition = -1;

    public static LatLngListManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        cityList.clear();
        nameList.clear();
        typeList.clear();
        latLons.clear();
        // Resetting to -1 means no node counts as reached until setCurPosition is called again.
        curPosition = -1;
    }

    public void addCityList(String cityName) {
        cityList.add(cityName);
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void addNameList(String name) {
        nameList.add(name);
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void addTypeList(String type) {
        typeList.add(type);
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public void addLatLons(LatLng latLng) {
        latLons.add(latLng);
    }

    public List<LatLng> getLatLons() {
        return latLons;
    }

    /**
     * No range check; DetailsFragment6 marks entries 0 to index as reached, so index 1 marks the
     * first two nodes.
     */
    public void setCurPosition(int index) {
        curPosition = index;
    }

    public int getCurPosition() {
        return curPosition;
    }
}
