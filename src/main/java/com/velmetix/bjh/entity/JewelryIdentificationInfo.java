/*
 * Holds a paged list with a title, int total and is_guide, ListBean entries and a ShareBean with
 * url, title, content and pic.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import java.util.ArrayList;
import lombok.Data;

@Data
public class JewelryIdentificationInfo {
    private String title;
    private int total, is_guide;
    private List<ListBean> list;
    private ShareBean share;

    @Data
    public static class ListBean {
        private String id, name, brief, pic, cover_pic;
        private int like_num, is_like, isEnd;
        /**
         * Declared as ArrayList rather than List and reuses MomentsActivitysInfo.ImgNewListBean,
         * so code that assigns it must supply an ArrayList.
         */
        private ArrayList<MomentsActivitysInfo.ImgNewListBean> pic_list;
    }

    @Data
    public static class ShareBean {
        private String url, title, content, pic;
    }
}
