/*
 * Plain holder of cargo and truck details whose public string fields are null until set.
 */
package com.belrera.shipper.release.bean;

/** Cargo details, posted back by CargoInfoFragment. */
public class CargoInfo {
    public String cargo_name;
    public String cargo_type;
    public String cargo_weight;
    public String cargo_volume;
    public String truck_type;
    public String truck_length;
    public String memo;
}
