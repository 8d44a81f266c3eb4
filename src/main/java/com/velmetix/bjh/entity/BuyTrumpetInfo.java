/*
 * Holds one purchasable option with text id, type_num and name, int velnetro_coin and type, and a
 * selected flag.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class BuyTrumpetInfo {
    private String id, type_num, name;
    private int velnetro_coin, type;
    private boolean selected;
}
