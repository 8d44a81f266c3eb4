/*
 * Pairs a price text with an int isSelect. Instances come only from the declared constructor.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class FullPriceInfo {
    private String price;
    private int isSelect;
    public FullPriceInfo(String price, int isSelect) { this.price = price; this.isSelect = isSelect; }
}
