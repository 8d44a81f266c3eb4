/*
 * Holds one home recommendation record as a Lombok data class, so every field gets generated
 * getters, setters, equals, hashCode and toString. It nests a list of tag styles and a single
 * IpBean record. Of these types, only the tag style implements Parcelable, so only it can be
 * written to and read from a Parcel.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class HomeRecInfo {
    private String id;
    private String resource_id;
    private String title;
    private String thumb;
    /**
     * Any instance whose type is never set keeps the default of 3, not 0.
     */
    private int type=3;
    private String label;
    private String watch_num;
    private IpBean ip;
    private String and_url;
    private String ios_url;
    /**
     * Boxed, so an unset value stays null rather than 0, and unboxing it into an int throws;
     * sales_num behaves the same way.
     */
    private Integer vip_price;
    private String shop_price;
    private String active_name;
    private Integer sales_num;
    private int img_width;
    private int img_height;
    private int is_hide_price;
    private List<GoodsTagStyleBean> goods_tag_style;
    private String goods_id;
    private String goods_name;
    private String goodsIconName;

    /** 图片地址  原生可能存在的*/
    private String original_img;
    /** 销量 */
    private String sales_sum_base;
    /** 是否有活动价 0：无 1:有 */
    private int is_active_price;
    /** 活动价 当可能存在*/
    private String active_price;

    /**
     * id : 1
     * goods_tag_style_text : 文字标签1
     * goods_tag_style_sort : red
     * goods_tag_style_text_1 : test
     * goods_tag_style_text_2 : test
     */
    @Data
    public static class GoodsTagStyleBean implements Parcelable {
        private int id;
        private String goods_tag_style_text;
        private String goods_tag_style_sort;
        private String goods_tag_style_text_1;
        private String goods_tag_style_text_2;

        /**
         * Keeping a no-argument constructor alongside the Parcel one lets callers build an empty
         * instance and fill it through the generated setters.
         */
        public GoodsTagStyleBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: the int id, then the four
         * strings; reordering either side shifts every later field.
         */
        protected GoodsTagStyleBean(Parcel in) {
            id = in.readInt();
            goods_tag_style_text = in.readString();
            goods_tag_style_sort = in.readString();
            goods_tag_style_text_1 = in.readString();
            goods_tag_style_text_2 = in.readString();
        }

        /**
         * Rebuilding from a Parcel goes through this static CREATOR; newArray only allocates an
         * empty array of the requested size.
         */
        public static final Creator<GoodsTagStyleBean> CREATOR = new Creator<GoodsTagStyleBean>() {
            @Override
            public GoodsTagStyleBean createFromParcel(Parcel in) {
                return new GoodsTagStyleBean(in);
            }

            @Override
            public GoodsTagStyleBean[] newArray(int size) {
                return new GoodsTagStyleBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(goods_tag_style_text);
            dest.writeString(goods_tag_style_sort);
            dest.writeString(goods_tag_style_text_1);
            dest.writeString(goods_tag_style_text_2);
        }
    }

    /**
     * id : 2
     * ip_name : peppa
     */
    @Data
    public static class IpBean {
        private String id;
        private String ip_name;
        private String avatar;
    }
}
