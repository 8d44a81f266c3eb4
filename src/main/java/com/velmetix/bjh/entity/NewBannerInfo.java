package com.velmetix.bjh.entity;

/**
 * Carries one banner entry: titles, image and video links, a landing path, live ad data and button
 * settings, set and read through plain getters and setters with no validation or derived values.
 * It overrides neither equals nor hashCode, so two instances holding the same values still compare
 * unequal.
 */
public class NewBannerInfo {
    private String andUrl;//安卓端落地页路径
    private String mainTitle;//主标题
    private String subTitle;//副标题
    private String videoImgUrl;//视频封面图
    private String advId;
    /**
     * bannerType, contentType and btnStyle are Integer wrappers, so each stays null until set and
     * throws NullPointerException if unboxed into an int while null.
     */
    private Integer bannerType;
    private Integer contentType;
    private String bannerImgUrl;//广告图
    private String videoUrl;//视频链接
    /**
     * A primitive boolean, so it defaults to false and cannot be absent; its getter is isLiveBook
     * rather than getLiveBook, the JavaBean form for boolean properties.
     */
    private boolean liveBook;
    private String liveId;///直播广告ID
    private String btnText;//按钮文字
    private Integer btnStyle;//样式风格枚举值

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




    public Integer getBannerType() {
        return bannerType;
    }

    public void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isLiveBook() {
        return liveBook;
    }

    public void setLiveBook(boolean liveBook) {
        this.liveBook = liveBook;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getAndUrl() {
        return andUrl;
    }

    public void setAndUrl(String andUrl) {
        this.andUrl = andUrl;
    }


    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public Integer getBtnStyle() {
        return btnStyle;
    }

    public void setBtnStyle(Integer btnStyle) {
        this.btnStyle = btnStyle;
    }


}
