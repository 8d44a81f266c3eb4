/*
 * Lombok @Data supplies getters, setters, equals, hashCode and toString for the goods detail
 * fields and for each nested SkuBean entry.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

@Data
public class ServerGoodsDetail {
    private Integer id;//货品ID
    private Integer integral;//价格
    private String market_price;//市场价格
    private Integer cat_id;//分类ID
    private String goods_name;//品名
    private String goods_remark;//备注
    private String goods_content;//详情
    private List<String> goods_images;//图片
    private List<SkuBean> sku;
    private String share_mini_url;//分享地址
    private String original_img;//原图
    private String show_time;//要显示的时间

    @Data
    public static class SkuBean {
        private String sku_name;
        private String sku_img;
        private Integer id;
        /**
         * Lombok names this flag's accessors isSelected() and setSelected(), dropping the is
         * prefix from the setter.
         */
        private boolean isSelected;
    }
}
