/*
 * Holds one entry with ids, names, a description and a nested TwoBigGZInfo under data, exposed
 * through plain getters and setters; it has no logic and no equals or hashCode of its own.
 */
package com.velmetix.bjh.entity;

public class OneBigGZInfo {
    /**
     * The numeric fields here are primitive int, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int ip_id;
    private int column_id;
    private String name;
    /**
     * Holds the reference passed to setData as is, so changes made to that object elsewhere show
     * through getData.
     */
    private TwoBigGZInfo data;
    private String desc;
    private String name_en;
    private String top_column_name;
    private int tag;
    private int is_follow;

    public int getIp_id() {
        return ip_id;
    }

    public void setIp_id(int ip_id) {
        this.ip_id = ip_id;
    }

    public TwoBigGZInfo getData() {
        return data;
    }

    public void setData(TwoBigGZInfo data) {
        this.data = data;
    }

    public int getColumn_id() {
        return column_id;
    }

    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getTop_column_name() {
        return top_column_name;
    }

    public void setTop_column_name(String top_column_name) {
        this.top_column_name = top_column_name;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }


    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

}
