/*
 * Holds a URL string, three picture strings and an integer points count. Each value is kept
 * exactly as its setter receives it, with no checks or conversion. The strings are null and points
 * is 0 until set.
 */
package com.velmetix.bjh.entity;

public class GetYZInfo {

    private String and_url;
    private String sign_pic;
    /**
     * points is a primitive int, so an object that has never been set reads 0 rather than null.
     */
    private int points;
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

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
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
