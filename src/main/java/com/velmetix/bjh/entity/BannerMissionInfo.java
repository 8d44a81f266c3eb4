/*
 * Holds the home-screen payload as plain mutable state: a top-level object whose fields are filled
 * through setters and read back through getters, plus nested bean types for media, announcements,
 * page image settings, service and icon entries, login details and a three-string record. No
 * method does more than store or return a field, so there is no required call order. Unset object
 * fields read as null and unset int fields as 0. Lists and arrays are stored and returned by
 * reference, so changing a returned list changes this object's content.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;
import java.util.List;

public class BannerMissionInfo {

    private MediaBean media;
    /**
     * Kept as a String rather than a number, so callers that need arithmetic must parse it and
     * handle null or non-numeric text themselves.
     */
    private String clickNum;
    /**
     * Integer flag with no range enforced in this class; it reads 0 until setIsTour is called.
     */
    private int isTour;
    /**
     * banner and mission share the BannerInfo element type, so the same item type can sit in
     * either list and only the field it is stored under tells them apart.
     */
    private List<BannerInfo> banner;
    private List<BannerInfo> mission;
    private List<AnnouncementBean> announcement;
    private AppIndexConfigBean app_index_config;
    /**
     * Declared as ArrayList rather than List, so setNewBanner accepts only an ArrayList or a
     * subclass of it, while banner and mission accept any List.
     */
    private ArrayList<NewBannerInfo> newBanner;
    private ConsumeLoginInfoBean consumeLoginInfo;
    /**
     * A single announcement reusing the element type of the announcement list, but held apart from
     * that list.
     */
    private AnnouncementBean suspensionAnnouncement;

    private String top_pic;//首页搜索栏背景图
    private String nav_pic;//首页搜索条分类导航头部图片
    /**
     * Like newBanner, app_service and icon_module use the concrete ArrayList type; their element
     * beans are defined further down.
     */
    private ArrayList<AppServiceBean> app_service;
    private ArrayList<IconModuleBean> icon_module;

    //	推送直播跳转的
    private String live_head;
    /**
     * The live-stream fields below are independent; event_status and isOldClient are ints, so an
     * unset field and an explicit 0 cannot be told apart.
     */
    private String event_id;
    private int event_status;
    private String stream_url;
    private int isOldClient;
    private String live_img;

    public ConsumeLoginInfoBean getConsumeLoginInfo() {
        return consumeLoginInfo;
    }

    public void setConsumeLoginInfo(ConsumeLoginInfoBean consumeLoginInfo) {
        this.consumeLoginInfo = consumeLoginInfo;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing items through it changes this
     * object.
     */
    public ArrayList<NewBannerInfo> getNewBanner() {
        return newBanner;
    }

    public void setNewBanner(ArrayList<NewBannerInfo> newBanner) {
        this.newBanner = newBanner;
    }

    public AnnouncementBean getSuspensionAnnouncement() {
        return suspensionAnnouncement;
    }

    public void setSuspensionAnnouncement(AnnouncementBean suspensionAnnouncement) {
        this.suspensionAnnouncement = suspensionAnnouncement;
    }

    /**
     * Accessor names keep the field's underscore spelling, so renaming a field means renaming its
     * getter and setter pair as well.
     */
    public AppIndexConfigBean getApp_index_config() {
        return app_index_config;
    }

    public void setApp_index_config(AppIndexConfigBean app_index_config) {
        this.app_index_config = app_index_config;
    }

    public List<AnnouncementBean> getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(List<AnnouncementBean> announcement) {
        this.announcement = announcement;
    }

    public int getIsTour() {
        return isTour;
    }

    public void setIsTour(int isTour) {
        this.isTour = isTour;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public String getNav_pic() {
        return nav_pic;
    }

    public void setNav_pic(String nav_pic) {
        this.nav_pic = nav_pic;
    }

    public ArrayList<AppServiceBean> getApp_service() {
        return app_service;
    }

    public void setApp_service(ArrayList<AppServiceBean> app_service) {
        this.app_service = app_service;
    }

    public ArrayList<IconModuleBean> getIcon_module() {
        return icon_module;
    }

    public void setIcon_module(ArrayList<IconModuleBean> icon_module) {
        this.icon_module = icon_module;
    }

    public String getLive_head() {
        return live_head;
    }

    public void setLive_head(String live_head) {
        this.live_head = live_head;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public int getEvent_status() {
        return event_status;
    }

    public void setEvent_status(int event_status) {
        this.event_status = event_status;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public int getIsOldClient() {
        return isOldClient;
    }

    public void setIsOldClient(int isOldClient) {
        this.isOldClient = isOldClient;
    }

    public String getLive_img() {
        return live_img;
    }

    public void setLive_img(String live_img) {
        this.live_img = live_img;
    }

    public List<BannerInfo> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerInfo> banner) {
        this.banner = banner;
    }

    public List<BannerInfo> getMission() {
        return mission;
    }

    public void setMission(List<BannerInfo> mission) {
        this.mission = mission;
    }

    public MediaBean getMedia() {
        return media;
    }

    public void setMedia(MediaBean media) {
        this.media = media;
    }

    /**
     * Static nested class, so it can be created without a BannerMissionInfo instance, unlike the
     * non-static nested beans that follow.
     */
    public static class MediaBean {

        private String url;
        private int isMedia;

        public int getIsMedia() {
            return isMedia;
        }

        public void setIsMedia(int isMedia) {
            this.isMedia = isMedia;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Non-static inner class: each instance is tied to an enclosing BannerMissionInfo, so code
     * outside must create it through an existing outer object, as in outer.new AnnouncementBean().
     */
    public class AnnouncementBean {

        private String id;
        private String content;
        private String and_url;
        private String copywriting;
        private String pic;
        /**
         * Colour is kept as free text; no format is checked here.
         */
        private String color;

        public String getCopywriting() {
            return copywriting;
        }

        public void setCopywriting(String copywriting) {
            this.copywriting = copywriting;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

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

        public String getAnd_url() {
            return and_url;
        }

        public void setAnd_url(String and_url) {
            this.and_url = and_url;
        }
    }

    /**
     * Non-static inner class holding nine strings, eight named as pictures and one as a character
     * colour; like AnnouncementBean it needs an outer instance to be created.
     */
    public class AppIndexConfigBean {

        private String topPic;
        private String pagePic;
        private String signPic;
        private String missionPic;
        private String calendarPic;
        private String searchPic;
        private String logoPic;
        private String charColor;
        private String logoTopPic;

        public String getLogoTopPic() {
            return logoTopPic;
        }

        public void setLogoTopPic(String logoTopPic) {
            this.logoTopPic = logoTopPic;
        }

        public String getCharColor() {
            return charColor;
        }

        public void setCharColor(String charColor) {
            this.charColor = charColor;
        }

        public String getTopPic() {
            return topPic;
        }

        public void setTopPic(String topPic) {
            this.topPic = topPic;
        }

        public String getPagePic() {
            return pagePic;
        }

        public void setPagePic(String pagePic) {
            this.pagePic = pagePic;
        }

        public String getSignPic() {
            return signPic;
        }

        public void setSignPic(String signPic) {
            this.signPic = signPic;
        }

        public String getMissionPic() {
            return missionPic;
        }

        public void setMissionPic(String missionPic) {
            this.missionPic = missionPic;
        }

        public String getCalendarPic() {
            return calendarPic;
        }

        public void setCalendarPic(String calendarPic) {
            this.calendarPic = calendarPic;
        }

        public String getSearchPic() {
            return searchPic;
        }

        public void setSearchPic(String searchPic) {
            this.searchPic = searchPic;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }
    }

    /**
     * Non-static inner class pairing a text with a picture string; its instances fill the
     * app_service list.
     */
    public class AppServiceBean {

        private String content;
        private String pic;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * Static nested class used as the element type of icon_module; mark and mark_type are separate
     * fields with no check that they agree.
     */
    public static class IconModuleBean {

        private String id;
        private String name;
        private String and_url;
        private String pic;
        private String mark;
        /**
         * An int, so it reads 0 when never set.
         */
        private int mark_type;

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

        public String getAnd_url() {
            return and_url;
        }

        public void setAnd_url(String and_url) {
            this.and_url = and_url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public int getMark_type() {
            return mark_type;
        }

        public void setMark_type(int mark_type) {
            this.mark_type = mark_type;
        }
    }

    /**
     * Non-static inner class; canLogin defaults to false, while nick, imgList, miniInfo and
     * content stay null until set.
     */
    public class ConsumeLoginInfoBean {

        private boolean canLogin;
        private String nick;
        /**
         * Stored and returned as the same array object, so writing into the returned array changes
         * this bean.
         */
        private String[] imgList;
        /**
         * MiniInfoBean is static, so this field can be filled without creating a further outer
         * object.
         */
        private MiniInfoBean miniInfo;
        //活动保存信息
        private CanLiveInfo.ContentBean content;

        public MiniInfoBean getMiniInfo() {
            return miniInfo;
        }

        public void setMiniInfo(MiniInfoBean miniInfo) {
            this.miniInfo = miniInfo;
        }

        public CanLiveInfo.ContentBean getContent() {
            return content;
        }

        public void setContent(CanLiveInfo.ContentBean content) {
            this.content = content;
        }

        public boolean isCanLogin() {
            return canLogin;
        }

        public void setCanLogin(boolean canLogin) {
            this.canLogin = canLogin;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String[] getImgList() {
            return imgList;
        }

        public void setImgList(String[] imgList) {
            this.imgList = imgList;
        }
    }
    /**
     * Static nested class of three strings declared at the top level of BannerMissionInfo; within
     * this file only ConsumeLoginInfoBean.miniInfo refers to it.
     */
    public static class MiniInfoBean{
        private String originalId;
        private String appId;
        private String path;

        public String getOriginalId() {
            return originalId;
        }

        public void setOriginalId(String originalId) {
            this.originalId = originalId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
