/*
 * Holds a goods detail record and lets it travel between Android components as a Parcelable. The
 * record is made of the goods itself, gallery images, spec groups, per-spec price rows, a video
 * block, user flags, two tag strings, and two Serializable data blocks. writeToParcel writes a
 * fixed sequence of fields, and the protected Parcel constructor reads them back in exactly that
 * sequence, so the two must always be edited together. Each nested Parcelable bean follows the
 * same write/read pairing and exposes its own CREATOR. The outer reader passes those CREATORs to
 * createTypedArrayList, or reaches them through readParcelable with the nested class's own loader.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ZBGoodsDetailInfo implements Parcelable {

    /**
     * The goods record is carried as a nested Parcelable, so ZBGoodsInfo must expose its own
     * CREATOR for readParcelable to rebuild it.
     */
    private ZBGoodsInfo goods;

    /**
     * Written with writeTypedList, so a null list round-trips as null and an empty list comes back
     * as an empty ArrayList.
     */
    private List<GalleryBean> gallery;

    /**
     * Holds spec groups, each pairing a spec_name with a list of selectable options.
     */
    private List<GoodsSpecListBean> goods_spec_list;

    /**
     * Holds one price and stock row per spec entry, each carrying its own key and key_name
     * strings.
     */
    private List<SpecGoodsPriceBean> spec_goods_price;

    /**
     * The video block is read back through readParcelable, so it is null whenever null was
     * written.
     */
    private GoodsMp4Bean goods_mp4;

    /**
     * Holds per-user flags and may be null, because writeParcelable records a null marker for it
     * and readParcelable returns null for that marker.
     */
    private UserBean user;

    /**
     * eventId and from are free-form strings placed at the very end of the parcel layout, after
     * user.
     */
    private String eventId;

    private String from;

    /**
     * This is a primitive int, so it reads as 0 when never set.
     */
    private int user_level;

    /**
     * info and activeInfo are Serializable beans rather than Parcelables, and both use
     * Lombok-generated equality.
     */
    private InfoBean info;

    /**
     * The boxed fields inside this block let callers tell an absent value (null) apart from a
     * zero.
     */
    private ActiveInfoBean activeInfo;

    /**
     * Leaves every reference field null and user_level at 0. It is the starting point for code
     * that fills the object through setters.
     */
    public ZBGoodsDetailInfo() {
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel, reading in the same order: goods,
     * gallery, spec groups, price rows, video, user, eventId, from. Reading any field out of turn
     * would hand one field's bytes to another and misalign everything after it.
     */
    protected ZBGoodsDetailInfo(Parcel in) {
        // readParcelable needs a class loader that can see ZBGoodsInfo. Using that class's own
        // loader lets the Parcel locate app classes when it resolves the recorded class name to
        // its CREATOR.
        goods = in.readParcelable(ZBGoodsInfo.class.getClassLoader());
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with GalleryBean.CREATOR. A count of -1 comes back as a null list rather than an empty
        // one.
        gallery = in.createTypedArrayList(GalleryBean.CREATOR);
        goods_spec_list = in.createTypedArrayList(GoodsSpecListBean.CREATOR);
        spec_goods_price = in.createTypedArrayList(SpecGoodsPriceBean.CREATOR);
        // goods_mp4 and user are nested Parcelables, and each read yields null if null was
        // written, so callers must null-check both.
        goods_mp4 = in.readParcelable(GoodsMp4Bean.class.getClassLoader());
        user = in.readParcelable(UserBean.class.getClassLoader());
        // Strings are length-prefixed in the parcel, so a null eventId or from is restored as
        // null.
        eventId = in.readString();
        from = in.readString();

    }


    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public GoodsMp4Bean getGoods_mp4() {
        return goods_mp4;
    }

    public void setGoods_mp4(GoodsMp4Bean goods_mp4) {
        this.goods_mp4 = goods_mp4;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ActiveInfoBean getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(ActiveInfoBean activeInfo) {
        this.activeInfo = activeInfo;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Android finds this public static field by its exact name CREATOR and uses it to rebuild
     * instances. newArray serves typed array reads such as createTypedArray.
     */
    public static final Creator<ZBGoodsDetailInfo> CREATOR = new Creator<ZBGoodsDetailInfo>() {
        @Override
        public ZBGoodsDetailInfo createFromParcel(Parcel in) {
            return new ZBGoodsDetailInfo(in);
        }

        @Override
        public ZBGoodsDetailInfo[] newArray(int size) {
            return new ZBGoodsDetailInfo[size];
        }
    };

    public List<SpecGoodsPriceBean> getSpec_goods_price() {
        return spec_goods_price;
    }

    public void setSpec_goods_price(List<SpecGoodsPriceBean> spec_goods_price) {
        this.spec_goods_price = spec_goods_price;
    }

    public List<GoodsSpecListBean> getGoods_spec_list() {
        return goods_spec_list;
    }

    public void setGoods_spec_list(List<GoodsSpecListBean> goods_spec_list) {
        this.goods_spec_list = goods_spec_list;
    }

    public ZBGoodsInfo getGoods() {
        return goods;
    }

    public void setGoods(ZBGoodsInfo goods) {
        this.goods = goods;
    }

    public List<GalleryBean> getGallery() {
        return gallery;
    }

    public void setGallery(List<GalleryBean> gallery) {
        this.gallery = gallery;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract the Parcel constructor depends on; adding a field means
     * writing and reading it at the same position. flags is forwarded to the nested
     * writeParcelable calls so that write options also reach nested objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the object's own fields, which is what
        // lets readParcelable select the right CREATOR. A null value is written as a null name
        // with nothing after it.
        dest.writeParcelable(goods, flags);
        // Each list is written as a count, -1 for null, followed by its elements. Every element is
        // written by its own writeToParcel.
        dest.writeTypedList(gallery);
        dest.writeTypedList(goods_spec_list);
        dest.writeTypedList(spec_goods_price);
        dest.writeParcelable(goods_mp4, flags);
        dest.writeParcelable(user, flags);
        // These are the last two entries of the layout. Any field appended after them needs a
        // matching read appended after from in the constructor.
        dest.writeString(eventId);
        dest.writeString(from);


    }

    /**
     * Holds per-user flags nested in the detail record. isOld travels as an int and mobile as a
     * nullable string.
     */
    public static class UserBean implements Parcelable {
        /**
         * isOld : 0
         */

        private int isOld;
        /**
         * 手机号
         */
        private String mobile;

        public int getIsOld() {
            return isOld;
        }

        public void setIsOld(int isOld) {
            this.isOld = isOld;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Reads isOld, then mobile, matching the order writeToParcel uses.
         */
        protected UserBean(Parcel in) {
            isOld = in.readInt();
            mobile = in.readString();
        }

        /**
         * The outer constructor's readParcelable reaches this CREATOR once it has read this
         * class's recorded name.
         */
        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The int goes first and the string second; changing only one side's order would make the
         * reader take the string's length prefix as isOld.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(isOld);
            parcel.writeString(mobile);
        }
    }

    /**
     * Holds the cover image and video strings; both may be null and are written in the order
     * cover_img, then video_url.
     */
    public static class GoodsMp4Bean implements Parcelable {

        private String cover_img;
        private String video_url;

        /**
         * Mirrors writeToParcel: cover_img is read first and video_url second.
         */
        protected GoodsMp4Bean(Parcel in) {
            cover_img = in.readString();
            video_url = in.readString();
        }

        public static final Creator<GoodsMp4Bean> CREATOR = new Creator<GoodsMp4Bean>() {
            @Override
            public GoodsMp4Bean createFromParcel(Parcel in) {
                return new GoodsMp4Bean(in);
            }

            @Override
            public GoodsMp4Bean[] newArray(int size) {
                return new GoodsMp4Bean[size];
            }
        };

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cover_img);
            dest.writeString(video_url);
        }
    }

    /**
     * One price row per spec entry, mixing string prices, nullable Integer counts, boolean
     * reminder flags, and several Object-typed fields.
     */
    public static class SpecGoodsPriceBean implements Parcelable {

        private String item_id;
        private String goods_id;
        private String key;
        private String key_name;
        private String price;
        //现价
        private String active_price;

        /**
         * Boxed so that an absent count stays null instead of becoming 0. The parcel keeps that
         * distinction with a presence byte written before the value.
         */
        private Integer store_count;

        private Integer limit_stock;
        private String bar_code;
        private String sku;
        private String spec_img;
        private String prom_id;
        private String prom_type;
        /**
         * This and the other Object-typed fields return whatever value was set, untouched. Callers
         * must check the runtime type before casting.
         */
        private Object fx_price;
        private Object presell_start_time;
        private Object presell_end_time;
        private Object presell_start_time_two;
        private Object presell_end_time_two;
        private String presell_earnest;
        private String presell_tailMoney;
        private String price_int;
        /**
         * Boxed like store_count and carried with the same presence-byte encoding.
         */
        private Integer price_float;
        /**
         * 红人专享
         */
        private String presell_tailMoney_vip;
        //保证金打几折
        private Object deposit_ratio;
        //支付尾款结束时间
        private Object pay_final_time;

        /**
         * canRemind and isBookRemind are each written as one byte, 1 for true and 0 for false.
         */
        private boolean canRemind;

        private boolean isBookRemind;

        private Object delivery_cycle;


        /**
         * Reads fields in exactly the order writeToParcel writes them. Each of the three nullable
         * Integers first consumes a presence byte, and then an int only when that byte is nonzero.
         */
        protected SpecGoodsPriceBean(Parcel in) {
            item_id = in.readString();
            goods_id = in.readString();
            key = in.readString();
            key_name = in.readString();
            price = in.readString();
            // A 0 byte means the writer saw null and wrote no int after it. Reading an int here
            // anyway would misalign every later field. For example, store_count 5 arrives as byte
            // 1 followed by int 5, while null arrives as byte 0 alone.
            if (in.readByte() == 0) {
                store_count = null;
            } else {
                store_count = in.readInt();
            }
            if (in.readByte() == 0) {
                limit_stock = null;
            } else {
                limit_stock = in.readInt();
            }
            bar_code = in.readString();
            sku = in.readString();
            spec_img = in.readString();
            prom_id = in.readString();
            prom_type = in.readString();
            presell_earnest = in.readString();
            presell_tailMoney = in.readString();
            presell_tailMoney_vip = in.readString();
            active_price = in.readString();
            price_int = in.readString();
            if (in.readByte() == 0) {
                price_float = null;
            } else {
                price_float = in.readInt();
            }
            // Any nonzero byte is read as true, which matches the 1 or 0 that the writer emits.
            canRemind = in.readByte() != 0;
            isBookRemind = in.readByte() != 0;

        }

        public String getPresell_tailMoney_vip() {
            return presell_tailMoney_vip;
        }

        public void setPresell_tailMoney_vip(String presell_tailMoney_vip) {
            this.presell_tailMoney_vip = presell_tailMoney_vip;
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

        public void setBookRemind(boolean bookRemind) {
            isBookRemind = bookRemind;
        }

        /**
         * The outer constructor passes this CREATOR to createTypedArrayList to build each
         * spec_goods_price row.
         */
        public static final Creator<SpecGoodsPriceBean> CREATOR = new Creator<SpecGoodsPriceBean>() {
            @Override
            public SpecGoodsPriceBean createFromParcel(Parcel in) {
                return new SpecGoodsPriceBean(in);
            }

            @Override
            public SpecGoodsPriceBean[] newArray(int size) {
                return new SpecGoodsPriceBean[size];
            }
        };

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey_name() {
            return key_name;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getStore_count() {
            return store_count;
        }

        public void setStore_count(Integer store_count) {
            this.store_count = store_count;
        }

        public Integer getLimit_stock() {
            return limit_stock;
        }

        public void setLimit_stock(Integer limit_stock) {
            this.limit_stock = limit_stock;
        }

        public String getBar_code() {
            return bar_code;
        }

        public void setBar_code(String bar_code) {
            this.bar_code = bar_code;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }


        public String getSpec_img() {
            return spec_img;
        }

        public void setSpec_img(String spec_img) {
            this.spec_img = spec_img;
        }

        public String getProm_id() {
            return prom_id;
        }

        public void setProm_id(String prom_id) {
            this.prom_id = prom_id;
        }

        public String getProm_type() {
            return prom_type;
        }

        public void setProm_type(String prom_type) {
            this.prom_type = prom_type;
        }

        public Object getFx_price() {
            return fx_price;
        }

        public void setFx_price(Object fx_price) {
            this.fx_price = fx_price;
        }

        public Object getPresell_start_time() {
            return presell_start_time;
        }

        public void setPresell_start_time(Object presell_start_time) {
            this.presell_start_time = presell_start_time;
        }

        public Object getPresell_end_time() {
            return presell_end_time;
        }

        public void setPresell_end_time(Object presell_end_time) {
            this.presell_end_time = presell_end_time;
        }

        public Object getPresell_start_time_two() {
            return presell_start_time_two;
        }

        public void setPresell_start_time_two(Object presell_start_time_two) {
            this.presell_start_time_two = presell_start_time_two;
        }

        public Object getPresell_end_time_two() {
            return presell_end_time_two;
        }

        public void setPresell_end_time_two(Object presell_end_time_two) {
            this.presell_end_time_two = presell_end_time_two;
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

        public Object getDelivery_cycle() {
            return delivery_cycle;
        }

        public void setDelivery_cycle(Object delivery_cycle) {
            this.delivery_cycle = delivery_cycle;
        }

        public Object getDeposit_ratio() {
            return deposit_ratio;
        }

        public void setDeposit_ratio(Object deposit_ratio) {
            this.deposit_ratio = deposit_ratio;
        }

        public Object getPay_final_time() {
            return pay_final_time;
        }

        public void setPay_final_time(Object pay_final_time) {
            this.pay_final_time = pay_final_time;
        }

        public String getActive_price() {
            return active_price;
        }

        public void setActive_price(String active_price) {
            this.active_price = active_price;
        }

        public String getPrice_int() {
            return price_int;
        }

        public void setPrice_int(String price_int) {
            this.price_int = price_int;
        }

        public Integer getPrice_float() {
            return price_float;
        }

        public void setPrice_float(Integer price_float) {
            this.price_float = price_float;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The layout is five strings, two nullable ints, ten strings, one nullable int and two
         * flag bytes. Any change here needs the same change at the same position in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(item_id);
            dest.writeString(goods_id);
            dest.writeString(key);
            dest.writeString(key_name);
            dest.writeString(price);
            // A presence byte precedes the int: 0 for null with nothing after it, or 1 followed by
            // the value. Calling writeInt directly on a null Integer would throw when unboxing.
            if (store_count == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(store_count);
            }
            if (limit_stock == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(limit_stock);
            }
            dest.writeString(bar_code);
            dest.writeString(sku);
            dest.writeString(spec_img);
            dest.writeString(prom_id);
            dest.writeString(prom_type);
            dest.writeString(presell_earnest);
            dest.writeString(presell_tailMoney);
            dest.writeString(presell_tailMoney_vip);
            dest.writeString(active_price);
            dest.writeString(price_int);
            if (price_float == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(price_float);
            }
            // Each flag is encoded as a single byte of 1 or 0, so the reader must consume exactly
            // one byte per flag.
            dest.writeByte((byte) (canRemind ? 1 : 0));
            dest.writeByte((byte) (isBookRemind ? 1 : 0));

        }
    }

    /**
     * A named group of spec options, built from spec_name and the spec_list entries.
     */
    public static class GoodsSpecListBean implements Parcelable {

        /**
         * spec_name : test1
         */

        private String spec_name;
        private List<SpecListBean> spec_list;


        /**
         * Reads spec_name, matching what writeToParcel writes.
         */
        protected GoodsSpecListBean(Parcel in) {
            spec_name = in.readString();
        }

        public static final Creator<GoodsSpecListBean> CREATOR = new Creator<GoodsSpecListBean>() {
            @Override
            public GoodsSpecListBean createFromParcel(Parcel in) {
                return new GoodsSpecListBean(in);
            }

            @Override
            public GoodsSpecListBean[] newArray(int size) {
                return new GoodsSpecListBean[size];
            }
        };

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public void setSpec_list(List<SpecListBean> spec_list) {
            this.spec_list = spec_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(spec_name);

        }

        /**
         * Plain Serializable bean for one option, holding an id, a label, an image source and an
         * int state.
         */
        public static class SpecListBean implements Serializable {
            /**
             * item_id : 1
             * item : 17173
             * src :
             */

            private String item_id;
            private String item;
            /**
             * 规格是否可以下单
             */
            private int state;

            private String src;

            /**
             * state is a primitive int, so an unset value reads as 0.
             */
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }
        }
    }

    /**
     * A single gallery entry whose only field, image_url, may be null.
     */
    public static class GalleryBean implements Parcelable {

        private String image_url;

        /**
         * Reads the one string that writeToParcel writes.
         */
        protected GalleryBean(Parcel in) {
            image_url = in.readString();
        }

        /**
         * The outer constructor passes this CREATOR to createTypedArrayList to rebuild each
         * gallery entry.
         */
        public static final Creator<GalleryBean> CREATOR = new Creator<GalleryBean>() {
            @Override
            public GalleryBean createFromParcel(Parcel in) {
                return new GalleryBean(in);
            }

            @Override
            public GalleryBean[] newArray(int size) {
                return new GalleryBean[size];
            }
        };

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image_url);
        }
    }


    @Data
    public static class InfoBean implements Serializable {

        /**
         * id, anchor_id, book_like, book_base_num and live_status are boxed and may be null.
         * Unboxing any of them into an int throws NullPointerException when absent.
         */
        private Integer id;
        private String name;
        private Object anchor;
        private Integer anchor_id;
        private String mp4;
        private String mp4_video_id;
        private String main_image;

        private String stream_url;
        /**
         * Object-typed like anchor and live_end_time, so the stored value keeps whatever runtime
         * type it was given.
         */
        private Object discuss_img;
        private String another_ids;
        private String intro;
        /**
         * live_start_time is a String while live_end_time is an Object, so comparing the two
         * requires converting at least one first.
         */
        private String live_start_time;
        private Object live_end_time;
        private Integer book_like;
        // 预约基数
        private Integer book_base_num;
        private String rectangle_cover_img;
        private String goods_pre_img;
        private String share_image;
        private String wx_public_essay_name;
        private String wx_public_essay_link;
        private String wx_public_essay_sign;
        /**
         * 直播状态  0--未开播 1--直播中 2 -- 直播结束 3--回看功能
         */
        private Integer live_status;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getAnchor() {
            return anchor;
        }

        public void setAnchor(Object anchor) {
            this.anchor = anchor;
        }

        public Integer getAnchor_id() {
            return anchor_id;
        }

        public void setAnchor_id(Integer anchor_id) {
            this.anchor_id = anchor_id;
        }

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getMp4_video_id() {
            return mp4_video_id;
        }

        public void setMp4_video_id(String mp4_video_id) {
            this.mp4_video_id = mp4_video_id;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }

        public String getStream_url() {
            return stream_url;
        }

        public void setStream_url(String stream_url) {
            this.stream_url = stream_url;
        }

        public Object getDiscuss_img() {
            return discuss_img;
        }

        public void setDiscuss_img(Object discuss_img) {
            this.discuss_img = discuss_img;
        }

        public String getAnother_ids() {
            return another_ids;
        }

        public void setAnother_ids(String another_ids) {
            this.another_ids = another_ids;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getLive_start_time() {
            return live_start_time;
        }

        public void setLive_start_time(String live_start_time) {
            this.live_start_time = live_start_time;
        }

        public Object getLive_end_time() {
            return live_end_time;
        }

        public void setLive_end_time(Object live_end_time) {
            this.live_end_time = live_end_time;
        }

        public Integer getBook_like() {
            return book_like;
        }

        public void setBook_like(Integer book_like) {
            this.book_like = book_like;
        }

        public Integer getBook_base_num() {
            return book_base_num;
        }

        public void setBook_base_num(Integer book_base_num) {
            this.book_base_num = book_base_num;
        }

        public String getRectangle_cover_img() {
            return rectangle_cover_img;
        }

        public void setRectangle_cover_img(String rectangle_cover_img) {
            this.rectangle_cover_img = rectangle_cover_img;
        }

        public String getGoods_pre_img() {
            return goods_pre_img;
        }

        public void setGoods_pre_img(String goods_pre_img) {
            this.goods_pre_img = goods_pre_img;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getWx_public_essay_name() {
            return wx_public_essay_name;
        }

        public void setWx_public_essay_name(String wx_public_essay_name) {
            this.wx_public_essay_name = wx_public_essay_name;
        }

        public String getWx_public_essay_link() {
            return wx_public_essay_link;
        }

        public void setWx_public_essay_link(String wx_public_essay_link) {
            this.wx_public_essay_link = wx_public_essay_link;
        }

        public String getWx_public_essay_sign() {
            return wx_public_essay_sign;
        }

        public void setWx_public_essay_sign(String wx_public_essay_sign) {
            this.wx_public_essay_sign = wx_public_essay_sign;
        }

        public Integer getLive_status() {
            return live_status;
        }

        public void setLive_status(Integer live_status) {
            this.live_status = live_status;
        }
    }

    @Data
    public static class ActiveInfoBean implements Serializable {
        /**
         * 活动id
         */
        private String activeId;
        /**
         * 活动类型 0-直播常规（无活动），1-秒杀（红人专享）
         */
        private Integer activeType;
        /**
         * 活动价格
         */
        private String activePrice;

        /**
         * 1--直播中 2 -- 直播结束 3--回看功能
         */
        private Integer liveStatus;
        /**
         * 直播时间差  服务器时间和开播时间差
         */
        private Long timeDiff;
        /**
         * 主播头像连接
         */
        private String anchorImg;

        /**
         * 预定类型 0--没有 1--商家自定义
         */
        private Integer bookType;

        /**
         * 是否已预定
         */
        private Boolean isBook;

        /**
         * 直播间价格规格名称
         */
        private String activePriceName;

        /**
         * 回看地址
         */
        private String streamUrl;


        /**
         * 距离下一个时间点的差值（秒）
         */
        private long second;

        /**
         * A primitive int, so an absent value reads as 0, the same as an explicit 0.
         */
        private int isOnSale;

        /**
         * 开始时间
         */
        private long activeStartTime;
        /**
         * 结束时间
         */
        private long activeEndTime;
        /**
         * 秒杀状态   1-未开始，2-已开始，3-已结束，4-已抢光
         */
        private int secActiveStatus;

        /**
         * 是否显示倒计时，0-否，1-是
         */
        private int isShowCountdown;

        /**
         * 是否显示秒杀标题，0-否，1-是
         */
        private int isShowActiveTitle;

        /**
         * 秒杀商品id
         */
        private String secKillingGoodsId;


        /**
         * setIsBook/getIsBook and setBook/getBook all access the same isBook field, so a value set
         * through one pair is visible through the other. The value may be null.
         */
        public void setIsBook(Boolean isBook) {
            this.isBook = isBook;
        }

        public Boolean getIsBook() {
            return isBook;
        }

        public String getSecKillingGoodsId() {
            return secKillingGoodsId;
        }

        public void setSecKillingGoodsId(String secKillingGoodsId) {
            this.secKillingGoodsId = secKillingGoodsId;
        }

        /**
         * activeStartTime and activeEndTime are primitive longs, so an unset time reads as 0
         * rather than null.
         */
        public long getActiveStartTime() {
            return activeStartTime;
        }

        public void setActiveStartTime(long activeStartTime) {
            this.activeStartTime = activeStartTime;
        }

        public long getActiveEndTime() {
            return activeEndTime;
        }

        public void setActiveEndTime(long activeEndTime) {
            this.activeEndTime = activeEndTime;
        }

        /**
         * secActiveStatus, isShowCountdown and isShowActiveTitle are primitive ints that default
         * to 0. For secActiveStatus, 0 lies outside the codes listed on its field.
         */
        public int getSecActiveStatus() {
            return secActiveStatus;
        }

        public void setSecActiveStatus(int secActiveStatus) {
            this.secActiveStatus = secActiveStatus;
        }

        public int getIsShowCountdown() {
            return isShowCountdown;
        }

        public void setIsShowCountdown(int isShowCountdown) {
            this.isShowCountdown = isShowCountdown;
        }

        public int getIsShowActiveTitle() {
            return isShowActiveTitle;
        }

        public void setIsShowActiveTitle(int isShowActiveTitle) {
            this.isShowActiveTitle = isShowActiveTitle;
        }

        public int getIsOnSale() {
            return isOnSale;
        }

        public void setIsOnSale(int isOnSale) {
            this.isOnSale = isOnSale;
        }

        /**
         * Unlike timeDiff, second is primitive and never null; when unset it reads as 0.
         */
        public long getSecond() {
            return second;
        }

        public void setSecond(long second) {
            this.second = second;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        public String getActiveId() {
            return activeId;
        }

        public void setActiveId(String activeId) {
            this.activeId = activeId;
        }

        public Integer getActiveType() {
            return activeType;
        }

        public void setActiveType(Integer activeType) {
            this.activeType = activeType;
        }

        public String getActivePrice() {
            return activePrice;
        }

        public void setActivePrice(String activePrice) {
            this.activePrice = activePrice;
        }

        public Integer getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(Integer liveStatus) {
            this.liveStatus = liveStatus;
        }

        /**
         * A boxed Long that may be null. Assigning the result to a long unboxes it and throws
         * NullPointerException when the value is absent.
         */
        public Long getTimeDiff() {
            return timeDiff;
        }

        public void setTimeDiff(Long timeDiff) {
            this.timeDiff = timeDiff;
        }

        public String getAnchorImg() {
            return anchorImg;
        }

        public void setAnchorImg(String anchorImg) {
            this.anchorImg = anchorImg;
        }

        public Integer getBookType() {
            return bookType;
        }

        public void setBookType(Integer bookType) {
            this.bookType = bookType;
        }

        /**
         * Same field as getIsBook, so both getters always return the same value.
         */
        public Boolean getBook() {
            return isBook;
        }

        public void setBook(Boolean book) {
            isBook = book;
        }

        public String getActivePriceName() {
            return activePriceName;
        }

        public void setActivePriceName(String activePriceName) {
            this.activePriceName = activePriceName;
        }
    }
}
