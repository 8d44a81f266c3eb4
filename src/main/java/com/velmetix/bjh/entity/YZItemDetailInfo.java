/*
 * A named, dated group with a checked flag and a list of ItemsBean entries. Each entry holds
 * prices, images and integer status flags.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class YZItemDetailInfo {
    private String name, date, id;
    private boolean checked;
    private List<ItemsBean> itemList;

    @Data
    public static class ItemsBean {
        private int user_num, alert, is_sell, stat;
        private String market_price, initial_price, pic, name, id, thumbnail;
    }
}
