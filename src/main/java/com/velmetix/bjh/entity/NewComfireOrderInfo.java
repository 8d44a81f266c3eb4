/*
 * Holds order confirmation data: integral values as text, a cartList of goods lines, an int
 * is_gold_goods, a TotalPriceBean holding num, and a PresellInfoBean with earnest and tail amounts
 * and an int is_presell_time. Amounts and counts are strings, so any sum needs parsing first.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class NewComfireOrderInfo {
    private String goods_integral, user_integral;
    private List<CartListBean> cartList;
    private int is_gold_goods;
    private TotalPriceBean totalPrice;
    private PresellInfoBean presell_info;

    @Data
    public static class CartListBean {
        private String goods_num, goods_name, image, spec_key_name, goods_price_num, goods_id, goodsMadeContent;
        private int prom_type;
    }

    @Data
    public static class PresellInfoBean {
        private String presell_earnest_num, presell_tailMoney_num, presell_start_time_two;
        private int is_presell_time;
    }

    @Data
    public static class TotalPriceBean {
        private String num;
    }
}
