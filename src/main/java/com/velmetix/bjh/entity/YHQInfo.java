/*
 * A code, price, note and time with an integer stat value.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class YHQInfo {
    private String code, price, note, time;
    private int stat;
}
