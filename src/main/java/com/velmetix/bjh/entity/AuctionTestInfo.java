/*
 * Holds an auction item's name, prices, time, images, popup title and two nested lists, with
 * Lombok's @Data adding accessors, equals, hashCode and toString to all three classes.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

@Data
public class AuctionTestInfo {

    private String name;
    private Integer initial_price;
    private Integer time;
    private Integer market_price;
    private String pic;
    private String item_pic;
    private List<List1Bean> list1;
    private List<List2Bean> list2;
    private String popup_title;

    @Data
    public static class List1Bean {

        private String name;
        private String content;
        private Integer type;
        private String pic;

    }

    @Data
    public static class List2Bean {

        private String name;
        /**
         * Starts as an empty string, so getContent returns a non-null value even when content is
         * never set.
         */
        private String content = "";
        private Integer type;
        private String pic;
        private Integer bid_price;
        private Integer price;
    }
}
