/*
 * Groups a list of YZOrderInfo under one date string, via Lombok.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

@Data
public class YZOrderListInfo {
    private String date;
    private List<YZOrderInfo> order;
}
