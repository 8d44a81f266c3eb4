/*
 * Holds one live-list entry as a mutable bean: every field is written by a setter and read back by
 * a getter, with nested static classes for the grouped goods, booking counts and account details
 * hanging off it. Lombok @Data on the outer class adds equals, hashCode and toString, while the
 * explicit accessors take the place of the ones it would otherwise generate. The nested classes
 * carry no annotation, so they get only the accessors written here plus Object's identity equality
 * and default toString. No method validates, copies or derives a value. Lists and nested objects
 * are stored and returned by reference, so changing a returned list changes this entry.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;

import lombok.Data;

/**
 * 直播列表
 */
@Data
public class LivingListInfo {
    private String liveId;
    private String liveTitle;
    private String liveIntro;
    private String anchorLiveName;
    private String ipHead;
    /**
     * This is a boxed Integer, so it stays null until set. Reading it into an int, for example int
     * s = getLiveStatus(), throws NullPointerException when nothing was stored.
     */
    private Integer liveStatus;
    private String streamUrl;
    private String liveStartTime;
    private String rectangleCoverImg;
    private String mainImage;
    private String liveRemark;
    private String monthShow;
    private String dayShow;
    private String timePointShow;
    /**
     * This boxed Integer is also null until set. No code here computes it from liveStartTime or
     * from any other field, so it holds only what a caller stores.
     */
    private Integer timeDiff;
    /**
     * This is a primitive boolean, so an unset entry reads false. Both isLiveBook() and
     * getLiveBook() return it, and setLiveBook() is its only setter.
     */
    private boolean liveBook;
    /**
     * The count is kept as text, like num below. Callers that need arithmetic or ordering must
     * parse it, because string comparison treats "9" as greater than "10".
     */
    private String clickNum;
    private String videoImage;
    /**
     * This num is a String, whereas LiveReplayGoodsBean.num is an Integer, so one cannot be
     * assigned to the other without conversion.
     */
    private String num;
    /**
     * Lombok's generated equals and hashCode include this and the other nested beans, which do not
     * override equals. Two entries therefore compare equal only when they share the very same
     * nested objects or both hold null, and toString shows each nested bean as a class name plus a
     * hash.
     */
    private LiveReplayGoodsBean liveReplayGoods;
    private ReturnLiveBookGoodsBean returnLiveBookGoods;
    private Integer liveType;
    /**
     * The field is typed as Object, so any value may be stored and the getter hands it back
     * unchanged. Readers must check or cast its runtime type themselves.
     */
    private Object wxLiveAddress;
    private String mp4;
    private String goodsWellImg;
    private String liveStartDay;
    private String calendarImg;
    /**
     * The list is held and returned by reference. The getter gives out this same ArrayList, so
     * adding to the returned list changes this entry. The field is null until a list is set.
     */
    private ArrayList<LiveChatInfo> speakMessage;
    /**
     * The primitive int fields in this block default to 0 when never set, unlike the Integer
     * fields above, which default to null. The getter name getIsPrivateLive makes the bean
     * property isPrivateLive.
     */
    private int isPrivateLive;
    private int goodsPreType;
    private String privateLiveDesc;
    private WxPublicInfoBean wxPublicInfo;
    /**
     * speakMessage and liveIngGoodsList are declared as concrete ArrayList types, so their setters
     * accept no other List implementation.
     */
    private ArrayList<LiveIngGoodsListLBean> liveIngGoodsList;

    public int getIsPrivateLive() {
        return isPrivateLive;
    }

    public void setIsPrivateLive(int isPrivateLive) {
        this.isPrivateLive = isPrivateLive;
    }

    public int getGoodsPreType() {
        return goodsPreType;
    }

    public void setGoodsPreType(int goodsPreType) {
        this.goodsPreType = goodsPreType;
    }

    public String getPrivateLiveDesc() {
        return privateLiveDesc;
    }

    public void setPrivateLiveDesc(String privateLiveDesc) {
        this.privateLiveDesc = privateLiveDesc;
    }

    public ArrayList<LiveChatInfo> getSpeakMessage() {
        return speakMessage;
    }

    public void setSpeakMessage(ArrayList<LiveChatInfo> speakMessage) {
        this.speakMessage = speakMessage;
    }

    /**
     * isLiveBook() and getLiveBook() read the same field. Lombok does not generate an accessor
     * whose name already exists, so neither method is replaced.
     */
    public boolean isLiveBook() {
        return liveBook;
    }

    public String getCalendarImg() {
        return calendarImg;
    }

    public void setCalendarImg(String calendarImg) {
        this.calendarImg = calendarImg;
    }

