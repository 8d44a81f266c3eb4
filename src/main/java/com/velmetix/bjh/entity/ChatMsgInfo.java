/*
 * Holds one chat message as read from JSON, with nested beans for attached images and one attached
 * goods item. Lombok generates the accessors. Field names match the JSON keys except where
 * SerializedName maps a key to another field.
 */
package com.velmetix.bjh.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class ChatMsgInfo {

    private String id;
    private int isSys;
    private int user_id;
    private String content;
    private String addtime;
    private int is_read;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a string,
     * number or map.
     */
    private Object assistant_name;
    private int type;
    private int goods_id;
    private int img_width;
    private int img_height;
    private int is_send;
    private String assistant_avatar;
    private int is_auction_goods;
    private int is_top;
    private int platform;
    private GoodsInfoBean goodsInfo;
    private List<ImgListBean> img_list;

    /**
     * Because this setter already exists, Lombok does not generate one; it is the same plain
     * assignment.
     */
    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    @Data
    public static class ImgListBean {
        /**
         * The JSON key "type" is read into typeX.
         */
        @SerializedName("type")
        private String typeX;
        private String url;
    }

    /**
     * Only getters and setters here, with no equals or hashCode, so ChatMsgInfo's generated
     * equality compares goodsInfo by identity.
     */
    @Getter
    @Setter
    public static class GoodsInfoBean {
        private String goods_name;
        private String price;
        private int prom_type;
        private int is_hide_price;
        private String market_price;
        private String integral;

        private String hide_price_text;
        private int is_show_crossed;
        private int live_recommend_goods;

        private int live_status;//0热销，1抢光啦
        private int is_integral_good; //是否是积分商品 1是 0不是
        private int is_on_sale;//是否上架商品 1 上架，0已下架
        /**
         * The default 1 stays when the JSON lacks this key, because Gson builds the object through
         * its implicit constructor.
         */
        private int is_show_book_price = 1;
    }
}
