/*
 * Gathers initial state in one object: user flags, bid_config, clarity and ratio options, a
 * coupon, price and chat lists, current_goods, and head and nick.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class PMInitInfo {
    private int user_can_sign, user_stat;
    private ActionConfigInfo bid_config;
    private List<ClarityInfo> auctionLiveDefinitionNew;
    private UserCouponInfo userCoupon;
    private List<PriceListInfo> price_list;
    private List<ChatRecordInfo> chat_record;
    private CurrGoodsInfo current_goods;
    private String head, nick;
    private List<ScreenRatioInfo> auctionRatioList;
}
