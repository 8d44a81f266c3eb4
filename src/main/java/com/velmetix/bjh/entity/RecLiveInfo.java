/*
 * Carries one entry made of strings, ints, a long and two lists, one of GoodsListBean items and
 * one of strings, and passes it between Android components as a Parcel. The protected Parcel
 * constructor and writeToParcel handle all 31 fields in one fixed order. The nested GoodsListBean
 * list travels inside that sequence through its own CREATOR and writeToParcel. A field added,
 * removed or moved must change both methods at the same position, or every later value is read
 * from the wrong bytes. RecLiveListInfo groups lists of these entries.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No constructor without arguments is declared, so Java adds none. Code outside this package that
 * is not a subclass gets instances through CREATOR.
 */
public class RecLiveInfo implements Parcelable{

    /**
     * The int fields and the long time_diff are primitives, so an unset value is 0 rather than
     * null. They travel as a plain int or long with no presence flag, unlike the String fields,
     * which writeString and readString carry as null when null.
     */
    private int id;
    private String name;
    private String live_start_time;
    private String live_end_time;
    private String main_image;
    private String rectangle_cover_img;
    private String share_image;
    private int book_base_num;
    private String room_name;
    private String app_tag;
    private int look_base_num;
    private String stream_url;
    private int recommend_app;
    private int ip;
    private String ip_head;
    /**
     * fans_num, num, goodsNum and clickNum are strings rather than numbers, so whatever text is
     * set is passed through unchanged; nothing here parses or checks it.
     */
    private String fans_num;
    private String ip_name;
    /**
     * time_diff is the only long and must be written with writeLong and read with readLong.
     * Reading it with readInt would take 4 of its 8 bytes and shift every field after it.
     */
    private long time_diff;
    private int is_book;
    private int live_icon;
    private String num;
    private String time_formate;
    private String goodsNum;
    private String timeLength;
    /**
     * Elements are written one by one through GoodsListBean.writeToParcel, so the receiving side
     * rebuilds them as new objects rather than sharing these ones.
     */
    private List<GoodsListBean> goodsList;
    private String mp4;
    private String live_icon_desc;
    private int isShowRedPoint;

    private int img_or_video;
    private String clickNum;

    /**
     * showGoodsList is declared below these accessors but is parceled last, after clickNum.
     */
    public List<String> getShowGoodsList() {
        return showGoodsList;
    }

    public void setShowGoodsList(List<String> showGoodsList) {
        this.showGoodsList = showGoodsList;
    }

    /**
     * Sent with writeStringList and rebuilt with createStringArrayList, which yields an ArrayList
     * on read whatever List type was set; a null list comes back as null.
     */
    private List<String> showGoodsList;

    public int getImg_or_video() {
        return img_or_video;
    }

