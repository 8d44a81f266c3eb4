/*
 * Holds a page of video entries with an int total. Each DataBean carries text fields, int
 * isPlaying, resource_count and is_praise, and three nested beans: ExpandBean with shares and
 * praises, IpBean with avatar, ip_name and label, and VideoGoodsBean for one goods item.
 * VideoGoodsBean keeps its prices and store_count as text, with is_active_price as an int.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class HomeVideoOneListInfo {
    private List<DataBean> data;
    private int total;

    @Data
    public static class DataBean {
        private String name, desc, id, video_url, thumb, share_path, share_title, share_url;
        private ExpandBean expand;
        private int isPlaying, resource_count, is_praise;
        private IpBean ip;
        private VideoGoodsBean goods;

        @Data
        public static class ExpandBean {
            private String shares, praises;
        }

        @Data
        public static class IpBean {
            private String avatar, ip_name, label;
        }

        @Data
        public static class VideoGoodsBean {
            private String goods_id, goods_name, market_price, shop_price, active_price, goodsTag, store_count, original_img;
            private int is_active_price;
        }
    }
}
