/*
 * Mutable holder with hand-written getters and setters that store and return each value unchanged,
 * with no checks or derived values. Boxed fields read as null until set, while endTimeDiff is a
 * primitive int and starts at 0.
 */
package com.velmetix.bjh.entity;

import java.util.List;

/**
 * 直播红包雨
 */
public class RedPacketRainInfo {
    private String bgImg;
    private String button1Desc;
    private String button2Desc;
    private Integer coinCondition;
    /**
     * The setter keeps the caller's list reference, so edits made through either side show in
     * both.
     */
    private List<String> encourageImg;

    /**
     * Unlike the boxed fields beside it, this int cannot be null; a missing value stays 0, so 0
     * cannot be told apart from unset.
     */
    private int endTimeDiff;
    private String id;
    private Integer sendType;
    /**
     * Both Long fields may be null; unboxing one into a long, for instance in arithmetic, throws
     * NullPointerException when it was never set.
     */
    private Long send_type_time;
    private Long before_enroll_time;
    private Integer rainTime;
    private Integer liveId;
    private String headPic;
    private Boolean isSign;
    private Integer timeDiff;
    private String floatIcon;
    private String rainIcon;
    private String name;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public List<String> getEncourageImg() {
        return encourageImg;
    }

    public void setEncourageImg(List<String> encourageImg) {
        this.encourageImg = encourageImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public Long getSend_type_time() {
        return send_type_time;
    }

    public void setSend_type_time(Long send_type_time) {
        this.send_type_time = send_type_time;
    }

    public Long getBefore_enroll_time() {
        return before_enroll_time;
    }

    public void setBefore_enroll_time(Long before_enroll_time) {
        this.before_enroll_time = before_enroll_time;
    }

    public Integer getRainTime() {
        return rainTime;
    }

    public void setRainTime(Integer rainTime) {
        this.rainTime = rainTime;
    }

    public Integer getLiveId() {
        return liveId;
    }

    public void setLiveId(Integer liveId) {
        this.liveId = liveId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * Named getSign rather than getIsSign, so getter-based property lookup sees a property called
     * sign while the field itself is isSign.
     */
    public Boolean getSign() {
        return isSign;
    }

    public void setSign(Boolean sign) {
        isSign = sign;
    }

    public Integer getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(Integer timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getFloatIcon() {
        return floatIcon;
    }

    public void setFloatIcon(String floatIcon) {
        this.floatIcon = floatIcon;
    }

    public String getRainIcon() {
        return rainIcon;
    }

    public void setRainIcon(String rainIcon) {
        this.rainIcon = rainIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCoinCondition() {
        return coinCondition;
    }

    public void setCoinCondition(Integer coinCondition) {
        this.coinCondition = coinCondition;
    }

    public String getButton1Desc() {
        return button1Desc;
    }

    public void setButton1Desc(String button1Desc) {
        this.button1Desc = button1Desc;
    }

    public String getButton2Desc() {
        return button2Desc;
    }

    public void setButton2Desc(String button2Desc) {
        this.button2Desc = button2Desc;
    }

    /**
     * Returns the primitive directly, so callers need no null check here, unlike getTimeDiff,
     * which may return null.
     */
    public int getEndTimeDiff() {
        return endTimeDiff;
    }

    public void setEndTimeDiff(int endTimeDiff) {
        this.endTimeDiff = endTimeDiff;
    }
}
