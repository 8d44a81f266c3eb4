/*
 * Holds one price entry with price, nick, time and head text and an int type.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class PriceListInfo {
    private String price, nick, time, head;
    private int type;
}
