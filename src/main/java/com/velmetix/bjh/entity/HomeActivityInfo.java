/*
 * Holds a set of home-screen sections as plain mutable state. The outer object has six fields,
 * each pointing to an instance of one of five static nested holder classes, with getter and setter
 * pairs that only read or assign the field. No method computes, validates, copies or orders
 * anything, so a caller reads back exactly the references and numbers it stored. The fields
 * newWeek and nineInfo share the type NineInfoBean. NineInfoBean, PositiveInfoBean and NewInfoBean
 * repeat nearly the same field set, with small differences in type and membership. Until a setter
 * runs, every reference field reads as null and every int or long field reads as 0.
 */
package com.velmetix.bjh.entity;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument constructor yields an instance
 * whose six section fields are all null, and each section must be set on its own. No equals or
 * hashCode is declared, so two instances with identical contents are still unequal under equals.
 */
public class HomeActivityInfo {

    /**
     * Null until setFriend runs, and nothing here supplies a default FriendBean, so a reader of
     * getFriend must handle null.
     */
    private FriendBean friend;

    /**
     * Typed as NineInfoBean rather than a type of its own, so any change to NineInfoBean's members
     * changes what both newWeek and nineInfo can hold.
     */
    private NineInfoBean newWeek;

    /**
     * SkillInfoBean differs from the other section types: its start and end times are ints, not
     * Strings, and it adds the timeDef and hourText members.
     */
    private SkillInfoBean skillInfo;
    private NewInfoBean newInfo;
    /**
     * PositiveInfoBean matches NineInfoBean field for field, except that selling_point is an
     * Object, so code that moves values between the two must not assume a String there.
     */
    private PositiveInfoBean positiveInfo;
    /**
     * Shares its type with newWeek. The two are independent references, and nothing stops both
     * from pointing at one NineInfoBean; in that case a change made through one field is seen
     * through the other.
     */
    private NineInfoBean nineInfo;

    /**
     * Returns the stored reference itself rather than a copy, so changes made to the returned
     * FriendBean show up in this object.
     */
    public FriendBean getFriend() {
        return friend;
    }

    /**
     * Assigns without a null check; passing null clears the section, after which getFriend returns
     * null again.
     */
    public void setFriend(FriendBean friend) {
        this.friend = friend;
    }

    public NineInfoBean getNewWeek() {
        return newWeek;
    }

    /**
     * Stores the argument as given; passing the same instance here and to setNineInfo ties both
     * sections to one object.
     */
    public void setNewWeek(NineInfoBean newWeek) {
        this.newWeek = newWeek;
    }

    public SkillInfoBean getSkillInfo() {
        return skillInfo;
    }

    public void setSkillInfo(SkillInfoBean skillInfo) {
        this.skillInfo = skillInfo;
    }

    public NewInfoBean getNewInfo() {
        return newInfo;
    }

    /**
     * Stores the reference unchanged; a NewInfoBean has no sub_title, so it cannot stand in where
     * a NineInfoBean is expected.
     */
    public void setNewInfo(NewInfoBean newInfo) {
        this.newInfo = newInfo;
    }

    public PositiveInfoBean getPositiveInfo() {
        return positiveInfo;
    }

    /**
     * Stores the reference unchanged; its selling_point may be a non-String, unlike the other
     * section types.
     */
    public void setPositiveInfo(PositiveInfoBean positiveInfo) {
        this.positiveInfo = positiveInfo;
    }

    public NineInfoBean getNineInfo() {
        return nineInfo;
    }

    public void setNineInfo(NineInfoBean nineInfo) {
        this.nineInfo = nineInfo;
    }

    /**
     * Holds two int flags, a text and a list of image strings. The flags are plain ints, so any
     * int value is stored and returned unchanged, not only 0 or 1.
     */
    public static class FriendBean {
        private int friend_active;
        private int is_show_friend_red;
        private String publicWord;
        /**
         * Null until setImgList runs. Null and an empty list are different states here, so code
         * that iterates over it must check for null first.
         */
        private List<String> imgList;

        public String getPublicWord() {
            return publicWord;
        }

        public void setPublicWord(String publicWord) {
            this.publicWord = publicWord;
        }

        /**
         * Hands out the stored list itself, because no copy is made on get or set, so adding to or
         * removing from the returned list changes this FriendBean's contents.
         */
        public List<String> getImgList() {
            return imgList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * visible through getImgList.
         */
        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        /**
         * Accessor names repeat the field's underscore spelling, for example getIs_show_friend_red
         * for is_show_friend_red, so a rename must change the field and both accessors together.
         */
        public int getIs_show_friend_red() {
            return is_show_friend_red;
        }

        public void setIs_show_friend_red(int is_show_friend_red) {
            this.is_show_friend_red = is_show_friend_red;
        }

        public int getFriend_active() {
            return friend_active;
        }

        public void setFriend_active(int friend_active) {
            this.friend_active = friend_active;
        }
    }

