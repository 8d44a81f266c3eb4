/*
 * Holds two separate SearchInfo lists, each set and read whole through its own accessor pair
 * without copying or null checks.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;

public class SearchListInfo {
    private ArrayList<SearchInfo> searchRecord;
    private ArrayList<SearchInfo> searchRecordBack;

    public ArrayList<SearchInfo> getSearchRecord() {
        return searchRecord;
    }

    public void setSearchRecord(ArrayList<SearchInfo> searchRecord) {
        // Keeps the caller's list object, so later edits to it show here.
        this.searchRecord = searchRecord;
    }

    public ArrayList<SearchInfo> getSearchRecordBack() {
        return searchRecordBack;
    }

    public void setSearchRecordBack(ArrayList<SearchInfo> searchRecordBack) {
        this.searchRecordBack = searchRecordBack;
    }
}
