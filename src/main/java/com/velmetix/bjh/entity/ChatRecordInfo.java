/*
 * Holds one chat record: message and type codes as ints, sender and price text, an optional
 * UserCouponInfo, a price_list, and nested user and rank beans. The userLevel fields in
 * RankInfoBean and UserInfoBean are Integer, so an absent level reads as null rather than 0.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class ChatRecordInfo {
    private int message_type, type, isShowTime, couponPrice, is_invalid, isLeadPrice;
    private List<PriceListInfo> price_list;
    private String content, show_hammer, id, money, head, user_id, subject_id, time, nick, levelName, subjectPic, img_width, img_height, price;
    private UserCouponInfo userCoupon;
    private UserInfoBean user_info;
    private RankInfoBean rankInfo;
    private long add_time;

    @Data
    public static class RankInfoBean {
        /**
         * Unboxing either Integer into an int throws NullPointerException when it is null, so
         * check it first.
         */
        private Integer userLevel, userLevel7;
        private String levelNameX, medalImg;
        private int rankNo;
    }

    @Data
    public static class UserInfoBean {
        private Integer userLevel7, userLevel;
        private String userLevelName, medalImg, nick, text, top_text;
        private int rankNo;
    }
}