    /**
     * Describes one activity section as 28 fields with matching accessors. Its time values
     * (create_time, start_time and end_time) are Strings, unlike SkillInfoBean's int times, so
     * comparing or doing arithmetic on them needs parsing first.
     */
    public static class NineInfoBean {

        /**
         * Elements are ZBGoodsInfo instances. The list may be null, and the getter returns it
         * without copying.
         */
        private List<ZBGoodsInfo> goods;
        private String sub_title;
        /**
         * Defaults to 0 when unset, and 0 is also a valid int, so an absent id and an id of 0 read
         * the same.
         */
        private int id;
        private String name;
        private String create_time;
        private int ad_position_id;
        private String share_title;
        private String share_image;
        /**
         * Declared as Object, so any value is accepted. A reader must check the runtime type
         * before casting, because a wrong cast throws ClassCastException.
         */
        private Object activity_goods;
        private int turn_on;
        /**
         * Typed as Object like activity_goods, so the same runtime type check applies before use.
         */
        private Object demo_url;
        /**
         * Kept as text. String comparison is lexicographic, so it matches time order only when
         * start_time and end_time share one fixed-width format; otherwise they must be parsed
         * before comparing.
         */
        private String start_time;
        private String end_time;
        private String activity_name;
        /**
         * This flag-like member and those below it are ints, not booleans, so each reads 0 before
         * any set and stores any int exactly as given.
         */
        private int show_once;
        private int show_index;
        private String window_image;
        private int is_index_tab;
        private String ad_img;
        private int is_show_time;
        private int is_send;
        /**
         * A single String rather than a list; nothing here splits or parses it, so any separation
         * into individual ids is left to the reader.
         */
        private String coupon_ids;
        private int activity_type;
        private int is_show_shop;
        private int is_show_app;
        private int is_show_home;
        /**
         * An int with default 0, so an unset session and a session of 0 cannot be told apart.
         */
        private int session;
        /**
         * A String here and in NewInfoBean but an Object in PositiveInfoBean, so copying between
         * those types needs a conversion or cast.
         */
        private String selling_point;

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        /**
         * Returns the live list, so edits through it change this section's goods.
         */
        public List<ZBGoodsInfo> getGoods() {
            return goods;
        }

