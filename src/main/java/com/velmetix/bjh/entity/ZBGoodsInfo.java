/*
 * Carries one goods record (prices, promotion timing, presale, booking, coupon and display flags)
 * as a mutable bean that is filled through setters and passed between Android components as a
 * Parcel. writeToParcel flattens the fields in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order, so the two sequences form one
 * contract that must change together. IntegralExtendBean, PreSellInfoBean, VipInfo and
 * BookLiveInfoBean are embedded with writeValue, while AttrBean and the tag-style beans travel as
 * typed lists, and each nested Parcelable keeps its own matching write and read pair.
 * GoodsSizesBean and GoodsWordsBean are Serializable instead and stay outside the parcel layout.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class ZBGoodsInfo implements Parcelable {

    /**
     * The parcel stream begins with this int. From here on, each field's position in writeToParcel
     * must equal its read position in the Parcel constructor, because Parcel stores values without
     * names and a single shift misreads every later field.
     */
    private int id;
    private int goods_id;
    private int activity_id; //七天采直播活动id
    /**
     * Parceled as one byte, 1 or 0, in the fourth slot right after activity_id. It has no
     * hand-written accessors, so code reaches it through the Lombok-generated isHeader() and
     * setHeader().
     */
    private boolean isHeader;
    private int seconds_id;
    private int goods_spec_id;
    private String goods_spec_key;
    private String goods_spec_name;
    private int all_num;
    private int limit_num;
    /**
     * Prices here, like shop_price and market_price, are held as strings and parceled with
     * writeString, so their text, including a null, is carried unchanged and no rounding or number
     * format is applied in this class.
     */
    private String seconds_goods_price;
    private String subtitle;
    private String good_name;
    private int sale_num;
    private int sales_sum_base;  //预售销量基数
    /**
     * Being a String written with writeString, a null here comes back as null after parceling, so
     * a show-or-hide decision made on null survives a trip between components.
     */
    private String presell_show_bar;  //要显示的commonBarVo,null就不显示
    private int pv;
    private int uv;
    /**
     * Written as a single byte, 1 for true and 0 for false, and the reader turns any non-zero byte
     * into true. This is a separate field from the int isBooked further down: isBooked() reads
     * this one, while getIsBooked() reads the other, and the two are set and parceled
     * independently.
     */
    private boolean booked;  //是不是预约过
    /**
     * Stored and parceled as a plain int with no range check, so a code outside the listed ones
     * passes through unchanged; a freshly constructed instance holds 0.
     */
    private int pay_type;  //付费类型 1预付定金 2全额预付 3预订 0普通
    private int if_del;
    private int weight;
    private int base_num;
    private int sale_base_num;
    private int app_weight;
    private int home_weight;
    private String original_img;
    private String goods_name;
    private String shop_price;
    private int is_need_address; //是否需要填写收货地址
    private String market_price;
    /**
     * store_count is a String although sales_sum beside it is an int, so any arithmetic on it has
     * to parse it first, and it can be null because writeString carries nulls.
     */
    private String store_count;
    private int sales_sum;
    private String active_name; //活动名称
    private int flash_goods_num;
    private String price;
    private String rate;
    private int is_active_price; //是否为活动价
    private String active_price; //活动价
    private String goods_remark;
    private String fictitious_recommend_num;
    /**
     * A boolean whose hand-written accessor is named isIs_recommend(). It is parceled as one byte
     * just after fictitious_recommend_num.
     */
    private boolean is_recommend;
    private String coupon_money; //优惠券面值
    private String coupon_condition; //优惠券使用条件
    private String goods_content; //详情
    /**
     * Travels through writeTypedList and comes back through createTypedArrayList with
     * AttrBean.CREATOR, so the elements must be AttrBean instances; a null list is restored as
     * null rather than as an empty list.
     */
    private List<AttrBean> attr; //规格参数
    private String goods_content_app; //详情App用
    private int prom_type; //商品类型
    /**
     * Embedded with writeValue, which tags the value and records the concrete class name, so
     * readValue needs PreSellInfoBean's class loader to find the class again; null is written as a
     * tag and read back as null.
     */
    private PreSellInfoBean presell_info; //预售参数
    /**
     * The start and end values are longs parceled one after the other with writeLong. This class
     * never compares them or checks that start comes before end.
     */
    private long second_start_time; //秒杀活动 开始时间
    private long second_end_time; //秒杀活动 结束时间
    private int activity_type;
    private int is_in_active;
    private int second_id; //秒杀活动id
    private int second_goods_id; //秒杀商品id
    private String integral; //积分
    private String coupon_id;
    private int is_integral_good; //是否是积分商品
    private String share_mini_url; //分销分享用H5和转发链接分享
    private String goods_sn;
    private int activity_status;  //活动状态1,2代表开始,3代表结束
    private int is_make;    //是否定制0非定制 1定制
    private int make_num;    //定制时所需生产周期,单位天
    private int sell_num;    //下单后10天内所需生产周期,单位天
    private String book_id;  //预约的id
    private int is_on_sale;  //是否上架 0否，1是
    private String live_scene;   //0：无直播 1 直播 2 回放 3预告 4七天采预约
    private String level_desc; //会员等级
    /**
     * Embedded the same way as presell_info, through writeValue and a class-loader-aware readValue
     * cast to IntegralExtendBean, so a null stays null across parceling.
     */
    private IntegralExtendBean integral_extend; //预约信息
    private int text_decoration; //是否显示划线价：1是  0否
    private String integral_price; //划线价
    private String price_int;
    /**
     * Parceled with writeStringList and rebuilt with createStringArrayList, which yields an
     * ArrayList; a null list survives as null.
     */
    private List<String> all;
    private String days; //提货时间
    private int is_show_days;
    private String earnest_int;
    private String and_url;
    private String presellTail_show_bar; //要显示的commonBarVo,null就不显示
    private int is_made_goods; //是否定制商品(1定制0不定制)
    private int is_no_made_configure;
    private int is_show_change_num; //1：为显示商品库存通知，2：为不显示
    /**
     * canRemind, isBookRemind and isBooked are parceled together between is_show_change_num and
     * is_show_book_price: the two booleans as bytes, then isBooked as an int.
     */
    private boolean canRemind; // 能否提醒我
    /**
     * Its accessors are isBookRemind() and setBookRemind(), so the setter's parameter has a
     * different name and assigns the field without this.
     */
    private boolean isBookRemind;  // 是否提醒我,弹层用
    private int isBooked; //是否预约,页面上用

    /**
     * 直播间所需
     */
    private int is_show_book_price;  // 是否显示预约价
    private String book_price_name;
    private int live_status;  // 商品状态
    private int goods_vip_flag;  // 商品VIP标识
    private String vip_price; //vip零售价
    /**
     * couponMoney, couponCondition, couponName and couponTag are separate from coupon_money and
     * coupon_condition above. Each set is parceled on its own, and here couponCondition is an int
     * while coupon_condition is a String.
     */
    private String couponMoney;
    private int couponCondition;
    private String couponName;
    private String couponTag;
    private int is_hide_price;  // 是否隐藏价格,1隐藏,0不隐藏
    private String priceShow;
    private String linePrice;//商详页划线价格
    /**
     * Embedded through writeValue and readValue with VipInfo's class loader; VipInfo's own
     * writeToParcel then handles its nullable vipType.
     */
    private VipInfo vipInfo;
    private int store_sale_show;  // 门店和销量是否显示,0-不显示  1-显示
    private int is_show_sale_num;
    private String img_url; //轮播图首图
    /**
     * Travels as a typed list read with HomeRecInfo.GoodsTagStyleBean.CREATOR, so that nested type
     * has to stay Parcelable with a CREATOR for this class to compile; a null list stays null.
     */
    private List<HomeRecInfo.GoodsTagStyleBean> goods_tag_style;
    private String shop_price_default; //原价
    private String app_goods_mark;
    /**
     * Declared as ArrayList rather than List, which matches what createStringArrayList returns, so
     * the read in the Parcel constructor can assign it directly.
     */
    private ArrayList<String> good_marks;
    private String fix_goods_tag;
    private List<String> introList;
    /**
     * Embedded with writeValue and restored with readValue and ShareInfo's class loader, so
     * ShareInfo has to be a type that Parcel can write as a value, or writing fails at run time.
     */
    private ShareInfo shareInfo;
    private int live_recommend_goods; // 推荐商品  0：表示普通商品 1：表示推荐商品
    private String hide_price_text;
    private int is_show_crossed; // 是否显示划线价格,0-不显示,1-显示
    private String level_buy_desc; //限制级别
    private boolean recommendGoodsBook;
    /**
     * Parceled as the second of two consecutive bytes, after recommendGoodsBook. Its hand-written
     * accessors are isSelect() and setSelect().
     */
    private boolean isSelect;
    //备案相关
    private String white_bottom_img;   //备案白底主图(备案专用)
    private String white_bottom_img_thumb; //备案白底略缩图(备案专用)
    /**
     * Written near the end of the parcel with writeValue and read back with BookLiveInfoBean's
     * class loader; only first_buy_second_diff follows it.
     */
    private BookLiveInfoBean bookLiveInfo;// 预约直播预告商品的视频回看信息
    /**
     * The four celebrity price fields have hand-written accessors but no entry in writeToParcel or
     * the Parcel constructor. An instance rebuilt from a parcel therefore holds 0 for the ints and
     * null for the strings, whatever the sender had.
     */
    private int is_celebrity_price; //网红是否是网红价
    private String celebrity_price; //网红价
    private int celebrity_pay_type;  //网红价付款方式
    private String celebrity_cost_price; //网红成本价
    /**
     * The last value in the parcel stream, written with writeLong and read with readLong. Any new
     * parceled field added after it must be appended at the end of both writeToParcel and the
     * Parcel constructor.
     */
    private long first_buy_second_diff;  //秒杀活动首次购买时间距离开始时间 多少秒
    //尺码,颜色选择
    private GoodsSizesBean goodsSizes;
    private List<GoodsSizesBean> goodsNorms;
    private List<GoodsWordsBean> goodsWords;
    private GoodsWordsBean goodsLetter;

    public int getIs_show_sale_num() {
        return is_show_sale_num;
    }

    public void setIs_show_sale_num(int is_show_sale_num) {
        this.is_show_sale_num = is_show_sale_num;
    }

    public String getFix_goods_tag() {
        return fix_goods_tag;
    }

    public void setFix_goods_tag(String fix_goods_tag) {
        this.fix_goods_tag = fix_goods_tag;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the returned list change
     * this object.
     */
    public ArrayList<String> getGood_marks() {
        return good_marks;
    }

    /**
     * Keeps the caller's list reference as is, so a later change to that list shows up in this
     * object.
     */
    public void setGood_marks(ArrayList<String> good_marks) {
        this.good_marks = good_marks;
    }

    public String getApp_goods_mark() {
        return app_goods_mark;
    }

    public void setApp_goods_mark(String app_goods_mark) {
        this.app_goods_mark = app_goods_mark;
    }

    public int getIs_show_days() {
        return is_show_days;
    }

    public void setIs_show_days(int is_show_days) {
        this.is_show_days = is_show_days;
    }

    public int getIs_show_book_price() {
        return is_show_book_price;
    }

    public void setIs_show_book_price(int is_show_book_price) {
        this.is_show_book_price = is_show_book_price;
    }

    public String getBook_price_name() {
        return book_price_name;
    }

    public void setBook_price_name(String book_price_name) {
        this.book_price_name = book_price_name;
    }

    public String getShop_price_default() {
        return shop_price_default;
    }

    public void setShop_price_default(String shop_price_default) {
        this.shop_price_default = shop_price_default;
    }

    public List<HomeRecInfo.GoodsTagStyleBean> getGoods_tag_style() {
        return goods_tag_style;
    }

    public void setGoods_tag_style(List<HomeRecInfo.GoodsTagStyleBean> goods_tag_style) {
        this.goods_tag_style = goods_tag_style;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public int getIs_hide_price() {
        return is_hide_price;
    }

    public void setIs_hide_price(int is_hide_price) {
        this.is_hide_price = is_hide_price;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public int getIs_made_goods() {
        return is_made_goods;
    }

    public void setIs_made_goods(int is_made_goods) {
        this.is_made_goods = is_made_goods;
    }

    public int getIs_no_made_configure() {
        return is_no_made_configure;
    }

    public void setIs_no_made_configure(int is_no_made_configure) {
        this.is_no_made_configure = is_no_made_configure;
    }

    public int getIs_show_change_num() {
        return is_show_change_num;
    }

    public void setIs_show_change_num(int is_show_change_num) {
        this.is_show_change_num = is_show_change_num;
    }

    public boolean isCanRemind() {
        return canRemind;
    }

    public void setCanRemind(boolean canRemind) {
        this.canRemind = canRemind;
    }

    public boolean isBookRemind() {
        return isBookRemind;
    }

    /**
     * Takes bookRemind and writes the field isBookRemind directly, since the parameter name does
     * not shadow it.
     */
    public void setBookRemind(boolean bookRemind) {
        isBookRemind = bookRemind;
    }

    public int getIsBooked() {
        return isBooked;
    }

    public void setIsBooked(int isBooked) {
        this.isBooked = isBooked;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getGoods_vip_flag() {
        return goods_vip_flag;
    }

    public void setGoods_vip_flag(int goods_vip_flag) {
        this.goods_vip_flag = goods_vip_flag;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public GoodsSizesBean getGoodsSizes() {
        return goodsSizes;
    }

    public void setGoodsSizes(GoodsSizesBean goodsSizes) {
        this.goodsSizes = goodsSizes;
    }

    public List<GoodsSizesBean> getGoodsNorms() {
        return goodsNorms;
    }

    public void setGoodsNorms(List<GoodsSizesBean> goodsNorms) {
        this.goodsNorms = goodsNorms;
    }

    public List<GoodsWordsBean> getGoodsWords() {
        return goodsWords;
    }

    public void setGoodsWords(List<GoodsWordsBean> goodsWords) {
        this.goodsWords = goodsWords;
    }

    public GoodsWordsBean getGoodsLetter() {
        return goodsLetter;
    }

    public void setGoodsLetter(GoodsWordsBean goodsLetter) {
        this.goodsLetter = goodsLetter;
    }

    public String getPresellTail_show_bar() {
        return presellTail_show_bar;
    }

    public void setPresellTail_show_bar(String presellTail_show_bar) {
        this.presellTail_show_bar = presellTail_show_bar;
    }

    public String getPresell_show_bar() {
        return presell_show_bar;
    }

    public void setPresell_show_bar(String presell_show_bar) {
        this.presell_show_bar = presell_show_bar;
    }

    public String getAnd_url() {
        return and_url;
    }

    public void setAnd_url(String and_url) {
        this.and_url = and_url;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getCoupon_condition() {
        return coupon_condition;
    }

    public void setCoupon_condition(String coupon_condition) {
        this.coupon_condition = coupon_condition;
    }

    public String getEarnest_int() {
        return earnest_int;
    }

    public void setEarnest_int(String earnest_int) {
        this.earnest_int = earnest_int;
    }

    public List<String> getAll() {
        return all;
    }

    public void setAll(List<String> all) {
        this.all = all;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }


    public String getPrice_int() {
        return price_int;
    }

    public void setPrice_int(String price_int) {
        this.price_int = price_int;
    }

    public int getText_decoration() {
        return text_decoration;
    }

    public void setText_decoration(int text_decoration) {
        this.text_decoration = text_decoration;
    }

    public String getIntegral_price() {
        return integral_price;
    }

    public void setIntegral_price(String integral_price) {
        this.integral_price = integral_price;
    }

    public String getLevel_desc() {
        return level_desc;
    }

    public void setLevel_desc(String level_desc) {
        this.level_desc = level_desc;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getLive_scene() {
        return live_scene;
    }

    public void setLive_scene(String live_scene) {
        this.live_scene = live_scene;
    }

    public int getIs_need_address() {
        return is_need_address;
    }

    public void setIs_need_address(int is_need_address) {
        this.is_need_address = is_need_address;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(int is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public IntegralExtendBean getIntegral_extend() {
        return integral_extend;
    }

    public void setIntegral_extend(IntegralExtendBean integral_extend) {
        this.integral_extend = integral_extend;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getIs_in_active() {
        return is_in_active;
    }

    public void setIs_in_active(int is_in_active) {
        this.is_in_active = is_in_active;
    }

    public int getIs_make() {
        return is_make;
    }

    public void setIs_make(int is_make) {
        this.is_make = is_make;
    }

    public int getMake_num() {
        return make_num;
    }

    public void setMake_num(int make_num) {
        this.make_num = make_num;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public String getActive_name() {
        return active_name;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getShare_mini_url() {
        return share_mini_url;
    }

    public void setShare_mini_url(String share_mini_url) {
        this.share_mini_url = share_mini_url;
    }

    public int getIs_integral_good() {
        return is_integral_good;
    }

    public void setIs_integral_good(int is_integral_good) {
        this.is_integral_good = is_integral_good;
    }

    public int getSecond_goods_id() {
        return second_goods_id;
    }

    public void setSecond_goods_id(int second_goods_id) {
        this.second_goods_id = second_goods_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getSecond_id() {
        return second_id;
    }

    public void setSecond_id(int second_id) {
        this.second_id = second_id;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public int getSales_sum_base() {
        return sales_sum_base;
    }

    public void setSales_sum_base(int sales_sum_base) {
        this.sales_sum_base = sales_sum_base;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public long getSecond_start_time() {
        return second_start_time;
    }

    public void setSecond_start_time(long second_start_time) {
        this.second_start_time = second_start_time;
    }

    public long getSecond_end_time() {
        return second_end_time;
    }

    public void setSecond_end_time(long second_end_time) {
        this.second_end_time = second_end_time;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public PreSellInfoBean getPresell_info() {
        return presell_info;
    }

    public void setPresell_info(PreSellInfoBean presell_info) {
        this.presell_info = presell_info;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }

    public String getGoods_content_app() {
        return goods_content_app;
    }

    public void setGoods_content_app(String goods_content_app) {
        this.goods_content_app = goods_content_app;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public void setGoods_content(String goods_content) {
        this.goods_content = goods_content;
    }

    public List<AttrBean> getAttr() {
        return attr;
    }

    public void setAttr(List<AttrBean> attr) {
        this.attr = attr;
    }

    public String getFictitious_recommend_num() {
        return fictitious_recommend_num;
    }

    public void setFictitious_recommend_num(String fictitious_recommend_num) {
        this.fictitious_recommend_num = fictitious_recommend_num;
    }

    /**
     * Accessor pair for the boolean is_recommend. The "is" prefix is doubled because the field
     * name itself starts with is_.
     */
    public boolean isIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public int getIs_active_price() {
        return is_active_price;
    }

    public void setIs_active_price(int is_active_price) {
        this.is_active_price = is_active_price;
    }

    public String getActive_price() {
        return active_price;
    }

    public void setActive_price(String active_price) {
        this.active_price = active_price;
    }

    public int getLive_recommend_goods() {
        return live_recommend_goods;
    }

    public void setLive_recommend_goods(int live_recommend_goods) {
        this.live_recommend_goods = live_recommend_goods;
    }

    public boolean isRecommendGoodsBook() {
        return recommendGoodsBook;
    }

    public void setRecommendGoodsBook(boolean recommendGoodsBook) {
        this.recommendGoodsBook = recommendGoodsBook;
    }

    public String getLevel_buy_desc() {
        return level_buy_desc;
    }

    public void setLevel_buy_desc(String level_buy_desc) {
        this.level_buy_desc = level_buy_desc;
    }

    public int getIs_show_crossed() {
        return is_show_crossed;
    }

    public void setIs_show_crossed(int is_show_crossed) {
        this.is_show_crossed = is_show_crossed;
    }

    public String getHide_price_text() {
        return hide_price_text;
    }

    public void setHide_price_text(String hide_price_text) {
        this.hide_price_text = hide_price_text;
    }

    public boolean isSelect() {  //砍价模块
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getWhite_bottom_img() {
        return white_bottom_img;
    }

    public void setWhite_bottom_img(String white_bottom_img) {
        this.white_bottom_img = white_bottom_img;
    }

    public String getWhite_bottom_img_thumb() {
        return white_bottom_img_thumb;
    }

    public void setWhite_bottom_img_thumb(String white_bottom_img_thumb) {
        this.white_bottom_img_thumb = white_bottom_img_thumb;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public List<String> getIntroList() {
        return introList;
    }

    public void setIntroList(List<String> introList) {
        this.introList = introList;
    }


    public int getIs_celebrity_price() {
        return is_celebrity_price;
    }

    public void setIs_celebrity_price(int is_celebrity_price) {
        this.is_celebrity_price = is_celebrity_price;
    }

    public String getCelebrity_price() {
        return celebrity_price;
    }

    public void setCelebrity_price(String celebrity_price) {
        this.celebrity_price = celebrity_price;
    }

    public int getCelebrity_pay_type() {
        return celebrity_pay_type;
    }

    public void setCelebrity_pay_type(int celebrity_pay_type) {
        this.celebrity_pay_type = celebrity_pay_type;
    }

    public String getCelebrity_cost_price() {
        return celebrity_cost_price;
    }

    public void setCelebrity_cost_price(String celebrity_cost_price) {
        this.celebrity_cost_price = celebrity_cost_price;
    }


    /**
     * Starts every field at its Java default of 0, false or null, so each list and nested bean
     * stays null until a setter fills it.
     */
    public ZBGoodsInfo() {
    }


    /**
     * Rebuilds an instance by reading the parcel in the exact order writeToParcel wrote it. Ints
     * use readInt, longs use readLong, strings use readString, booleans read a byte and compare it
     * with 0, lists use the typed or string list creators, and nested beans use readValue with a
     * class loader. Adding, removing or reordering a read without the same change in writeToParcel
     * shifts every later value; for example, reading is_recommend's byte before
     * fictitious_recommend_num would make the string read start in the wrong place.
     */
    protected ZBGoodsInfo(Parcel in) {

        id = in.readInt();
        goods_id = in.readInt();
        activity_id = in.readInt();
        // Any non-zero byte means true, so the 1 written for true reads back as true, and so would
        // any other non-zero value.
        isHeader = in.readByte() != 0;
        seconds_id = in.readInt();
        goods_spec_id = in.readInt();
        goods_spec_key = in.readString();
        goods_spec_name = in.readString();
        all_num = in.readInt();
        limit_num = in.readInt();
        seconds_goods_price = in.readString();
        subtitle = in.readString();
        good_name = in.readString();
        sale_num = in.readInt();
        sales_sum_base = in.readInt();
        presell_show_bar = in.readString();
        pv = in.readInt();
        uv = in.readInt();
        booked = in.readByte() != 0;
        pay_type = in.readInt();
        if_del = in.readInt();
        weight = in.readInt();
        base_num = in.readInt();
        sale_base_num = in.readInt();
        app_weight = in.readInt();
        home_weight = in.readInt();
        original_img = in.readString();
        goods_name = in.readString();
        shop_price = in.readString();
        is_need_address = in.readInt();
        market_price = in.readString();
        store_count = in.readString();
        sales_sum = in.readInt();
        active_name = in.readString();
        flash_goods_num = in.readInt();
        price = in.readString();
        rate = in.readString();
        is_active_price = in.readInt();
        active_price = in.readString();
        goods_remark = in.readString();
        fictitious_recommend_num = in.readString();
        is_recommend = in.readByte() != 0;
        coupon_money = in.readString();
        coupon_condition = in.readString();
        goods_content = in.readString();
        // createTypedArrayList calls AttrBean.CREATOR once per element and returns null if the
        // writer recorded a null list.
        attr = in.createTypedArrayList(AttrBean.CREATOR);
        goods_content_app = in.readString();
        prom_type = in.readInt();
        // The cast matches the type that writeValue wrote, and passing PreSellInfoBean's class
        // loader lets readValue resolve the class name stored in the stream.
        presell_info = (PreSellInfoBean) in.readValue(PreSellInfoBean.class.getClassLoader());
        second_start_time = in.readLong();
        second_end_time = in.readLong();
        activity_type = in.readInt();
        is_in_active = in.readInt();
        second_id = in.readInt();
        second_goods_id = in.readInt();
        integral = in.readString();
        coupon_id = in.readString();
        is_integral_good = in.readInt();
        share_mini_url = in.readString();
        goods_sn = in.readString();
        activity_status = in.readInt();
        is_make = in.readInt();
        make_num = in.readInt();
        sell_num = in.readInt();
        book_id = in.readString();
        is_on_sale = in.readInt();
        live_scene = in.readString();
        level_desc = in.readString();
        integral_extend = (IntegralExtendBean) in.readValue(IntegralExtendBean.class.getClassLoader());
        text_decoration = in.readInt();
        integral_price = in.readString();
        price_int = in.readString();
        // Returns a new ArrayList of the written strings, or null when the written list was null.
        all = in.createStringArrayList();
        days = in.readString();
        is_show_days = in.readInt();
        earnest_int = in.readString();
        and_url = in.readString();
        presellTail_show_bar = in.readString();
        is_made_goods = in.readInt();
        is_no_made_configure = in.readInt();
        is_show_change_num = in.readInt();
        canRemind = in.readByte() != 0;
        isBookRemind = in.readByte() != 0;
        isBooked = in.readInt();
        is_show_book_price = in.readInt();
        book_price_name = in.readString();
        live_status = in.readInt();
        goods_vip_flag = in.readInt();
        vip_price = in.readString();
        couponMoney = in.readString();
        couponCondition = in.readInt();
        couponName = in.readString();
        couponTag = in.readString();
        is_hide_price = in.readInt();
        priceShow = in.readString();
        linePrice = in.readString();
        // vipInfo is read here, between linePrice and store_sale_show, mirroring its position in
        // writeToParcel.
        vipInfo = (VipInfo) in.readValue(VipInfo.class.getClassLoader());
        store_sale_show = in.readInt();
        is_show_sale_num = in.readInt();
        img_url = in.readString();
        // The tag-style elements are rebuilt through HomeRecInfo.GoodsTagStyleBean.CREATOR, which
        // must read what that type's writeToParcel wrote during writeTypedList.
        goods_tag_style = in.createTypedArrayList(HomeRecInfo.GoodsTagStyleBean.CREATOR);
        shop_price_default = in.readString();
        app_goods_mark = in.readString();
        good_marks = in.createStringArrayList();
        fix_goods_tag = in.readString();
        introList = in.createStringArrayList();
        shareInfo = (ShareInfo) in.readValue(ShareInfo.class.getClassLoader());
        live_recommend_goods = in.readInt();
        hide_price_text = in.readString();
        is_show_crossed = in.readInt();
        level_buy_desc = in.readString();
        recommendGoodsBook = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        white_bottom_img = in.readString();
        white_bottom_img_thumb = in.readString();
        bookLiveInfo = (BookLiveInfoBean) in.readValue(BookLiveInfoBean.class.getClassLoader());
        // The final read. The celebrity, size and wording fields are not read, so they keep their
        // field defaults.
        first_buy_second_diff = in.readLong();
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when it unparcels a
     * ZBGoodsInfo, including when another class reads one through readValue or a typed list.
     */
    public static final Creator<ZBGoodsInfo> CREATOR = new Creator<ZBGoodsInfo>() {
        @Override
        public ZBGoodsInfo createFromParcel(Parcel in) {
            return new ZBGoodsInfo(in);
        }

        @Override
        public ZBGoodsInfo[] newArray(int size) {
            // Returns an array of the requested length whose slots all start as null.
            return new ZBGoodsInfo[size];
        }
    };

    /**
     * Returns 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeInt(goods_id);
        dest.writeInt(activity_id);
        // Parcel offers no boolean write here, so each boolean goes out as one byte, 1 for true
        // and 0 for false.
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeInt(seconds_id);
        dest.writeInt(goods_spec_id);
        dest.writeString(goods_spec_key);
        dest.writeString(goods_spec_name);
        dest.writeInt(all_num);
        dest.writeInt(limit_num);
        dest.writeString(seconds_goods_price);
        dest.writeString(subtitle);
        dest.writeString(good_name);
        dest.writeInt(sale_num);
        dest.writeInt(sales_sum_base);
        dest.writeString(presell_show_bar);
        dest.writeInt(pv);
        dest.writeInt(uv);
        dest.writeByte((byte) (booked ? 1 : 0));
        dest.writeInt(pay_type);
        dest.writeInt(if_del);
        dest.writeInt(weight);
        dest.writeInt(base_num);
        dest.writeInt(sale_base_num);
        dest.writeInt(app_weight);
        dest.writeInt(home_weight);
        dest.writeString(original_img);
        dest.writeString(goods_name);
        dest.writeString(shop_price);
        dest.writeInt(is_need_address);
        dest.writeString(market_price);
        dest.writeString(store_count);
        dest.writeInt(sales_sum);
        dest.writeString(active_name);
        dest.writeInt(flash_goods_num);
        dest.writeString(price);
        dest.writeString(rate);
        dest.writeInt(is_active_price);
        dest.writeString(active_price);
        dest.writeString(goods_remark);
        dest.writeString(fictitious_recommend_num);
        dest.writeByte((byte) (is_recommend ? 1 : 0));
        dest.writeString(coupon_money);
        dest.writeString(coupon_condition);
        dest.writeString(goods_content);
        // writeTypedList records the list's size, or a marker for null, then each AttrBean's own
        // fields, which AttrBean.CREATOR reads back on the other side.
        dest.writeTypedList(attr);
        dest.writeString(goods_content_app);
        dest.writeInt(prom_type);
        // writeValue tags the value's type and, for a Parcelable, writes its class name before its
        // fields; null is written as a null tag.
        dest.writeValue(presell_info);
        dest.writeLong(second_start_time);
        dest.writeLong(second_end_time);
        dest.writeInt(activity_type);
        dest.writeInt(is_in_active);
        dest.writeInt(second_id);
        dest.writeInt(second_goods_id);
        dest.writeString(integral);
        dest.writeString(coupon_id);
        dest.writeInt(is_integral_good);
        dest.writeString(share_mini_url);
        dest.writeString(goods_sn);
        dest.writeInt(activity_status);
        dest.writeInt(is_make);
        dest.writeInt(make_num);
        dest.writeInt(sell_num);
        dest.writeString(book_id);
        dest.writeInt(is_on_sale);
        dest.writeString(live_scene);
        dest.writeString(level_desc);
        dest.writeValue(integral_extend);
        dest.writeInt(text_decoration);
        dest.writeString(integral_price);
        dest.writeString(price_int);
        // writeStringList writes the count, or a null marker, then each string, which matches
        // createStringArrayList on the read side.
        dest.writeStringList(all);
        dest.writeString(days);
        dest.writeInt(is_show_days);
        dest.writeString(earnest_int);
        dest.writeString(and_url);
        dest.writeString(presellTail_show_bar);
        dest.writeInt(is_made_goods);
        dest.writeInt(is_no_made_configure);
        dest.writeInt(is_show_change_num);
        dest.writeByte((byte) (canRemind ? 1 : 0));
        dest.writeByte((byte) (isBookRemind ? 1 : 0));
        dest.writeInt(isBooked);
        dest.writeInt(is_show_book_price);
        dest.writeString(book_price_name);
        dest.writeInt(live_status);
        dest.writeInt(goods_vip_flag);
        dest.writeString(vip_price);
        dest.writeString(couponMoney);
        dest.writeInt(couponCondition);
        dest.writeString(couponName);
        dest.writeString(couponTag);
        dest.writeInt(is_hide_price);
        dest.writeString(priceShow);
        dest.writeString(linePrice);
        // vipInfo goes out through writeValue, whose Parcelable path runs VipInfo.writeToParcel,
        // including its presence byte for vipType.
        dest.writeValue(vipInfo);
        dest.writeInt(store_sale_show);
        dest.writeInt(is_show_sale_num);
        dest.writeString(img_url);
        dest.writeTypedList(goods_tag_style);
        dest.writeString(shop_price_default);
        dest.writeString(app_goods_mark);
        dest.writeStringList(good_marks);
        dest.writeString(fix_goods_tag);
        dest.writeStringList(introList);
        dest.writeValue(shareInfo);
        dest.writeInt(live_recommend_goods);
        dest.writeString(hide_price_text);
        dest.writeInt(is_show_crossed);
        dest.writeString(level_buy_desc);
        dest.writeByte((byte) (recommendGoodsBook ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(white_bottom_img);
        dest.writeString(white_bottom_img_thumb);
        dest.writeValue(bookLiveInfo);
        // Closes the stream with first_buy_second_diff; nothing after this is parceled.
        dest.writeLong(first_buy_second_diff);
    }

    /**
     * Booking and exchange details nested in the goods record and parceled through the outer
     * writeValue. Its ten fields are written and read in the same order: bookNum,
     * exchangeTimeFormate, goodsBookStatus, isBook, isBookGoods, isExchange, levelDesc, timeDesc,
     * hasBook, noBookDesc. Its only constructor takes a Parcel and is protected.
     */
    public static class IntegralExtendBean implements Parcelable {
        /**
         * isExchange	是否可兑换此商品	int	是否可兑换此商品    1:能购买,0:不能购买
         * levelDesc	会员等级信息
         * exchangeTimeFormate	非会员可购买时间
         * isBook	是否可预约	int	是否可预约	  0:不能预约 1:可以预约
         * isBookGoods	是否预约过商品	int	是否预约过商品	  0:否 1:是
         * goodsBookStatus	预约状态	int	商品预约状态  -1非预约商品   0可以点击预约  1已经预约
         * bookNum	预约人数
         * timeDesc	直播标题
         */
        private String bookNum;
        private String exchangeTimeFormate;
        private int goodsBookStatus;
        private int isBook;
        private int isBookGoods;
        private int isExchange;
        private String levelDesc;
        private String timeDesc;
        /**
         * hasBook and noBookDesc sit after timeDesc in both the write order and the read order,
         * and the block comment above does not cover them.
         */
        private int hasBook;
        private String noBookDesc;

        /**
         * Reads strings and ints in the same order as writeToParcel below; any mismatch would
         * shift every later field.
         */
        protected IntegralExtendBean(Parcel in) {
            bookNum = in.readString();
            exchangeTimeFormate = in.readString();
            goodsBookStatus = in.readInt();
            isBook = in.readInt();
            isBookGoods = in.readInt();
            isExchange = in.readInt();
            levelDesc = in.readString();
            timeDesc = in.readString();
            hasBook = in.readInt();
            noBookDesc = in.readString();
        }

        /**
         * The outer Parcel constructor's readValue finds this creator through the class named in
         * the stream, which is why the outer class passes this class's loader.
         */
        public static final Creator<IntegralExtendBean> CREATOR = new Creator<IntegralExtendBean>() {
            @Override
            public IntegralExtendBean createFromParcel(Parcel in) {
                return new IntegralExtendBean(in);
            }

            @Override
            public IntegralExtendBean[] newArray(int size) {
                return new IntegralExtendBean[size];
            }
        };

        public int getHasBook() {
            return hasBook;
        }

        public void setHasBook(int hasBook) {
            this.hasBook = hasBook;
        }

        public String getNoBookDesc() {
            return noBookDesc;
        }

        public void setNoBookDesc(String noBookDesc) {
            this.noBookDesc = noBookDesc;
        }

        public String getBookNum() {
            return bookNum;
        }

        public void setBookNum(String bookNum) {
            this.bookNum = bookNum;
        }

        public String getExchangeTimeFormate() {
            return exchangeTimeFormate;
        }

        public void setExchangeTimeFormate(String exchangeTimeFormate) {
            this.exchangeTimeFormate = exchangeTimeFormate;
        }

        public int getGoodsBookStatus() {
            return goodsBookStatus;
        }

        public void setGoodsBookStatus(int goodsBookStatus) {
            this.goodsBookStatus = goodsBookStatus;
        }

        public int getIsBook() {
            return isBook;
        }

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }

        public int getIsBookGoods() {
            return isBookGoods;
        }

        public void setIsBookGoods(int isBookGoods) {
            this.isBookGoods = isBookGoods;
        }

        public int getIsExchange() {
            return isExchange;
        }

        public void setIsExchange(int isExchange) {
            this.isExchange = isExchange;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bookNum);
            dest.writeString(exchangeTimeFormate);
            dest.writeInt(goodsBookStatus);
            dest.writeInt(isBook);
            dest.writeInt(isBookGoods);
            dest.writeInt(isExchange);
            dest.writeString(levelDesc);
            dest.writeString(timeDesc);
            dest.writeInt(hasBook);
            dest.writeString(noBookDesc);
        }
    }


    /**
     * Presale details for the goods record, embedded in the outer parcel with writeValue. Its
     * twelve fields are written and read in the same order, from presell_earnest to order_sn, and
     * times are kept as strings except presell_start_time_s, which is a long.
     */
    public static class PreSellInfoBean implements Parcelable {
        /**
         * presell_start_time_s:预售刚显示时的时间戳
         * presellRule:预售活动规则说明
         */

        private String presell_earnest;
        private String presell_tailMoney;
        private String presell_end_time;
        private String presell_start_time;
        /**
         * The only numeric time in this bean, parceled with writeLong in the fifth slot.
         * presell_start_time next to it is a String, and nothing in this class keeps the two
         * consistent.
         */
        private long presell_start_time_s;
        private String is_presell_time;
        private String presellRule;//预售规则说明
        private String delivery_cycle;//发货周期
        /**
         * presell_end_app and is_buy are plain ints with no range check, parceled back to back
         * after delivery_cycle.
         */
        private int presell_end_app;//预付定金是否结束0否1是
        private int is_buy;//是否付了预付定金0没付1已付
        private String order_id;
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public int getPresell_end_app() {
            return presell_end_app;
        }

        public void setPresell_end_app(int presell_end_app) {
            this.presell_end_app = presell_end_app;
        }

        public long getPresell_start_time_s() {
            return presell_start_time_s;
        }

        public void setPresell_start_time_s(long presell_start_time_s) {
            this.presell_start_time_s = presell_start_time_s;
        }

        public String getDelivery_cycle() {
            return delivery_cycle;
        }

        public void setDelivery_cycle(String delivery_cycle) {
            this.delivery_cycle = delivery_cycle;
        }

        public String getPresellRule() {
            return presellRule;
        }

        public void setPresellRule(String presellRule) {
            this.presellRule = presellRule;
        }

        public String getIs_presell_time() {
            return is_presell_time;
        }

        public void setIs_presell_time(String is_presell_time) {
            this.is_presell_time = is_presell_time;
        }

        public String getPresell_end_time() {
            return presell_end_time;
        }

        public void setPresell_end_time(String presell_end_time) {
            this.presell_end_time = presell_end_time;
        }

        public String getPresell_start_time() {
            return presell_start_time;
        }

        public void setPresell_start_time(String presell_start_time) {
            this.presell_start_time = presell_start_time;
        }

        public String getPresell_earnest() {
            return presell_earnest;
        }

        public void setPresell_earnest(String presell_earnest) {
            this.presell_earnest = presell_earnest;
        }

        public String getPresell_tailMoney() {
            return presell_tailMoney;
        }

        public void setPresell_tailMoney(String presell_tailMoney) {
            this.presell_tailMoney = presell_tailMoney;
        }

        /**
         * Reads the twelve fields in writer order; presell_start_time_s is the single readLong
         * among the string and int reads.
         */
        protected PreSellInfoBean(Parcel in) {
            presell_earnest = in.readString();
            presell_tailMoney = in.readString();
            presell_end_time = in.readString();
            presell_start_time = in.readString();
            presell_start_time_s = in.readLong();
            is_presell_time = in.readString();
            presellRule = in.readString();
            delivery_cycle = in.readString();
            presell_end_app = in.readInt();
            is_buy = in.readInt();
            order_id = in.readString();
            order_sn = in.readString();
        }

        public static final Creator<PreSellInfoBean> CREATOR = new Creator<PreSellInfoBean>() {
            @Override
            public PreSellInfoBean createFromParcel(Parcel in) {
                return new PreSellInfoBean(in);
            }

            @Override
            public PreSellInfoBean[] newArray(int size) {
                return new PreSellInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(presell_earnest);
            dest.writeString(presell_tailMoney);
            dest.writeString(presell_end_time);
            dest.writeString(presell_start_time);
            dest.writeLong(presell_start_time_s);
            dest.writeString(is_presell_time);
            dest.writeString(presellRule);
            dest.writeString(delivery_cycle);
            dest.writeInt(presell_end_app);
            dest.writeInt(is_buy);
            dest.writeString(order_id);
            dest.writeString(order_sn);
        }
    }

    /**
     * One attribute entry of the goods record's attr list. Its three strings are written and read
     * in the order attr_id, attr_name, attr_value.
     */
    public static class AttrBean implements Parcelable {
        private String attr_id;
        private String attr_name;
        private String attr_value;

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public void setAttr_value(String attr_value) {
            this.attr_value = attr_value;
        }

        protected AttrBean(Parcel in) {
            attr_id = in.readString();
            attr_name = in.readString();
            attr_value = in.readString();
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each element of attr.
         */
        public static final Creator<AttrBean> CREATOR = new Creator<AttrBean>() {
            @Override
            public AttrBean createFromParcel(Parcel in) {
                return new AttrBean(in);
            }

            @Override
            public AttrBean[] newArray(int size) {
                return new AttrBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attr_id);
            dest.writeString(attr_name);
            dest.writeString(attr_value);
        }
    }

    /**
     * Replay and booking information attached to a goods record and embedded through the outer
     * writeValue. Its five fields travel in this order: id, name, ipHead, liveBook as one byte,
     * then start_time_desc.
     */
    public static class BookLiveInfoBean implements Parcelable {

        private String id;
        private String name;
        private String ipHead;
        private boolean liveBook;
        private String start_time_desc;

        protected BookLiveInfoBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            ipHead = in.readString();
            // Any non-zero byte reads as true, which matches the 1 or 0 written below.
            liveBook = in.readByte() != 0;
            start_time_desc = in.readString();
        }

        public static final Creator<BookLiveInfoBean> CREATOR = new Creator<BookLiveInfoBean>() {
            @Override
            public BookLiveInfoBean createFromParcel(Parcel in) {
                return new BookLiveInfoBean(in);
            }

            @Override
            public BookLiveInfoBean[] newArray(int size) {
                return new BookLiveInfoBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIpHead() {
            return ipHead;
        }

        public void setIpHead(String ipHead) {
            this.ipHead = ipHead;
        }

        public boolean isLiveBook() {
            return liveBook;
        }

        public void setLiveBook(boolean liveBook) {
            this.liveBook = liveBook;
        }

        public String getStart_time_desc() {
            return start_time_desc;
        }

        public void setStart_time_desc(String start_time_desc) {
            this.start_time_desc = start_time_desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(ipHead);
            dest.writeByte((byte) (liveBook ? 1 : 0));
            dest.writeString(start_time_desc);
        }
    }


    /**
     * VIP details embedded in the goods record through writeValue. Unlike the other nested beans
     * it carries a nullable Integer, so its parcel layout starts with a presence byte.
     */
    public static class VipInfo implements Parcelable {
        /**
         * vipType : 8
         * vipPriceName : 加入代理
         * vipName : 基础版
         * vipLevel : 1
         */

        private Integer vipType;
        private String vipPriceName;
        private String vipName;
        private int vipLevel;
        private String vipMark;
        private String vipDesc;
        private String androidAddress;

        protected VipInfo(Parcel in) {
            // The presence byte is 0 when vipType was null and no int follows; any other value
            // means an int follows. Example: vipType 8 is sent as byte 1 then int 8 and read back
            // as 8, while null is sent as byte 0 alone.
            if (in.readByte() == 0) {
                vipType = null;
            } else {
                vipType = in.readInt();
            }
            vipPriceName = in.readString();
            vipName = in.readString();
            vipLevel = in.readInt();
            vipMark = in.readString();
            vipDesc = in.readString();
            androidAddress = in.readString();
        }

        public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel in) {
                return new VipInfo(in);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };

        public String getAndroidAddress() {
            return androidAddress;
        }

        public void setAndroidAddress(String androidAddress) {
            this.androidAddress = androidAddress;
        }

        public String getVipDesc() {
            return vipDesc;
        }

        public void setVipDesc(String vipDesc) {
            this.vipDesc = vipDesc;
        }

        public Integer getVipType() {
            return vipType;
        }

        public void setVipType(Integer vipType) {
            this.vipType = vipType;
        }

        public String getVipPriceName() {
            return vipPriceName;
        }

        public void setVipPriceName(String vipPriceName) {
            this.vipPriceName = vipPriceName;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getVipMark() {
            return vipMark;
        }

        public void setVipMark(String vipMark) {
            this.vipMark = vipMark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the presence byte before the int so the reader knows whether to consume one.
            // Skipping the int for null keeps the following strings aligned with their reads.
            if (vipType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(vipType);
            }
            dest.writeString(vipPriceName);
            dest.writeString(vipName);
            dest.writeInt(vipLevel);
            dest.writeString(vipMark);
            dest.writeString(vipDesc);
            dest.writeString(androidAddress);
        }
    }

    /**
     * These couponName accessors sit after the nested classes but serve the outer field parceled
     * between couponCondition and couponTag.
     */
    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * Returns the int couponCondition, which is separate from the String coupon_condition returned
     * by getCoupon_condition().
     */
    public int getCouponCondition() {
        return couponCondition;
    }

    public void setCouponCondition(int couponCondition) {
        this.couponCondition = couponCondition;
    }

    //商详规格弹层数据
    @EqualsAndHashCode
    @ToString
    public static class GoodsSizesBean implements Serializable {
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the given list reference without copying it.
         */
        public void setNameVal(List<String> nameVal) {
            this.nameVal = nameVal;
        }

        public void setSelects(List<SelectColorInfo> selects) {
            this.selects = selects;
        }

        public String getName() {
            return name;
        }

        public List<String> getNameVal() {
            return nameVal;
        }

        public List<SelectColorInfo> getSelects() {
            return selects;
        }

        /**
         * These fields are declared after the accessors, and equality compares these lists element
         * by element through List.equals.
         */
        private List<String> nameVal;
        private List<SelectColorInfo> selects;
    }

    //文案定制
    @EqualsAndHashCode
    @ToString
    public static class GoodsWordsBean implements Serializable {

        /**
         * Leaves every field null or 0 until the setters run.
         */
        public GoodsWordsBean() {
        }

        /**
         * Sets only name and nameVal, so editText stays null and is_change and maxLength stay 0.
         */
        public GoodsWordsBean(String name, String nameVal) {
            this.name = name;
            this.nameVal = nameVal;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameVal() {
            return nameVal;
        }

        public void setNameVal(String nameVal) {
            this.nameVal = nameVal;
        }

        public String getEditText() {
            return editText;
        }

        public void setEditText(String editText) {
            this.editText = editText;
        }

        public int getIs_change() {
            return is_change;
        }

        public void setIs_change(int is_change) {
            this.is_change = is_change;
        }

        /**
         * maxLength is a plain int with no check in this class, and an instance built with either
         * constructor holds 0 until setMaxLength is called.
         */
        public int getMaxLength() {
            return maxLength;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * These five fields are what Lombok's equals, hashCode and toString use, so two instances
         * with equal values compare equal.
         */
        private String name;
        private String nameVal;
        private String editText;
        private int is_change;
        private int maxLength;

    }
}
