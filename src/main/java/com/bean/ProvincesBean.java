package com.bean;

/**
 * A province row of the area lists.
 */
public class ProvincesBean {
}
