/*
 * Holds one member record as plain mutable state: a nested UserInfoBean, a list of LevelListBean
 * entries, a current level number, a picture string and a list of RightsDiffBean entries. The
 * three static nested classes are also plain getter and setter holders, and RightsDiffBean is
 * reused both at the top level and inside each LevelListBean. No method computes, validates or
 * links values. Every setter stores the given reference and every getter hands that same reference
 * back, so callers share any list they pass in or read out. No call order is required.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;

public class MemberUserInfo {

    /**
     * Null until setUserInfo is called, so getUserInfo returns null before then.
     */
    private UserInfoBean userInfo;
    /**
     * Not initialized here, so it stays null rather than empty until setLevelList runs; code that
     * iterates it must check for null first.
     */
    private ArrayList<LevelListBean> levelList;
    /**
     * Primitive int, so it reads 0 when never set, unlike the nullable Integer level inside
     * UserInfoBean. No code ties the two together or checks this value against levelList.
     */
    private int currentLevel;
    /**
     * Kept apart from UserInfoBean.head_pic; nothing copies one into the other, so the two values
     * can differ.
     */
    private String headPic;
    /**
     * Top-level list, separate from the rightsDiff held by each LevelListBean. Both hold
     * RightsDiffBean, but no code relates or merges the two lists.
     */
    private ArrayList<RightsDiffBean> rightsDiff;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public ArrayList<RightsDiffBean> getRightsDiff() {
        return rightsDiff;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getRightsDiff.
     */
    public void setRightsDiff(ArrayList<RightsDiffBean> rightsDiff) {
        this.rightsDiff = rightsDiff;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public ArrayList<LevelListBean> getLevelList() {
        return levelList;
    }

    public void setLevelList(ArrayList<LevelListBean> levelList) {
        this.levelList = levelList;
    }

    /**
     * Its Integer fields can be null, so unboxing getLevel or getVelnetro_coin into an int throws
     * NullPointerException when the value was never set.
     */
    public static class UserInfoBean {
        private Integer level;
        private String head_pic;
        private Integer velnetro_coin;
        /**
         * Kept as a String; nothing here parses it or checks its format.
         */
        private String total_amount;

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public Integer getVelnetro_coin() {
            return velnetro_coin;
        }

        public void setVelnetro_coin(Integer velnetro_coin) {
            this.velnetro_coin = velnetro_coin;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }

    /**
     * One entry of levelList. Most fields are Strings; level_id and level_type are nullable
     * Integers, and percent is an int that reads 0 when unset.
     */
    public static class LevelListBean {

        private Integer level_id;
        private String level_name;
        private String amount;
        private String user_rights;
        private String discount;
        private Integer level_type;
        /**
         * A String rather than a boolean, so callers must compare text; no set of allowed values
         * is enforced.
         */
        private String is_most_level;
        private String bg_img;
        private String card_img;
        private String identity_img;
        private String rights_num;
        /**
         * Stored exactly as given; no code derives it from amount or next_amount, so whoever sets
         * these fields keeps them consistent.
         */
        private String total_amount_diff;
        private int percent;
        private String next_amount;
        /**
         * Per-level rights list, null until setRightsDiff is called and independent of
         * MemberUserInfo's own rightsDiff field.
         */
        private ArrayList<RightsDiffBean> rightsDiff;

        public ArrayList<RightsDiffBean> getRightsDiff() {
            return rightsDiff;
        }

        public void setRightsDiff(ArrayList<RightsDiffBean> rightsDiff) {
            this.rightsDiff = rightsDiff;
        }

        public Integer getLevel_id() {
            return level_id;
        }

        public void setLevel_id(Integer level_id) {
            this.level_id = level_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getUser_rights() {
            return user_rights;
        }

        public void setUser_rights(String user_rights) {
            this.user_rights = user_rights;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public Integer getLevel_type() {
            return level_type;
        }

        public void setLevel_type(Integer level_type) {
            this.level_type = level_type;
        }

        public String getIs_most_level() {
            return is_most_level;
        }

        public void setIs_most_level(String is_most_level) {
            this.is_most_level = is_most_level;
        }

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public String getCard_img() {
            return card_img;
        }

        public void setCard_img(String card_img) {
            this.card_img = card_img;
        }

        public String getIdentity_img() {
            return identity_img;
        }

        public void setIdentity_img(String identity_img) {
            this.identity_img = identity_img;
        }

        public String getRights_num() {
            return rights_num;
        }

        public void setRights_num(String rights_num) {
            this.rights_num = rights_num;
        }

        public String getTotal_amount_diff() {
            return total_amount_diff;
        }

        public void setTotal_amount_diff(String total_amount_diff) {
            this.total_amount_diff = total_amount_diff;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getNext_amount() {
            return next_amount;
        }

        public void setNext_amount(String next_amount) {
            this.next_amount = next_amount;
        }
    }

    /**
     * Element type shared by both rightsDiff lists. The fields sort and is_show are primitive ints
     * that default to 0, and nothing here sorts or filters by them.
     */
    public static class RightsDiffBean {

        private String id;
        private String rights_name;
        private String rights_img;
        private String big_rights_img;
        private int sort;
        private String rights_explain;
        private int is_show;
        private String level_name;
        /**
         * The only camelCase field in this class, so its bean property is androidUrl, while the
         * other accessors keep underscores in their property names.
         */
        private String androidUrl;

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRights_name() {
            return rights_name;
        }

        public void setRights_name(String rights_name) {
            this.rights_name = rights_name;
        }

        public String getRights_img() {
            return rights_img;
        }

        public void setRights_img(String rights_img) {
            this.rights_img = rights_img;
        }

        public String getBig_rights_img() {
            return big_rights_img;
        }

        public void setBig_rights_img(String big_rights_img) {
            this.big_rights_img = big_rights_img;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getRights_explain() {
            return rights_explain;
        }

        public void setRights_explain(String rights_explain) {
            this.rights_explain = rights_explain;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }
}
