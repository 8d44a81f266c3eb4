/*
 * Holds an auction sale ranking: a switch flag, the current user's own rank entry, the ranked
 * entries and a rule text.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class SaleListInfo {
    private int auctionRankSwitch;
    private UserRankInfoBean userRankInfo;
    private List<RankListBean> rankList;
    private String ruleText;

    @Data
    public static class RankListBean {
        private String id, nick, hammerPrice, head, medalImg, userLevelName;
        /**
         * Boxed, so it stays null rather than 0 when the value is absent.
         */
        private Integer userLevel7;
        private boolean isSelected;
    }

    @Data
    public static class UserRankInfoBean {
        private int rankNo;
        private String head, nick, userLevelName, medalImg, hammerTotalPrice;
        private Integer userLevel7;
    }
}
