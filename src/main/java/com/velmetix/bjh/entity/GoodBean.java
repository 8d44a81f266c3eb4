/*
 * Holds one goods item as a wide set of int flag fields, text prices, names and media, two long
 * time values, four booleans and an imgList. Prices and counts such as shop_price, market_price
 * and real_count are strings, so callers parse them before doing any arithmetic.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class GoodBean {
    private int is_need_address, is_integral_good, text_decoration, only_new_see, is_buy_time, buy_time_status, store_count, status, is_show_crossed, live_recommend_goods, is_hide_price, pay_type, goods_id, new_goods_rate, goods_rate, isBooked, is_show_goods_content, is_rush_rate, vip_first_buy, is_on_sale, limit_level_see, is_celebrity_price, first_buy_level, timePoint, replayType, first_buy_second_diff, flagType, celebrity_pay_type, rate;
    private String original_img, goods_name, level_desc, integral, shop_price, integral_price, market_price, goods_tag, goods_tag_img, goods_tag_color, goods_remark, hide_price_text, cost_price, mp4, goods_no, goods_rate_name, celebrity_price, first_buy_level_name, attr_img, sort, real_count, goods_content, img, celebrity_cost_price;
    private long start_down_time, end_down_time;
    private boolean recommendGoodsBook, isfristShow, frist_on_sale, check;
    private List<String> imgList;
}
