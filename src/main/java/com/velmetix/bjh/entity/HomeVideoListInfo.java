/*
 * Holds one video entry with text title, thumbs, counts and video_url, int type and resource_id,
 * and a ShareBean with url, thumb and titleX.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class HomeVideoListInfo {
    private String square_thumb, title, thumb, publish_time, duration, views, shares, video_url, desc;
    private int type, resource_id;
    private ShareBean share;

    @Data
    public static class ShareBean {
        private String url, thumb, titleX;
    }
}
