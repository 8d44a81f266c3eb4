/*
 * Holds a preview page's data as plain values: a title icon, a phone string and four lists of
 * nested nav, preview-nav, slide and live entries, with Lombok's @Data generating accessors,
 * equals, hashCode and toString.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PreviewBannerAndLiveInfo {

    private String titleIcon;
    private String phone;
    private List<NavBean> nav;
    private List<PreviewNavBean> preview_nav;
    /**
     * Declared as ArrayList, so the generated setter accepts only an ArrayList, not any List.
     */
    private ArrayList<SlideBean> slide;
    private List<LiveListBean> liveList;

    @Data
    public static class NavBean {
        private String pic;
        private String content;
        private String and_url;
        private String gray_pic;
    }

    @Data
    public static class PreviewNavBean {
        private String navName;
        private String appType;
        private String velnetroType;
        private String velnetroUrl;
        private String mediaType;
        private String mediaUrl;
        private String navPic;
        private String param1;
        private String and_url;
        private String ios_url;
    }

    @Data
    public static class SlideBean {
        private Integer id;
        private String name;
        private String pic;
        private String video;
        /**
         * Lombok keeps the underscore, so accessors are getAnd_url and setAnd_url.
         */
        private String and_url;
        private String ios_url;
        private Integer velnetro_type;
        private String velnetro_url;
        private Integer media_type;
        private String media_url;
    }

    @Data
    public static class LiveListBean {
        /**
         * Integer fields may be null, and unboxing a null into an int throws NullPointerException.
         */
        private Integer goodsNum;
        private String ipHead;
        /**
         * As a Boolean wrapper, its getter is getLiveBook rather than isLiveBook.
         */
        private Boolean liveBook;
        private String streamUrl;
        private String anchorLiveName;
        private String mp4;
        private Integer clickNum;
        private Integer timeDiff;
        private Integer num;
        private Integer liveId;
        private String liveName;
        private String videoImg;
        private Integer liveStatus;
    }
}
