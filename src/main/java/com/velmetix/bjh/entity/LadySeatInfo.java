/*
 * Holds the data for a ranking view: a rank summary object, several image references stored as
 * strings, two identity-hiding flags, a threshold and rule text, the ranked rows and the caller's
 * own row. Every member is a private field with a plain getter and setter, so nothing is
 * validated, defaulted or copied. Object fields stay null and ints stay 0 until set. The nested
 * static classes describe the list rows and the caller's row. Both refer to UserLevelBean for
 * level data, and both carry their own nickname and headPic fields.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class LadySeatInfo {

    private MemberInLiveChangeInfo rankInfo;
    private AppBgImgBean appBgImg;
    /**
     * The field is named isHideIdentity, but its accessors are isHideIdentity() and
     * setHideIdentity(), so tools that read properties from accessors see a property called
     * hideIdentity. Renaming the field or either accessor changes which name is exposed.
     */
    private boolean isHideIdentity;
    /**
     * Read through isHideIdentityIsShow(), whose name does not match the field's. The two flags
     * are easy to confuse, and each accessor touches only its own field.
     */
    private boolean hideIdentityIsShow;
    /**
     * Kept as text rather than a number. This class never parses it, so callers must handle null,
     * empty or non-numeric values themselves.
     */
    private String amountThreshold;
    /**
     * The getter returns this same list reference rather than a copy. A change made through one
     * caller is seen by every other holder of this object, and the list is null until set.
     */
    private List<RankListBean> rankList;
    private String ruleContent;
    private RankUserInfoBean rankUserInfo;

    public MemberInLiveChangeInfo getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(MemberInLiveChangeInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    public AppBgImgBean getAppBgImg() {
        return appBgImg;
    }

    public void setAppBgImg(AppBgImgBean appBgImg) {
        this.appBgImg = appBgImg;
    }

    public boolean isHideIdentity() {
        return isHideIdentity;
    }

    public void setHideIdentity(boolean hideIdentity) {
        isHideIdentity = hideIdentity;
    }

    public boolean isHideIdentityIsShow() {
        return hideIdentityIsShow;
    }

    public void setHideIdentityIsShow(boolean hideIdentityIsShow) {
        this.hideIdentityIsShow = hideIdentityIsShow;
    }

    public String getAmountThreshold() {
        return amountThreshold;
    }

    public void setAmountThreshold(String amountThreshold) {
        this.amountThreshold = amountThreshold;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankListBean> rankList) {
        this.rankList = rankList;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }

    public RankUserInfoBean getRankUserInfo() {
        return rankUserInfo;
    }

    public void setRankUserInfo(RankUserInfoBean rankUserInfo) {
        this.rankUserInfo = rankUserInfo;
    }

    /**
     * Groups six image strings. No relation between them is enforced here, and any of them may be
     * null.
     */
    public static class AppBgImgBean {
        private String chairBgImg;
        private String smallChairImg;
        private String bigChairImg;
        private String rankBgImg;
        private String rankHeadBgImg;
        private String rankBottomBgImg;

        public String getRankBottomBgImg() {
            return rankBottomBgImg;
        }

        public void setRankBottomBgImg(String rankBottomBgImg) {
            this.rankBottomBgImg = rankBottomBgImg;
        }

        public String getRankBgImg() {
            return rankBgImg;
        }

        public void setRankBgImg(String rankBgImg) {
            this.rankBgImg = rankBgImg;
        }

        public String getRankHeadBgImg() {
            return rankHeadBgImg;
        }

        public void setRankHeadBgImg(String rankHeadBgImg) {
            this.rankHeadBgImg = rankHeadBgImg;
        }

        public String getSmallChairImg() {
            return smallChairImg;
        }

        public void setSmallChairImg(String smallChairImg) {
            this.smallChairImg = smallChairImg;
        }

        public String getBigChairImg() {
            return bigChairImg;
        }

        public void setBigChairImg(String bigChairImg) {
            this.bigChairImg = bigChairImg;
        }

        public String getChairBgImg() {
            return chairBgImg;
        }

        public void setChairBgImg(String chairBgImg) {
            this.chairBgImg = chairBgImg;
        }
    }

    /**
     * One row of rankList. Three separate identifier strings (clientId, userId and unionid) sit
     * side by side, and none of them is required to be present.
     */
    public static class RankListBean {
        private String clientId;
        private String userId;
        private String unionid;
        private String nickname;
        private String headPic;
        /**
         * A string, like amountThreshold, so sorting rows by amount needs explicit parsing.
         * Comparing the strings directly would place "9" after "10", because '1' sorts before '9'.
         */
        private String userConsumeAmount;
        private UserLevelBean consumeMedalLevel;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getUserConsumeAmount() {
            return userConsumeAmount;
        }

        public void setUserConsumeAmount(String userConsumeAmount) {
            this.userConsumeAmount = userConsumeAmount;
        }

        public UserLevelBean getConsumeMedalLevel() {
            return consumeMedalLevel;
        }

        public void setConsumeMedalLevel(UserLevelBean consumeMedalLevel) {
            this.consumeMedalLevel = consumeMedalLevel;
        }
    }

    /**
     * The caller's own entry, kept apart from the list rows. It carries two UserLevelBean values,
     * where a RankListBean row carries one.
     */
    public static class RankUserInfoBean {
        /**
         * Both ints are primitive, so an unset rank or status reads as 0, and this class alone
         * cannot tell that apart from a real 0.
         */
        private int rankIndex;
        private int inRankStatus;
        private String nickname;
        private String headPic;
        private UserLevelBean consumeLevel;
        private UserLevelBean liveConsumeRealLevel;
        private String rankDesc;
        private String shopButtonStr;
        private String rankRemark;

        public int getRankIndex() {
            return rankIndex;
        }

        public void setRankIndex(int rankIndex) {
            this.rankIndex = rankIndex;
        }

        public int getInRankStatus() {
            return inRankStatus;
        }

        public void setInRankStatus(int inRankStatus) {
            this.inRankStatus = inRankStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public UserLevelBean getConsumeLevel() {
            return consumeLevel;
        }

        public void setConsumeLevel(UserLevelBean consumeLevel) {
            this.consumeLevel = consumeLevel;
        }

        public UserLevelBean getLiveConsumeRealLevel() {
            return liveConsumeRealLevel;
        }

        public void setLiveConsumeRealLevel(UserLevelBean liveConsumeRealLevel) {
            this.liveConsumeRealLevel = liveConsumeRealLevel;
        }

        public String getRankDesc() {
            return rankDesc;
        }

        public void setRankDesc(String rankDesc) {
            this.rankDesc = rankDesc;
        }

        public String getShopButtonStr() {
            return shopButtonStr;
        }

        public void setShopButtonStr(String shopButtonStr) {
            this.shopButtonStr = shopButtonStr;
        }

        public String getRankRemark() {
            return rankRemark;
        }

        public void setRankRemark(String rankRemark) {
            this.rankRemark = rankRemark;
        }
    }
}
