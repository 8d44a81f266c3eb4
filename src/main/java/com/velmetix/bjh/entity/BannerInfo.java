/*
 * Holds one banner with picture, id and link text and two int type codes. live_content nests a
 * LiveContentBean with stream, booking and view fields.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class BannerInfo {
    private String pic, event_id, article_id, url, and_url;
    private int type, url_type;
    private LiveContentBean live_content;

    @Data
    public static class LiveContentBean {
        private int liveStatus, is_book, time_diff;
        private String streamUrl, bookNum, lookNum, ip_head, ip_name, name;
    }
}
