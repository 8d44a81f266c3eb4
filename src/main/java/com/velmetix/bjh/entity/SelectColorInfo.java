/*
 * Carries a selection flag and a name and can cross an Android Parcel: writeToParcel writes the
 * flag, then the name, and the Parcel constructor reads them back in that same order.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectColorInfo implements Parcelable {

    private boolean isSelect;
    private String name;

    public SelectColorInfo(boolean isSelect, String name) {
        this.isSelect = isSelect;
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected SelectColorInfo(Parcel in) {
        // The flag travels as one byte, 1 for true; any nonzero byte reads back as true.
        isSelect = in.readByte() != 0;
        name = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(name);
    }
    /**
     * Android looks up this static field by name when rebuilding objects, so it must stay public
     * and named CREATOR.
     */
    public static final Creator<SelectColorInfo> CREATOR = new Creator<SelectColorInfo>() {
        @Override
        public SelectColorInfo createFromParcel(Parcel in) {
            return new SelectColorInfo(in);
        }

        @Override
        public SelectColorInfo[] newArray(int size) {
            return new SelectColorInfo[size];
        }
    };

}
