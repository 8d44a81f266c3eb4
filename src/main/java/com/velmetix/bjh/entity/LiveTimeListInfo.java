/*
 * Holds one list entry: a name, a live id, raw and display time text, a distance, a check flag, a
 * text colour flag and a private flag, as a bean with no logic beyond field access.
 */
package com.velmetix.bjh.entity;

public class LiveTimeListInfo {

    private String name;
    private String liveId;
    private String time;
    private String timeShow;//显示时间区间
    private int distance;
    /**
     * isCheck is a boxed Integer that defaults to null, while distance and isPrivateLive are ints
     * that default to 0, so only isCheck can tell "not set" apart from zero.
     */
    private Integer isCheck;
    private boolean isBlackTextColor;
    private int isPrivateLive;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * The field is named isBlackTextColor, so the accessor pair is
     * isBlackTextColor/setBlackTextColor. Under JavaBeans naming rules that pair exposes a
     * property called blackTextColor, not isBlackTextColor.
     */
    public boolean isBlackTextColor() {
        return isBlackTextColor;
    }

    public void setBlackTextColor(boolean blackTextColor) {
        isBlackTextColor = blackTextColor;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public int getIsPrivateLive() {
        return isPrivateLive;
    }

    public void setIsPrivateLive(int isPrivateLive) {
        this.isPrivateLive = isPrivateLive;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getTime() {
        return time;
    }


    public void setTime(String time) {
        this.time = time;
    }

    public Integer getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Integer isCheck) {
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
