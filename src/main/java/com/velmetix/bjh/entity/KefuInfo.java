/*
 * Holds an account URL, a corpid and a kefuType, each with a getter and setter.
 */
package com.velmetix.bjh.entity;

public class KefuInfo {

    private String account_url;
    private String corpid;
    /**
     * Boxed, so it stays null when unset, and unboxing getKefuType into an int then throws
     * NullPointerException.
     */
    private Integer kefuType;

    public Integer getKefuType() {
        return kefuType;
    }

    public void setKefuType(Integer kefuType) {
        this.kefuType = kefuType;
    }

    public String getAccount_url() {
        return account_url;
    }

    public void setAccount_url(String account_url) {
        this.account_url = account_url;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }
}
