/*
 * Holds the home activity list data as plain fields with no logic: search words, a list of
 * NewAppBean sections, level entries and a flow content block. Each NewAppBean pairs an int type
 * with seven section references (positive goods, circle, advanced, jewelry, limited time, live and
 * new info), and three of those section classes nest ZBGoodsInfo lists. Nothing here checks which
 * section is set.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class HomeActivityListInfo {

    private List<String> searchWord;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList or a
     * subclass of it.
     */
    private ArrayList<NewAppBean> newApp;
    private List<LevelBean> level;
    private FlowContentBean flowContent;

    @Getter
    @Setter
    public static class NewAppBean {

        /**
         * Primitive int, so it reads 0 when never set, while the seven section fields stay null.
         */
        private int type;
        private PositiveGoodsBean 	positiveInfo;
        private CircleInfoBean 		circleInfo;
        private AdvancedInfoBean 	advancedInfo;
        private JewelrySavorInfoBean jewelrySavorInfo;
        private LimitTimeInfoBean 	limitTimeInfo;
        private LiveInfoBean 		liveInfo;
        private NewInfoBean 		newInfo;
    }

    @Getter
    @Setter
    public static class PositiveGoodsBean {
        /**
         * 图片内容
         */
        private String back_img;
        private String back_color;
        private String name;
        private String sub_name;
        private String lookMore;
        private String ad_title;
        private List<ZBGoodsInfo> goods;
    }

    @Getter
    @Setter
    public static class NewInfoBean {
        /**
         * 图片内容
         * */
        private String back_img;
        private String name;
        private String sub_name;
        private String lookMore;
        private List<ZBGoodsInfo> goods;
    }

    @Getter
    @Setter
    public static class JewelrySavorInfoBean {

        private String and_url;
        private String name;
        private String sub_name;
        private String back_img;
        private List<JewelrySavorBean> jewelrySavor;

        @Getter
        @Setter
        public static class JewelrySavorBean {

            private Integer id;
            private String name;
            private String pic;
            private String thumb_pic;
            private String sub_name;

        }

    }

    @Getter
    @Setter
    public static class LiveInfoBean {
        //标题
        private String ad_title;

        private String name;
        private String start_time;
        private String sub_name;
        /**
         * Boxed Integer, so getBooked can return null, and unboxing that result directly would
         * throw NullPointerException.
         */
        private Integer booked;
        private String mainImage;
        private String videoImage;
        private String modelSubName;
        private String dayShow;
        private String monthShow;
        private String liveName;
        private String liveIntro;


        private String bookDesc;
        private String time_desc;
        /**
         * 横版的直播图
         * */
        private String rectangle_cover_img;
        private Integer session;
        /**
         * Like newApp, this is typed as ArrayList, unlike the List used for goods in the other
         * beans.
         */
        private ArrayList<ZBGoodsInfo> goodsList;
    }

    @Getter
    @Setter
    public static class AdvancedInfoBean {
        /**
         * 图片宽
         */
        private int width;
        /**
         * 图片高
         */
        private int height;

        private String and_url;
        private String name;
        private String sub_name;
        private Integer advanced_id;
        private String img_url;

    }

    @Getter
    @Setter
    public static class CircleInfoBean {

        private String and_url;
        private Integer id;
        private String title;
        private Integer virtually_num;
        private String tag_type;
        private String tag_name;
        private String tag_icon;
        private String pic;
        private Integer send_time;
        private Integer is_new;
        private String commentTotal;
        private String flowerTotal;
        private String praiseTotal;
        private String name;
        private String sub_name;

    }

    @Getter
    @Setter
    public static class LimitTimeInfoBean {

        private String name;
        private String sub_name;
        private String modelSubName;
        private String back_img;
        private String border_img;
        private Integer is_show_friend_red;
        private String app_ad;
        private List<String> imgList;

    }

    @Getter
    @Setter
    public static class LevelBean {

        /**
         * id is a String while goods_id is a boxed Integer that may be null.
         */
        private String id;
        private String name;
        private Integer goods_id;

    }

    @Getter
    @Setter
    public static class FlowContentBean {
        /**
         * Package-private fields with Lombok accessors, so code in com.velmetix.bjh.entity can
         * also read them directly.
         */
        String sub_name;
        String name;
    }
}
