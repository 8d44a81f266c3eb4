/*
 * One goods search hit; every value, even price and stock, is text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class SearchGoodInfo {
    private String saleNum, stock, pic, name, price, id;
}
