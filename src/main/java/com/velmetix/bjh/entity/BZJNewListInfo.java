/*
 * Pairs an is_show Integer with an ArrayList of BZJListInfo entries, and both start null and are
 * only read and written through plain accessors.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;

public class BZJNewListInfo {

    private Integer is_show;
    private ArrayList<BZJListInfo> list;

    public Integer getIs_show() {
        return is_show;
    }

    public void setIs_show(Integer is_show) {
        this.is_show = is_show;
    }

    public ArrayList<BZJListInfo> getList() {
        return list;
    }

    public void setList(ArrayList<BZJListInfo> list) {
        this.list = list;
    }
}
