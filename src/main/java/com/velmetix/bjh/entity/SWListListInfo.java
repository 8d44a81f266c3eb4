/*
 * Wraps one list of SWListInfo; the getter returns the stored list, which is null until setList is
 * called.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class SWListListInfo {


    private List<SWListInfo> list;

    public List<SWListInfo> getList() {
        return list;
    }

    public void setList(List<SWListInfo> list) {
        this.list = list;
    }
}
