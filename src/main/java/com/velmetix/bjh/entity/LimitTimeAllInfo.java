/*
 * Holds a set of time-limited activity entries together with a page config and an assistant
 * profile. Its nested types implement Android Parcelable so they can be written to a Parcel and
 * rebuilt from one. The outer class is a plain getter/setter holder and is not itself Parcelable.
 * Each nested class writes its fields in writeToParcel and reads them back in a matching protected
 * Parcel constructor, which its static CREATOR calls. Reads and writes must keep exactly the same
 * order and types, because a Parcel carries no field names. ActiveListBean relies on
 * LimitTimeListInfo's and LiveInfoBean's own parceling for its nested values.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Data;

public class LimitTimeAllInfo {

    private ConfigBean config;
    private AssistantInfoBean assistantInfo;
    private ArrayList<ActiveListBean> activeList;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public AssistantInfoBean getAssistantInfo() {
        return assistantInfo;
    }

    public void setAssistantInfo(AssistantInfoBean assistantInfo) {
        this.assistantInfo = assistantInfo;
    }

    public ArrayList<ActiveListBean> getActiveList() {
        return activeList;
    }

    public void setActiveList(ArrayList<ActiveListBean> activeList) {
        this.activeList = activeList;
    }

    public static class ConfigBean implements android.os.Parcelable {

        private String bg_img;

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        /**
         * This protected constructor is the only one, so code outside the package and subclasses
         * gets instances through CREATOR. There is no no-argument constructor.
         */
        protected ConfigBean(Parcel in) {
            bg_img = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bg_img);
        }

        @Override
        public int describeContents() {
            // Returning 0 marks no special contents, such as file descriptors, in the parceled
            // data.
            return 0;
        }

        /**
         * Android finds this public static CREATOR field by name to rebuild objects from a Parcel.
         * newArray only allocates an empty array of the requested size.
         */
        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel in) {
                return new ConfigBean(in);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };
    }

    public static class AssistantInfoBean implements android.os.Parcelable {

        private String assistantName;
        private String assistantPic;

        /**
         * Reads the name, then the picture, the same order writeToParcel uses. Swapping either
         * side would silently exchange the two strings.
         */
        protected AssistantInfoBean(Parcel in) {
            assistantName = in.readString();
            assistantPic = in.readString();
        }

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public String getAssistantPic() {
            return assistantPic;
        }

        public void setAssistantPic(String assistantPic) {
            this.assistantPic = assistantPic;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(assistantName);
            dest.writeString(assistantPic);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AssistantInfoBean> CREATOR = new Creator<AssistantInfoBean>() {
            @Override
            public AssistantInfoBean createFromParcel(Parcel in) {
                return new AssistantInfoBean(in);
            }

            @Override
            public AssistantInfoBean[] newArray(int size) {
                return new AssistantInfoBean[size];
            }
        };
    }

    public static class ActiveListBean implements Parcelable {

        private String title;
        private long endDiff;
        private long beginDiff;
        private String remark;
        private int isChecked;
        /**
         * Boxed so it can hold null, which the parcel code records with a leading presence byte.
         */
        private Integer isEnd;
        private ArrayList<LimitTimeListInfo> list;
        private LiveInfoBean liveInfo;
        private int type;
        private boolean limitActiveBook;
        /**
         * This 1.0f initializer runs before the Parcel constructor body, which then overwrites
         * alpha with the parceled value. An object built through CREATOR therefore holds whatever
         * alpha was written.
         */
        private float alpha = 1.0f;

        public boolean isLimitActiveBook() {
            return limitActiveBook;
        }

        public void setLimitActiveBook(boolean limitActiveBook) {
            this.limitActiveBook = limitActiveBook;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public ArrayList<LimitTimeListInfo> getList() {
            return list;
        }

        public LiveInfoBean getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(LiveInfoBean liveInfo) {
            this.liveInfo = liveInfo;
        }

        public void setList(ArrayList<LimitTimeListInfo> list) {
            this.list = list;
        }

        public long getBeginDiff() {
            return beginDiff;
        }

        public void setBeginDiff(long beginDiff) {
            this.beginDiff = beginDiff;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Integer getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(Integer isEnd) {
            this.isEnd = isEnd;
        }

        public long getEndDiff() {
            return endDiff;
        }

        public void setEndDiff(long endDiff) {
            this.endDiff = endDiff;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }


        protected ActiveListBean(Parcel in) {
            title = in.readString();
            remark = in.readString();
            // A 0 marker means isEnd was null when written and no int follows. For example, isEnd
            // = 3 is written as byte 1 then int 3, and is read back here as 3.
            if (in.readByte() == 0) {
                isEnd = null;
            } else {
                isEnd = in.readInt();
            }
            // The parcel order is title, remark, isEnd, endDiff, beginDiff, which differs from the
            // order the fields are declared in. Only this sequence, mirrored in writeToParcel,
            // matters.
            endDiff = in.readLong();
            beginDiff = in.readLong();
            isChecked = in.readInt();
            // Pairs with writeTypedList and builds each element with LimitTimeListInfo's CREATOR.
            // A null list written there comes back as null here.
            list = in.createTypedArrayList(LimitTimeListInfo.CREATOR);
            // writeParcelable stores the object's class name ahead of its data, and this class
            // loader lets readParcelable resolve that name. A null liveInfo round-trips as null.
            liveInfo = in.readParcelable(LiveInfoBean.class.getClassLoader());
            type = in.readInt();
            // The boolean travels as one byte, and any non-zero value reads back as true.
            limitActiveBook = in.readByte() != 0;
            alpha = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(remark);
            if (isEnd == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isEnd);
            }
            dest.writeLong(endDiff);
            dest.writeLong(beginDiff);
            dest.writeInt(isChecked);
            dest.writeTypedList(list);
            // The flags this method received are passed on to the nested LiveInfoBean's own
            // writeToParcel.
            dest.writeParcelable(liveInfo, flags);
            dest.writeInt(type);
            dest.writeByte((byte) (limitActiveBook ? 1 : 0));
            dest.writeFloat(alpha);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActiveListBean> CREATOR = new Creator<ActiveListBean>() {
            @Override
            public ActiveListBean createFromParcel(Parcel in) {
                return new ActiveListBean(in);
            }

            @Override
            public ActiveListBean[] newArray(int size) {
                return new ActiveListBean[size];
            }
        };
    }

    @Data
    public static class LiveInfoBean implements Parcelable {

        private Integer liveId;
        private Integer liveType;
        private Boolean isBook;
        private String url;
        private String play_url;
        private Integer isShow;
        private Integer eventId;
        private Integer replyTime;

        /**
         * Declaring the Parcel constructor removes Java's implicit default one, so this explicit
         * no-argument constructor is the only public way to build an instance. It leaves every
         * field null.
         */
        public LiveInfoBean() {
        }

        protected LiveInfoBean(Parcel in) {
            // Each boxed Integer here follows the same pattern: a presence byte, then an int only
            // when that byte is non-zero.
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
            // 0 = null, 1 = true, 2 = false
            byte tmpIsBook = in.readByte();
            // For example, false was written as 2, which is neither 0 nor 1, so it reads back as
            // false. Any other unexpected non-zero byte would also read as false.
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
            if (in.readByte() == 0) {
                replyTime = null;
            } else {
                replyTime = in.readInt();
            }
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
            // The nested ternary maps null to 0, true to 1 and false to 2, the encoding the
            // constructor decodes.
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
            // replyTime is written last and read last. A new field has to be added at the same
            // position in both this method and the constructor.
            if (replyTime == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(replyTime);
            }
        }

        @Override
        public int describeContents() {
            return 0;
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
    }

}
