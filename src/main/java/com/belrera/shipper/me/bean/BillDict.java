/*
 * Holds a response envelope of code, message and data, where data carries label/value lists. It
 * turns the agent_status list into labels for a status picker and maps a chosen label back to its
 * value.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillDict extends Entity implements Serializable {
    public int code;
    public String message;
    public BillDictData data;

    public List<String> getStatusList() {
        List<String> list = new ArrayList<>();
        // With no data the list is empty, without even the "全部" entry, so callers see zero
        // options.
        if (data == null) return list;
        list.add("全部");
        list.addAll(convert2LabelList(data.agent_status));
        return list;
    }

    private List<String> convert2LabelList(List<LabelValue> data) {
        List<String> labels = new ArrayList<>();
        for (LabelValue labelValue:data) {
            labels.add(labelValue.label);
        }
        return labels;
    }

    /**
     * Returns the value of the first agent_status entry whose label matches exactly, or null when
     * none does, for example for "全部", which getStatusList adds but the list itself does not hold.
     */
    public String getValue(String label) {
        for (LabelValue labelValue:data.agent_status) {
            if (labelValue.label.equals(label)) {
                return labelValue.value;
            }
        }
        return null;
    }

    public static class BillDictData implements Serializable {
        public List<LabelValue> owner_status;
        public List<LabelValue> dirver_status;
        public List<LabelValue> agent_status;
    }
}
