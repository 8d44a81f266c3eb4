/*
 * Holds one box's details and a list of nested item records; @Data on both classes generates
 * accessors, equals, hashCode and toString.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

/**
 * 珠宝盒详情实体对象
 */
@Data
public class CasketDetailInfo {

    private Integer id;
    private String pic;
    private String cover_pic;
    private String name;
    private Integer jewelry_total;
    private String describe;
    private Integer user_level;
    /**
     * Unlike the Integer fields, this primitive int defaults to 0 rather than null.
     */
    private int is_first_open;
    private String detail_pic;
    private List<ListBean> list;

    @Data
    public static class ListBean {
        private Integer id;
        private String pic;
        private String describe;
        private String price;
        private String buy_time;
        private String goods_sn;
        private String en_name;
        private String name;
        private String names;
        /**
         * These primitive booleans default to false; Lombok drops the is prefix in their setters,
         * giving setShowSelcet and setSelect.
         */
        private boolean isShowSelcet;
        private boolean isSelect;
        private String create_at;
        private String brand_name;
    }
}
