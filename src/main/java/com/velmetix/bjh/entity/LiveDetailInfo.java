/*
 * Holds one live detail record as a Lombok @Data bean. Lombok generates getters, setters, equals,
 * hashCode and toString from the fields. A nested InfoBean carries the core record, alongside a
 * list of GoodBean entries.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

@Data
public class LiveDetailInfo {

    private InfoBean info;
    private Integer isBook;
    /**
     * Unlike the boxed Integer fields, isUrge is a primitive int, so it reads 0 rather than null
     * when never set.
     */
    private int isUrge;
    private Integer click_num;
    private String img;
    private Integer type;
    private Long timeDiff;
    private Integer goodsNum;
    private Integer bookNum;
    private String stream_url;
    private List<GoodBean> goodsList;

    @Data
    public static class InfoBean {

        private Integer id;
        private String name;
        private String anchor;
        private Integer anchor_id;
        private String mp4;
        private String main_image;
        private Object discuss_img;
        private String intro;
        private String live_start_time;
        private Object live_end_time;
        private Integer book_like;
        private Integer book_base_num;
        private String time_desc;
        private String goods_pre_img;
        private String rectangle_cover_img;
        private Integer live_status;
        private String share_url;
        private String share_img;
        private String goods_well_img;
    }
}