    public void setImg_or_video(int img_or_video) {
        this.img_or_video = img_or_video;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public int getIsShowRedPoint() {
        return isShowRedPoint;
    }

    public void setIsShowRedPoint(int isShowRedPoint) {
        this.isShowRedPoint = isShowRedPoint;
    }

    public String getLive_icon_desc() {
        return live_icon_desc;
    }

    public void setLive_icon_desc(String live_icon_desc) {
        this.live_icon_desc = live_icon_desc;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public String getRectangle_cover_img() {
        return rectangle_cover_img;
    }

    public void setRectangle_cover_img(String rectangle_cover_img) {
        this.rectangle_cover_img = rectangle_cover_img;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public int getBook_base_num() {
        return book_base_num;
    }

    public void setBook_base_num(int book_base_num) {
        this.book_base_num = book_base_num;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getApp_tag() {
        return app_tag;
    }

    public void setApp_tag(String app_tag) {
        this.app_tag = app_tag;
    }

    public int getLook_base_num() {
        return look_base_num;
    }

    public void setLook_base_num(int look_base_num) {
        this.look_base_num = look_base_num;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public int getRecommend_app() {
        return recommend_app;
    }

    public void setRecommend_app(int recommend_app) {
        this.recommend_app = recommend_app;
    }

    public int getIp() {
        return ip;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public String getIp_head() {
        return ip_head;
    }

    public void setIp_head(String ip_head) {
        this.ip_head = ip_head;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getIp_name() {
        return ip_name;
    }

    public void setIp_name(String ip_name) {
        this.ip_name = ip_name;
    }

    public long getTime_diff() {
        return time_diff;
    }

    public void setTime_diff(long time_diff) {
        this.time_diff = time_diff;
    }

    public int getIs_book() {
        return is_book;
    }

    public void setIs_book(int is_book) {
        this.is_book = is_book;
    }

    public int getLive_icon() {
        return live_icon;
    }

    public void setLive_icon(int live_icon) {
        this.live_icon = live_icon;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTime_formate() {
        return time_formate;
    }

    public void setTime_formate(String time_formate) {
        this.time_formate = time_formate;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Reads the 31 values in the order writeToParcel writes them. For example, id is read first as
     * an int, then name as a string. If writeToParcel wrote name before id, id would receive the
     * string's length prefix and each later field would shift.
     */
    protected RecLiveInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        live_start_time = in.readString();
        live_end_time = in.readString();
        main_image = in.readString();
        rectangle_cover_img = in.readString();
        share_image = in.readString();
        book_base_num = in.readInt();
        room_name = in.readString();
        app_tag = in.readString();
        look_base_num = in.readInt();
        stream_url = in.readString();
        recommend_app = in.readInt();
        ip = in.readInt();
        ip_head = in.readString();
        fans_num = in.readString();
        ip_name = in.readString();
        time_diff = in.readLong();
        is_book = in.readInt();
        live_icon = in.readInt();
        num = in.readString();
        time_formate = in.readString();
        goodsNum = in.readString();
        timeLength = in.readString();
        // The goods list sits in the middle of the sequence, so its element count and each item's
        // eight fields must all be consumed here before mp4 is read.
        goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
        mp4 = in.readString();
        live_icon_desc = in.readString();
        isShowRedPoint = in.readInt();
        img_or_video = in.readInt();
        clickNum = in.readString();
        showGoodsList = in.createStringArrayList();
    }


    /**
     * flags is ignored, so every field is written the same way whatever the Parcel is for. The
     * order here is the contract that the constructor above mirrors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(live_start_time);
        dest.writeString(live_end_time);
        dest.writeString(main_image);
        dest.writeString(rectangle_cover_img);
        dest.writeString(share_image);
        dest.writeInt(book_base_num);
        dest.writeString(room_name);
        dest.writeString(app_tag);
        dest.writeInt(look_base_num);
        dest.writeString(stream_url);
        dest.writeInt(recommend_app);
        dest.writeInt(ip);
        dest.writeString(ip_head);
        dest.writeString(fans_num);
        dest.writeString(ip_name);
        dest.writeLong(time_diff);
        dest.writeInt(is_book);
        dest.writeInt(live_icon);
        dest.writeString(num);
        dest.writeString(time_formate);
        dest.writeString(goodsNum);
        dest.writeString(timeLength);
        dest.writeTypedList(goodsList);
        dest.writeString(mp4);
        dest.writeString(live_icon_desc);
        dest.writeInt(isShowRedPoint);
        dest.writeInt(img_or_video);
        dest.writeString(clickNum);
        dest.writeStringList(showGoodsList);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static CREATOR required by Parcelable; Parcel calls createFromParcel to rebuild an
     * instance and newArray for arrays, which start filled with null.
     */
    public static final Creator<RecLiveInfo> CREATOR = new Creator<RecLiveInfo>() {
        @Override
        public RecLiveInfo createFromParcel(Parcel in) {
            return new RecLiveInfo(in);
        }

        @Override
        public RecLiveInfo[] newArray(int size) {
            return new RecLiveInfo[size];
        }
    };

    /**
     * One item inside goodsList, parceled on its own with eight fields: three ints and five
     * strings.
     */
    public static class GoodsListBean implements Parcelable{

        private int goods_id;
        private String goods_name;
        private String goods_sn;
        private String original_img;
        /**
         * shop_price and integral are held as strings, so no number format or rounding is applied
         * when they are stored or parceled.
         */
        private String shop_price;
        private int is_on_sale;
        private String integral;
        private int is_integral_good;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public int getIs_integral_good() {
            return is_integral_good;
        }

        public void setIs_integral_good(int is_integral_good) {
            this.is_integral_good = is_integral_good;
        }



        public int getIs_on_sale() {
            return is_on_sale;
        }

        public void setIs_on_sale(int is_on_sale) {
            this.is_on_sale = is_on_sale;
        }


        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }


        /**
         * Reads goods_id, the four strings, is_on_sale, integral and is_integral_good in that
         * order, matching writeToParcel below; a change to one must be made in the other.
         */
        protected GoodsListBean(Parcel in) {
            goods_id = in.readInt();
            goods_name = in.readString();
            goods_sn = in.readString();
            original_img = in.readString();
            shop_price = in.readString();
            is_on_sale = in.readInt();
            integral = in.readString();
            is_integral_good = in.readInt();
        }


        /**
         * Called by writeTypedList in RecLiveInfo.writeToParcel for each non-null item of
         * goodsList; the flags value passed in is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goods_id);
            dest.writeString(goods_name);
            dest.writeString(goods_sn);
            dest.writeString(original_img);
            dest.writeString(shop_price);
            dest.writeInt(is_on_sale);
            dest.writeString(integral);
            dest.writeInt(is_integral_good);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each item of
         * goodsList.
         */
        public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                return new GoodsListBean(in);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };
    }
}
