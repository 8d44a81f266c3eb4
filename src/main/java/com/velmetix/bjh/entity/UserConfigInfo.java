/*
 * Holds four String fields and three lists, two of FunctionBtnInfo and one of BannerInfo, each
 * with a hand-written getter and setter that store and return references without copying or
 * checks.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class UserConfigInfo {

    /**
     * Fields stay null, lists included, until their setters run.
     */
    private String and_url;
    private String sign_pic;
    /**
     * module and advice_module share the FunctionBtnInfo element type but are separate lists.
     */
    private List<FunctionBtnInfo> module;
    private List<FunctionBtnInfo> advice_module;
    private List<BannerInfo> userSlide;
    private String sleep_pic;
    private String steps_pic;

    public String getAnd_url() {
        return and_url;
    }

    public void setAnd_url(String and_url) {
        this.and_url = and_url;
    }

    public String getSign_pic() {
        return sign_pic;
    }

    public void setSign_pic(String sign_pic) {
        this.sign_pic = sign_pic;
    }

    public List<FunctionBtnInfo> getModule() {
        return module;
    }

    public void setModule(List<FunctionBtnInfo> module) {
        this.module = module;
    }

    public List<FunctionBtnInfo> getAdvice_module() {
        return advice_module;
    }

    public void setAdvice_module(List<FunctionBtnInfo> advice_module) {
        this.advice_module = advice_module;
    }

    /**
     * Returns the stored list itself, so callers editing it change this object's state.
     */
    public List<BannerInfo> getUserSlide() {
        return userSlide;
    }

    public void setUserSlide(List<BannerInfo> userSlide) {
        this.userSlide = userSlide;
    }


    public String getSleep_pic() {
        return sleep_pic;
    }

    public void setSleep_pic(String sleep_pic) {
        this.sleep_pic = sleep_pic;
    }

    public String getSteps_pic() {
        return steps_pic;
    }

    public void setSteps_pic(String steps_pic) {
        this.steps_pic = steps_pic;
    }

}
