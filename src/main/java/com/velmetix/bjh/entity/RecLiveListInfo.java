/*
 * Groups one notice string with three lists of RecLiveInfo entries in separate fields, and only
 * stores and returns them. Unlike RecLiveInfo it does not implement Parcelable, so it cannot be
 * written to a Parcel as a whole, though each list element can.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class RecLiveListInfo {

    private String liveNotice;
    private List<RecLiveInfo> replayList;
    private List<RecLiveInfo> bookList;
    private List<RecLiveInfo> headShow;

    public List<RecLiveInfo> getReplayList() {
        return replayList;
    }

    public void setReplayList(List<RecLiveInfo> replayList) {
        this.replayList = replayList;
    }

    public List<RecLiveInfo> getBookList() {
        return bookList;
    }

    public void setBookList(List<RecLiveInfo> bookList) {
        this.bookList = bookList;
    }

    public List<RecLiveInfo> getHeadShow() {
        return headShow;
    }

    public void setHeadShow(List<RecLiveInfo> headShow) {
        this.headShow = headShow;
    }

    public String getLiveNotice() {
        return liveNotice;
    }

    public void setLiveNotice(String liveNotice) {
        this.liveNotice = liveNotice;
    }
}
