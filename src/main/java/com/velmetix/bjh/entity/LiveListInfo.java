/*
 * Carries one live listing and makes it Parcelable so it can pass between Android components.
 * writeToParcel writes the nine fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two sequences must stay in step,
 * because a parcel stores values without field names, and one mismatch shifts every later value.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveListInfo implements Parcelable {

    /**
     * id : 19
     * name : 感知常州◎一直立于潮头的寒武纪奇幻之旅------一水山海关之卓
     * live_start_time : 1581986567757
     * is_live : 1
     * num : 1
     * time_diff : 150
     */

    private String main_image;
    private int id;
    private String name;
    /**
     * live_start_time and time_diff are longs, read and written with readLong and writeLong; the
     * sample start time 1581986567757 is far above the int limit of about 2.1 billion.
     */
    private long live_start_time;
    private int is_live;
    private int num;
    private long time_diff;
    private String stream_url;
    private int is_book;

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public int getIs_book() {
        return is_book;
    }

    public void setIs_book(int is_book) {
        this.is_book = is_book;
    }

    public long getTime_diff() {
        return time_diff;
    }

    public void setTime_diff(long time_diff) {
        this.time_diff = time_diff;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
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

    public long getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(long live_start_time) {
        this.live_start_time = live_start_time;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    /**
     * Reads in the order writeToParcel writes: string, int, string, long, int, int, long, string,
     * int. A new field must go at the same position in both methods.
     */
    protected LiveListInfo(Parcel in) {
        main_image = in.readString();
        id = in.readInt();
        name = in.readString();
        live_start_time = in.readLong();
        is_live = in.readInt();
        num = in.readInt();
        time_diff = in.readLong();
        stream_url = in.readString();
        is_book = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<LiveListInfo> CREATOR = new Creator<LiveListInfo>() {
        @Override
        public LiveListInfo createFromParcel(Parcel in) {
            return new LiveListInfo(in);
        }

        @Override
        public LiveListInfo[] newArray(int size) {
            return new LiveListInfo[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(main_image);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeLong(live_start_time);
        dest.writeInt(is_live);
        dest.writeInt(num);
        dest.writeLong(time_diff);
        dest.writeString(stream_url);
        dest.writeInt(is_book);
    }

}
