/*
 * Holds a paged list with an int total. Each DataBean has text fields, an int pid and a nested
 * IpBean, and each ParentBean pairs an id with an int child_count.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class GZListInfo {
    private List<ParentBean> parent;
    private int total;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String thumb, name, name_en, content, id;
        private int pid;
        private IpBean ip;

        @Data
        public static class IpBean {
            private String avatar, ip_name, label, introduction;
        }
    }

    @Data
    public static class ParentBean {
        private String id;
        private int child_count;
    }
}