        public void setGoods(List<ZBGoodsInfo> goods) {
            this.goods = goods;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getAd_position_id() {
            return ad_position_id;
        }

        public void setAd_position_id(int ad_position_id) {
            this.ad_position_id = ad_position_id;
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

        /**
         * Returns Object, which is null when unset; callers cast to the type they expect.
         */
        public Object getActivity_goods() {
            return activity_goods;
        }

        public void setActivity_goods(Object activity_goods) {
            this.activity_goods = activity_goods;
        }

        public int getTurn_on() {
            return turn_on;
        }

        public void setTurn_on(int turn_on) {
            this.turn_on = turn_on;
        }

        public Object getDemo_url() {
            return demo_url;
        }

        public void setDemo_url(Object demo_url) {
            this.demo_url = demo_url;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public int getShow_once() {
            return show_once;
        }

        public void setShow_once(int show_once) {
            this.show_once = show_once;
        }

        public int getShow_index() {
            return show_index;
        }

        public void setShow_index(int show_index) {
            this.show_index = show_index;
        }

        public String getWindow_image() {
            return window_image;
        }

        public void setWindow_image(String window_image) {
            this.window_image = window_image;
        }

        public int getIs_index_tab() {
            return is_index_tab;
        }

        public void setIs_index_tab(int is_index_tab) {
            this.is_index_tab = is_index_tab;
        }

        public String getAd_img() {
            return ad_img;
        }

        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public int getIs_show_time() {
            return is_show_time;
        }

        public void setIs_show_time(int is_show_time) {
            this.is_show_time = is_show_time;
        }

        public int getIs_send() {
            return is_send;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public String getCoupon_ids() {
            return coupon_ids;
        }

        public void setCoupon_ids(String coupon_ids) {
            this.coupon_ids = coupon_ids;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public int getIs_show_shop() {
            return is_show_shop;
        }

        public void setIs_show_shop(int is_show_shop) {
            this.is_show_shop = is_show_shop;
        }

        public int getIs_show_app() {
            return is_show_app;
        }

        public void setIs_show_app(int is_show_app) {
            this.is_show_app = is_show_app;
        }

        public int getIs_show_home() {
            return is_show_home;
        }

        public void setIs_show_home(int is_show_home) {
            this.is_show_home = is_show_home;
        }

        public int getSession() {
            return session;
        }

        public void setSession(int session) {
            this.session = session;
        }

        public String getSelling_point() {
            return selling_point;
        }

        public void setSelling_point(String selling_point) {
            this.selling_point = selling_point;
        }
    }

    /**
     * Repeats NineInfoBean's 28 fields in the same order, with the same accessors. The only type
     * difference is selling_point, which is declared Object here. No shared supertype or interface
     * links the two classes, so code that handles both must be written once for each type.
     */
    public static class PositiveInfoBean {

        private List<ZBGoodsInfo> goods;
        private String sub_title;
        private int id;
        private String name;
        private String create_time;
        private int ad_position_id;
        private String share_title;
        private String share_image;
        private Object activity_goods;
        private int turn_on;
        private Object demo_url;
        private String start_time;
        private String end_time;
        private String activity_name;
        private int show_once;
        private int show_index;
        private String window_image;
        private int is_index_tab;
        private String ad_img;
        private int is_show_time;
        private int is_send;
        private String coupon_ids;
        private int activity_type;
        private int is_show_shop;
        private int is_show_app;
        private int is_show_home;
        private int session;
        /**
         * Because this is an Object, getSelling_point can return a non-String. Concatenating it
         * uses its toString result, and casting it to String may throw ClassCastException.
         */
        private Object selling_point;

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public List<ZBGoodsInfo> getGoods() {
            return goods;
        }

        public void setGoods(List<ZBGoodsInfo> goods) {
            this.goods = goods;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getAd_position_id() {
            return ad_position_id;
        }

        public void setAd_position_id(int ad_position_id) {
            this.ad_position_id = ad_position_id;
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

        public Object getActivity_goods() {
            return activity_goods;
        }

        public void setActivity_goods(Object activity_goods) {
            this.activity_goods = activity_goods;
        }

        public int getTurn_on() {
            return turn_on;
        }

        public void setTurn_on(int turn_on) {
            this.turn_on = turn_on;
        }

        public Object getDemo_url() {
            return demo_url;
        }

        public void setDemo_url(Object demo_url) {
            this.demo_url = demo_url;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public int getShow_once() {
            return show_once;
        }

        public void setShow_once(int show_once) {
            this.show_once = show_once;
        }

        public int getShow_index() {
            return show_index;
        }

        public void setShow_index(int show_index) {
            this.show_index = show_index;
        }

        public String getWindow_image() {
            return window_image;
        }

        public void setWindow_image(String window_image) {
            this.window_image = window_image;
        }

        public int getIs_index_tab() {
            return is_index_tab;
        }

        public void setIs_index_tab(int is_index_tab) {
            this.is_index_tab = is_index_tab;
        }

        public String getAd_img() {
            return ad_img;
        }

        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public int getIs_show_time() {
            return is_show_time;
        }

        public void setIs_show_time(int is_show_time) {
            this.is_show_time = is_show_time;
        }

        public int getIs_send() {
            return is_send;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public String getCoupon_ids() {
            return coupon_ids;
        }

        public void setCoupon_ids(String coupon_ids) {
            this.coupon_ids = coupon_ids;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public int getIs_show_shop() {
            return is_show_shop;
        }

        public void setIs_show_shop(int is_show_shop) {
            this.is_show_shop = is_show_shop;
        }

        public int getIs_show_app() {
            return is_show_app;
        }

        public void setIs_show_app(int is_show_app) {
            this.is_show_app = is_show_app;
        }

        public int getIs_show_home() {
            return is_show_home;
        }

        public void setIs_show_home(int is_show_home) {
            this.is_show_home = is_show_home;
        }

        public int getSession() {
            return session;
        }

        public void setSession(int session) {
            this.session = session;
        }

        /**
         * Returns whatever object was stored, with no conversion to String.
         */
        public Object getSelling_point() {
            return selling_point;
        }

        public void setSelling_point(Object selling_point) {
            this.selling_point = selling_point;
        }
    }

    /**
     * Has NineInfoBean's fields minus sub_title, 27 in all, with selling_point as a String. There
     * is no getSub_title, so code written against NineInfoBean cannot read a subtitle from this
     * type.
     */
    public static class NewInfoBean {
        private List<ZBGoodsInfo> goods;
        private int id;
        private String name;
        private String create_time;
        private int ad_position_id;
        private String share_title;
        private String share_image;
        /**
         * Object-typed as in the other section classes, so its runtime type must be checked before
         * a cast.
         */
        private Object activity_goods;
        private int turn_on;
        private Object demo_url;
        private String start_time;
        private String end_time;
        private String activity_name;
        private int show_once;
        private int show_index;
        private String window_image;
        private int is_index_tab;
        private String ad_img;
        private int is_show_time;
        private int is_send;
        private String coupon_ids;
        private int activity_type;
        private int is_show_shop;
        private int is_show_app;
        private int is_show_home;
        private int session;
        private String selling_point;

        public List<ZBGoodsInfo> getGoods() {
            return goods;
        }

        public void setGoods(List<ZBGoodsInfo> goods) {
            this.goods = goods;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getAd_position_id() {
            return ad_position_id;
        }

        public void setAd_position_id(int ad_position_id) {
            this.ad_position_id = ad_position_id;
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

        public Object getActivity_goods() {
            return activity_goods;
        }

        public void setActivity_goods(Object activity_goods) {
            this.activity_goods = activity_goods;
        }

        public int getTurn_on() {
            return turn_on;
        }

        public void setTurn_on(int turn_on) {
            this.turn_on = turn_on;
        }

        public Object getDemo_url() {
            return demo_url;
        }

        public void setDemo_url(Object demo_url) {
            this.demo_url = demo_url;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public int getShow_once() {
            return show_once;
        }

        public void setShow_once(int show_once) {
            this.show_once = show_once;
        }

        public int getShow_index() {
            return show_index;
        }

        public void setShow_index(int show_index) {
            this.show_index = show_index;
        }

        public String getWindow_image() {
            return window_image;
        }

        public void setWindow_image(String window_image) {
            this.window_image = window_image;
        }

        public int getIs_index_tab() {
            return is_index_tab;
        }

        public void setIs_index_tab(int is_index_tab) {
            this.is_index_tab = is_index_tab;
        }

        public String getAd_img() {
            return ad_img;
        }

        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public int getIs_show_time() {
            return is_show_time;
        }

        public void setIs_show_time(int is_show_time) {
            this.is_show_time = is_show_time;
        }

        public int getIs_send() {
            return is_send;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public String getCoupon_ids() {
            return coupon_ids;
        }

        public void setCoupon_ids(String coupon_ids) {
            this.coupon_ids = coupon_ids;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public int getIs_show_shop() {
            return is_show_shop;
        }

        public void setIs_show_shop(int is_show_shop) {
            this.is_show_shop = is_show_shop;
        }

        public int getIs_show_app() {
            return is_show_app;
        }

        public void setIs_show_app(int is_show_app) {
            this.is_show_app = is_show_app;
        }

        public int getIs_show_home() {
            return is_show_home;
        }

        public void setIs_show_home(int is_show_home) {
            this.is_show_home = is_show_home;
        }

        public int getSession() {
            return session;
        }

        public void setSession(int session) {
            this.session = session;
        }

        /**
         * Returns a String, matching NineInfoBean but not PositiveInfoBean.
         */
        public String getSelling_point() {
            return selling_point;
        }

        public void setSelling_point(String selling_point) {
            this.selling_point = selling_point;
        }
    }


    /**
     * Holds a goods list, a title and a time window. Unlike the other section types, start_time
     * and end_time are ints. timeDef and hourText are not derived from those times by any method
     * here, so they stay 0 and null unless set directly.
     */
    public static class SkillInfoBean {

        private List<ZBGoodsInfo> goods;
        private int id;
        private String title;
        private String sub_title;
        /**
         * As an int, this caps values at 2147483647, so a larger number cannot be stored here,
         * whereas the long timeDef can hold one.
         */
        private int start_time;
        private int end_time;
        private int is_show_time;
        /**
         * An int with no declared range, so every value, including negatives, is kept as given,
         * and 0 reads the same whether it is unset or set to 0.
         */
        private int status;
        /**
         * No method here computes this from start_time or end_time. It reads 0 until setTimeDef
         * runs, and as a long it can hold values beyond the int range of those two fields.
         */
        private long timeDef;
        /**
         * A plain String set from outside. No method formats it from the times, so it can disagree
         * with start_time and end_time if only one side is updated.
         */
        private String hourText;

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        /**
         * Returns the stored long unchanged, with no recalculation against the current start or
         * end time.
         */
        public long getTimeDef() {
            return timeDef;
        }

        public void setTimeDef(long timeDef) {
            this.timeDef = timeDef;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHourText() {
            return hourText;
        }

        public void setHourText(String hourText) {
            this.hourText = hourText;
        }

        public List<ZBGoodsInfo> getGoods() {
            return goods;
        }

        public void setGoods(List<ZBGoodsInfo> goods) {
            this.goods = goods;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStart_time() {
            return start_time;
        }

        /**
         * Takes an int where the other sections take a String start_time. Nothing checks it
         * against end_time, so a start_time of 500 with an end_time of 200 is stored as given.
         */
        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        /**
         * Stores any int, with no check that it is at or after start_time.
         */
        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getIs_show_time() {
            return is_show_time;
        }

        /**
         * Stores any int. As in the other sections, is_show_time is an int flag rather than a
         * boolean and defaults to 0.
         */
        public void setIs_show_time(int is_show_time) {
            this.is_show_time = is_show_time;
        }
    }
}
