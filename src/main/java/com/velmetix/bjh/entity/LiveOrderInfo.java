/*
 * Holds one order: goods and address text and order_id, plus int goods_integral, shipping_status,
 * goods_pay_type and need_address.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveOrderInfo {
    private String goods_name, original_img, goods_price, consignee, mobile, wx_province, wx_city, wx_district, wx_address, order_id;
    private int goods_integral, shipping_status, goods_pay_type, need_address;
}
