/*
 * Carries the height, width, bottom and right offsets, image and switch value of an entrance image
 * as plain fields, each with its own getter and setter. The trailing field comments give sample
 * values.
 */
package com.velmetix.bjh.entity;

public class KefuImgEntranceConfigInfo {
    /**
     * Height and width are plain ints, so they read 0 until set; the sample gives 101 for each.
     */
    private int entranceImgHeight;//： 101,
    private int entranceImgWidth;//： 101,
    /**
     * Bottom and right offsets are whole-number percentages, 20 in the sample, and also read 0
     * when never set.
     */
    private int imgBottomPercent;//： 20,
    private int imgRightPercent;//： 20,
    private String kefuEntranceImg;
    /**
     * The sample value is 1; being an int, it reads 0 when unset.
     */
    private int kefuImgEntrance;//： 1

    public int getEntranceImgHeight() {
        return entranceImgHeight;
    }

    public void setEntranceImgHeight(int entranceImgHeight) {
        this.entranceImgHeight = entranceImgHeight;
    }

    public int getEntranceImgWidth() {
        return entranceImgWidth;
    }

    public void setEntranceImgWidth(int entranceImgWidth) {
        this.entranceImgWidth = entranceImgWidth;
    }

    public int getImgBottomPercent() {
        return imgBottomPercent;
    }

    public void setImgBottomPercent(int imgBottomPercent) {
        this.imgBottomPercent = imgBottomPercent;
    }

    public int getImgRightPercent() {
        return imgRightPercent;
    }

    public void setImgRightPercent(int imgRightPercent) {
        this.imgRightPercent = imgRightPercent;
    }

    public String getKefuEntranceImg() {
        return kefuEntranceImg;
    }

    public void setKefuEntranceImg(String kefuEntranceImg) {
        this.kefuEntranceImg = kefuEntranceImg;
    }

    public int getKefuImgEntrance() {
        return kefuImgEntrance;
    }

    public void setKefuImgEntrance(int kefuImgEntrance) {
        this.kefuImgEntrance = kefuImgEntrance;
    }
}
