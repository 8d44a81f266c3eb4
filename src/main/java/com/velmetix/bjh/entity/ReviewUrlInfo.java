/*
 * Holds a cover string and a play-auth string behind plain getters and setters; the setters assign
 * the capitalized fields directly, since the parameter names differ.
 */
package com.velmetix.bjh.entity;

public class ReviewUrlInfo {

    private String CoverURL;
    private String PlayAuth;

    public String getCoverURL() {
        return CoverURL;
    }

    public void setCoverURL(String coverURL) {
        CoverURL = coverURL;
    }

    public String getPlayAuth() {
        return PlayAuth;
    }

    public void setPlayAuth(String playAuth) {
        PlayAuth = playAuth;
    }
}
