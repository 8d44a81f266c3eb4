package com.velmetix.bjh.entity;

import lombok.Data;

/**
 * One row of the login-blocked notice: an image, and for the first row the nick and texts.
 */
@Data
public class CanLiveInfo {
    private String img;
    private String nick;
    private ContentBean content;

    @Data
    public static class ContentBean {
        private String content1;
        private String content2;
        private String content3;
        private String content4;
    }
}
