package com.belrera.shipper.me.bean;

import java.io.Serializable;

/** One dictionary option: the label shown and the value sent back to the server. */
public class LabelValue implements Serializable {
    public String label;
    public String value;
}
