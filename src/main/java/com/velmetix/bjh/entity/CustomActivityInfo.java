/*
 * Holds an activity page: int down_time, down_end_time and is_show_time, a title, ZBGoodsInfo
 * goods, BannerBean banners, and a ShareInfoBean with title, url and image.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class CustomActivityInfo {
    private int down_time, down_end_time, is_show_time;
    private List<ZBGoodsInfo> goods;
    private String activity_title;
    private List<BannerBean> banner;
    private ShareInfoBean share_info;

    @Data
    public static class ShareInfoBean {
        private String title, url, image;
    }
}
