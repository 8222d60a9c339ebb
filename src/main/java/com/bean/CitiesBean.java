package com.bean;

/**
 * A city row of the area lists.
 */
public class CitiesBean {
}
