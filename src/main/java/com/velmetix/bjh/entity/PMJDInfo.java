/*
 * Holds one item with pic, name, stone and total weights, three price texts, an id and an int
 * stat.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class PMJDInfo {
    private String pic, name, stoneWeight, weight, initialPrice, currentPrice, hammerPrice, id;
    private int stat;
}
