/*
 * Holds int alreadyLuckyCount and leftLuckyCount, content, head and period text, and a data list
 * of rows with money, nick, create_time, head and an int is_top.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class HBListInfo {
    private int alreadyLuckyCount, leftLuckyCount;
    private String content, head, period;
    private List<ListBean> data;

    @Data
    public static class ListBean {
        private String money, nick, create_time, head;
        private int is_top;
    }
}
