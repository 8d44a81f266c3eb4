/*
 * Groups a status code, a money string, error texts, one InfoBean and a list of LogBean entries in
 * a plain bean with hand-written accessors. Nothing here validates, parses or cross-checks these
 * values; they are stored by the setters and handed back unchanged by the getters. No equals,
 * hashCode or toString is defined, so two instances compare by identity.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class LiveHBOpenInfo {

    /**
     * A primitive int, so status is 0 until set; the code attaches no meaning to any particular
     * value.
     */
    private int status;
    /**
     * Money is kept as text with no arithmetic or format check here, so any caller that sums or
     * compares amounts must parse it first.
     */
    private String money;
    /**
     * Stays null until setError_text is called, since the class never creates an empty list.
     */
    private List<String> error_text;
    private InfoBean info;
    private List<LogBean> log;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object.
     */
    public List<String> getError_text() {
        return error_text;
    }

    /**
     * Stores the reference passed in, so later changes to the caller's list are visible here as
     * well.
     */
    public void setError_text(List<String> error_text) {
        this.error_text = error_text;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    /**
     * One entry of the log list. Every value except is_most is a string, including get_time and
     * get_money, so no date or number format is enforced.
     */
    public static class LogBean {

        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String get_time;
        private String get_money;
        /**
         * A primitive int that reads 0 when unset; entries are never compared with each other, so
         * nothing ensures only one entry sets it.
         */
        private int is_most;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getGet_time() {
            return get_time;
        }

        public void setGet_time(String get_time) {
            this.get_time = get_time;
        }

        public String getGet_money() {
            return get_money;
        }

        public void setGet_money(String get_money) {
            this.get_money = get_money;
        }

        public int getIs_most() {
            return is_most;
        }

        public void setIs_most(int is_most) {
            this.is_most = is_most;
        }
    }

    /**
     * Describes the single info object; all money, count and time values are strings, with
     * send_type the only numeric field.
     */
    public static class InfoBean {
        private String add_time;
        private String condition_type;
        private String condition_value;
        private String live_scene;
        private String most_money;
        private String num;
        private String send_avatar;
        private String send_name;
        private String send_num;
        private String send_over_time;
        private String send_total_money;
        /**
         * Primitive int, so it defaults to 0 rather than null when no value was set.
         */
        private int send_type;
        private String title;
        /**
         * total_money, send_total_money and most_money are separate strings; nothing here keeps
         * them consistent with one another.
         */
        private String total_money;

        public String getSend_num() {
            return send_num;
        }

        public void setSend_num(String send_num) {
            this.send_num = send_num;
        }

        public String getSend_avatar() {
            return send_avatar;
        }

        public void setSend_avatar(String send_avatar) {
            this.send_avatar = send_avatar;
        }

        public String getCondition_value() {
            return condition_value;
        }

        public void setCondition_value(String condition_value) {
            this.condition_value = condition_value;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSend_total_money() {
            return send_total_money;
        }

        public void setSend_total_money(String send_total_money) {
            this.send_total_money = send_total_money;
        }

        public int getSend_type() {
            return send_type;
        }

        public void setSend_type(int send_type) {
            this.send_type = send_type;
        }

        public String getLive_scene() {
            return live_scene;
        }

        public void setLive_scene(String live_scene) {
            this.live_scene = live_scene;
        }

        public String getMost_money() {
            return most_money;
        }

        public void setMost_money(String most_money) {
            this.most_money = most_money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCondition_type() {
            return condition_type;
        }

        public void setCondition_type(String condition_type) {
            this.condition_type = condition_type;
        }

        public String getSend_name() {
            return send_name;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getSend_over_time() {
            return send_over_time;
        }

        public void setSend_over_time(String send_over_time) {
            this.send_over_time = send_over_time;
        }
    }
}
