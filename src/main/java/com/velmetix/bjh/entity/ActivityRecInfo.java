/*
 * Groups several sections of goods and banner data: two titled goods sections, a list of banners,
 * a list of ClassInfo categories and a SkillBean section. Each section is a static nested class or
 * a list held by reference, with plain getters and setters that neither copy nor check, so a
 * caller builds the object by setting each part and reads it back the same way. Any part left
 * unset is null.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class ActivityRecInfo {
    private NineInfoBean nineInfo;
    private PositiveInfoBean positiveInfo;
    private List<BannersBean> banners;
    private List<ClassInfo> recommendCate;
    private SkillBean skill;

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<ClassInfo> getRecommendCate() {
        return recommendCate;
    }

    public void setRecommendCate(List<ClassInfo> recommendCate) {
        this.recommendCate = recommendCate;
    }

    public SkillBean getSkill() {
        return skill;
    }

    public void setSkill(SkillBean skill) {
        this.skill = skill;
    }

    public NineInfoBean getNineInfo() {
        return nineInfo;
    }

    public void setNineInfo(NineInfoBean nineInfo) {
        this.nineInfo = nineInfo;
    }

    public PositiveInfoBean getPositiveInfo() {
        return positiveInfo;
    }

    public void setPositiveInfo(PositiveInfoBean positiveInfo) {
        this.positiveInfo = positiveInfo;
    }

    /**
     * Has the same two fields as NineInfoBean but is a separate type, so neither can be assigned
     * to the other, and code that handles both must deal with each type.
     */
    public static class PositiveInfoBean {
        private String sub_title;
        private List<ZBGoodsInfo> goods;

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public List<ZBGoodsInfo> getGoods() {
            return goods;
        }

        public void setGoods(List<ZBGoodsInfo> goods) {
            this.goods = goods;
        }

    }

    /**
     * Unlike the two titled sections, this one adds status and timeDef as ints, which read 0 when
     * never set, and hourText as a string.
     */
    public static class SkillBean {
        private int status;
        private String hourText;
        private int timeDef;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHourText() {
            return hourText;
        }

        public void setHourText(String hourText) {
            this.hourText = hourText;
        }

        public int getTimeDef() {
            return timeDef;
        }

        public void setTimeDef(int timeDef) {
            this.timeDef = timeDef;
        }

        private List<ZBGoodsInfo> goods;

        public List<ZBGoodsInfo> getGoods() {
            return goods;
        }

        public void setGoods(List<ZBGoodsInfo> goods) {
            this.goods = goods;
        }

    }

    /**
     * One banner entry with two int fields, ad_id and link_type, and two string fields; no rule
     * here ties link_type to ad_link, so any pairing of values can be stored.
     */
    public static class BannersBean {
        private int ad_id;
        private String ad_code;
        private int link_type;
        private String ad_link;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public int getLink_type() {
            return link_type;
        }

        public void setLink_type(int link_type) {
            this.link_type = link_type;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

    }

    /**
     * Shaped like PositiveInfoBean: a subtitle plus its own goods list, both null until set.
     */
    public static class NineInfoBean {
        private String sub_title;
        private List<ZBGoodsInfo> goods;

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public List<ZBGoodsInfo> getGoods() {
            return goods;
        }

        public void setGoods(List<ZBGoodsInfo> goods) {
            this.goods = goods;
        }
    }
}
