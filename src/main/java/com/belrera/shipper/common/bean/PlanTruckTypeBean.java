package com.belrera.shipper.common.bean;

import java.io.Serializable;

/**
 * The truck a waybill asks for: type ("无限制" = any) and length in metres ("9.6").
 */
public class PlanTruckTypeBean implements Serializable {
    public String type;
    public String length;
}
