/*
 * Plain mutable holder of three ints, pos, maxRate and rate, each defaulting to 0, with no checks
 * linking their values.
 */
package com.velmetix.bjh.entity;

public class ProgressInfo {
    private int pos;
    private int maxRate;
    private int rate;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
