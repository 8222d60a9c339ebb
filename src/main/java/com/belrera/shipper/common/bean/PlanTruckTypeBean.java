package com.belrera.shipper.common.bean;

import java.io.Serializable;

/**
 * The truck a waybill asks for ("无限制" = any type).
 */
public class PlanTruckTypeBean implements Serializable {
    public String type;
    public String length;
}
