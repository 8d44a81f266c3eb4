/*
 * Pairs an int lucky_status with a money amount held as text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class HBInfo {
    private int lucky_status;
    private String money;
}
