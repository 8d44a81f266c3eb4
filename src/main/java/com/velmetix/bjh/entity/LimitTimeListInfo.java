/*
 * Holds one entry of a time-limited list and passes it between Android components as a Parcelable.
 * The entry has nullable scalar fields, share and live sub-objects and a list of content items.
 * writeToParcel and the Parcel constructor form a pair that writes and reads the same fields in
 * the same order, so adding, removing or reordering a field in one without the other misreads
 * every value after it. Each nullable Integer goes into the parcel as a flag byte, 0 for null and
 * 1 for present, followed by the int only when present. The int constructor builds a bare instance
 * that carries only its type.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Data;

/**
 动态实体类
 */

public class LimitTimeListInfo implements Parcelable {

    /**
     * id : null
     * name : null
     * start_time : 1517068800
     * end_time : null
     * live_id : null
     * replay_time : null
     * share_title : 123
     * share_title_type : 0
     * share_pic_type : 0
     */
    private Integer id;
    private String name;
    private Integer start_time;
    private Integer end_time;
    private Integer live_id;
    private Integer replay_time;
    private String share_title;
    private Integer share_title_type;
    private String share_pic;
    private Integer share_pic_type;
    private ShareInfoBean shareInfo;
    private LiveInfoBean liveInfo;


    /**
     * Sets only the type; every boxed field, both beans and contentList stay null, and height
     * stays 0. The type field's initializer further down runs before this body, so the passed
     * value is kept and not overwritten by 0.
     */
    public LimitTimeListInfo(int _type) {
        type = _type;

    }

    /**
     * Parcelled with writeTypedList and rebuilt element by element through
     * MomentsActivitysInfo.CREATOR; a null list comes back as null, not as an empty list.
     */
    private ArrayList<MomentsActivitysInfo> contentList;


    /**
     * Primitive, so it goes into the parcel as a bare int with no presence flag, unlike the boxed
     * fields above.
     */
    private int type = 0;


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

    public Integer getStart_time() {
        return start_time;
    }

    public void setStart_time(Integer start_time) {
        this.start_time = start_time;
    }

