/*
 * Carries one record with an intergral amount, its values before and after, a description, change
 * type, creation time, image, type and status text. Its getters and setters are written out by
 * hand, and Lombok's @Data still adds equals, hashCode and toString over all eleven fields. Since
 * no field is final, the constructor @Data generates takes no arguments.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

/**
 * Lombok skips any accessor that is already declared, so the hand-written getters and setters
 * below are the ones used.
 */
@Data
public class BBInfo {

    /**
     * These three values are stored as String, not numbers, and nothing here checks that they hold
     * numeric text.
     */
    private String intergral;
    private String beforeIntegral;
    private String afterIntegral;
    private String desc;
    private String changeType;
    /**
     * Integer rather than int, so it is null when unset, and auto-unboxing a null into int throws
     * NullPointerException.
     */
    private Integer ifAccount;
    /**
     * Typed as Object, so any value fits here, and callers must check or cast its runtime type
     * before using it.
     */
    private Object extendInfo;
    private String createdTime;
    private String img;
    private Integer type;
    private String statusDesc;

    public String getIntergral() {
        return intergral;
    }

    public void setIntergral(String intergral) {
        this.intergral = intergral;
    }

    public String getBeforeIntegral() {
        return beforeIntegral;
    }

    public void setBeforeIntegral(String beforeIntegral) {
        this.beforeIntegral = beforeIntegral;
    }

    public String getAfterIntegral() {
        return afterIntegral;
    }

    public void setAfterIntegral(String afterIntegral) {
        this.afterIntegral = afterIntegral;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public Integer getIfAccount() {
        return ifAccount;
    }

    public void setIfAccount(Integer ifAccount) {
        this.ifAccount = ifAccount;
    }

    public Object getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Object extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
