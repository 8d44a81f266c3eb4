/*
 * Mutable record of sign-in state and counters, with a list of SignDataBean entries. Every field
 * is plain storage: setters assign and getters return, with no checks or derived values. Nothing
 * ties one field to another; for example, setSign_data does not update sign_num.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class YZInfo {
    private int value;
    private String name;
    private String time;
    /**
     * A boolean here, while SignDataBean.is_lost is an int, so the two are read with different
     * types.
     */
    private boolean exist_lost_sign;
    private String exist_lost_sign_desc;
    /**
     * yanzhi is an int but yanzhi_total is a String, so the total is not computed from yanzhi, and
     * any arithmetic on it needs parsing first.
     */
    private int yanzhi;
    private String yanzhi_total;
    private int sign_num;
    private boolean is_sign;
    private int app_sign_num;
    /**
     * Holds boxed Integers; unboxing a null element into an int throws NullPointerException.
     */
    private List<Integer> app_sign_reward;
    /**
     * Both lists are stored and returned by reference, so changes made through a getter's result
     * show up in this object.
     */
    private List<SignDataBean> sign_data;
    private int card_number;
    private String liveId;
    private String sign_introduction;

    public String getSign_introduction() {
        return sign_introduction;
    }

    public void setSign_introduction(String sign_introduction) {
        this.sign_introduction = sign_introduction;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isExist_lost_sign() {
        return exist_lost_sign;
    }

    public void setExist_lost_sign(boolean exist_lost_sign) {
        this.exist_lost_sign = exist_lost_sign;
    }

    public String getExist_lost_sign_desc() {
        return exist_lost_sign_desc;
    }

    public void setExist_lost_sign_desc(String exist_lost_sign_desc) {
        this.exist_lost_sign_desc = exist_lost_sign_desc;
    }

    public int getYanzhi() {
        return yanzhi;
    }

    public void setYanzhi(int yanzhi) {
        this.yanzhi = yanzhi;
    }

    public String getYanzhi_total() {
        return yanzhi_total;
    }

    public void setYanzhi_total(String yanzhi_total) {
        this.yanzhi_total = yanzhi_total;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    /**
     * Boolean getters add the is prefix in front of the field name, giving isIs_sign and
     * isExist_lost_sign.
     */
    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public int getApp_sign_num() {
        return app_sign_num;
    }

    public void setApp_sign_num(int app_sign_num) {
        this.app_sign_num = app_sign_num;
    }

    public List<Integer> getApp_sign_reward() {
        return app_sign_reward;
    }

    public void setApp_sign_reward(List<Integer> app_sign_reward) {
        this.app_sign_reward = app_sign_reward;
    }

    public int getCard_number() {
        return card_number;
    }

    public void setCard_number(int card_number) {
        this.card_number = card_number;
    }

    public List<SignDataBean> getSign_data() {
        return sign_data;
    }

    public void setSign_data(List<SignDataBean> sign_data) {
        this.sign_data = sign_data;
    }

    /**
     * Static nested class, so it can be created without a YZInfo instance, unlike
     * WelcomeConfigInfo.ADBean.
     */
    public static class SignDataBean {
        private int value;
        private String name;
        private int state;
        /**
         * Int rather than boolean. The code gives no meaning to particular values, and 0 is what
         * an unset entry reads.
         */
        private int is_lost;

        public int getIs_lost() {
            return is_lost;
        }

        public void setIs_lost(int is_lost) {
            this.is_lost = is_lost;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
