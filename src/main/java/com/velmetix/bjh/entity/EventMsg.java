/*
 * Carries an int code plus optional payload fields. Each constructor fills only its own subset and
 * leaves the rest at null, 0 or false. Lombok adds accessors but no constructor, because several
 * are declared here.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

/**
 * EventBus message between screens (code says what it is), also the reply type of a few small
 * requests (day/week/status, reportSwitch, mark_type).
 */
@Data
public class EventMsg {
    private String msg;
    private int code;
    private int position;
    private float percent;
    private int distance;
    /**
     * For this boolean Lombok generates isInScroll() and setInScroll(boolean).
     */
    private boolean isInScroll;
    private String content;
    private String img;
    private String day;
    private String week;
    private int status;
    private int reportSwitch;
    private int mark_type;

    public EventMsg() {
    }

    public EventMsg(Object msg, int code) {
        // The null check keeps a null msg as null, where String.valueOf alone would store the text
        // "null". Any other object is stored as its toString, e.g. Integer 5 becomes "5".
        this.msg = msg == null ? null : String.valueOf(msg);
        this.code = code;
    }

    public EventMsg(String msg, int code, int position) {
        // Resolves to the (Object, int) constructor, so msg goes through the same null check.
        this(msg, code);
        this.position = position;
    }

    public EventMsg(String msg, String content) {
        this.msg = msg;
        this.content = content;
    }

    public EventMsg(String msg, String content, String img) {
        this(msg, content);
        this.img = img;
    }

    public EventMsg(int code, int position) {
        this.code = code;
        this.position = position;
    }

    public EventMsg(int code, boolean isInScroll) {
        this.code = code;
        this.isInScroll = isInScroll;
    }

    public EventMsg(int code, String content, int distance) {
        this.code = code;
        this.content = content;
        this.distance = distance;
    }

    public EventMsg(int code, int position, float percent, int distance) {
        this(code, position);
        this.percent = percent;
        this.distance = distance;
    }
}
