/*
 * Holds one member's ranking state as plain mutable fields: an on-list status code, level info,
 * rank position, nickname, a top-three flag, a speed value and a rank-trend code, each read or
 * written by its own accessor with no other logic.
 */
package com.velmetix.bjh.entity;

public class MemberInLiveChangeInfo {
    /**
     * Primitive, so it reads 0 until set, which is neither of the two listed codes.
     */
    private int status;//状态 1上榜，2未上榜
    private UserLevelBean consumeLevelInfo;
    /**
     * Boxed, so it stays null until set, and unboxing that null into an int throws
     * NullPointerException; speed behaves the same way.
     */
    private Integer rankIndex;//排名
    private String nickname;
    private boolean isShowInRank;//是否在榜的前三名
    private Integer speed;//速度
    /**
     * Starts at 0 until set, the code the comment above assigns to a fall.
     */
    private int rankNumIsUp;//排名是否上升 0 下降 1是上升 2是不变 只有在排行榜前三的时候需要变化动画

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserLevelBean getConsumeLevelInfo() {
        return consumeLevelInfo;
    }

    public void setConsumeLevelInfo(UserLevelBean consumeLevelInfo) {
        this.consumeLevelInfo = consumeLevelInfo;
    }

    public Integer getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(Integer rankIndex) {
        this.rankIndex = rankIndex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Boolean bean naming drops the is prefix, so tools that go by accessors see a property called
     * showInRank while the field keeps the name isShowInRank.
     */
    public boolean isShowInRank() {
        return isShowInRank;
    }

    public void setShowInRank(boolean showInRank) {
        isShowInRank = showInRank;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public int getRankNumIsUp() {
        return rankNumIsUp;
    }

    public void setRankNumIsUp(int rankNumIsUp) {
        this.rankNumIsUp = rankNumIsUp;
    }
}
