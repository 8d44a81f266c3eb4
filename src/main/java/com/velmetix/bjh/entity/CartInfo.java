/*
 * Holds one cart line: int stock and num, text stat, id, price, name and pic, and a choosed flag.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class CartInfo {
    private int stock, num;
    private String stat, id, price, name, pic;
    private boolean choosed;
}
