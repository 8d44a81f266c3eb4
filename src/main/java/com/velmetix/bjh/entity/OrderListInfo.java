/*
 * Holds one order row with text orderTime, id, freight and totals, and int stat and refundStat.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class OrderListInfo {
    private String orderTime, id, freight, totalNum, totalPrice;
    private int stat, refundStat;
}
