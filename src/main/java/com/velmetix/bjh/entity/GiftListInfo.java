/*
 * Holds one gift option with int gift_pay_type and id, price, image and name text, and a check
 * flag.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class GiftListInfo {
    private int gift_pay_type, id;
    private String gift_price, gift_img, gift_name;
    private boolean check;
}
