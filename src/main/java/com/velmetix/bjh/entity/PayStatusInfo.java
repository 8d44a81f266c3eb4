/*
 * Groups a payment status and type with three int flags and a default banner picture string in one
 * mutable bean; each getter returns exactly what its setter last stored, and nothing is checked.
 */
package com.velmetix.bjh.entity;

public class PayStatusInfo {
    private String payStatus;
    private String payType;
    /**
     * Unset ints read as 0 and unset strings as null, so a flag that was never set looks the same
     * as an explicit 0.
     */
    private int live;
    private String bannerDefaultPic;
    private int is_old;
    private int indexMenu;

    public int getIndexMenu() {
        return indexMenu;
    }

    public void setIndexMenu(int indexMenu) {
        this.indexMenu = indexMenu;
    }

    public int getIs_old() {
        return is_old;
    }

    public void setIs_old(int is_old) {
        this.is_old = is_old;
    }

    public String getBannerDefaultPic() {
        return bannerDefaultPic;
    }

    public void setBannerDefaultPic(String bannerDefaultPic) {
        this.bannerDefaultPic = bannerDefaultPic;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
