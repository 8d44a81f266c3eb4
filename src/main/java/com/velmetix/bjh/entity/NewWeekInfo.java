/*
 * Holds an ad list of BannerBean, a ShareBean with color_val, and newDay sections, each with
 * title, en_title, sub_title lines and ZBGoodsInfo goods.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class NewWeekInfo {
    private List<BannerBean> ad;
    private ShareBean share;
    private List<NewDayBean> newDay;

    @Data
    public static class NewDayBean {
        private String title, en_title;
        private List<String> sub_title;
        private List<ZBGoodsInfo> goods;
    }

    @Data
    public static class ShareBean {
        private String color_val;
    }
}
