/*
 * Holds one chat entry as a plain data record with a nested level record; Lombok's @Data generates
 * getters, setters, equals, hashCode and toString for both classes.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveDetailChatsInfo {
    private Integer id;
    private Integer user_id;
    private String name;
    private String head_pic;
    private Integer type;
    private String content;
    private Integer is_read;
    private Integer is_show;
    /**
     * Unlike the other is_ fields, which are Integer, is_top is typed String.
     */
    private String is_top;
    private Integer live_scene;
    private Integer add_time;
    private Integer platform;
    private Integer intimacy;
    private LevelBean level;
    private String avatar;

    /**
     * Being static, this nested class can be created without an enclosing LiveDetailChatsInfo
     * instance.
     */
    @Data
    public static class LevelBean {
        private String level;
        private Integer icon;
        private Integer index;
    }
}
