/*
 * Holds a flat set of display and status values, each in its own private field with a plain getter
 * and setter and no checks, derived values or cross-field rules. No field is read to set another,
 * so callers may fill or read the fields in any order.
 */
package com.velmetix.bjh.entity;

public class ActionConfigInfo {
    /**
     * The int fields, such as this one, hide_video, video_switch, auction_stat, stat_up and
     * auction_ratio, accept any int value; unlike a boolean, nothing limits them to 0 or 1, and an
     * unset one reads as 0, the same as an explicit 0.
     */
    private int allow_sign_in;
    private int hide_video;
    /**
     * String fields start as null, so getters such as getPrepare_pic return null until the
     * matching setter runs.
     */
    private String prepare_pic;
    private String prepare_video;
    /**
     * Kept as a long, so values past the int range (above 2147483647) are stored without overflow;
     * like the int fields, it reads 0 until set.
     */
    private long next_begin_time;
    private int auction_stat;
    private String video;
    private int video_switch;
    private String title;
    private String auction_plan_title;
    private String auction_end_pic;
    private int stat_up;
    private String prepare_pic_big;
    private int auction_ratio;

    public int getAuction_ratio() {
        return auction_ratio;
    }

    public void setAuction_ratio(int auction_ratio) {
        this.auction_ratio = auction_ratio;
    }

    public String getPrepare_pic_big() {
        return prepare_pic_big;
    }

    public void setPrepare_pic_big(String prepare_pic_big) {
        this.prepare_pic_big = prepare_pic_big;
    }

    public int getStat_up() {
        return stat_up;
    }

    public void setStat_up(int stat_up) {
        this.stat_up = stat_up;
    }

    public String getAuction_end_pic() {
        return auction_end_pic;
    }

    public void setAuction_end_pic(String auction_end_pic) {
        this.auction_end_pic = auction_end_pic;
    }

    public String getAuction_plan_title() {
        return auction_plan_title;
    }

    public void setAuction_plan_title(String auction_plan_title) {
        this.auction_plan_title = auction_plan_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVideo_switch() {
        return video_switch;
    }

    public void setVideo_switch(int video_switch) {
        this.video_switch = video_switch;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getAuction_stat() {
        return auction_stat;
    }

    public void setAuction_stat(int auction_stat) {
        this.auction_stat = auction_stat;
    }

    public long getNext_begin_time() {
        return next_begin_time;
    }

    public void setNext_begin_time(long next_begin_time) {
        this.next_begin_time = next_begin_time;
    }

    public String getPrepare_video() {
        return prepare_video;
    }

    public void setPrepare_video(String prepare_video) {
        this.prepare_video = prepare_video;
    }

    public String getPrepare_pic() {
        return prepare_pic;
    }

    public void setPrepare_pic(String prepare_pic) {
        this.prepare_pic = prepare_pic;
    }

    public int getHide_video() {
        return hide_video;
    }

    public void setHide_video(int hide_video) {
        this.hide_video = hide_video;
    }

    public int getAllow_sign_in() {
        return allow_sign_in;
    }

    public void setAllow_sign_in(int allow_sign_in) {
        this.allow_sign_in = allow_sign_in;
    }
}
