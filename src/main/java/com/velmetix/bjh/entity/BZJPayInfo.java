/*
 * Holds payment figures, money and intergral with a title string for each, the user's intergral, a
 * deposit message, license text and an isNewClient flag. Every member is a plain getter or setter
 * with no validation.
 */
package com.velmetix.bjh.entity;

public class BZJPayInfo {
    /**
     * Integer fields are null when unset, and unboxing one into int throws NullPointerException.
     */
    private Integer money;
    private Integer intergral;
    private String depositLicense;
    /**
     * A primitive int, unlike the Integer fields, so it reads 0 rather than null when never set.
     */
    private int isNewClient;
    private String intergral_title;
    private String depositMsg;
    private String money_title;
    private Integer user_intergral;

    public String getMoney_title() {
        return money_title;
    }

    public void setMoney_title(String money_title) {
        this.money_title = money_title;
    }

    public Integer getUser_intergral() {
        return user_intergral;
    }

    public void setUser_intergral(Integer user_intergral) {
        this.user_intergral = user_intergral;
    }

    public String getIntergral_title() {
        return intergral_title;
    }

    public void setIntergral_title(String intergral_title) {
        this.intergral_title = intergral_title;
    }

    public String getDepositMsg() {
        return depositMsg;
    }

    public void setDepositMsg(String depositMsg) {
        this.depositMsg = depositMsg;
    }

    public int getIsNewClient() {
        return isNewClient;
    }

    public void setIsNewClient(int isNewClient) {
        this.isNewClient = isNewClient;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public Integer getIntergral() {
        return intergral;
    }

    public void setIntergral(Integer intergral) {
        this.intergral = intergral;
    }

    public String getDepositLicense() {
        return depositLicense;
    }

    public void setDepositLicense(String depositLicense) {
        this.depositLicense = depositLicense;
    }
}
