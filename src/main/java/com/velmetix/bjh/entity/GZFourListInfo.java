/*
 * Wraps a single list of UnGZListInfo entries; the getter returns the stored list itself, which is
 * null until set.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class GZFourListInfo {

    private List<UnGZListInfo> list;

    public List<UnGZListInfo> getList() {
        return list;
    }

    public void setList(List<UnGZListInfo> list) {
        this.list = list;
    }
}
