/*
 * Carries one record of display data: flat text, image and numeric fields, lists of goods, rights
 * entries and ad entries, and two blocks that share one nested type. Values arrive either through
 * the setters or through field-based JSON binding, which the Gson annotations on the rights entry
 * rely on, and no method does more than read or store a field. The nested static classes are the
 * element types of those lists and blocks, and the Lombok annotations add value equality and
 * string output on top of the hand-written accessors.
 */
package com.velmetix.bjh.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class MemberRIghtActivityInfo {

    private Integer id;
    private String title;
    private String sub_title;
    private String pic;
    private String pic_title;
    private Integer weight;
    private Integer user_level;
    private Integer is_open;
    /**
     * Typed as Object, so Gson stores whatever shape arrives: a map for an object, a list for an
     * array, a Double for a number, or a String, Boolean or null. Callers must check the runtime
     * type before casting.
     */
    private Object parameter;
    private Integer create_at;
    /**
     * Also Object, unlike create_at, so the same runtime type checks apply before reading it.
     */
    private Object update_at;
    private Integer type;
    private String intimacyName;
    private String userCome;
    /**
     * Stays null when never set or absent from the data, so callers iterating it should check for
     * null first.
     */
    private ArrayList<ZBGoodsInfo> goods;
    private ArrayList<UserRightsBean> userRights;
    /**
     * Primitive int, like icon, so a missing value reads as 0 rather than null.
     */
    private int userIntimacyFlag;
    private int icon;
    private String iconName;
    private String android_url;
    private ArrayList<AdInfoBean> adInfo;
    /**
     * vipCoupon and vipGoods share VipCouponBean, so the only record of which block a value came
     * from is the field it sits in.
     */
    private VipCouponBean vipCoupon;
    private VipCouponBean vipGoods;

    /**
     * This is separate from the android_url on each rights entry, and nothing here copies one into
     * the other.
     */
    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object.
     */
    public ArrayList<AdInfoBean> getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(ArrayList<AdInfoBean> adInfo) {
        this.adInfo = adInfo;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public VipCouponBean getVipGoods() {
        return vipGoods;
    }

    public void setVipGoods(VipCouponBean vipGoods) {
        this.vipGoods = vipGoods;
    }

    public VipCouponBean getVipCoupon() {
        return vipCoupon;
    }

    public void setVipCoupon(VipCouponBean vipCoupon) {
        this.vipCoupon = vipCoupon;
    }

    public int getUserIntimacyFlag()
    {
        return userIntimacyFlag;
    }

    public void setUserIntimacyFlag(int userIntimacyFlag)
    {
        this.userIntimacyFlag = userIntimacyFlag;
    }

    public String getIntimacyName() {
        return intimacyName;
    }

    public void setIntimacyName(String intimacyName) {
        this.intimacyName = intimacyName;
    }

    public String getUserCome() {
        return userCome;
    }

    public void setUserCome(String userCome) {
        this.userCome = userCome;
    }

    public ArrayList<UserRightsBean> getUserRights() {
        return userRights;
    }

    public void setUserRights(ArrayList<UserRightsBean> userRights) {
        this.userRights = userRights;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_title() {
        return pic_title;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getUser_level() {
        return user_level;
    }

    public void setUser_level(Integer user_level) {
        this.user_level = user_level;
    }

    public Integer getIs_open() {
        return is_open;
    }

    public void setIs_open(Integer is_open) {
        this.is_open = is_open;
    }

    /**
     * Hands back the raw Object with no conversion, so a number filled by Gson comes back as a
     * Double and must be converted before it is compared with Integer values.
     */
    public Object getParameter() {
        return parameter;
    }

    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }

    public Integer getCreate_at() {
        return create_at;
    }

    public void setCreate_at(Integer create_at) {
        this.create_at = create_at;
    }

    public Object getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(Object update_at) {
        this.update_at = update_at;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public ArrayList<ZBGoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<ZBGoodsInfo> goods) {
        this.goods = goods;
    }

    public static class UserRightsBean {
        /**
         * Gson fills idX from the JSON key id and writes it back under id; the getter name plays
         * no part, because Gson reads fields directly.
         */
        @SerializedName("id")
        private Integer idX;
        private String app_url;
        private String velnetro_url;
        private String rights_name;
        private String rights_img;
        private String rights_img_b;
        private String rights_explain;
        /**
         * Bound to the JSON key type, the same key the outer class uses for its own type field.
         */
        @SerializedName("type")
        private Integer typeX;
        private Integer mode_type;
        private Integer right_type;
        private Integer date_type;
        private String coupon_id;
        private Integer create_time;
        private Integer update_time;
        private Integer if_del;
        /**
         * Stored only: the userRights list keeps whatever order it was set or parsed in, and no
         * code here sorts it by this value.
         */
        private Integer sort;
        /**
         * Bound to is_open, but the accessors keep the X suffix, so Java callers use getIs_openX
         * while the JSON keeps is_open.
         */
        @SerializedName("is_open")
        private Integer is_openX;
        private String android_url;
        private String big_rights_img;

        public String getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(String android_url) {
            this.android_url = android_url;
        }

        public Integer getIdX() {
            return idX;
        }

        public void setIdX(Integer idX) {
            this.idX = idX;
        }

        public String getRights_name() {
            return rights_name;
        }

        public void setRights_name(String rights_name) {
            this.rights_name = rights_name;
        }

        public String getRights_img() {
            return rights_img;
        }

        public void setRights_img(String rights_img) {
            this.rights_img = rights_img;
        }

        public String getRights_explain() {
            return rights_explain;
        }

        public void setRights_explain(String rights_explain) {
            this.rights_explain = rights_explain;
        }

        public Integer getUpdate_time()
        {
            return update_time;
        }

        public void setUpdate_time(Integer update_time)
        {
            this.update_time = update_time;
        }


        public String getRights_img_b()
        {
            return rights_img_b;
        }

        public void setRights_img_b(String rights_img_b)
        {
            this.rights_img_b = rights_img_b;
        }

        public Integer getSort()
        {
            return sort;
        }

        public void setSort(Integer sort)
        {
            this.sort = sort;
        }

        public Integer getIs_openX()
        {
            return is_openX;
        }

        public void setIs_openX(Integer is_openX)
        {
            this.is_openX = is_openX;
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public String getVelnetro_url() {
            return velnetro_url;
        }

        public void setVelnetro_url(String velnetro_url) {
            this.velnetro_url = velnetro_url;
        }

        public Integer getTypeX() {
            return typeX;
        }

        public void setTypeX(Integer typeX) {
            this.typeX = typeX;
        }

        public Integer getMode_type() {
            return mode_type;
        }

        public void setMode_type(Integer mode_type) {
            this.mode_type = mode_type;
        }

        public Integer getRight_type() {
            return right_type;
        }

        public void setRight_type(Integer right_type) {
            this.right_type = right_type;
        }

        public Integer getDate_type() {
            return date_type;
        }

        public void setDate_type(Integer date_type) {
            this.date_type = date_type;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public Integer getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Integer create_time) {
            this.create_time = create_time;
        }

        /**
         * Stored as-is, and no method in this class filters or hides an entry based on it.
         */
        public Integer getIf_del() {
            return if_del;
        }

        public void setIf_del(Integer if_del) {
            this.if_del = if_del;
        }

        public String getBig_rights_img() {
            return big_rights_img;
        }

        public void setBig_rights_img(String big_rights_img) {
            this.big_rights_img = big_rights_img;
        }
    }

    /**
     * Shape shared by vipCoupon and vipGoods. It has no Lombok annotation and no equals, so two
     * instances with equal contents are still unequal under the outer class's generated equals.
     */
    public static class VipCouponBean
    {
        private String integral_title;
        private String integral_sub_title;
        /**
         * Primitive, so a block missing this key reads 0.
         */
        private int type;
        private String vip_title;
        private String vip_sub_title;
        /**
         * The getter below returns the stored list itself, so changes made through it reach this
         * block.
         */
        private ArrayList<ZBGoodsInfo> goods;

        public String getIntegral_title()
        {
            return integral_title;
        }

        public void setIntegral_title(String integral_title)
        {
            this.integral_title = integral_title;
        }

        public String getIntegral_sub_title()
        {
            return integral_sub_title;
        }

        public void setIntegral_sub_title(String integral_sub_title)
        {
            this.integral_sub_title = integral_sub_title;
        }

        public int getType()
        {
            return type;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        public String getVip_title()
        {
            return vip_title;
        }

        public void setVip_title(String vip_title)
        {
            this.vip_title = vip_title;
        }

        public String getVip_sub_title()
        {
            return vip_sub_title;
        }

        public void setVip_sub_title(String vip_sub_title)
        {
            this.vip_sub_title = vip_sub_title;
        }

        public ArrayList<ZBGoodsInfo> getGoods()
        {
            return goods;
        }

        public void setGoods(ArrayList<ZBGoodsInfo> goods)
        {
            this.goods = goods;
        }
    }

    @Data
    public static class AdInfoBean
    {

        private Integer ad_id;
        private String ad_name;
        private String ad_code;
        private String ad_link;
        /**
         * Object like the outer parameter field, so these two hold whatever JSON value type
         * arrives and need a runtime check before use.
         */
        private Object show_type_money_small;
        private Object show_type_money_big;
        private Integer show_type;
        private String android_link;

        public Integer getAd_id()
        {
            return ad_id;
        }

        public void setAd_id(Integer ad_id)
        {
            this.ad_id = ad_id;
        }

        public String getAd_name()
        {
            return ad_name;
        }

        public void setAd_name(String ad_name)
        {
            this.ad_name = ad_name;
        }

        public String getAd_code()
        {
            return ad_code;
        }

        public void setAd_code(String ad_code)
        {
            this.ad_code = ad_code;
        }

        public String getAd_link()
        {
            return ad_link;
        }

        public void setAd_link(String ad_link)
        {
            this.ad_link = ad_link;
        }

        public Object getShow_type_money_small()
        {
            return show_type_money_small;
        }

        public void setShow_type_money_small(Object show_type_money_small)
        {
            this.show_type_money_small = show_type_money_small;
        }

        public Object getShow_type_money_big()
        {
            return show_type_money_big;
        }

        public void setShow_type_money_big(Object show_type_money_big)
        {
            this.show_type_money_big = show_type_money_big;
        }

        /**
         * Returns a boxed Integer; == against another Integer tests identity, so compare with
         * equals, or unbox after a null check.
         */
        public Integer getShow_type()
        {
            return show_type;
        }

        public void setShow_type(Integer show_type)
        {
            this.show_type = show_type;
        }

        /**
         * Kept apart from ad_link: each is stored on its own, and neither falls back to the other
         * when empty.
         */
        public String getAndroid_link()
        {
            return android_link;
        }

        public void setAndroid_link(String android_link)
        {
            this.android_link = android_link;
        }
    }

}