    public Integer getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Integer end_time) {
        this.end_time = end_time;
    }

    public Integer getLive_id() {
        return live_id;
    }

    public void setLive_id(Integer live_id) {
        this.live_id = live_id;
    }

    public Integer getReplay_time() {
        return replay_time;
    }

    public void setReplay_time(Integer replay_time) {
        this.replay_time = replay_time;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public Integer getShare_title_type() {
        return share_title_type;
    }

    public void setShare_title_type(Integer share_title_type) {
        this.share_title_type = share_title_type;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public Integer getShare_pic_type() {
        return share_pic_type;
    }

    public void setShare_pic_type(Integer share_pic_type) {
        this.share_pic_type = share_pic_type;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public ArrayList<MomentsActivitysInfo> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<MomentsActivitysInfo> contentList) {
        this.contentList = contentList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Declared after its accessors but still part of the parcel, as the last int written and read.
     */
    private int height;


    /**
     * Used by the platform to rebuild instances; createFromParcel hands off to the protected
     * Parcel constructor, so the read order is defined there.
     */
    public static final Creator<LimitTimeListInfo> CREATOR = new Creator<LimitTimeListInfo>() {
        @Override
        public LimitTimeListInfo createFromParcel(Parcel in) {
            return new LimitTimeListInfo(in);
        }

        @Override
        public LimitTimeListInfo[] newArray(int size) {
            return new LimitTimeListInfo[size];
        }
    };


    @Data
    public static class ShareInfoBean implements Parcelable{


        /**
         * title : 123
         * path : /activity_details/first_show/first_show?ID=1
         */

        private String title;
        private String path;
        private String img;

        public ShareInfoBean() {}

        /**
         * Reads title, path and img in exactly the order writeToParcel writes them; writeString
         * and readString carry null through, so absent values stay null.
         */
        protected ShareInfoBean(Parcel in) {
            title = in.readString();
            path = in.readString();
            img = in.readString();
        }

        public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
            @Override
            public ShareInfoBean createFromParcel(Parcel in) {
                return new ShareInfoBean(in);
            }

            @Override
            public ShareInfoBean[] newArray(int size) {
                return new ShareInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(path);
            dest.writeString(img);
        }
    }

    /**
     * Uses the same hand-written scheme as the outer class: flag bytes for the boxed Integers, one
     * three-state byte for isBook and a bare long for replyTime.
     */
    @Data
    public static class LiveInfoBean  implements Parcelable {

        /**
         * liveId : 1
         * liveType : 2
         * isBook : false
         * url :
         * play_url :
         * isShow : 0
         * eventId : 1
         * replyTime : 1517045000000
         */

        private Integer liveId;
        private Integer liveType;
        private Boolean isBook;
        private String url;
        private String play_url;
        private Integer isShow;
        private Integer eventId;
        /**
         * Primitive long, so it is written with no flag and reads back as 0 when never set.
         */
        private long replyTime;

        public LiveInfoBean() {}

        protected LiveInfoBean(Parcel in) {
            if (in.readByte() == 0) {
                liveId = null;
            } else {
                liveId = in.readInt();
            }
            if (in.readByte() == 0) {
                liveType = null;
            } else {
                liveType = in.readInt();
            }
            // isBook packs three states into one byte: 0 is null, 1 is true and 2 is false,
            // matching writeToParcel. For example, a stored false arrives as 2, which is non-zero
            // and not 1, so it decodes to false.
            byte tmpIsBook = in.readByte();
            isBook = tmpIsBook == 0 ? null : tmpIsBook == 1;
            url = in.readString();
            play_url = in.readString();
            if (in.readByte() == 0) {
                isShow = null;
            } else {
                isShow = in.readInt();
            }
            if (in.readByte() == 0) {
                eventId = null;
            } else {
                eventId = in.readInt();
            }
            replyTime = in.readLong();
        }

        public static final Creator<LiveInfoBean> CREATOR = new Creator<LiveInfoBean>() {
            @Override
            public LiveInfoBean createFromParcel(Parcel in) {
                return new LiveInfoBean(in);
            }

            @Override
            public LiveInfoBean[] newArray(int size) {
                return new LiveInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (liveId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(liveId);
            }
            if (liveType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(liveType);
            }
            // The nested conditional maps null to 0, true to 1 and false to 2, so a single byte
            // keeps null apart from false.
            dest.writeByte((byte) (isBook == null ? 0 : isBook ? 1 : 2));
            dest.writeString(url);
            dest.writeString(play_url);
            if (isShow == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isShow);
            }
            if (eventId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(eventId);
            }
            dest.writeLong(replyTime);
        }
    }

    /**
     * Must mirror writeToParcel field for field. For example, an id of 7 is read as byte 1 and
     * then int 7, while a null id is only byte 0, and the next read is name.
     */
    protected LimitTimeListInfo(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        if (in.readByte() == 0) {
            start_time = null;
        } else {
            start_time = in.readInt();
        }
        if (in.readByte() == 0) {
            end_time = null;
        } else {
            end_time = in.readInt();
        }
        if (in.readByte() == 0) {
            live_id = null;
        } else {
            live_id = in.readInt();
        }
        if (in.readByte() == 0) {
            replay_time = null;
        } else {
            replay_time = in.readInt();
        }
        share_title = in.readString();
        if (in.readByte() == 0) {
            share_title_type = null;
        } else {
            share_title_type = in.readInt();
        }
        share_pic = in.readString();
        if (in.readByte() == 0) {
            share_pic_type = null;
        } else {
            share_pic_type = in.readInt();
        }
        // Each bean is read with its own class's loader so the platform can find its CREATOR from
        // the class name that writeParcelable stored; a bean written as null comes back as null.
        shareInfo = in.readParcelable(ShareInfoBean.class.getClassLoader());
        liveInfo = in.readParcelable(LiveInfoBean.class.getClassLoader());
        contentList = in.createTypedArrayList(MomentsActivitysInfo.CREATOR);
        // type and height are read last because writeToParcel writes them last.
        type = in.readInt();
        height = in.readInt();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt would unbox a null Integer and throw NullPointerException, so the flag byte
        // records the absence instead and the int is skipped.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        if (start_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(start_time);
        }
        if (end_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(end_time);
        }
        if (live_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(live_id);
        }
        if (replay_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(replay_time);
        }
        dest.writeString(share_title);
        if (share_title_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(share_title_type);
        }
        dest.writeString(share_pic);
        if (share_pic_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(share_pic_type);
        }
        // flags is passed through so the nested beans are written under the same write context as
        // this object.
        dest.writeParcelable(shareInfo, flags);
        dest.writeParcelable(liveInfo, flags);
        dest.writeTypedList(contentList);
        dest.writeInt(type);
        dest.writeInt(height);
    }
}
