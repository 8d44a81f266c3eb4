/*
 * Pairs one background image string with a list of ZBGoodsInfo items, both plain fields with
 * unchecked accessors.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class ActivityGoodsInfo {
    private String hotGoodsBgImg;

    public String getHotGoodsBgImg() {
        return hotGoodsBgImg;
    }

    public void setHotGoodsBgImg(String hotGoodsBgImg) {
        this.hotGoodsBgImg = hotGoodsBgImg;
    }

    private List<ZBGoodsInfo> goods;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ZBGoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<ZBGoodsInfo> goods) {
        this.goods = goods;
    }

}
