/*
 * Groups the data for a live listing into one plain holder: a live info object, notice rules and
 * five entry lists, each reached through a get/set pair with no logic of its own. Two lists hold
 * LiveTimeListInfo entries and three hold LivingListInfo entries. No field has an initializer, so
 * every list and object is null until its setter runs, and callers must check for null before
 * iterating. Unlike LimitTimeListInfo, this class is not Parcelable.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;

public class LiveAllListInfo {

    private NewLiveInfo liveInfo;
    private RuleBean rule;
    /**
     * liveTimeList and appLiveListSort share the LiveTimeListInfo element type but are separate
     * fields, and no code in this class fills one from the other.
     */
    private ArrayList<LiveTimeListInfo> liveTimeList;
    /**
     * These three lists share the LivingListInfo element type; the getters return the stored
     * reference, so changes made through a returned list show up in this object.
     */
    private ArrayList<LivingListInfo> liveIngList;
    private ArrayList<LivingListInfo> liveReplyList;
    private ArrayList<LivingListInfo> liveBookList;
    private ArrayList<LiveTimeListInfo> appLiveListSort;


    public ArrayList<LiveTimeListInfo> getAppLiveListSort() {
        return appLiveListSort;
    }

    public void setAppLiveListSort(ArrayList<LiveTimeListInfo> appLiveListSort) {
        this.appLiveListSort = appLiveListSort;
    }

    public NewLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(NewLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public RuleBean getRule() {
        return rule;
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
    }

    public ArrayList<LiveTimeListInfo> getLiveTimeList() {
        return liveTimeList;
    }

    public void setLiveTimeList(ArrayList<LiveTimeListInfo> liveTimeList) {
        this.liveTimeList = liveTimeList;
    }

    public ArrayList<LivingListInfo> getLiveIngList() {
        return liveIngList;
    }

    public void setLiveIngList(ArrayList<LivingListInfo> liveIngList) {
        this.liveIngList = liveIngList;
    }

    public ArrayList<LivingListInfo> getLiveReplyList() {
        return liveReplyList;
    }

    public void setLiveReplyList(ArrayList<LivingListInfo> liveReplyList) {
        this.liveReplyList = liveReplyList;
    }

    public ArrayList<LivingListInfo> getLiveBookList() {
        return liveBookList;
    }

    public void setLiveBookList(ArrayList<LivingListInfo> liveBookList) {
        this.liveBookList = liveBookList;
    }

    /**
     * 直播规则
     */
    public static class RuleBean {

        /**
         * RuleBean keeps six notice strings: three image values, a text colour, a title and
         * content. The colour is stored as an unparsed String, so any parsing or validation is
         * left to the caller.
         */
        private String live_notice_btn_img;
        private String live_notice_bg_img;
        private String live_notice_know_img;
        private String live_notice_text_color;
        private String live_notice_title;
        private String live_notice_content;


        public String getLive_notice_btn_img() {
            return live_notice_btn_img;
        }

        public void setLive_notice_btn_img(String live_notice_btn_img) {
            this.live_notice_btn_img = live_notice_btn_img;
        }

        public String getLive_notice_bg_img() {
            return live_notice_bg_img;
        }

        public void setLive_notice_bg_img(String live_notice_bg_img) {
            this.live_notice_bg_img = live_notice_bg_img;
        }

        public String getLive_notice_know_img() {
            return live_notice_know_img;
        }

        public void setLive_notice_know_img(String live_notice_know_img) {
            this.live_notice_know_img = live_notice_know_img;
        }

        public String getLive_notice_text_color() {
            return live_notice_text_color;
        }

        public void setLive_notice_text_color(String live_notice_text_color) {
            this.live_notice_text_color = live_notice_text_color;
        }

        public String getLive_notice_title() {
            return live_notice_title;
        }

        public void setLive_notice_title(String live_notice_title) {
            this.live_notice_title = live_notice_title;
        }

        public String getLive_notice_content() {
            return live_notice_content;
        }

        public void setLive_notice_content(String live_notice_content) {
            this.live_notice_content = live_notice_content;
        }
    }
}
