/*
 * Holds a window image with int size, position and flag values and a float opacity.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class OpacityBean {
    private String window_image;
    private int width, height, top, right, is_show_all, location, left;
    private float opacity;
}
