/*
 * Holds two integer live settings, a speak-count limit and a coupon switch, as plain get/set
 * fields.
 */
package com.velmetix.bjh.entity;

public class LiveConfigBean {

    private int live_speak_num_limit;
    /**
     * Both fields are primitive ints, so a value never set reads as 0.
     */
    private int live_coupon_switch;

    public int getLive_speak_num_limit() {
        return live_speak_num_limit;
    }

    public void setLive_speak_num_limit(int live_speak_num_limit) {
        this.live_speak_num_limit = live_speak_num_limit;
    }

    public int getLive_coupon_switch() {
        return live_coupon_switch;
    }

    public void setLive_coupon_switch(int live_coupon_switch) {
        this.live_coupon_switch = live_coupon_switch;
    }
}
