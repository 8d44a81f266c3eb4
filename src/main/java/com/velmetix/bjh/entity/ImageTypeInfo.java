/*
 * Pairs an image URL with an int type. Instances come only from the two-argument constructor.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class ImageTypeInfo {
    private String imgUrl;
    private int type;
    public ImageTypeInfo(String imgUrl, int type) { this.imgUrl = imgUrl; this.type = type; }
}
