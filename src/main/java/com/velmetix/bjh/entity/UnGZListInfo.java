/*
 * One list entry: names, thumbnail and content, a check flag, parent id, follow state and an
 * IpBean profile block.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class UnGZListInfo {
    private String name, thumb, name_en, id, content;
    private boolean check;
    private int pid, is_follow;
    private IpBean ip;

    @Data
    public static class IpBean {
        private String avatar, label, ip_name, introduction, show_img;
    }
}
