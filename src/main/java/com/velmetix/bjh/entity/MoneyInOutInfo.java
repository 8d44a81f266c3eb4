/*
 * Holds one money record as six independent mutable values with plain getters and setters. The
 * amount and creation time are Strings that are never parsed. comeType is a primitive int that
 * reads 0 when unset, and nothing links it to typeString or statString, so the caller must set all
 * three consistently.
 */
package com.velmetix.bjh.entity;

public class MoneyInOutInfo {

    private String id;
    private String money;
    private int comeType;
    private String create_time;
    private String typeString;
    private String statString;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getComeType() {
        return comeType;
    }

    public void setComeType(int comeType) {
        this.comeType = comeType;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public String getStatString() {
        return statString;
    }

    public void setStatString(String statString) {
        this.statString = statString;
    }
}
