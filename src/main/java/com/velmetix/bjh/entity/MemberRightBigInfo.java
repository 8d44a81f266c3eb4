/*
 * Wraps an item held as Object with either an int type or a name. Each constructor leaves the
 * other field at 0 or null.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class MemberRightBigInfo {
    private int type;
    private Object item;
    private String name;
    public MemberRightBigInfo(int type, Object item) { this.type = type; this.item = item; }
    public MemberRightBigInfo(Object item, String name) { this.item = item; this.name = name; }
}
