/*
 * Holds display settings as a plain bean: three int flags, a nested UserHornInfo, a popup image
 * string and a speed string, each with its own getter and setter.
 */
package com.velmetix.bjh.entity;

public class LiveHornBean {
   /**
    * The int flags default to 0 when unset, and nothing restricts them to 0 or 1.
    */
   private int isOpen;
   private int isPop;
   private int isHandShow;

    public int getIsHandShow() {
        return isHandShow;
    }

    public void setIsHandShow(int isHandShow) {
        this.isHandShow = isHandShow;
    }

    public int getIsPop() {
        return isPop;
    }

    public void setIsPop(int isPop) {
        this.isPop = isPop;
    }

    private UserHornInfo userHornInfo;

    public UserHornInfo getUserHornInfo() {
        return userHornInfo;
    }

    public void setUserHornInfo(UserHornInfo userHornInfo) {
        this.userHornInfo = userHornInfo;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }


    private String popup_img;
    /**
     * Speed is stored as text, so callers must parse it before numeric use.
     */
    private String speed;

    public String getPopup_img() {
        return popup_img;
    }

    public void setPopup_img(String popup_img) {
        this.popup_img = popup_img;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
