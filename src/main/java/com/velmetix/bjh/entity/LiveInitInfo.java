/*
 * Holds the state a live room screen starts from, as a mutable bean of private fields, each paired
 * with a getter that returns the stored value or reference and a setter that overwrites it. No
 * method checks, converts or derives anything, so whatever a caller sets is read back unchanged.
 * Fields that are never set keep Java defaults: 0 for the int flags and counts, false for
 * booleans, and null for strings, nested beans and lists. Three static nested beans, LevelBean,
 * LiveAnnouncementBean and AppWatchMissionBean, follow the same getter and setter pattern for
 * their own fields.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class LiveInitInfo {
    /**
     * Unlike the int userIntimacyFlag, this intimacy value is held as a String, so any arithmetic
     * on it needs parsing first, and an unset value reads back as null.
     */
    private String intimacy_value;

    public int getWatchMin() {
        return watchMin;
    }

    public void setWatchMin(int watchMin) {
        this.watchMin = watchMin;
    }

    /**
     * No setter in this class bounds its input, so a negative watchMin is stored and returned
     * exactly as given.
     */
    private int watchMin;

    /**
     * Returns the raw int flag with no mapping to a boolean; any value the setter received, not
     * only 0 or 1, comes back unchanged.
     */
    public int getIs_private_live() {
        return is_private_live;
    }

    public void setIs_private_live(int is_private_live) {
        this.is_private_live = is_private_live;
    }

    private int is_private_live;
    /**
     * Null until setLiveAnnouncement is called; the getter hands back the same object, so changes
     * made through it show up in this instance.
     */
    private LiveAnnouncementBean liveAnnouncement;
    /**
     * 看直播任务
     */
    private AppWatchMissionBean appWatchMission;
    /**
     * 送亲密度轮播id
     */
    private String showIntimacyImg;
    /**
     * 送好物轮播上id
     */
    private String showGiftImg;
    /**
     * 客服按钮的照片等配置
     */
    private KefuImgEntranceConfigInfo kefuImgEntranceConfig;
    /**
     * Int flag with no values fixed by this code; like every int field here it reads 0 when never
     * set.
     */
    private int is_app_show;
    /**
     * 跳转连接
     */
    private LiveConfigBean liveConfig;
    /**
     * 直播间评论条数
     */
    private int text_num;

    /**
     * Here 1 means on, while is_close below uses the reverse polarity, 1 meaning closed, so an
     * object with both fields left at the default 0 reads as switch off yet coupons not closed.
     * Nothing keeps the two fields in step.
     */
    public int getLive_coupon_switch() {
        return live_coupon_switch;
    }

    public void setLive_coupon_switch(int live_coupon_switch) {
        this.live_coupon_switch = live_coupon_switch;
    }

    /**
     * 优惠券开关 0关 1开
     */
    private int live_coupon_switch;

    /**
     * With the default 0, an instance that never had setLimit_level_see called places no level
     * restriction, per the field comment below.
     */
    public int getLimit_level_see() {
        return limit_level_see;
    }

    public void setLimit_level_see(int limit_level_see) {
        this.limit_level_see = limit_level_see;
    }

    /**
     * 限制等级可以看  0不限制
     */
    private int limit_level_see;
    /**
     * 会员等级
     */
    private int user_level;
    /**
     * 客服开关
     */
    private int live_customer_show_all;
    /**
     * 按钮照片
     */
    private String live_customer_img;
    /**
     * 客服点击链接
     */
    private String live_customer_service;
    /**
     * Int flag whose getIs_brand and setIs_brand sit further down, beside the liveConfig
     * accessors.
     */
    private int is_brand;

    /**
     * The member level and limit_level_see are stored side by side, but no code in this class
     * compares them.
     */
    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    /**
     * Returns the customer service switch; live_customer_img and live_customer_service hold the
     * matching picture and link and stay null until set, whatever this switch says.
     */
    public int getLive_customer_show_all() {
        return live_customer_show_all;
    }

    public void setLive_customer_show_all(int live_customer_show_all) {
        this.live_customer_show_all = live_customer_show_all;
    }

    public String getLive_customer_img() {
        return live_customer_img;
    }

    public void setLive_customer_img(String live_customer_img) {
        this.live_customer_img = live_customer_img;
    }

    /**
     * Plain String with its accessors at the end of the class; null until set.
     */
    private String live_intro;
    /**
     * 直播头像
     */
    private String main_image;
    /**
     * toast内容
     */
    private String goOutDesc;
    /**
     * 加入退出直播间 0不播报 1播报
     */
    private int goOut;
    /**
     * 弹框根据这个值显示
     */
    private int is_show_next;
    /**
     * 直播间全员禁言 0不禁言 1禁言
     */
    private int is_show_all;
    /**
     * setGoods stores the caller's list and getGoods returns that same list, so caller and object
     * share one list, and a null list stays null rather than becoming empty.
     */
    private List<GoodBean> goods;

    public LiveHornBean getLiveHorn() {
        return liveHorn;
    }

    public void setLiveHorn(LiveHornBean liveHorn) {
        this.liveHorn = liveHorn;
    }

    /**
     * Nested bean held by reference; getLiveHorn returns null if no horn was ever set.
     */
    private LiveHornBean liveHorn;
    /**
     * 点赞数
     */
    private int click_num;
    /**
     * 分享
     */
    private int share_num;
    /**
     * 主播参与直播间数量
     */
    private int num;

    /**
     * Stored as an int, so an id of 0 cannot be told apart from one that was never set.
     */
    public int getLive_award_id() {
        return live_award_id;
    }

    public void setLive_award_id(int live_award_id) {
        this.live_award_id = live_award_id;
    }

    /**
     * 红包id
     */
    private int live_award_id;
    /**
     * 是否关闭优惠券 0开 1关闭
     */
    private int is_close;

    public int getIs_show_draw() {
        return is_show_draw;
    }

    public void setIs_show_draw(int is_show_draw) {
        this.is_show_draw = is_show_draw;
    }

    /**
     * 抽奖 1有抽奖 0无
     */
    private int is_show_draw;
    /**
     * 重播
     */
    private String replayNum;

    /**
     * Returns the room id as an int, while nextSessionId below is a String, so comparing the two
     * needs a conversion.
     */
    public int getLive_room_id() {
        return live_room_id;
    }

    public void setLive_room_id(int live_room_id) {
        this.live_room_id = live_room_id;
    }

    private int live_room_id;
    /**
     * Raw int with no values fixed by this code; its accessors are near the end of the class.
     */
    private int isEnd;
    private String nextSessionId;
    private String nextSessionName;
    private int subscribe;


    /**
     * Share title and image are plain strings with no fallback, so an unset value reads back as
     * null.
     */
    private String share_title;
    private String share_image;
    /**
     * next_level and level use two different types, NextLevelInfo and LeveInfo, so one cannot be
     * assigned to the other.
     */
    private NextLevelInfo next_level;
    private LeveInfo level;
    private int count;
    private int userStatus;
    private int onSaleNum;
    /**
     * Held as a String, unlike the int click_num and share_num counters, so it may carry text that
     * is not a number.
     */
    private String likeNum;
    /**
     * A single OpacityBean kept apart from the allImg list of the same type; setting one leaves
     * the other untouched.
     */
    private OpacityBean opacity;
    private String stream_url;
    private int userIntimacyFlag;
    /**
     * Shared by reference with the caller, as goods is.
     */
    private List<OpacityBean> allImg;

    public int getIs_brand() {
        return is_brand;
    }

    public void setIs_brand(int is_brand) {
        this.is_brand = is_brand;
    }

    public LiveConfigBean getLiveConfig() {
        return liveConfig;
    }

    public void setLiveConfig(LiveConfigBean liveConfig) {
        this.liveConfig = liveConfig;
    }

    public int getIs_app_show() {
        return is_app_show;
    }

    public void setIs_app_show(int is_app_show) {
        this.is_app_show = is_app_show;
    }

    /**
     * level is a String even though the sample value 10 is numeric, while icon and index are ints,
     * so only level can carry non-numeric text.
     */
    public static class LevelBean {
        /**
         * level : 10
         * icon : 1000
         * index : 18
         */

        private String level;
        private int icon;
        private int index;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    public String getShowIntimacyImg() {
        return showIntimacyImg;
    }

    public void setShowIntimacyImg(String showIntimacyImg) {
        this.showIntimacyImg = showIntimacyImg;
    }

    public String getShowGiftImg() {
        return showGiftImg;
    }

    public void setShowGiftImg(String showGiftImg) {
        this.showGiftImg = showGiftImg;
    }

    public KefuImgEntranceConfigInfo getKefuImgEntranceConfig() {
        return kefuImgEntranceConfig;
    }

    public void setKefuImgEntranceConfig(KefuImgEntranceConfigInfo kefuImgEntranceConfig) {
        this.kefuImgEntranceConfig = kefuImgEntranceConfig;
    }

    public AppWatchMissionBean getAppWatchMission() {
        return appWatchMission;
    }

    public void setAppWatchMission(AppWatchMissionBean appWatchMission) {
        this.appWatchMission = appWatchMission;
    }

    public LiveAnnouncementBean getLiveAnnouncement() {
        return liveAnnouncement;
    }

    public void setLiveAnnouncement(LiveAnnouncementBean liveAnnouncement) {
        this.liveAnnouncement = liveAnnouncement;
    }

    /**
     * id and content are Strings and time an int with no unit fixed by this code; the sample
     * content 6600321 is numeric but is still kept as text.
     */
    public static class LiveAnnouncementBean {
        /**
         * id : 10
         * content : 6600321
         * time : 1378
         */

        private String id;
        private String content;
        private int time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * Stores a watch task's target, progress and texts without deriving any of them. In the sample
     * the target 60 less the progress 21 leaves 39, matching the 39 minutes named in
     * conditionDesc, but that text is supplied, not computed, so changing either count does not
     * update it.
     */
    public static class AppWatchMissionBean {


        /**
         * name : 本次觀看達1小時
         * missionConditionNum : 60
         * missionConditionNumComplete : 21
         * missionIsComplete : false
         * conditionDesc : 离达成还差39分钟
         * awardDesc : 2张50-500元优惠券
         * btnText : 去使用
         * type : couponWatch
         */

        private String icon;
        private String name;
        /**
         * Both counts are Strings, so comparing progress with the target, such as 21 against 60,
         * needs parsing first.
         */
        private String missionConditionNum;
        private String missionConditionNumComplete;
        /**
         * Independent of the two counts: it defaults to false and nothing here sets it true when
         * progress reaches the target.
         */
        private boolean missionIsComplete;
        private String conditionDesc;
        private String awardDesc;
        private String btnText;
        /**
         * Free-form String, couponWatch in the sample; no code here checks it against a fixed set.
         */
        private String type;

        /**
         * Boolean getter with the is prefix, so it is named isMissionIsComplete rather than
         * getMissionIsComplete.
         */
        public boolean isMissionIsComplete() {
            return missionIsComplete;
        }

        public void setMissionIsComplete(boolean missionIsComplete) {
            this.missionIsComplete = missionIsComplete;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMissionConditionNum() {
            return missionConditionNum;
        }

        public void setMissionConditionNum(String missionConditionNum) {
            this.missionConditionNum = missionConditionNum;
        }

        public String getMissionConditionNumComplete() {
            return missionConditionNumComplete;
        }

        public void setMissionConditionNumComplete(String missionConditionNumComplete) {
            this.missionConditionNumComplete = missionConditionNumComplete;
        }

        public String getConditionDesc() {
            return conditionDesc;
        }

        public void setConditionDesc(String conditionDesc) {
            this.conditionDesc = conditionDesc;
        }

        public String getAwardDesc() {
            return awardDesc;
        }

        public void setAwardDesc(String awardDesc) {
            this.awardDesc = awardDesc;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public int getUserIntimacyFlag() {
        return userIntimacyFlag;
    }

    public void setUserIntimacyFlag(int userIntimacyFlag) {
        this.userIntimacyFlag = userIntimacyFlag;
    }

    public String getIntimacy_value() {
        return intimacy_value;
    }

    public void setIntimacy_value(String intimacy_value) {
        this.intimacy_value = intimacy_value;
    }

    /**
     * 点击数
     */
    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public int getText_num() {
        return text_num;
    }

    public void setText_num(int text_num) {
        this.text_num = text_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public String getLive_customer_service() {
        return live_customer_service;
    }

    public void setLive_customer_service(String live_customer_service) {
        this.live_customer_service = live_customer_service;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object's
     * allImg.
     */
    public List<OpacityBean> getAllImg() {
        return allImg;
    }

    public void setAllImg(List<OpacityBean> allImg) {
        this.allImg = allImg;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public OpacityBean getOpacity() {
        return opacity;
    }

    public void setOpacity(OpacityBean opacity) {
        this.opacity = opacity;
    }

    public List<GoodBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodBean> goods) {
        this.goods = goods;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getOnSaleNum() {
        return onSaleNum;
    }

    public void setOnSaleNum(int onSaleNum) {
        this.onSaleNum = onSaleNum;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the LeveInfo field, not the nested LevelBean type declared above.
     */
    public LeveInfo getLevel() {
        return level;
    }

    public void setLevel(LeveInfo level) {
        this.level = level;
    }

    public NextLevelInfo getNext_level() {
        return next_level;
    }

    public void setNext_level(NextLevelInfo next_level) {
        this.next_level = next_level;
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
     * 是否关注
     */

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }


    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public String getNextSessionId() {
        return nextSessionId;
    }

    public void setNextSessionId(String nextSessionId) {
        this.nextSessionId = nextSessionId;
    }

    public String getNextSessionName() {
        return nextSessionName;
    }

    public void setNextSessionName(String nextSessionName) {
        this.nextSessionName = nextSessionName;
    }

    public String getReplayNum() {
        return replayNum;
    }

    public void setReplayNum(String replayNum) {
        this.replayNum = replayNum;
    }

    /**
     * Returns 1 when coupons are closed and 0 when open, the reverse of live_coupon_switch; the
     * two are stored separately.
     */
    public int getIs_close() {
        return is_close;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIs_show_all() {
        return is_show_all;
    }

    public void setIs_show_all(int is_show_all) {
        this.is_show_all = is_show_all;
    }

    public int getIs_show_next() {
        return is_show_next;
    }

    public void setIs_show_next(int is_show_next) {
        this.is_show_next = is_show_next;
    }

    /**
     * When goOut is 0, joins and leaves are not announced, yet goOutDesc keeps whatever toast text
     * was set.
     */
    public int getGoOut() {
        return goOut;
    }

    public void setGoOut(int goOut) {
        this.goOut = goOut;
    }

    public String getGoOutDesc() {
        return goOutDesc;
    }

    public void setGoOutDesc(String goOutDesc) {
        this.goOutDesc = goOutDesc;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public String getLive_intro() {
        return live_intro;
    }

    public void setLive_intro(String live_intro) {
        this.live_intro = live_intro;
    }

}
