package com.bean;

/**
 * Stand-in for a city row of the area lists.
 */
public class CitiesBean {
}
