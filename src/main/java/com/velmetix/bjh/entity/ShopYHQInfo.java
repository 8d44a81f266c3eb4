/*
 * One ShopYHQ record: code, amounts, condition and end time as text, plus integer category and
 * type.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class ShopYHQInfo {
    private String code, end_time, condition, money, name, money_percent, list_id, des;
    private int category, type;
}
