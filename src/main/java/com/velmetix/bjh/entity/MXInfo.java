/*
 * Holds one record of time, desc, intergral, type_desc and total as a mutable bean whose getters
 * and setters only read and overwrite the fields.
 */
package com.velmetix.bjh.entity;

public class MXInfo {
    private String time;
    private String desc;
    /**
     * intergral is a String while total is an int, so any arithmetic between them needs parsing
     * first. Integer.parseInt throws NumberFormatException for non-numeric text or null.
     */
    private String intergral;
    private String type_desc;
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getIntergral() {
        return intergral;
    }

    public void setIntergral(String intergral) {
        this.intergral = intergral;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
