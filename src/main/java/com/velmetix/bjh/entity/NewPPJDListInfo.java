/*
 * Holds one dated group: an int on_auction, mark, date and id text, a checked flag, and ItemsBean
 * rows whose prices are text and whose counts and states are ints.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class NewPPJDListInfo {
    private int on_auction;
    private String mark, date, id;
    private List<ItemsBean> items;
    private boolean checked;

    @Data
    public static class ItemsBean {
        private String evaluate_desc, market_price, initial_price, thumbnail, name, auction_price, hammer_price;
        private int appoint_count, stat, is_sell, subscribed, id;
    }
}
