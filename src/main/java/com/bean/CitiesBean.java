package com.bean;

/**
 * A city row of the area lists (no field is read yet).
 */
public class CitiesBean {
}
