package com.bean;

/**
 * A province row of the area lists (no field is read yet).
 */
public class ProvincesBean {
}
