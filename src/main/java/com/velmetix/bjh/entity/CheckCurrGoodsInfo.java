/*
 * Wraps a single CurrGoodsInfo in its itemInfo field.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class CheckCurrGoodsInfo {
    private CurrGoodsInfo itemInfo;
}
