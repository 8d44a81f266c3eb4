/*
 * Carries presell earnest and tail-money amounts, each in two string forms, start and end time
 * strings and two int flags, and can be passed between Android components in a Parcel.
 * writeToParcel writes the fields, and the Parcel constructor reads them back in the same fixed
 * order; the platform rebuilds instances through CREATOR.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PresellInfo implements Parcelable {
    private String presell_earnest;
    private String presell_earnest_num;
    private String presell_tailMoney;
    private String presell_tailMoney_num;
    private String presell_start_time_two;
    private String presell_end_time_two;
    private int is_presell_time;
    private int final_flag;

    /**
     * Reads six strings, then final_flag before is_presell_time, the reverse of their declaration
     * order; this must match writeToParcel exactly, because a Parcel holds no field names and a
     * mismatch silently swaps or shifts values. Declaring this constructor also removes the
     * default no-argument one.
     */
    protected PresellInfo(Parcel in) {
        presell_earnest = in.readString();
        presell_earnest_num = in.readString();
        presell_tailMoney = in.readString();
        presell_tailMoney_num = in.readString();
        presell_start_time_two = in.readString();
        presell_end_time_two = in.readString();
        final_flag = in.readInt();
        is_presell_time = in.readInt();

    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so renaming it
     * or making it non-static stops instances from being read back.
     */
    public static final Creator<PresellInfo> CREATOR = new Creator<PresellInfo>() {
        @Override
        public PresellInfo createFromParcel(Parcel in) {
            return new PresellInfo(in);
        }

        @Override
        public PresellInfo[] newArray(int size) {
            return new PresellInfo[size];
        }
    };

    public String getPresell_end_time_two() {
        return presell_end_time_two;
    }

    public void setPresell_end_time_two(String presell_end_time_two) {
        this.presell_end_time_two = presell_end_time_two;
    }

    public int getIs_presell_time() {
        return is_presell_time;
    }

    public void setIs_presell_time(int is_presell_time) {
        this.is_presell_time = is_presell_time;
    }

    public int getFinal_flag() {
        return final_flag;
    }

    public void setFinal_flag(int final_flag) {
        this.final_flag = final_flag;
    }

    public String getPresell_earnest() {
        return presell_earnest;
    }

    public void setPresell_earnest(String presell_earnest) {
        this.presell_earnest = presell_earnest;
    }

    public String getPresell_earnest_num() {
        return presell_earnest_num;
    }

    public void setPresell_earnest_num(String presell_earnest_num) {
        this.presell_earnest_num = presell_earnest_num;
    }

    public String getPresell_tailMoney() {
        return presell_tailMoney;
    }

    public void setPresell_tailMoney(String presell_tailMoney) {
        this.presell_tailMoney = presell_tailMoney;
    }

    public String getPresell_tailMoney_num() {
        return presell_tailMoney_num;
    }

    public void setPresell_tailMoney_num(String presell_tailMoney_num) {
        this.presell_tailMoney_num = presell_tailMoney_num;
    }

    public String getPresell_start_time_two() {
        return presell_start_time_two;
    }

    public void setPresell_start_time_two(String presell_start_time_two) {
        this.presell_start_time_two = presell_start_time_two;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(presell_earnest);
        dest.writeString(presell_earnest_num);
        dest.writeString(presell_tailMoney);
        dest.writeString(presell_tailMoney_num);
        dest.writeString(presell_start_time_two);
        dest.writeString(presell_end_time_two);
        // Kept in the same order as the constructor's readInt calls; swapping only one side would
        // exchange the two flags without any error.
        dest.writeInt(final_flag);
        dest.writeInt(is_presell_time);
    }
}
