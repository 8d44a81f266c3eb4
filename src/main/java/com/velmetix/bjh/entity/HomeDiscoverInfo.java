/*
 * Tags an item held as Object with an int type. The constructor leaves height at 0, and nothing
 * here checks item's concrete type.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class HomeDiscoverInfo {
    private int type, height;
    private Object item;
    public HomeDiscoverInfo(int type, Object item) { this.type = type; this.item = item; }
}
