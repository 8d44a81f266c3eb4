package com.velmetix.bjh.livegift;

/**
 * One gift shown in the live room's gift strip: who sent it, how many, and for how many seconds.
 */
public class AnimMessage {
    public String userName;
    public String headUrl;
    public int giftNum;
    public String giftName;
    public String giftImgUrl;
    public int duration;

    /**
     * duration: seconds as the socket sends them (text); anything not a number counts as 0.
     */
    public AnimMessage(String userName, String headUrl, int giftNum, String giftName, String giftImgUrl, String duration) {
        this.userName = userName;
        this.headUrl = headUrl;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftImgUrl = giftImgUrl;
        try {
            this.duration = Integer.parseInt(duration.trim());
        } catch (Exception e) {
            this.duration = 0;
        }
    }
}
