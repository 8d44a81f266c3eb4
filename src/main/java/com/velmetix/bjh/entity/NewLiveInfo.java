/*
 * Holds one live session: ids, titles, stream, reply and mp4 URLs, Integer liveStatus and
 * timeDiff, a book flag, lists of page blocks, goods and chat lines, and the next session and
 * ipInfo. GoodsListBean is the element type of replyGoodsList, liveIngGoodsList and
 * MicroPageInfoBean.goodsList. It carries both snake_case and camelCase names, such as goods_id
 * and goodsId, as separate fields.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class NewLiveInfo {
    private String liveId, mainTitle, subTitle, streamUrl, appMainImg, replyUrl, mp4, assistant;
    /**
     * Integer, so both read null when absent; compare with equals or check null before unboxing.
     */
    private Integer liveStatus, timeDiff;
    /**
     * For a boolean named isBook, Lombok generates isBook() and setBook(boolean).
     */
    private boolean isBook;
    private List<MicroPageInfoBean> microPageInfo;
    private List<GoodsListBean> replyGoodsList, liveIngGoodsList;
    private List<LiveChatInfo> messageList;
    private NextLiveInfoBean nextLiveInfo;
    private IpInfoBean ipInfo;

    @Data
    public static class IpInfoBean {
        private String ipName, avatar;
    }

    @Data
    public static class GoodsListBean {
        private String goods_id, goods_name, shop_price, white_bottom_img, goodsId, goodsImg, goodsName, goodsPhone, addTime, wtitle;
        private int pay_type, type;
        /**
         * Lombok names these accessors isBook, isBuy and isTop with setters setBook, setBuy and
         * setTop.
         */
        private boolean isBook, isBuy, isTop;
        private Integer isExplainGoods;
    }

    @Data
    public static class MicroPageInfoBean {
        private String type, title, content, streamUrl, mainTitle;
        private ImgInfoBean imgInfo;
        private List<ImgInfoBean> imgList;
        private VideoInfoBean videoInfo;
        private List<GoodsListBean> goodsList;
    }

    @Data
    public static class ImgInfoBean {
        private String pic;
        private int imageWidth, imgHeight;
    }

    @Data
    public static class VideoInfoBean {
        private String url, cover;
    }

    @Data
    public static class NextLiveInfoBean {
        private String liveId, mainTitle, subTitle, appMainImg;
        private Integer liveStatus;
    }
}
