/*
 * Holds a swap selection: an id string, a limit kept as a String, a selected count and a list of
 * nested GoodsListBean entries. Accessors are plain except the two price getters, which strip
 * ".00" before returning, so what callers read can differ from what was set.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class RedemptionGoodsInfo {

    private String swapIdStr;
    /**
     * Kept as text, while selectNum is an Integer; callers comparing the two must parse this one
     * first.
     */
    private String limitNum;
    private Integer selectNum;
    /**
     * The setter stores the caller's list as is, so later changes to it show through the getter;
     * null until set.
     */
    private List<GoodsListBean> goodsList;

    public String getSwapIdStr() {
        return swapIdStr;
    }

    public void setSwapIdStr(String swapIdStr) {
        this.swapIdStr = swapIdStr;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public Integer getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(Integer selectNum) {
        this.selectNum = selectNum;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean {

        private String goods_id;
        private String goods_name;
        private Integer store_count;
        private String original_img;
        private String shop_price;
        private Integer is_select;
        private String swap_price;
        private String swap_id;
        private Integer goods_num;
        private Integer is_swap_goods;
        /**
         * Separate from goods_num above; each has its own accessors and neither value is copied
         * into the other.
         */
        private Integer goodsNum;


        public Integer getIs_swap_goods() {
            return is_swap_goods;
        }

        public void setIs_swap_goods(Integer is_swap_goods) {
            this.is_swap_goods = is_swap_goods;
        }

        public Integer getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(Integer goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public Integer getStore_count() {
            return store_count;
        }

        public void setStore_count(Integer store_count) {
            this.store_count = store_count;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getShop_price() {
            // String.replace removes every ".00" occurrence: "128.00" becomes "128", while "99.50"
            // is returned unchanged. The stored field keeps the original text, and a never-set
            // price makes this throw NullPointerException.
            return shop_price.replace(".00", "");
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public Integer getIs_select() {
            return is_select;
        }

        public void setIs_select(Integer is_select) {
            this.is_select = is_select;
        }

        public String getSwap_price() {
            // Same trimming as getShop_price: a swap price set as "50.00" reads back as "50", and
            // a null field throws NullPointerException.
            return swap_price.replace(".00", "");
        }

        public void setSwap_price(String swap_price) {
            this.swap_price = swap_price;
        }

        public String getSwap_id() {
            return swap_id;
        }

        public void setSwap_id(String swap_id) {
            this.swap_id = swap_id;
        }

        public Integer getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(Integer goods_num) {
            this.goods_num = goods_num;
        }
    }
}
