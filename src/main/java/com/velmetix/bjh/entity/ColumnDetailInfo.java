/*
 * Holds a column's detail: counters as text, int flags, an IpBean with avatar and name, a
 * ShareBean and a list of ResourceBean entries.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class ColumnDetailInfo {
    private ShareBean share;
    private String shares, praises, follows, content, column_id, column_name;
    private List<ResourceBean> resource;
    private int is_praise, ip_column_id, is_follow, is_stop;
    private IpBean ip;

    @Data
    public static class IpBean {
        private String avatar, name;
    }

    @Data
    public static class ResourceBean {
        private String thumb, title, desc, resource_id;
        private boolean playing;
        /**
         * Lombok already generates isPlaying and setPlaying for this field. These two methods
         * expose the same field again under the property name is_playing, so both names read and
         * write one value.
         */
        public boolean isIs_playing() { return playing; }
        public void setIs_playing(boolean playing) { this.playing = playing; }
    }

    @Data
    public static class ShareBean {
        private String titleX, url, thumb;
    }
}
