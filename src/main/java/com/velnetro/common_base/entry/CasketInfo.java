/*
 * Holds one response of user details plus a list of items, each carrying its own list of jewelry
 * pictures; Lombok's @Data generates accessors, equals, hashCode and toString for every level.
 */
package com.velnetro.common_base.entry;

import java.util.List;

import lombok.Data;

@Data
public class CasketInfo {

    private String nick;
    private String head;
    private String user_level_name;
    private Integer create_num;
    private Integer cover_pic;
    private Integer jewelry_price;

    /**
     * Because this setter is written by hand, Lombok does not generate one for user_level, but it
     * still generates getUser_level.
     */
    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    private int user_level;
    private Integer is_create;
    private Integer total;
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private Integer id;
        private String pic;
        private String cover_pic;
        private String name;
        private Integer jewelry_total;
        private List<JewelryListBean> jewelry_list;

        @Data
        public static class JewelryListBean {

            private String pic;
        }
    }
}
