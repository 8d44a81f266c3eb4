/*
 * Holds an integer auction status and a phone string.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class StatInfo {
    private int auctionStat;
    private String phone;
}
