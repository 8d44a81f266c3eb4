/*
 * Holds two picture strings, pic_1 and pic_2.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class HBPicInfo {
    private String pic_1, pic_2;
}
