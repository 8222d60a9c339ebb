package com.bean;

/**
 * Stand-in for a province row of the area lists.
 */
public class ProvincesBean {
}
