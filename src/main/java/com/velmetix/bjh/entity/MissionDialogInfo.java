/*
 * Holds a CardBean with img and name, a mission held as Object, and a MediaBean with an int
 * isMedia and a url.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class MissionDialogInfo {
    private CardBean card;
    private Object mission;
    private MediaBean media;

    @Data
    public static class CardBean {
        private String img, name;
    }

    @Data
    public static class MediaBean {
        private int isMedia;
        private String url;
    }
}
