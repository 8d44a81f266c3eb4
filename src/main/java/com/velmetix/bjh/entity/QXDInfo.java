/*
 * Holds a list of options, each with name, lowDelay, suffix and an int min, plus an LdBean with
 * its own suffix.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class QXDInfo {
    private List<ListBean> list;
    private LdBean ld;

    @Data
    public static class LdBean {
        private String suffix;
    }

    @Data
    public static class ListBean {
        private String name, lowDelay, suffix;
        private int min;
    }
}
