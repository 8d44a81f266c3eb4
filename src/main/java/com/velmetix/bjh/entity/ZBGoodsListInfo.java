/*
 * Holds goods categories plus search words. Each CatBean carries its banner images and a nested
 * GoodsListBean of ZBGoodsInfo.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class ZBGoodsListInfo {
    private List<CatBean> cat;
    private List<String> searchWord;

    @Data
    public static class CatBean {
        private String name, banner, image, id, app_ad_img, and_url, cat_remark;
        private GoodsListBean goodsList;
        /**
         * Lombok names the accessors isHeader and setHeader, dropping the is prefix for the
         * setter.
         */
        private boolean isHeader;

        @Data
        public static class GoodsListBean {
            private List<ZBGoodsInfo> goods;
        }
    }
}
