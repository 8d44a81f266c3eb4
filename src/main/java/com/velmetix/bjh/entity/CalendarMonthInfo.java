/*
 * Holds one calendar month and its days as Parcelable data, so month objects can be passed through
 * an Android Parcel, with Lombok @Data generating the accessors. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and both sides must stay in step: a field
 * added or moved on one side shifts every later read. The nested day list is flattened with
 * writeTypedList and rebuilt one element at a time through DateListBean.CREATOR.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class CalendarMonthInfo implements Parcelable {

    private int month;
    private String name;
    private boolean isChecked;
    private int is_month;

    private String year;
    private int isShow;
    private List<DateListBean> dateList;

    public CalendarMonthInfo() {
    }

    protected CalendarMonthInfo(Parcel in) {
        month = in.readInt();
        name = in.readString();
        // A boolean travels as one byte, written as 1 for true and 0 for false, so any nonzero
        // byte reads back as true.
        isChecked = in.readByte() != 0;
        is_month = in.readInt();
        year = in.readString();
        isShow = in.readInt();
        // Pairs with writeTypedList in writeToParcel and builds each day through
        // DateListBean.CREATOR.
        dateList = in.createTypedArrayList(DateListBean.CREATOR);
    }

    /**
     * Android rebuilds a Parcelable by looking up this public static CREATOR field, so it must
     * keep this name and stay static.
     */
    public static final Creator<CalendarMonthInfo> CREATOR = new Creator<CalendarMonthInfo>() {
        @Override
        public CalendarMonthInfo createFromParcel(Parcel in) {
            return new CalendarMonthInfo(in);
        }

        @Override
        public CalendarMonthInfo[] newArray(int size) {
            return new CalendarMonthInfo[size];
        }
    };

    /**
     * One day cell of the month, parceled with the same fixed-order scheme as the outer class.
     */
    @Data
    public static class DateListBean implements Parcelable {

        private int week;
        private String day;
        private String tag;
        private int is_show;
        private String date;
        private int is_day;
        private String tag_color;
        private boolean isChecked;

        public DateListBean() {
        }

        /**
         * Reads in the same order that writeToParcel below writes, ending with the one-byte flag.
         */
        protected DateListBean(Parcel in) {
            week = in.readInt();
            day = in.readString();
            tag = in.readString();
            is_show = in.readInt();
            date = in.readString();
            is_day = in.readInt();
            tag_color = in.readString();
            isChecked = in.readByte() != 0;
        }

        public static final Creator<DateListBean> CREATOR = new Creator<DateListBean>() {
            @Override
            public DateListBean createFromParcel(Parcel in) {
                return new DateListBean(in);
            }

            @Override
            public DateListBean[] newArray(int size) {
                return new DateListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(week);
            dest.writeString(day);
            dest.writeString(tag);
            dest.writeInt(is_show);
            dest.writeString(date);
            dest.writeInt(is_day);
            dest.writeString(tag_color);
            dest.writeByte((byte) (isChecked ? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(month);
        dest.writeString(name);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(is_month);
        dest.writeString(year);
        dest.writeInt(isShow);
        // Each DateListBean is written through its own writeToParcel, so the constructor must read
        // the list last to match.
        dest.writeTypedList(dateList);
    }
}
