/*
 * Holds one feed entry with its images, its linked activity, its article and its share data, and
 * lets the whole tree be passed between Android components as a Parcel. Each Parcelable type
 * writes its fields in a fixed order in writeToParcel and reads them back in that same order in
 * its Parcel constructor, which its CREATOR calls. Nullable boxed numbers go out as a presence
 * byte, 0 or 1, followed by the value only when the byte is 1. The outer writeToParcel hands the
 * nested lists and objects to their own writeToParcel methods, so one call writes the full tree.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
public class MomentsActivitysInfo implements Parcelable {
    private String id;
    private String activeId;
    private String content;
    /**
     * Boxed Integer and Long fields can be null, so the parcel code writes a presence byte before
     * each of them.
     */
    private Integer is_auto_send;
    private Long send_time;
    /**
     * Primitive fields such as type, height and onePos are written as plain ints with no flag, so
     * they can never come back null and stay 0 when they are never set.
     */
    private int type;
    private Integer is_show_content;
    private Integer add_time;
    private Integer status;
    private List<ImgListBean> imgList;
    private List<ImgNewListBean> imgNewList;
    private ActivityBean activity;
    private String assistant_name;
    private String assistant_pic;
    private String timeDesc;
    private Integer is_book;
    /**
     * Starts at 0 for objects built with the no-arg constructor, but unparcelling sets it to null
     * when the sender held null.
     */
    private Integer isLike = 0;
    /**
     * Plain strings rather than CommentsBean objects; parcelled with writeStringList and
     * createStringArrayList.
     */
    private ArrayList<String> commentList;
    private ArticleInfoBean articleInfo;
    private int height;
    private int onePos;
    private String oneId;
    private boolean isBottom;
    /**
     * Must be Parcelable, since writeToParcel passes it to writeParcelable; its class loader is
     * used when reading it back.
     */
    private LimitTimeListInfo.ShareInfoBean shareInfo;

    @Getter
    @Setter
    public static class ImgListBean implements Parcelable {
        private int type;
        private String url;
        private String thumbUrl;

        /**
         * Reads type, url and thumbUrl in the same order writeToParcel writes them; a Parcel
         * carries no field names, so a change of order shifts every later value.
         */
        protected ImgListBean(Parcel in) {
            type = in.readInt();
            url = in.readString();
            thumbUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(url);
            dest.writeString(thumbUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createTypedArrayList in the outer class calls this CREATOR for each list element.
         */
        public static final Creator<ImgListBean> CREATOR = new Creator<ImgListBean>() {
            @Override
            public ImgListBean createFromParcel(Parcel in) {
                return new ImgListBean(in);
            }

            @Override
            public ImgListBean[] newArray(int size) {
                return new ImgListBean[size];
            }
        };
    }

    @Getter
    @Setter
    public static class ImgNewListBean implements Parcelable  {
        private int type;
        private String img;//原图
        private String zipImg;//压缩图
        private String url;
        private Integer width;
        private Integer height;
        private String thumbImg;//缩略图
        private boolean isSelect;


        /**
         * Read order is type, img, url, width, height, thumbImg, isSelect, zipImg; zipImg comes
         * last even though it is declared second, and writeToParcel uses the same order.
         */
        protected ImgNewListBean(Parcel in) {
            type = in.readInt();
            img = in.readString();
            url = in.readString();
            // Example: width null and height 480 are written as byte 0, then byte 1 and int 480;
            // here the 0 yields null and the 1 leads to readInt returning 480.
            if (in.readByte() == 0) {
                width = null;
            } else {
                width = in.readInt();
            }
            if (in.readByte() == 0) {
                height = null;
            } else {
                height = in.readInt();
            }
            thumbImg = in.readString();
            // Any non-zero byte reads as true; the writer only ever emits 1 or 0.
            isSelect = in.readByte() != 0;
            zipImg = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(img);
            dest.writeString(url);
            // The flag byte lets a null width survive the round trip, which a bare writeInt could
            // not do.
            if (width == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(width);
            }
            if (height == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(height);
            }
            dest.writeString(thumbImg);
            dest.writeByte((byte) (isSelect ? 1 : 0));
            dest.writeString(zipImg);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImgNewListBean> CREATOR = new Creator<ImgNewListBean>() {
            @Override
            public ImgNewListBean createFromParcel(Parcel in) {
                return new ImgNewListBean(in);
            }

            @Override
            public ImgNewListBean[] newArray(int size) {
                return new ImgNewListBean[size];
            }
        };
    }

    @Data
    @NoArgsConstructor
    public static class ActivityBean implements Parcelable {
        private String id;
        private String name;
        private Long start_time;
        private Long end_time;
        private Integer is_show;
        private Integer is_send;
        private Integer add_time;

        /**
         * Five nullable fields follow the two strings, each flag-prefixed; start_time and end_time
         * are read as long and the rest as int.
         */
        protected ActivityBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            if (in.readByte() == 0) {
                start_time = null;
            } else {
                start_time = in.readLong();
            }
            if (in.readByte() == 0) {
                end_time = null;
            } else {
                end_time = in.readLong();
            }
            if (in.readByte() == 0) {
                is_show = null;
            } else {
                is_show = in.readInt();
            }
            if (in.readByte() == 0) {
                is_send = null;
            } else {
                is_send = in.readInt();
            }
            if (in.readByte() == 0) {
                add_time = null;
            } else {
                add_time = in.readInt();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            if (start_time == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(start_time);
            }
            if (end_time == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(end_time);
            }
            if (is_show == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(is_show);
            }
            if (is_send == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(is_send);
            }
            if (add_time == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(add_time);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel in) {
                return new ActivityBean(in);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };
    }

    @Data
    @NoArgsConstructor
    public static class CommentsBean implements Serializable {
        private String id;
        private String active_id;
        private String content_id;
        private String comment;
        private Integer is_show_comment;
        private Integer add_time;
    }

    @Getter
    @Setter
    public static class ArticleInfoBean implements Parcelable {
        private String articleUrl;
        private String articleTitle;
        private String articlePic;
        private Integer articleId;

        /**
         * articleId is the only nullable field here and is read last, after its flag byte.
         */
        protected ArticleInfoBean(Parcel in) {
            articleUrl = in.readString();
            articleTitle = in.readString();
            articlePic = in.readString();
            if (in.readByte() == 0) {
                articleId = null;
            } else {
                articleId = in.readInt();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(articleUrl);
            dest.writeString(articleTitle);
            dest.writeString(articlePic);
            if (articleId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(articleId);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ArticleInfoBean> CREATOR = new Creator<ArticleInfoBean>() {
            @Override
            public ArticleInfoBean createFromParcel(Parcel in) {
                return new ArticleInfoBean(in);
            }

            @Override
            public ArticleInfoBean[] newArray(int size) {
                return new ArticleInfoBean[size];
            }
        };
    }

    /**
     * 0 means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public MomentsActivitysInfo() {
    }

    /**
     * Reads every field in exactly the order writeToParcel writes it; any field added must go in
     * at the same position in both methods.
     */
    protected MomentsActivitysInfo(Parcel in) {
        id = in.readString();
        activeId = in.readString();
        content = in.readString();
        if (in.readByte() == 0) {
            is_auto_send = null;
        } else {
            is_auto_send = in.readInt();
        }
        if (in.readByte() == 0) {
            send_time = null;
        } else {
            send_time = in.readLong();
        }
        type = in.readInt();
        if (in.readByte() == 0) {
            is_show_content = null;
        } else {
            is_show_content = in.readInt();
        }
        if (in.readByte() == 0) {
            add_time = null;
        } else {
            add_time = in.readInt();
        }
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        // createTypedArrayList returns null when writeTypedList was given null, so imgList and
        // imgNewList can be null after unparcelling.
        imgList = in.createTypedArrayList(ImgListBean.CREATOR);
        imgNewList = in.createTypedArrayList(ImgNewListBean.CREATOR);
        // readParcelable first reads the class name that writeParcelable stored and returns null
        // when a null object was written; the class loader lets it resolve the nested class.
        activity = in.readParcelable(ActivityBean.class.getClassLoader());
        assistant_name = in.readString();
        assistant_pic = in.readString();
        timeDesc = in.readString();
        if (in.readByte() == 0) {
            is_book = null;
        } else {
            is_book = in.readInt();
        }
        // isLike comes back null if null was written, which overrides the field's default of 0.
        if (in.readByte() == 0) {
            isLike = null;
        } else {
            isLike = in.readInt();
        }
        // A null commentList round-trips as null, not as an empty list.
        commentList = in.createStringArrayList();
        articleInfo = in.readParcelable(ArticleInfoBean.class.getClassLoader());
        height = in.readInt();
        onePos = in.readInt();
        oneId = in.readString();
        // Booleans travel as one byte, 1 for true, read back as true for any non-zero value.
        isBottom = in.readByte() != 0;
        shareInfo = in.readParcelable(LimitTimeListInfo.ShareInfoBean.class.getClassLoader());
    }

    /**
     * The write order is id, activeId, content, three flagged numbers, type, two more flagged
     * numbers, the two image lists, activity, the three strings, is_book, isLike, commentList,
     * articleInfo, height, onePos, oneId, isBottom, shareInfo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(activeId);
        dest.writeString(content);
        if (is_auto_send == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_auto_send);
        }
        if (send_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(send_time);
        }
        dest.writeInt(type);
        if (is_show_content == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_show_content);
        }
        if (add_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(add_time);
        }
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        // writeTypedList writes the size and then each element through its own writeToParcel; a
        // null list is written as size -1.
        dest.writeTypedList(imgList);
        dest.writeTypedList(imgNewList);
        // The flags are passed on so nested objects are written under the same parcel flags as
        // this one.
        dest.writeParcelable(activity, flags);
        dest.writeString(assistant_name);
        dest.writeString(assistant_pic);
        dest.writeString(timeDesc);
        if (is_book == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_book);
        }
        if (isLike == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isLike);
        }
        dest.writeStringList(commentList);
        dest.writeParcelable(articleInfo, flags);
        dest.writeInt(height);
        dest.writeInt(onePos);
        dest.writeString(oneId);
        dest.writeByte((byte) (isBottom ? 1 : 0));
        // shareInfo is the last value in the stream, so the constructor reads it last.
        dest.writeParcelable(shareInfo, flags);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a Parcel, for example from Intent extras.
     */
    public static final Creator<MomentsActivitysInfo> CREATOR = new Creator<MomentsActivitysInfo>() {
        @Override
        public MomentsActivitysInfo createFromParcel(Parcel in) {
            return new MomentsActivitysInfo(in);
        }

        @Override
        public MomentsActivitysInfo[] newArray(int size) {
            return new MomentsActivitysInfo[size];
        }
    };
}
