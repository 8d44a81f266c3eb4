/*
 * Plain data holder; Lombok @Data generates its getters, setters, equals, hashCode and toString,
 * and keeps the underscores in accessor names, such as getRelate_type.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class RecMsgInfo {

    private Integer relate_type;
    private String relate_activity_thumb;
    private String relate_activity_title;
    private String relate_activity_desc;
    private String and_url;
    private String ios_url;
    private String market_price;
    private String shop_price;
    /**
     * Primitive int, so it reads 0 when unset, unlike the Integer fields around it, which read
     * null.
     */
    private int is_hide_price;
    private String active_name;
    private String anchor_name;
    private String live_start_time;
    private Integer bookNum;
    private Integer lookNum;
    private Integer is_book;
    private Integer liveStatus;
    private String stream_url;
    private String id;
}
