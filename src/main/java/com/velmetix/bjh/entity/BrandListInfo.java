/*
 * Holds brand lists as Lombok @Data beans: three flat lists of brand entries plus a list of keyed
 * groups.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 全部品牌列表
 */
@Data
public class BrandListInfo {

    private List<BrandListBean> brand_list;
    private List<BrandListBean> hot_list;
    private List<BrandListBean> search_list;
    private List<BrandBean> brand;

    @Data
    public static class BrandListBean {

        /**
         * Integer, so a missing id is null rather than 0.
         */
        private Integer id;
        private String name;
        private String en_name;
    }

    @Data
    public static class BrandBean {

        private String key;
        private ArrayList<BrandListBean> list;
    }
}
