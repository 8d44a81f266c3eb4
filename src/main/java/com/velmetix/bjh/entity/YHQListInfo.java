/*
 * Pairs an int flag with a list of YHQInfo; getList returns the very list passed to setList, or
 * null if none was set.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class YHQListInfo {
    private int is_goods;
    private List<YHQInfo> list;

    public int getIs_goods() {
        return is_goods;
    }

    public void setIs_goods(int is_goods) {
        this.is_goods = is_goods;
    }

    public List<YHQInfo> getList() {
        return list;
    }

    public void setList(List<YHQInfo> list) {
        this.list = list;
    }
}
