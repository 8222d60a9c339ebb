package com.event;

/**
 * A place picked in the city picker.
 */
public class CityEvent {
    public String provinceName;
    public String cityName;
    public String countyName;

    public CityEvent(String provinceName, String cityName, String countyName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.countyName = countyName;
    }
}
