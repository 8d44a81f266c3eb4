/*
 * Holds six String fields and five int fields, each behind a hand-written getter and setter that
 * store and return values unchanged; implementing Serializable lets Java object serialization
 * write and restore all of them together.
 */
package com.velmetix.bjh.entity;

import java.io.Serializable;

/**
 * App 版本升级实体类
 */
public class VersionBean implements Serializable {

    /**
     * String fields default to null, not empty, until set.
     */
    private String andDown;
    private String andName;
    private String andPackage;
    private String andTime;
    private String andUpdateDescription;
    private String andVersion;
    /**
     * The int fields default to 0 when never set, so a reader cannot tell an unset value from an
     * explicit 0.
     */
    private int stat;
    private int user_security_show;
    private int isOpen;
    private int isPush;
    private int sleep_open;

    public int getSleep_open() {
        return sleep_open;
    }

    public void setSleep_open(int sleep_open) {
        this.sleep_open = sleep_open;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
    public int getUser_security_show() {
        return user_security_show;
    }

    public void setUser_security_show(int user_security_show) {
        this.user_security_show = user_security_show;
    }

    /**
     * Returns the raw int; no range of allowed values is enforced here.
     */
    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    /**
     * The version is a String, so comparing two with compareTo orders them by characters: "1.10"
     * sorts before "1.9".
     */
    public String getAndVersion() {
        return andVersion;
    }

    public void setAndVersion(String andVersion) {
        this.andVersion = andVersion;
    }

    public String getAndUpdateDescription() {
        return andUpdateDescription;
    }

    public void setAndUpdateDescription(String andUpdateDescription) {
        this.andUpdateDescription = andUpdateDescription;
    }

    public String getAndTime() {
        return andTime;
    }

    public void setAndTime(String andTime) {
        this.andTime = andTime;
    }

    public String getAndName() {
        return andName;
    }

    public void setAndName(String andName) {
        this.andName = andName;
    }

    public String getAndPackage() {
        return andPackage;
    }

    public void setAndPackage(String andPackage) {
        this.andPackage = andPackage;
    }

    public String getAndDown() {
        return andDown;
    }

    public void setAndDown(String andDown) {
        this.andDown = andDown;
    }



}
