/*
 * Holds a named entry with id, int num, brandStory and a checked flag.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class HeadInfo {
    private int num;
    private String id, name, brandStory;
    private boolean checked;
    public HeadInfo() {}
    /**
     * The arguments come in the order name, id, num. brandStory stays null and checked stays
     * false.
     */
    public HeadInfo(String name, String id, int num) { this.name = name; this.id = id; this.num = num; }
}
