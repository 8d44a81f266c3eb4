/*
 * Holds the playback state handed to a floating window: a session string, a stream address, a live
 * flag and a video type. Each value is read and written through its own getter and setter with no
 * checks; the strings start at null, the flag at false and the type at 0.
 */
package com.velmetix.bjh.entity;

public class FloatWindowInfo {
    /*存储token*/
    private String seesion;
    /*存储直播流地址*/
    private String streamUrl;
    /*记录视频状态 是否在直播*/
    private boolean isInLive;
    /**
     * 保存视频类型
     */
    private int videoType;
    
    public String getSeesion() {
        return seesion;
    }
    
    public void setSeesion(String seesion) {
        this.seesion = seesion;
    }
    
    public String getStreamUrl() {
        return streamUrl;
    }
    
    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
    
    public boolean isInLive() {
        return isInLive;
    }
    
    /**
     * The boolean follows the isX/setX pattern, so the field isInLive pairs with isInLive() and
     * setInLive().
     */
    public void setInLive(boolean inLive) {
        isInLive = inLive;
    }
    
    public int getVideoType() {
        return videoType;
    }
    
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
