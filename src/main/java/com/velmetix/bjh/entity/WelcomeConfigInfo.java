/*
 * Mutable holder for startup screen settings: three image strings plus one nested launch record.
 * Each value is set and read through plain accessors with no validation, so unset fields stay
 * null.
 */
package com.velmetix.bjh.entity;

public class WelcomeConfigInfo {
    private String login_img;
    private String startup_page_img_new;
    private String startup_page_img;
    /**
     * Null until setLaunchInfo is called. Because ADBean is an inner class, any instance passed
     * here was built against some WelcomeConfigInfo, not necessarily this one.
     */
    private ADBean launchInfo;

    public String getLogin_img() {
        return login_img;
    }

    public void setLogin_img(String login_img) {
        this.login_img = login_img;
    }

    public ADBean getLaunchInfo() {
        return launchInfo;
    }

    public void setLaunchInfo(ADBean launchInfo) {
        this.launchInfo = launchInfo;
    }

    public String getStartup_page_img_new() {
        return startup_page_img_new;
    }

    public void setStartup_page_img_new(String startup_page_img_new) {
        this.startup_page_img_new = startup_page_img_new;
    }

    public String getStartup_page_img() {
        return startup_page_img;
    }

    public void setStartup_page_img(String startup_page_img) {
        this.startup_page_img = startup_page_img;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing instance, as in config.new
     * ADBean(). Each instance also keeps a hidden reference to that enclosing object.
     */
    public class ADBean {
        private String advId;
        /**
         * Primitive int, so it reads 0 when never set, which cannot be told apart from an explicit
         * 0.
         */
        private int contentType;
        private String bannerImg;
        private String videoUrl;
        private String videoImgUrl;

        public String getAdvId() {
            return advId;
        }

        public void setAdvId(String advId) {
            this.advId = advId;
        }

        public String getVideoImgUrl() {
            return videoImgUrl;
        }

        public void setVideoImgUrl(String videoImgUrl) {
            this.videoImgUrl = videoImgUrl;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
