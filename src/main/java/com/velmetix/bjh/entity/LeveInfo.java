/*
 * Holds a level text and img plus an int icon.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LeveInfo {
    private String level, img;
    private int icon;
}