    public WxPublicInfoBean getWxPublicInfo() {
        return wxPublicInfo;
    }

    public void setWxPublicInfo(WxPublicInfoBean wxPublicInfo) {
        this.wxPublicInfo = wxPublicInfo;
    }

    public ArrayList<LiveIngGoodsListLBean> getLiveIngGoodsList() {
        return liveIngGoodsList;
    }

    public void setLiveIngGoodsList(ArrayList<LiveIngGoodsListLBean> liveIngGoodsList) {
        this.liveIngGoodsList = liveIngGoodsList;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveIntro() {
        return liveIntro;
    }

    public void setLiveIntro(String liveIntro) {
        this.liveIntro = liveIntro;
    }

    public String getAnchorLiveName() {
        return anchorLiveName;
    }

    public void setAnchorLiveName(String anchorLiveName) {
        this.anchorLiveName = anchorLiveName;
    }

    public String getIpHead() {
        return ipHead;
    }

    public void setIpHead(String ipHead) {
        this.ipHead = ipHead;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getRectangleCoverImg() {
        return rectangleCoverImg;
    }

    public void setRectangleCoverImg(String rectangleCoverImg) {
        this.rectangleCoverImg = rectangleCoverImg;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getLiveRemark() {
        return liveRemark;
    }

    public void setLiveRemark(String liveRemark) {
        this.liveRemark = liveRemark;
    }

    public String getMonthShow() {
        return monthShow;
    }

    public void setMonthShow(String monthShow) {
        this.monthShow = monthShow;
    }

    public String getDayShow() {
        return dayShow;
    }

    public void setDayShow(String dayShow) {
        this.dayShow = dayShow;
    }

    public String getTimePointShow() {
        return timePointShow;
    }

    public void setTimePointShow(String timePointShow) {
        this.timePointShow = timePointShow;
    }

    public Integer getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(Integer timeDiff) {
        this.timeDiff = timeDiff;
    }

    /**
     * This returns the same field as isLiveBook(), so callers may use either name. Editing one
     * method without the other would make the two disagree.
     */
    public boolean getLiveBook() {
        return liveBook;
    }

    public void setLiveBook(boolean liveBook) {
        this.liveBook = liveBook;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public LiveReplayGoodsBean getLiveReplayGoods() {
        return liveReplayGoods;
    }

    public void setLiveReplayGoods(LiveReplayGoodsBean liveReplayGoods) {
        this.liveReplayGoods = liveReplayGoods;
    }

    public String getGoodsWellImg() {
        return goodsWellImg;
    }

    public void setGoodsWellImg(String goodsWellImg) {
        this.goodsWellImg = goodsWellImg;
    }

    public String getLiveStartDay() {
        return liveStartDay;
    }

    public void setLiveStartDay(String liveStartDay) {
        this.liveStartDay = liveStartDay;
    }

    public ReturnLiveBookGoodsBean getReturnLiveBookGoods() {
        return returnLiveBookGoods;
    }

    public void setReturnLiveBookGoods(ReturnLiveBookGoodsBean returnLiveBookGoods) {
        this.returnLiveBookGoods = returnLiveBookGoods;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    /**
     * Returns whatever object was last stored, with no cast or copy. It returns null if
     * setWxLiveAddress was never called.
     */
    public Object getWxLiveAddress() {
        return wxLiveAddress;
    }

    public void setWxLiveAddress(Object wxLiveAddress) {
        this.wxLiveAddress = wxLiveAddress;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    /**
     * Pairs a count with a goods list, but num is stored separately from list. Nothing here keeps
     * num equal to list.size(), so a holder with num 5 and an empty list is possible.
     */
    public static class LiveReplayGoodsBean {

        private Integer num;
        private ArrayList<ZBGoodsInfo> list;

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public ArrayList<ZBGoodsInfo> getList() {
            return list;
        }

        public void setList(ArrayList<ZBGoodsInfo> list) {
            this.list = list;
        }
    }

    /**
     * Groups booking-related goods data: two counts, an image, and two lists of section headers
     * and sections. The counts and the lists are set independently and are never checked against
     * each other.
     */
    public static class ReturnLiveBookGoodsBean {

        private Integer noticeGoodsNum;
        private Integer preLiveGoodsNum;
        private String goodsPreImg;
        /**
         * A DiveDivideNavBean carries only a name and a count, with no id. Nothing in these types
         * links a nav entry to a DiveDivideListBean, so any pairing is left to callers.
         */
        private ArrayList<DiveDivideNavBean> diveDivideNav;
        private ArrayList<DiveDivideListBean> diveDivideList;

        public ArrayList<DiveDivideListBean> getDiveDivideList() {
            return diveDivideList;
        }

        public void setDiveDivideList(ArrayList<DiveDivideListBean> diveDivideList) {
            this.diveDivideList = diveDivideList;
        }

        public Integer getNoticeGoodsNum() {
            return noticeGoodsNum;
        }

        public void setNoticeGoodsNum(Integer noticeGoodsNum) {
            this.noticeGoodsNum = noticeGoodsNum;
        }

        public Integer getPreLiveGoodsNum() {
            return preLiveGoodsNum;
        }

        public void setPreLiveGoodsNum(Integer preLiveGoodsNum) {
            this.preLiveGoodsNum = preLiveGoodsNum;
        }

        public String getGoodsPreImg() {
            return goodsPreImg;
        }

        public void setGoodsPreImg(String goodsPreImg) {
            this.goodsPreImg = goodsPreImg;
        }

        public ArrayList<DiveDivideNavBean> getDiveDivideNav() {
            return diveDivideNav;
        }

        public void setDiveDivideNav(ArrayList<DiveDivideNavBean> diveDivideNav) {
            this.diveDivideNav = diveDivideNav;
        }
    }

    /**
     * A name and count pair. The count is a boxed Integer and reads null when unset.
     */
    public static class DiveDivideNavBean {

        private String name;
        private Integer count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }

    /**
     * One section of goods. Its accessors follow the snake_case field names, so sub_name is read
     * with getSub_name() and written with setSub_name().
     */
    public static class DiveDivideListBean {

        private String id;
        private String name;
        private String sub_name;
        private Integer type;
        /**
         * pre_num is independent of goodsList. Nothing here derives it from the list or checks
         * that the two agree.
         */
        private Integer pre_num;
        private ArrayList<GoodsListBean> goodsList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getPre_num() {
            return pre_num;
        }

        public void setPre_num(Integer pre_num) {
            this.pre_num = pre_num;
        }

        public ArrayList<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(ArrayList<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

    }

    /**
     * A full goods entry used inside a section. Its int flags default to 0 and its String fields
     * to null, so a fresh instance has, for example, is_hide_price 0, hide_price_text null and
     * isBooked false. No accessor interprets the flags, so their meaning lives in the code that
     * reads them.
     */
    public static class GoodsListBean {

        /**
         * This one field has two accessor pairs. isBooked() and setBooked() give the bean property
         * booked, while getIsBooked() and setIsBooked() give the property isBooked, and both pairs
         * read and write this same field.
         */
        private boolean isBooked;
        private String goods_id;
        private String goods_name;
        private int is_show_goods_content;
        private String mp4;
        private String original_img;
        private String divide_group_id;
        private String book_price_name;
        private int is_show_book_price;
        /**
         * Prices are text, so arithmetic, formatting or comparison needs parsing by the caller.
         * String.equals treats "10.0" and "10.00" as different.
         */
        private String market_price;
        private String shop_price;
        private String goods_remark;
        private int only_new_show;
        private String limit_level_see;
        private String original_img_big;
        /**
         * integral_price is a String next to the int flag is_integral_good. The class does not tie
         * one to the other, so a price can be present while the flag is 0.
         */
        private String integral_price;
        private int is_integral_good;
        private int text_decoration; //是否展示删除线
        private int live_recommend_goods;//推荐
        /**
         * is_hide_price and hide_price_text are separate fields with no link enforced here. The
         * same pair appears in LiveIngGoodsListLBean.
         */
        private int is_hide_price;
        private String hide_price_text;
        private int is_show_crossed;
        private String private_white_img;

        public String getPrivate_white_img() {
            return private_white_img;
        }

        public void setPrivate_white_img(String private_white_img) {
            this.private_white_img = private_white_img;
        }

        public String getOriginal_img_big() {
            return original_img_big;
        }

        public void setOriginal_img_big(String original_img_big) {
            this.original_img_big = original_img_big;
        }

        public int getIs_integral_good() {
            return is_integral_good;
        }

        public void setIs_integral_good(int is_integral_good) {
            this.is_integral_good = is_integral_good;
        }

        public String getIntegral_price() {
            return integral_price;
        }

        public void setIntegral_price(String integral_price) {
            this.integral_price = integral_price;
        }

        public int getText_decoration() {
            return text_decoration;
        }

        public void setText_decoration(int text_decoration) {
            this.text_decoration = text_decoration;
        }

        public int getLive_recommend_goods() {
            return live_recommend_goods;
        }

        public void setLive_recommend_goods(int live_recommend_goods) {
            this.live_recommend_goods = live_recommend_goods;
        }

        public int getIs_hide_price() {
            return is_hide_price;
        }

        public void setIs_hide_price(int is_hide_price) {
            this.is_hide_price = is_hide_price;
        }

        public String getHide_price_text() {
            return hide_price_text;
        }

        public void setHide_price_text(String hide_price_text) {
            this.hide_price_text = hide_price_text;
        }

        public int getIs_show_crossed() {
            return is_show_crossed;
        }

        public void setIs_show_crossed(int is_show_crossed) {
            this.is_show_crossed = is_show_crossed;
        }

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        /**
         * Reads isBooked. The JavaBeans property this method defines is booked, not isBooked.
         */
        public boolean isBooked() {
            return isBooked;
        }

        /**
         * The parameter name booked differs from the field name, so the bare assignment targets
         * the field without needing this.
         */
        public void setBooked(boolean booked) {
            isBooked = booked;
        }

        public int getIs_show_goods_content() {
            return is_show_goods_content;
        }

        public void setIs_show_goods_content(int is_show_goods_content) {
            this.is_show_goods_content = is_show_goods_content;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getDivide_group_id() {
            return divide_group_id;
        }

        public void setDivide_group_id(String divide_group_id) {
            this.divide_group_id = divide_group_id;
        }

        public String getBook_price_name() {
            return book_price_name;
        }

        public void setBook_price_name(String book_price_name) {
            this.book_price_name = book_price_name;
        }

        public int getIs_show_book_price() {
            return is_show_book_price;
        }

        public void setIs_show_book_price(int is_show_book_price) {
            this.is_show_book_price = is_show_book_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public void setGoods_remark(String goods_remark) {
            this.goods_remark = goods_remark;
        }

        public int getOnly_new_show() {
            return only_new_show;
        }

        public void setOnly_new_show(int only_new_show) {
            this.only_new_show = only_new_show;
        }

        public String getLimit_level_see() {
            return limit_level_see;
        }

        public void setLimit_level_see(String limit_level_see) {
            this.limit_level_see = limit_level_see;
        }

        /**
         * Returns the same value as isBooked(), under the property name isBooked.
         */
        public boolean getIsBooked() {
            return isBooked;
        }

        /**
         * Writes the same field as setBooked(), so the last call to either method wins.
         */
        public void setIsBooked(boolean isBooked) {
            this.isBooked = isBooked;
        }
    }

    /**
     * Four independent String fields, each null until its setter runs. No method builds or checks
     * one from another.
     */
    public static class WxPublicInfoBean {

        private String wxPublicEssayName;
        private String wxPublicEssayLink;
        private String wxPublicEssaySign;
        private String bigEssayId;

        public String getWxPublicEssayName() {
            return wxPublicEssayName;
        }

        public void setWxPublicEssayName(String wxPublicEssayName) {
            this.wxPublicEssayName = wxPublicEssayName;
        }

        public String getWxPublicEssayLink() {
            return wxPublicEssayLink;
        }

        public void setWxPublicEssayLink(String wxPublicEssayLink) {
            this.wxPublicEssayLink = wxPublicEssayLink;
        }

        public String getWxPublicEssaySign() {
            return wxPublicEssaySign;
        }

        public void setWxPublicEssaySign(String wxPublicEssaySign) {
            this.wxPublicEssaySign = wxPublicEssaySign;
        }

        public String getBigEssayId() {
            return bigEssayId;
        }

        public void setBigEssayId(String bigEssayId) {
            this.bigEssayId = bigEssayId;
        }
    }

    /**
     * A smaller goods record that repeats some GoodsListBean field names but shares no type with
     * it. Converting between the two means copying each field by hand.
     */
    public static class LiveIngGoodsListLBean {

        private String goods_id;
        private String goods_name;
        private String goods_icon;
        private String original_img;
        private String shop_price;
        /**
         * The int flags here default to 0 when unset, matching the same-named fields in
         * GoodsListBean.
         */
        private int live_recommend_goods;
        private String hide_price_text;
        private int is_hide_price;

        public int getIs_hide_price() {
            return is_hide_price;
        }

        public void setIs_hide_price(int is_hide_price) {
            this.is_hide_price = is_hide_price;
        }

        public int getLive_recommend_goods() {
            return live_recommend_goods;
        }

        public void setLive_recommend_goods(int live_recommend_goods) {
            this.live_recommend_goods = live_recommend_goods;
        }

        public String getHide_price_text() {
            return hide_price_text;
        }

        public void setHide_price_text(String hide_price_text) {
            this.hide_price_text = hide_price_text;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }
    }
}
