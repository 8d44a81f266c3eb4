/*
 * Wraps one HomeArticalInfo list; the setter stores and the getter returns that same reference.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class HomeArticalListInfo {

    private List<HomeArticalInfo> list;

    public List<HomeArticalInfo> getList() {
        return list;
    }

    public void setList(List<HomeArticalInfo> list) {
        this.list = list;
    }
}
