/*
 * Holds a video page: text fields, an int is_praise, a list of RecMsgInfo, and a ShareBean with
 * titleX, share_path, thumb and url.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class JSVideoInfo {
    private ShareBean share;
    private String title, desc, tags, views, praises, content, shares, video_url;
    private int is_praise;
    private List<RecMsgInfo> list;

    @Data
    public static class ShareBean {
        private String titleX, share_path, thumb, url;
    }
}
