/*
 * Holds one preview page: item, subject and article lists, title, picture, video and color texts,
 * flags, and a ShareBean. Each SubjectBean also nests its own itemList of ItemBean.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class PreviewAllInfo {
    private List<ItemBean> item;
    private List<SubjectBean> subject;
    private List<ArticleDataBean> articleData;
    private String articleModuleTitle, preNewListPic, previewPic, previewVideo, subject_title, title, next_begin_time, preModuleTitle, sub_title, itemTitle, preNewTitleColor, preSubjectColor;
    /**
     * Lombok gives isLookMore the accessors isLookMore() and setLookMore(boolean). For isBooked it
     * adds only setBooked, because isBooked() is written out below.
     */
    private boolean isLookMore, isBooked;
    private int changeImageModelSwitch;
    private Integer auction_type, pre_pic_status;
    private ShareBean share;

    /**
     * getBooked and isBooked return the same field, so either getter name works.
     */
    public boolean getBooked() { return isBooked; }
    public boolean isBooked() { return isBooked; }

    @Data
    public static class ShareBean {
        private String url;
    }

    @Data
    public static class ItemBean {
        /**
         * Number accepts any numeric box, such as Integer or Long, so readers convert with
         * intValue or longValue.
         */
        private Number id, subject_id;
        private String name, number, thumb_pic, pic, video, initial_price, market_price, evaluate_desc, shareUrl;
        private boolean isLastAloneItem;
        /**
         * Starts at false so an unset value reads false rather than null; a setter call can still
         * store null.
         */
        private Boolean is_remind = false;
        private int is_sell, pass, itemPosition, make_num;
    }

    @Data
    public static class SubjectBean {
        private String name, date;
        private Integer item_num;
        private boolean isChecked;
        private int itemHeight, itemHeightBig;
        private List<ItemBean> itemList;
    }

    @Data
    public static class ArticleDataBean {
        private String articlePic, articleTag, articleTitle;
        private int articleId;
    }
}
