/*
 * Lombok-generated data holder for one order's fields; equals and hashCode compare every field.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class YZOrderInfo {

    /**
     * Numeric fields use Integer, so they read null rather than 0 when unset and throw
     * NullPointerException if unboxed. Money values such as price are kept as Strings.
     */
    private Integer orderId;
    private String g_name;
    private String g_thumb;
    private Integer order_state;
    private Integer addtime;
    private Integer amount;
    private Integer refund_state;
    private String shipping_express_id;
    private String shipping_code;
    private String addtime_text;
    private String order_state_txt;
    private String id;
    private String order_sn;
    private String sh_realname;
    private String sh_phone;
    private String sh_address;
    private String true_money;
    private String pay_time_txt;
    private Integer pay_time;
    private String freight;
    private String price;
    private String real_pay_money;
    private Integer goods_type;
}
