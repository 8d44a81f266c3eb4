/*
 * Holds one goods record (twelve bid slots, prices, media paths, category ids and certificate
 * entries) and passes it between Android components as a Parcel. writeToParcel writes a fixed
 * subset of fields in a fixed order. The protected constructor, reached through CREATOR, reads
 * them back in that same order, and nested CertificateInfoBean entries go through their own
 * CREATOR and writeToParcel. The Object fields, desc, evaluate_desc and is_today_goods are never
 * written to the parcel, so a copy rebuilt from a Parcel holds null or 0 for them.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CurrGoodsInfo implements Parcelable {

    /**
     * The id is kept as a String and is the first value written to and read from the parcel.
     */
    private String id;
    private int version;
    /**
     * The twelve bid slots travel through the parcel in the order 1, 10, 11, 12, then 2 through 9.
     * A new slot must be added at the same position in both the constructor and writeToParcel.
     */
    private int bid1;
    private int bid10;
    private int bid11;
    private int bid12;
    private int bid2;
    private int bid3;
    private int bid4;
    private int bid5;
    private int bid6;
    private int bid7;
    private int bid8;
    private int bid9;
    private String create_time;
    /**
     * The prices are stored as the raw strings received; nothing in this class parses or checks
     * them.
     */
    private String initial_price;
    private String intro;
    private String market_price;
    private String name;
    private int pass;
    private String pic;
    private int stat;
    private int subject_id;
    private int subject_order;
    private String video;
    private String weight;
    private String stone_weight;
    /**
     * The Object-typed fields take whatever value their setter is given. They are absent from the
     * parcel, so after unparcelling their getters return null.
     */
    private Object hammer_price;
    private Object hammer_time;
    private Object hammer_user;
    private Object hammer_user_type;
    private Object hammer_user_note;
    private int function_category_id;
    private int stone_category_id;
    private Object can_visiable;
    private String certificate_type;
    private String color;
    private String shape;
    private Object size;
    private String white_back_pic;
    private int is_send;
    /**
     * Certificate entries are parcelled as a typed list. A null list stays null across a round
     * trip, and an empty list comes back empty.
     */
    private List<CertificateInfoBean> cert;
    /**
     * desc has an unknown element type and is not parcelled, so it survives only on the original
     * instance.
     */
    private List<?> desc;
    private int is_pic;
    /**
     * Both fields are filled through their setters only and are dropped by writeToParcel; an
     * unparcelled copy has null and 0 here.
     */
    private String evaluate_desc;
    private int is_today_goods;

    public int getIs_today_goods() {
        return is_today_goods;
    }

    public void setIs_today_goods(int is_today_goods) {
        this.is_today_goods = is_today_goods;
    }

    public String getEvaluate_desc() {
        return evaluate_desc;
    }

    public void setEvaluate_desc(String evaluate_desc) {
        this.evaluate_desc = evaluate_desc;
    }
    
    /**
     * Parcel reads are positional, so this sequence must match writeToParcel exactly. One missing,
     * extra or swapped read shifts every later value onto the wrong field, for example an int read
     * where a string was written.
     */
    protected CurrGoodsInfo(Parcel in) {
        id = in.readString();
        version = in.readInt();
        bid1 = in.readInt();
        bid10 = in.readInt();
        bid11 = in.readInt();
        bid12 = in.readInt();
        bid2 = in.readInt();
        bid3 = in.readInt();
        bid4 = in.readInt();
        bid5 = in.readInt();
        bid6 = in.readInt();
        bid7 = in.readInt();
        bid8 = in.readInt();
        bid9 = in.readInt();
        // Strings written as null read back as null, so any of these string fields can be null
        // here.
        create_time = in.readString();
        initial_price = in.readString();
        intro = in.readString();
        market_price = in.readString();
        name = in.readString();
        pass = in.readInt();
        pic = in.readString();
        stat = in.readInt();
        subject_id = in.readInt();
        subject_order = in.readInt();
        video = in.readString();
        weight = in.readString();
        stone_weight = in.readString();
        function_category_id = in.readInt();
        stone_category_id = in.readInt();
        certificate_type = in.readString();
        color = in.readString();
        shape = in.readString();
        white_back_pic = in.readString();
        is_send = in.readInt();
        // createTypedArrayList builds each element through CertificateInfoBean.CREATOR. It returns
        // null when writeTypedList was given null, because the stored length is then negative.
        cert = in.createTypedArrayList(CertificateInfoBean.CREATOR);
        // is_pic is read after the certificate list because writeToParcel writes it last; moving
        // either side alone misaligns it.
        is_pic = in.readInt();
    }
    
    /**
     * Parcelable requires this public static CREATOR field. The platform looks it up by name to
     * rebuild instances and to size arrays.
     */
    public static final Creator<CurrGoodsInfo> CREATOR = new Creator<CurrGoodsInfo>() {
        @Override
        public CurrGoodsInfo createFromParcel(Parcel in) {
            return new CurrGoodsInfo(in);
        }
        
        @Override
        public CurrGoodsInfo[] newArray(int size) {
            // The array comes back filled with nulls; the platform fills each slot through
            // createFromParcel.
            return new CurrGoodsInfo[size];
        }
    };
    
    public int getIs_pic() {
        return is_pic;
    }
    
    public void setIs_pic(int is_pic) {
        this.is_pic = is_pic;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public int getVersion() {
        return version;
    }
    
    public void setVersion(int version) {
        this.version = version;
    }
    
    public int getBid1() {
        return bid1;
    }
    
    public void setBid1(int bid1) {
        this.bid1 = bid1;
    }
    
    public int getBid10() {
        return bid10;
    }
    
    public void setBid10(int bid10) {
        this.bid10 = bid10;
    }
    
    public int getBid11() {
        return bid11;
    }
    
    public void setBid11(int bid11) {
        this.bid11 = bid11;
    }
    
    public int getBid12() {
        return bid12;
    }
    
    public void setBid12(int bid12) {
        this.bid12 = bid12;
    }
    
    public int getBid2() {
        return bid2;
    }
    
    public void setBid2(int bid2) {
        this.bid2 = bid2;
    }
    
    public int getBid3() {
        return bid3;
    }
    
    public void setBid3(int bid3) {
        this.bid3 = bid3;
    }
    
    public int getBid4() {
        return bid4;
    }
    
    public void setBid4(int bid4) {
        this.bid4 = bid4;
    }
    
    public int getBid5() {
        return bid5;
    }
    
    public void setBid5(int bid5) {
        this.bid5 = bid5;
    }
    
    public int getBid6() {
        return bid6;
    }
    
    public void setBid6(int bid6) {
        this.bid6 = bid6;
    }
    
    public int getBid7() {
        return bid7;
    }
    
    public void setBid7(int bid7) {
        this.bid7 = bid7;
    }
    
    public int getBid8() {
        return bid8;
    }
    
    public void setBid8(int bid8) {
        this.bid8 = bid8;
    }
    
    public int getBid9() {
        return bid9;
    }
    
    public void setBid9(int bid9) {
        this.bid9 = bid9;
    }
    
    public String getCreate_time() {
        return create_time;
    }
    
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    
    /**
     * The getter returns null on any copy rebuilt from a Parcel, because this value is not
     * parcelled.
     */
    public Object getHammer_price() {
        return hammer_price;
    }
    
    public void setHammer_price(Object hammer_price) {
        this.hammer_price = hammer_price;
    }
    
    public Object getHammer_time() {
        return hammer_time;
    }
    
    public void setHammer_time(Object hammer_time) {
        this.hammer_time = hammer_time;
    }
    
    public Object getHammer_user() {
        return hammer_user;
    }
    
    public void setHammer_user(Object hammer_user) {
        this.hammer_user = hammer_user;
    }
    
    public Object getHammer_user_type() {
        return hammer_user_type;
    }
    
    public void setHammer_user_type(Object hammer_user_type) {
        this.hammer_user_type = hammer_user_type;
    }
    
    public String getInitial_price() {
        return initial_price;
    }
    
    public void setInitial_price(String initial_price) {
        this.initial_price = initial_price;
    }
    
    public String getIntro() {
        return intro;
    }
    
    public void setIntro(String intro) {
        this.intro = intro;
    }
    
    public String getMarket_price() {
        return market_price;
    }
    
    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public int getPass() {
        return pass;
    }
    
    public void setPass(int pass) {
        this.pass = pass;
    }
    
    public String getPic() {
        return pic;
    }
    
    public void setPic(String pic) {
        this.pic = pic;
    }
    
    public int getStat() {
        return stat;
    }
    
    public void setStat(int stat) {
        this.stat = stat;
    }
    
    public int getSubject_id() {
        return subject_id;
    }
    
    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }
    
    public int getSubject_order() {
        return subject_order;
    }
    
    public void setSubject_order(int subject_order) {
        this.subject_order = subject_order;
    }
    
    public String getVideo() {
        return video;
    }
    
    public void setVideo(String video) {
        this.video = video;
    }
    
    public String getWeight() {
        return weight;
    }
    
    public void setWeight(String weight) {
        this.weight = weight;
    }
    
    public String getStone_weight() {
        return stone_weight;
    }
    
    public void setStone_weight(String stone_weight) {
        this.stone_weight = stone_weight;
    }
    
    public Object getHammer_user_note() {
        return hammer_user_note;
    }
    
    public void setHammer_user_note(Object hammer_user_note) {
        this.hammer_user_note = hammer_user_note;
    }
    
    public int getFunction_category_id() {
        return function_category_id;
    }
    
    public void setFunction_category_id(int function_category_id) {
        this.function_category_id = function_category_id;
    }
    
    public int getStone_category_id() {
        return stone_category_id;
    }
    
    public void setStone_category_id(int stone_category_id) {
        this.stone_category_id = stone_category_id;
    }
    
    public Object getCan_visiable() {
        return can_visiable;
    }
    
    public void setCan_visiable(Object can_visiable) {
        this.can_visiable = can_visiable;
    }
    
    public String getCertificate_type() {
        return certificate_type;
    }
    
    public void setCertificate_type(String certificate_type) {
        this.certificate_type = certificate_type;
    }
    
    public String getColor() {
        return color;
    }
    
    public void setColor(String color) {
        this.color = color;
    }
    
    public String getShape() {
        return shape;
    }
    
    public void setShape(String shape) {
        this.shape = shape;
    }
    
    public Object getSize() {
        return size;
    }
    
    public void setSize(Object size) {
        this.size = size;
    }
    
    public String getWhite_back_pic() {
        return white_back_pic;
    }
    
    public void setWhite_back_pic(String white_back_pic) {
        this.white_back_pic = white_back_pic;
    }
    
    public int getIs_send() {
        return is_send;
    }
    
    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }
    
    /**
     * The stored list itself is returned, so changes a caller makes to it show up in this object.
     */
    public List<CertificateInfoBean> getCert() {
        return cert;
    }
    
    public void setCert(List<CertificateInfoBean> cert) {
        this.cert = cert;
    }
    
    public List<?> getDesc() {
        return desc;
    }
    
    public void setDesc(List<?> desc) {
        this.desc = desc;
    }
    
    /**
     * Holds two notes and two picture strings for one certificate entry. It is parcelled as four
     * strings in field order so it can sit inside the parent's typed list.
     */
    public static class CertificateInfoBean implements Parcelable {
        
        private String note1;
        private String note2;
        private String pic1;
        private String pic2;
        
        /**
         * The read order note1, note2, pic1, pic2 must match writeToParcel below, or the notes and
         * pictures land in swapped fields.
         */
        protected CertificateInfoBean(Parcel in) {
            note1 = in.readString();
            note2 = in.readString();
            pic1 = in.readString();
            pic2 = in.readString();
        }
        
        public static final Creator<CertificateInfoBean> CREATOR = new Creator<CertificateInfoBean>() {
            @Override
            public CertificateInfoBean createFromParcel(Parcel in) {
                return new CertificateInfoBean(in);
            }
            
            @Override
            public CertificateInfoBean[] newArray(int size) {
                return new CertificateInfoBean[size];
            }
        };
        
        public String getNote1() {
            return note1;
        }
        
        public void setNote1(String note1) {
            this.note1 = note1;
        }
        
        public String getNote2() {
            return note2;
        }
        
        public void setNote2(String note2) {
            this.note2 = note2;
        }
        
        public String getPic1() {
            return pic1;
        }
        
        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }
        
        public String getPic2() {
            return pic2;
        }
        
        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }
        
        /**
         * Zero declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(note1);
            dest.writeString(note2);
            dest.writeString(pic1);
            dest.writeString(pic2);
        }
    }
    
    /**
     * Zero here likewise declares no file descriptors, and the nested entries report the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * The write order must mirror the protected constructor line for line. The flags are not used,
     * and fields left out here lose their values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first value written is id as a string; the constructor reads it first with
        // readString.
        dest.writeString(id);
        dest.writeInt(version);
        dest.writeInt(bid1);
        dest.writeInt(bid10);
        dest.writeInt(bid11);
        dest.writeInt(bid12);
        dest.writeInt(bid2);
        dest.writeInt(bid3);
        dest.writeInt(bid4);
        dest.writeInt(bid5);
        dest.writeInt(bid6);
        dest.writeInt(bid7);
        dest.writeInt(bid8);
        dest.writeInt(bid9);
        // The strings and ints interleave; each slot's type must match the read at the same
        // position in the constructor.
        dest.writeString(create_time);
        dest.writeString(initial_price);
        dest.writeString(intro);
        dest.writeString(market_price);
        dest.writeString(name);
        dest.writeInt(pass);
        dest.writeString(pic);
        dest.writeInt(stat);
        dest.writeInt(subject_id);
        dest.writeInt(subject_order);
        dest.writeString(video);
        dest.writeString(weight);
        dest.writeString(stone_weight);
        dest.writeInt(function_category_id);
        dest.writeInt(stone_category_id);
        dest.writeString(certificate_type);
        dest.writeString(color);
        dest.writeString(shape);
        dest.writeString(white_back_pic);
        dest.writeInt(is_send);
        // writeTypedList writes the element count, or -1 for null, and then each element through
        // its own writeToParcel. The constructor's createTypedArrayList relies on that layout.
        dest.writeTypedList(cert);
        // is_pic is written last, after the variable-length certificate list, and the constructor
        // reads it in the same place.
        dest.writeInt(is_pic);
    }
}
