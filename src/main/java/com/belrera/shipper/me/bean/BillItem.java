/*
 * Splits node_line on "-" into stops and each end stop on "/" into two parts. For example,
 * "A/B-C/D-E/F" gives from A, B, to E, F and a count of 1; a single stop "A/B" is both start and
 * end, with count 0; a null line gives empty strings and 0.
 */
package com.belrera.shipper.me.bean;

/** One bill row. node_line is the route "city/district-…-city/district", stops between. */
public class BillItem {
    public String task_no;
    public String bill_status_txt;
    public String money_type_txt;
    public String money;
    public String ctime;
    public String hz_company_name;
    public String carnum;
    public String node_line;

    public String getFrom1() {
        return part(first(), 0);
    }

    public String getFrom2() {
        return part(first(), 1);
    }

    public String getTo1() {
        return part(last(), 0);
    }

    public String getTo2() {
        return part(last(), 1);
    }

    /**
     * Counts the stops between the two ends, e.g. four stops give 2; max keeps a single-stop line
     * at 0.
     */
    public int getCount() {
        return node_line == null ? 0 : Math.max(0, node_line.split("-").length - 2);
    }

    private String first() {
        return node_line == null ? "" : node_line.split("-")[0];
    }

    private String last() {
        if (node_line == null) return "";
        String[] nodes = node_line.split("-");
        return nodes[nodes.length - 1];
    }

    /**
     * An index beyond the parts gives an empty string, so a stop without "/" has an empty second
     * part.
     */
    private static String part(String node, int index) {
        String[] parts = node.split("/");
        return index < parts.length ? parts[index] : "";
    }
}
