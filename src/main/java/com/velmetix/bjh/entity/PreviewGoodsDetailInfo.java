/*
 * Holds one goods-detail record as plain fields plus nested holder classes for assistant, keeper,
 * item, description, picture and share data. Lombok generates every accessor, so the code has no
 * logic of its own. The outer class and the @Data nested classes also get equals, hashCode and
 * toString, while the @Getter/@Setter ones keep identity equality.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class PreviewGoodsDetailInfo {

    private String id;
    private String video;
    private String pic;
    private String name;
    /**
     * Lombok keeps the underscore in accessor names, giving getInitial_price and setInitial_price;
     * the other snake_case fields follow the same pattern.
     */
    private String initial_price;
    private String market_price;
    private String hammer_price;
    private String stone_weight;
    private String weight;
    private String shape;
    private String color;
    private String certificate_type;
    private String white_back_pic;
    /**
     * These Integer fields start as null rather than zero until set.
     */
    private Integer subject_id;
    private Integer is_sell;
    private Integer is_review_show;
    private Integer is_show_sn;
    private String goods_no;
    private String preSubjectColor;
    private AssistantInfoBean assistantInfo;
    private KeeperInfoBean keeperInfo;
    private Integer isLike;
    private String lastId;
    private String nextId;
    private Integer appIsPay;
    private Integer isShowPay;

    private List<ItemBean> item;
    private List<DescBean> desc;
    /**
     * Declared as ArrayList, so its setter accepts only that type, unlike item and desc, which
     * take any List.
     */
    private ArrayList<PicListBean> picList;
    private String evaluate_desc;
    private ShareInfoBean shareInfo;



    @Data
    public static class AssistantInfoBean {

        private String assistantName;
        private String assistantPic;
        private String subName;


    }

    @Getter
    @Setter
    public static class KeeperInfoBean {

        private String keeper;
        private String keeper_pic;
        private String keeper_video;

    }

    @Data
    public static class ItemBean {

        private String name;
        private String value;

    }

    @Getter
    @Setter
    public static class DescBean {
        private String word;
        private String photo;

    }

    @Getter
    @Setter
    public static class PicListBean {

        /**
         * For a boolean field named isSelected, Lombok drops the prefix and generates isSelected()
         * and setSelected(boolean). The field defaults to false.
         */
        private boolean isSelected;
        private String video;
        private String pic;

    }


    @Data
    public static class ShareInfoBean {

        private String shareTitle;
        private String sharePic;
        private String shareAddress;

    }
}
