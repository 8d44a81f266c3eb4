/*
 * Pairs a list of BJOrderListInfo entries with an is_end flag, through plain getters and setters.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class BJAllOrderListInfo {

    private List<BJOrderListInfo> list;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int is_end;

    public List<BJOrderListInfo> getList() {
        return list;
    }

    public void setList(List<BJOrderListInfo> list) {
        this.list = list;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }
}
