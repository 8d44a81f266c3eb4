/*
 * Describes a live listing page: colour, background, share and notice strings, plus lists of
 * booked, live and replayed entries, each list holding its own static nested bean type. Every
 * member is a getter returning the stored value or list reference, or a setter overwriting it, so
 * null fields and lists stay null. The three entry beans share most field names but not all types
 * or fields, and unlike LiveListInfo none is Parcelable, while live_start_time is text rather than
 * a long.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class LivePageInfo {

    /**
     * color :
     * background :
     * share_title :
     * share_image :
     * notice :
     * notice_open :
     */

    private String color;
    private String background;
    private String share_title;
    private String share_image;
    private String notice;
    /**
     * Stored as a String rather than a number or boolean; nothing here interprets its value.
     */
    private String notice_open;
    /**
     * All three lists are held by reference: setters store the caller's list and getters return it
     * unchanged, so edits on either side are seen by the other.
     */
    private List<BookListBean> bookList;
    private List<LiveListBean> liveList;
    private List<ReplayListBean> replayList;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNotice_open() {
        return notice_open;
    }

    public void setNotice_open(String notice_open) {
        this.notice_open = notice_open;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookListBean> bookList) {
        this.bookList = bookList;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveListBean> liveList) {
        this.liveList = liveList;
    }

    public List<ReplayListBean> getReplayList() {
        return replayList;
    }

    public void setReplayList(List<ReplayListBean> replayList) {
        this.replayList = replayList;
    }

    /**
     * The sample shows live_start_time as 0, while LiveListBean's sample holds a formatted date
     * and time, so this String field may carry either form and nothing here parses it.
     */
    public static class BookListBean {
        /**
         * id : 21
         * name : 𝐒𝐄𝐋𝐅 生日狂歡趴
         * live_start_time : 0
         * live_end_time : null
         * intro : 0次预约
         * book_base_num : 1
         * is_live : 0
         * is_book : 0
         * time_diff : 0
         * num : 1
         */

        private String main_image;
        private int id;
        private String name;
        private String live_start_time;
        /**
         * Typed Object, so it accepts any value, including the null in the sample, and callers
         * must cast before use.
         */
        private Object live_end_time;
        private String intro;
        private String img_default;
        private int book_base_num;
        private int is_live;
        private int is_book;
        /**
         * An int here but a long in LiveListInfo; LiveListBean's sample shows -102, so the value
         * is signed and can drop below zero.
         */
        private int time_diff;
        private int num;
        /**
         * Only BookListBean carries mp4; the other two list beans have no such field.
         */
        private String mp4;

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getStream_url() {
            return stream_url;
        }

        public void setStream_url(String stream_url) {
            this.stream_url = stream_url;
        }

        /**
         * Declared below its accessors, which does not change behaviour; null until set.
         */
        private String stream_url;

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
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

        public String getLive_start_time() {
            return live_start_time;
        }

        public void setLive_start_time(String live_start_time) {
            this.live_start_time = live_start_time;
        }

        public Object getLive_end_time() {
            return live_end_time;
        }

        public void setLive_end_time(Object live_end_time) {
            this.live_end_time = live_end_time;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getImg_default() {
            return img_default;
        }

        public void setImg_default(String img_default) {
            this.img_default = img_default;
        }

        public int getBook_base_num() {
            return book_base_num;
        }

        public void setBook_base_num(int book_base_num) {
            this.book_base_num = book_base_num;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public int getIs_book() {
            return is_book;
        }

        public void setIs_book(int is_book) {
            this.is_book = is_book;
        }

        public int getTime_diff() {
            return time_diff;
        }

        public void setTime_diff(int time_diff) {
            this.time_diff = time_diff;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Has the same fields and types as BookListBean except mp4; its sample shows is_live 1, where
     * BookListBean's shows 0.
     */
    public static class LiveListBean {
        /**
         * id : 33
         * name : 男人這樣穿好帥！
         * live_start_time : 2020/01/21 15:00
         * live_end_time : null
         * intro : 0次预约
         * book_base_num : 0
         * is_live : 1
         * is_book : 0
         * time_diff : -102
         * num : 1
         */

        private String main_image;
        private int id;
        private String name;
        private String live_start_time;
        private Object live_end_time;
        private String intro;
        private String img_default;
        private int book_base_num;
        private int is_live;
        private int is_book;
        /**
         * The sample value -102 shows this signed int can be negative, so callers cannot treat it
         * as a countdown that stays at or above zero.
         */
        private int time_diff;
        private int num;
        private String stream_url;

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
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

        public String getLive_start_time() {
            return live_start_time;
        }

        public void setLive_start_time(String live_start_time) {
            this.live_start_time = live_start_time;
        }

        public Object getLive_end_time() {
            return live_end_time;
        }

        public void setLive_end_time(Object live_end_time) {
            this.live_end_time = live_end_time;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getImg_default() {
            return img_default;
        }

        public void setImg_default(String img_default) {
            this.img_default = img_default;
        }

        public int getBook_base_num() {
            return book_base_num;
        }

        public void setBook_base_num(int book_base_num) {
            this.book_base_num = book_base_num;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public int getIs_book() {
            return is_book;
        }

        public void setIs_book(int is_book) {
            this.is_book = is_book;
        }

        public int getTime_diff() {
            return time_diff;
        }

        public void setTime_diff(int time_diff) {
            this.time_diff = time_diff;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getStream_url() {
            return stream_url;
        }

        public void setStream_url(String stream_url) {
            this.stream_url = stream_url;
        }
    }

    /**
     * Adds date and goods_num, lacks stream_url and mp4, and types live_end_time as String, so
     * code written against the other two beans does not carry over field for field.
     */
    public static class ReplayListBean {
        /**
         * id : 21
         * name : 𝐒𝐄𝐋𝐅 生日狂歡趴
         * live_start_time : 0
         * live_end_time : null
         * intro : 0次预约
         * book_base_num : 1
         * is_live : 0
         * is_book : 0
         * time_diff : 0
         * num : 1
         */

        private String date;
        /**
         * An int count, so an unset value reads 0, the same as a replay with none.
         */
        private int goods_num;
        private String main_image;
        private int id;
        private String name;
        private String live_start_time;
        /**
         * A String here, unlike the Object-typed live_end_time in the other two beans, so only
         * text or null can be set.
         */
        private String live_end_time;
        private String intro;
        private String img_default;
        private int book_base_num;
        private int is_live;
        private int is_book;
        private int time_diff;
        private int num;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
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

        public String getLive_start_time() {
            return live_start_time;
        }

        public void setLive_start_time(String live_start_time) {
            this.live_start_time = live_start_time;
        }

        public String getLive_end_time() {
            return live_end_time;
        }

        public void setLive_end_time(String live_end_time) {
            this.live_end_time = live_end_time;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getImg_default() {
            return img_default;
        }

        public void setImg_default(String img_default) {
            this.img_default = img_default;
        }

        public int getBook_base_num() {
            return book_base_num;
        }

        public void setBook_base_num(int book_base_num) {
            this.book_base_num = book_base_num;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public int getIs_book() {
            return is_book;
        }

        public void setIs_book(int is_book) {
            this.is_book = is_book;
        }

        public int getTime_diff() {
            return time_diff;
        }

        public void setTime_diff(int time_diff) {
            this.time_diff = time_diff;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
