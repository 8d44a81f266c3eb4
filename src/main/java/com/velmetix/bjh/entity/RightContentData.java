/*
 * Carries one item's text and integer fields between Android components through Parcelable.
 * writeToParcel writes every field in one fixed order, and the protected Parcel constructor reads
 * them back in that same order. CREATOR calls that constructor when the framework rebuilds an
 * instance. The getters and setters only read and write fields.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RightContentData implements Parcelable {

    private String id;
    private String name;
    private String pic;
    private int marketPrice;
    private int hammerPrice;
    private String hammerUser;
    private String stoneWeight;
    private String weight;
    private int stat;
    private int subjectStat;
    private int finishCount;
    private int totalCount;
    private int remind;

    /**
     * Reads must mirror writeToParcel exactly: moving or adding one read shifts every later value;
     * reading hammerUser before hammerPrice, for example, would take an int slot as a string. As
     * the only declared constructor, it leaves the class without a no-argument constructor.
     */
    protected RightContentData(Parcel in) {
        id = in.readString();
        name = in.readString();
        pic = in.readString();
        marketPrice = in.readInt();
        hammerPrice = in.readInt();
        hammerUser = in.readString();
        stoneWeight = in.readString();
        weight = in.readString();
        stat = in.readInt();
        subjectStat = in.readInt();
        finishCount = in.readInt();
        totalCount = in.readInt();
        remind = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to unparcel the class, so it has to stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<RightContentData> CREATOR = new Parcelable.Creator<RightContentData>() {
        @Override
        public RightContentData createFromParcel(Parcel in) {
            return new RightContentData(in);
        }

        @Override
        public RightContentData[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new RightContentData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getHammerPrice() {
        return hammerPrice;
    }

    public void setHammerPrice(int hammerPrice) {
        this.hammerPrice = hammerPrice;
    }

    public String getHammerUser() {
        return hammerUser;
    }

    public void setHammerUser(String hammerUser) {
        this.hammerUser = hammerUser;
    }

    public String getStoneWeight() {
        return stoneWeight;
    }

    public void setStoneWeight(String stoneWeight) {
        this.stoneWeight = stoneWeight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public int getSubjectStat() {
        return subjectStat;
    }

    public void setSubjectStat(int subjectStat) {
        this.subjectStat = subjectStat;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; any field added here needs a matching read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeInt(marketPrice);
        dest.writeInt(hammerPrice);
        dest.writeString(hammerUser);
        dest.writeString(stoneWeight);
        dest.writeString(weight);
        dest.writeInt(stat);
        dest.writeInt(subjectStat);
        dest.writeInt(finishCount);
        dest.writeInt(totalCount);
        dest.writeInt(remind);
    }
}
