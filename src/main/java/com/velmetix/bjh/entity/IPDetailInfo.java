/*
 * Holds an ip detail page: name, background, thumb and content text, an int is_follow, and an
 * ExpandBean with the follows count. It also has ColumnsBean entries with name, id and an int tag,
 * and an IpBean with its own int id.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class IPDetailInfo {
    private String name, background, thumb, content;
    private ExpandBean expand;
    private int is_follow;
    private List<ColumnsBean> columns;
    private IpBean ip;

    @Data
    public static class ColumnsBean {
        private String name, id;
        private int tag;
    }

    @Data
    public static class ExpandBean {
        private String follows;
    }

    @Data
    public static class IpBean {
        private int id;
        private String ip_name, fans_cardinality, platform_label, background_image, introduction;
    }
}
