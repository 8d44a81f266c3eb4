/*
 * Mutable bean for one item's display data: text fields for name, picture, market and hammer
 * prices, hammer user and weights, plus int status, reminder and progress counters. It has no
 * logic beyond accessors. Whatever a setter receives, its getter returns unchanged.
 */
package com.velmetix.bjh.entity;

public class YZTwoItemInfo {
	private String id;
	private String name;
	private String pic;
	/**
	 * Prices and weights are kept as String, so nothing here parses, rounds or formats them, and a
	 * null set is returned as null.
	 */
	private String marketPrice;
	private String hammerPrice;
	private String hammerUser;
	private String stoneWeight;
	private String weight;
	/**
	 * These int flags have no range check and read 0 until a setter runs, so 0 cannot be told
	 * apart from "never set".
	 */
	private int stat;
	private int subjectStat;
	//设置提醒
	private int remind;

	public int getSubjectStat() {
		return subjectStat;
	}

	public void setSubjectStat(int subjectStat) {
		this.subjectStat = subjectStat;
	}



    public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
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

	/**
	 * These fields are declared after their accessors, which Java allows. Like the other ints,
	 * they default to 0, so a progress ratio finishCount/totalCount divides by zero until
	 * totalCount is set.
	 */
	private int finishCount;
    private int totalCount;//当前排期最小单元总个数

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

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getHammerPrice() {
        return hammerPrice;
    }

    public void setHammerPrice(String hammerPrice) {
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

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }
}
