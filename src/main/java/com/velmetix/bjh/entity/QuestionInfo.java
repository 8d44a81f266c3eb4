/*
 * Holds an id, a title, two nullable integers and a list of OptionBean items, and moves them
 * between Android components as a Parcel. writeToParcel and the Parcel constructor must handle
 * fields in exactly the same order, and each OptionBean is passed through its own pair via
 * writeTypedList and createTypedArrayList. Lombok's @Data adds equals, hashCode and toString. The
 * accessors written by hand stay as they are, since Lombok does not generate a method that already
 * exists.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class QuestionInfo implements Parcelable {

    private String id;
    private String title;
    /**
     * type and option_type are boxed so they can be null; writeToParcel keeps null apart from zero
     * with a flag byte ahead of each value.
     */
    private Integer type;
    private Integer option_type;
    private List<OptionBean> option;

    public QuestionInfo() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    public void setOption_type(Integer option_type) {
        this.option_type = option_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Integer getOption_type() {
        return option_type;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    @Data
    public static class OptionBean implements Parcelable {

        private String id;
        private String name;
        private String pic;
        /**
         * Parcel has no boolean call used here, so this is sent as one byte, 1 for true and 0 for
         * false, and any nonzero byte reads back as true.
         */
        private boolean isSelect;

        public OptionBean() {
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public boolean isSelect() {
            return isSelect;
        }


        protected OptionBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            pic = in.readString();
            isSelect = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(pic);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
            @Override
            public OptionBean createFromParcel(Parcel in) {
                return new OptionBean(in);
            }

            @Override
            public OptionBean[] newArray(int size) {
                return new OptionBean[size];
            }
        };

    }


    /**
     * Reads in the same order writeToParcel wrote. For each Integer a 0 byte means null and no int
     * follows: type 5 is stored as byte 1 then int 5, while type null is byte 0 alone.
     */
    protected QuestionInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            option_type = null;
        } else {
            option_type = in.readInt();
        }
        // A null option list comes back as null, because writeTypedList writes a length of -1 that
        // createTypedArrayList turns back into null.
        option = in.createTypedArrayList(OptionBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (option_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(option_type);
        }
        dest.writeTypedList(option);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static CREATOR; Parcel calls createFromParcel to rebuild an
     * instance, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<QuestionInfo> CREATOR = new Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel in) {
            return new QuestionInfo(in);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };
}
