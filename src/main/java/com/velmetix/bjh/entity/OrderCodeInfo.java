/*
 * Holds order_id and order_sn text with an int isTotalCoin.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class OrderCodeInfo {
    private String order_id, order_sn;
    private int isTotalCoin;
}
