/*
 * Pairs an int session index with a list of SeckillListInfo entries; both are plain fields set and
 * read with no checks.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class SeckillInfo {

    /**
     * Defaults to 0 until set.
     */
    private int sessionIndex;
    private List<SeckillListInfo> list;

    public int getSessionIndex() {
        return sessionIndex;
    }

    public void setSessionIndex(int sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    public List<SeckillListInfo> getList() {
        return list;
    }

    public void setList(List<SeckillListInfo> list) {
        this.list = list;
    }

}
