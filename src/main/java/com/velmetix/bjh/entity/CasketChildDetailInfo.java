/*
 * Describes one item with brand, category, pictures and a list of dated sub-entries, made
 * Parcelable so it can travel through an Android Parcel, with Lombok @Data generating the
 * accessors. The Parcel constructor and writeToParcel must handle fields in identical order.
 * Nullable Integer fields are written as a presence byte followed by the int only when present,
 * and the reader checks that byte before deciding whether to read an int. The nested ListBean uses
 * the same scheme for its id and is rebuilt through its own CREATOR.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class CasketChildDetailInfo implements Parcelable {

    private String id;
    private Integer ujb_id;
    private String en_name;
    private String name;
    private String names;
    private String describe;
    private String price;
    private String buy_time;
    private String goods_sn;
    private Integer total;
    private List<String> pic;
    private String nick;
    private String head;
    private String brand_name;
    private String create_at;
    private String cate_id;
    private String brand_id;
    private String cates_id;

    private List<ListBean> list;

    public CasketChildDetailInfo() {
    }

    protected CasketChildDetailInfo(Parcel in) {
        id = in.readString();
        // a zero byte marks a null Integer
        if (in.readByte() == 0) {
            ujb_id = null;
        } else {
            ujb_id = in.readInt();
        }
        en_name = in.readString();
        name = in.readString();
        names = in.readString();
        describe = in.readString();
        price = in.readString();
        buy_time = in.readString();
        goods_sn = in.readString();
        // Same presence-byte scheme as ujb_id: total = 5 is written as byte 1 then int 5, while
        // null is written as byte 0 alone, so the next string is read right after that byte.
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        // Pairs with writeStringList for pic in writeToParcel.
        pic = in.createStringArrayList();
        nick = in.readString();
        head = in.readString();
        brand_name = in.readString();
        create_at = in.readString();
        cate_id = in.readString();
        brand_id = in.readString();
        cates_id = in.readString();
        // Read last, because writeToParcel writes the typed list last and each element is built by
        // ListBean.CREATOR.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Android unparceling looks up this public static CREATOR field by name.
     */
    public static final Creator<CasketChildDetailInfo> CREATOR = new Creator<CasketChildDetailInfo>() {
        @Override
        public CasketChildDetailInfo createFromParcel(Parcel in) {
            return new CasketChildDetailInfo(in);
        }

        @Override
        public CasketChildDetailInfo[] newArray(int size) {
            return new CasketChildDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // A null ujb_id is written as a single 0 byte with no int after it, and the constructor
        // then skips readInt. Writing an int in that case would shift every later field by four
        // bytes.
        if (ujb_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ujb_id);
        }
        dest.writeString(en_name);
        dest.writeString(name);
        dest.writeString(names);
        dest.writeString(describe);
        dest.writeString(price);
        dest.writeString(buy_time);
        dest.writeString(goods_sn);
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        dest.writeStringList(pic);
        dest.writeString(nick);
        dest.writeString(head);
        dest.writeString(brand_name);
        dest.writeString(create_at);
        dest.writeString(cate_id);
        dest.writeString(brand_id);
        dest.writeString(cates_id);
        // writeTypedList calls each ListBean's own writeToParcel in turn.
        dest.writeTypedList(list);
    }

    /**
     * One sub-entry with an optional id, a text, a creation time string and its pictures.
     */
    @Data
    public static class ListBean implements Parcelable {
        private Integer id;
        private String describe;
        private String create_at;
        private List<String> pic;

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            // A zero byte means the id was null when written, so no int follows it.
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readInt();
            }
            describe = in.readString();
            create_at = in.readString();
            pic = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirrors the constructor: the flag byte is written first, and the int is written only
            // for a non-null id.
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            dest.writeString(describe);
            dest.writeString(create_at);
            dest.writeStringList(pic);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
