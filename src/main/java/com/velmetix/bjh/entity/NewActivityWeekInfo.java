/*
 * Holds one weekly activity: its id, name, banner and share fields, plus a list of InfoBean
 * entries, each carrying display settings, start and end times, colours and its own list of
 * ZBGoodsInfo items. The outer object and each InfoBean are mutable holders with no logic, so
 * values go in through setters and come out through getters with nothing checked or derived along
 * the way. Both classes carry Lombok's @Data but also declare every getter and setter by hand, and
 * Lombok skips methods that already exist, so @Data here adds only equals, hashCode, toString and
 * a no-argument constructor.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

@Data
public class NewActivityWeekInfo {

    /**
     * Integer rather than int, so an id that was never set reads as null, and unboxing it into an
     * int then throws NullPointerException.
     */
    private Integer id;
    private String name;
    private String banner;
    /**
     * The underscore spelling carries into the accessor names getApp_share_path and
     * setApp_share_path, so any lookup by bean property name must use app_share_path exactly.
     */
    private String app_share_path;
    private String share_img;
    private String share_title;
    private List<InfoBean> info;

    public void setApp_share_path(String app_share_path) {
        this.app_share_path = app_share_path;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }

    public String getApp_share_path() {
        return app_share_path;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    @Data
    public static class InfoBean {

        private Integer id;
        private String mini_banner;
        private String mini_path;
        /**
         * Every numeric field in this class is a wrapper type, so each can be null until set and
         * must be null-checked before unboxing.
         */
        private Integer is_show;
        private Integer sort;
        /**
         * Typed as String, unlike the Integer is_ fields beside it, so callers read it as text
         * rather than as a number.
         */
        private String is_bar;
        private Long start_time;
        private Long end_time;
        private Integer is_show_time;
        private String text_color;
        private String time_color;
        private Integer is_show_goods_part;
        private Integer activityStatus;
        private Long startTimeDown;
        private Long endTimeDown;
        private String and_url;
        private List<ZBGoodsInfo> goods;

        public void setActivityStatus(Integer activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setAnd_url(String and_url) {
            this.and_url = and_url;
        }

        public void setEndTimeDown(Long endTimeDown) {
            this.endTimeDown = endTimeDown;
        }

        public void setEnd_time(Long end_time) {
            this.end_time = end_time;
        }

        public void setGoods(List<ZBGoodsInfo> goods) {
            this.goods = goods;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIs_bar(String is_bar) {
            this.is_bar = is_bar;
        }

        public void setIs_show(Integer is_show) {
            this.is_show = is_show;
        }

        public void setIs_show_goods_part(Integer is_show_goods_part) {
            this.is_show_goods_part = is_show_goods_part;
        }

        public void setIs_show_time(Integer is_show_time) {
            this.is_show_time = is_show_time;
        }

        public void setMini_banner(String mini_banner) {
            this.mini_banner = mini_banner;
        }

        public void setMini_path(String mini_path) {
            this.mini_path = mini_path;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setStartTimeDown(Long startTimeDown) {
            this.startTimeDown = startTimeDown;
        }

        public void setStart_time(Long start_time) {
            this.start_time = start_time;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public void setTime_color(String time_color) {
            this.time_color = time_color;
        }

        public Integer getId() {
            return id;
        }

        public String getMini_banner() {
            return mini_banner;
        }

        public String getMini_path() {
            return mini_path;
        }

        public Integer getIs_show() {
            return is_show;
        }

        public Integer getSort() {
            return sort;
        }

        public String getIs_bar() {
            return is_bar;
        }

        public Long getStart_time() {
            return start_time;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public Integer getIs_show_time() {
            return is_show_time;
        }

        public String getText_color() {
            return text_color;
        }

        public String getTime_color() {
            return time_color;
        }

        public Integer getIs_show_goods_part() {
            return is_show_goods_part;
        }

        public Integer getActivityStatus() {
            return activityStatus;
        }

        public Long getStartTimeDown() {
            return startTimeDown;
        }

        public Long getEndTimeDown() {
            return endTimeDown;
        }

        public String getAnd_url() {
            return and_url;
        }

        public List<ZBGoodsInfo> getGoods() {
            return goods;
        }
    }
}
