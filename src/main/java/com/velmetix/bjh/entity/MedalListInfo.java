/*
 * Groups two level lists, intimacyList and levelList, each holding MedalLevelBean entries, with a
 * current UserLevelBean for each. It also stores two rule texts, userTotalAmount and userIntimacy
 * as strings, and a background image. The class only stores and returns these values; matching a
 * current level to an entry in a list is left to the caller. Because both lists share one element
 * type, code that reads entries of one can read the other.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class MedalListInfo {

    private String intimacyRule;
    private String consumeRule;
    /**
     * userTotalAmount and userIntimacy are Strings, as is MedalLevelBean.value. Comparing them
     * numerically needs both parsed, since String.compareTo orders "100" before "20".
     */
    private String userTotalAmount;
    private String userIntimacy;
    /**
     * intimacyList and levelList are separate references. Passing the same list to both setters
     * makes them one shared object, so a change through either getter shows in both.
     */
    private List<MedalLevelBean> intimacyList;
    private List<MedalLevelBean> levelList;
    private UserLevelBean intimacyCurrentLevel;
    private UserLevelBean consumeCurrentLevel;
    private String medalBackGroundImg;

    public String getMedalBackGroundImg() {
        return medalBackGroundImg;
    }

    public void setMedalBackGroundImg(String medalBackGroundImg) {
        this.medalBackGroundImg = medalBackGroundImg;
    }

    public UserLevelBean getConsumeCurrentLevel() {
        return consumeCurrentLevel;
    }

    public void setConsumeCurrentLevel(UserLevelBean consumeCurrentLevel) {
        this.consumeCurrentLevel = consumeCurrentLevel;
    }

    public UserLevelBean getIntimacyCurrentLevel() {
        return intimacyCurrentLevel;
    }

    public void setIntimacyCurrentLevel(UserLevelBean intimacyCurrentLevel) {
        this.intimacyCurrentLevel = intimacyCurrentLevel;
    }

    public String getIntimacyRule() {
        return intimacyRule;
    }

    public void setIntimacyRule(String intimacyRule) {
        this.intimacyRule = intimacyRule;
    }

    public String getConsumeRule() {
        return consumeRule;
    }

    public void setConsumeRule(String consumeRule) {
        this.consumeRule = consumeRule;
    }

    public String getUserTotalAmount() {
        return userTotalAmount;
    }

    public void setUserTotalAmount(String userTotalAmount) {
        this.userTotalAmount = userTotalAmount;
    }

    public String getUserIntimacy() {
        return userIntimacy;
    }

    public void setUserIntimacy(String userIntimacy) {
        this.userIntimacy = userIntimacy;
    }

    public List<MedalLevelBean> getIntimacyList() {
        return intimacyList;
    }

    public void setIntimacyList(List<MedalLevelBean> intimacyList) {
        this.intimacyList = intimacyList;
    }

    public List<MedalLevelBean> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<MedalLevelBean> levelList) {
        this.levelList = levelList;
    }

    /**
     * Describes one entry of either list; all fields but status are Strings and are stored exactly
     * as set.
     */
    public static class MedalLevelBean {

        private String clew;
        private String levelName;
        private String img;
        private String value;
        /**
         * status is a primitive int, so an entry whose status was never set reads 0, the same as
         * an explicit 0.
         */
        private int status;

        public String getClew() {
            return clew;
        }

        public void setClew(String clew) {
            this.clew = clew;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
