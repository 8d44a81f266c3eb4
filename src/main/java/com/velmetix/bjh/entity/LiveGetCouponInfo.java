/*
 * Holds one coupon offer: coupon_id, condition fields, money and goods_des, all as text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveGetCouponInfo {
    private String coupon_id, condition_type, condition_type_value, money, goods_des, condition;
}
