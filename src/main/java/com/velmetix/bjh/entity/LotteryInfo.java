/*
 * Stores a tree of beans: the outer object holds two int flags, a content string, one InfoBean,
 * one ConfigBean and a list of LogBean entries. Each nested class is static, so it can be built
 * without an outer instance. Nothing here computes or validates a value; every getter returns the
 * stored reference and every setter overwrites it. The lists and nested beans are shared by
 * reference, so mutating the list returned by getLog or getConditionList changes what this object
 * holds. Every numeric field is a primitive that defaults to zero, except is_comment, which is a
 * boxed Integer and defaults to null.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class LotteryInfo {

    /**
     * This is_app_show is a separate field from InfoBean.is_app_show. Setting one leaves the other
     * unchanged, so code reading the flag must pick the level it means.
     */
    private int is_app_show;
    private String content;
    /**
     * info and config stay null until their setters run, so chained calls such as
     * getInfo().getName() throw NullPointerException on a fresh instance.
     */
    private InfoBean info;
    private ConfigBean config;
    /**
     * is_lucky is a primitive int, so an unset value reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int is_lucky;
    /**
     * log is null until setLog is called, so iterating getLog() on a fresh instance throws
     * NullPointerException. An empty list and null are different values here.
     */
    private List<LogBean> log;

    public int getIs_app_show() {
        return is_app_show;
    }

    public void setIs_app_show(int is_app_show) {
        this.is_app_show = is_app_show;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public int getIs_lucky() {
        return is_lucky;
    }

    public void setIs_lucky(int is_lucky) {
        this.is_lucky = is_lucky;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's log.
     */
    public List<LogBean> getLog() {
        return log;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    /**
     * Groups one set of counters, times, limits and comment settings. All of them are independent
     * fields; no count such as all_num is derived from the others here.
     */
    public static class InfoBean {

        private int id;
        private String name;
        /**
         * down_time and start_time are longs, while the counts are ints. Casting either time to
         * int silently drops high bits once it exceeds 2147483647; for example, 3000000000 would
         * not survive the cast.
         */
        private long down_time;
        private int virtual_num;
        private int winner_num;
        private long start_time;
        private int type;
        private int is_in_draw;
        private int all_num;
        /**
         * is_app_show and is_limit are plain ints defaulting to 0, so an InfoBean that was never
         * filled reports 0 for both.
         */
        private int is_app_show;
        private int is_limit;
        /**
         * limit_coin is a String even though is_limit is an int, so any arithmetic on limit_coin
         * needs parsing first. Integer.parseInt throws NumberFormatException on non-numeric text
         * and on null.
         */
        private String limit_coin;
        /**
         * is_comment is the only boxed field in InfoBean; it is null until set, and unboxing it
         * then throws NullPointerException.
         */
        private Integer is_comment;
        private String comment_text;
        /**
         * The setter stores the given list reference and the getter returns it unchanged, so the
         * caller that passed the list and this bean share one object.
         */
        private List<String> conditionList;

        public List<String> getConditionList() {
            return conditionList;
        }

        public void setConditionList(List<String> conditionList) {
            this.conditionList = conditionList;
        }

        public Integer getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(Integer is_comment) {
            this.is_comment = is_comment;
        }

        public String getComment_text() {
            return comment_text;
        }

        public void setComment_text(String comment_text) {
            this.comment_text = comment_text;
        }

        public int getIs_limit() {
            return is_limit;
        }

        public void setIs_limit(int is_limit) {
            this.is_limit = is_limit;
        }

        public String getLimit_coin() {
            return limit_coin;
        }

        public void setLimit_coin(String limit_coin) {
            this.limit_coin = limit_coin;
        }

        public int getIs_app_show() {
            return is_app_show;
        }

        public void setIs_app_show(int is_app_show) {
            this.is_app_show = is_app_show;
        }

        public long getDown_time() {
            return down_time;
        }

        public void setDown_time(long down_time) {
            this.down_time = down_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVirtual_num() {
            return virtual_num;
        }

        public void setVirtual_num(int virtual_num) {
            this.virtual_num = virtual_num;
        }

        public int getWinner_num() {
            return winner_num;
        }

        public void setWinner_num(int winner_num) {
            this.winner_num = winner_num;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_in_draw() {
            return is_in_draw;
        }

        public void setIs_in_draw(int is_in_draw) {
            this.is_in_draw = is_in_draw;
        }

        public int getAll_num() {
            return all_num;
        }

        public void setAll_num(int all_num) {
            this.all_num = all_num;
        }
    }

    /**
     * Holds ConfigBean's picture, text and colour settings exactly as set. The only non-String
     * fields are the int id and the loosely typed add_time.
     */
    public static class ConfigBean {

        private int id;
        private String title_pic;
        private String back_pic;
        private String back_pic_big;
        private String in_button_pic;
        private String wait_button_pic;
        private String know_button_pic;
        /**
         * text_color is kept as raw text; turning it into a colour value is left to whoever reads
         * it, and malformed text only surfaces there.
         */
        private String text_color;
        private String win_text;
        private String fail_text;
        private String red_text;
        private String coupon_text;
        private String true_text;
        private String content_pic;
        /**
         * add_time is typed Object, so it can hold any value assigned to it, such as a number, a
         * string or a map. Readers must check its runtime type with instanceof before casting, or
         * a ClassCastException follows.
         */
        private Object add_time;
        private String bg_img;
        private String top_element_img;
        private String bottom_element_img;
        private String one_key_join_img;
        private String award_daring_pic;
        private String float_img;

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public String getTop_element_img() {
            return top_element_img;
        }

        public void setTop_element_img(String top_element_img) {
            this.top_element_img = top_element_img;
        }

        public String getBottom_element_img() {
            return bottom_element_img;
        }

        public void setBottom_element_img(String bottom_element_img) {
            this.bottom_element_img = bottom_element_img;
        }

        public String getOne_key_join_img() {
            return one_key_join_img;
        }

        public void setOne_key_join_img(String one_key_join_img) {
            this.one_key_join_img = one_key_join_img;
        }

        public String getBack_pic_big() {
            return back_pic_big;
        }

        public void setBack_pic_big(String back_pic_big) {
            this.back_pic_big = back_pic_big;
        }

        public String getAward_daring_pic() {
            return award_daring_pic;
        }

        public void setAward_daring_pic(String award_daring_pic) {
            this.award_daring_pic = award_daring_pic;
        }

        public String getFloat_img() {
            return float_img;
        }

        public void setFloat_img(String float_img) {
            this.float_img = float_img;
        }

        public String getContent_pic() {
            return content_pic;
        }

        public void setContent_pic(String content_pic) {
            this.content_pic = content_pic;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle_pic() {
            return title_pic;
        }

        public void setTitle_pic(String title_pic) {
            this.title_pic = title_pic;
        }

        public String getBack_pic() {
            return back_pic;
        }

        public void setBack_pic(String back_pic) {
            this.back_pic = back_pic;
        }

        public String getIn_button_pic() {
            return in_button_pic;
        }

        public void setIn_button_pic(String in_button_pic) {
            this.in_button_pic = in_button_pic;
        }

        public String getWait_button_pic() {
            return wait_button_pic;
        }

        public void setWait_button_pic(String wait_button_pic) {
            this.wait_button_pic = wait_button_pic;
        }

        public String getKnow_button_pic() {
            return know_button_pic;
        }

        public void setKnow_button_pic(String know_button_pic) {
            this.know_button_pic = know_button_pic;
        }

        public String getText_color() {
            return text_color;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public String getWin_text() {
            return win_text;
        }

        public void setWin_text(String win_text) {
            this.win_text = win_text;
        }

        public String getFail_text() {
            return fail_text;
        }

        public void setFail_text(String fail_text) {
            this.fail_text = fail_text;
        }

        public String getRed_text() {
            return red_text;
        }

        public void setRed_text(String red_text) {
            this.red_text = red_text;
        }

        public String getCoupon_text() {
            return coupon_text;
        }

        public void setCoupon_text(String coupon_text) {
            this.coupon_text = coupon_text;
        }

        public String getTrue_text() {
            return true_text;
        }

        public void setTrue_text(String true_text) {
            this.true_text = true_text;
        }

        public Object getAdd_time() {
            return add_time;
        }

        public void setAdd_time(Object add_time) {
            this.add_time = add_time;
        }
    }

    /**
     * Stores one element of the outer log list; the entries carry no ordering or key of their own
     * beyond the values set.
     */
    public static class LogBean {

        private String user_id;
        private String open_id;
        private int watch_from;
        private String user_nickname;
        private String user_avatar;
        /**
         * draw_time is an int while InfoBean's start_time and down_time are longs. Comparing them
         * widens draw_time to long, which is exact.
         */
        private int draw_time;
        /**
         * get_money is a double, so sums over several entries can show binary rounding. For
         * example, 0.1 + 0.2 gives 0.30000000000000004, so round or format before display.
         */
        private double get_money;
        /**
         * get_time is a String, unlike draw_time, so it cannot be ordered or compared numerically
         * without parsing.
         */
        private String get_time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public int getWatch_from() {
            return watch_from;
        }

        public void setWatch_from(int watch_from) {
            this.watch_from = watch_from;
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

        public int getDraw_time() {
            return draw_time;
        }

        public void setDraw_time(int draw_time) {
            this.draw_time = draw_time;
        }

        public double getGet_money() {
            return get_money;
        }

        public void setGet_money(double get_money) {
            this.get_money = get_money;
        }

        public String getGet_time() {
            return get_time;
        }

        public void setGet_time(String get_time) {
            this.get_time = get_time;
        }
    }
}
