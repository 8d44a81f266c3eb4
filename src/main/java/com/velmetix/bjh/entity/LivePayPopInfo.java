/*
 * Stores text, several image strings, an intimacy value, a share switch, a type and a
 * UserLevelBean as a mutable bean. Each getter and setter pair only reads or overwrites one field,
 * with no checks, defaults or derived values. Primitive fields start at 0 and boxed or reference
 * fields start at null.
 */
package com.velmetix.bjh.entity;

public class LivePayPopInfo {
    private String backgroundImg;
    private String levelImg;
    private Integer intimacyValue;
    private String contentImg;
    private String text;
    /**
     * share_tip and goods_name keep their underscores, so their accessors are getShare_tip and
     * setGoods_name, and any lookup by bean property name must use the underscored form.
     */
    private String share_tip;
    private String goods_name;
    private String backgroundBigImg;
    /**
     * payShareSwitch is a primitive int, so an instance whose setter was never called reads 0
     * rather than null, unlike type and intimacyValue.
     */
    private int payShareSwitch;
    /**
     * The setter stores the given UserLevelBean reference and the getter returns that same object,
     * so changes made through either side are visible to the other.
     */
    private UserLevelBean consumeLevel;
    private String intimacyImg;
    /**
     * type is a boxed Integer that starts as null. Comparing it with == against an int, or
     * assigning it to an int, unboxes it and throws NullPointerException while it is unset.
     */
    private Integer type;

    public String getShare_tip() {
        return share_tip;
    }

    public void setShare_tip(String share_tip) {
        this.share_tip = share_tip;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getBackgroundBigImg() {
        return backgroundBigImg;
    }

    public void setBackgroundBigImg(String backgroundBigImg) {
        this.backgroundBigImg = backgroundBigImg;
    }

    public int getPayShareSwitch() {
        return payShareSwitch;
    }

    public void setPayShareSwitch(int payShareSwitch) {
        this.payShareSwitch = payShareSwitch;
    }

    public UserLevelBean getConsumeLevel() {
        return consumeLevel;
    }

    public void setConsumeLevel(UserLevelBean consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    public String getIntimacyImg() {
        return intimacyImg;
    }

    public void setIntimacyImg(String intimacyImg) {
        this.intimacyImg = intimacyImg;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public Integer getIntimacyValue() {
        return intimacyValue;
    }

    public void setIntimacyValue(Integer intimacyValue) {
        this.intimacyValue = intimacyValue;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
