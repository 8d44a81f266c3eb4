/*
 * Holds two separate lists of GiftListInfo with plain accessors; each list is null until its
 * setter runs, and setting one leaves the other unchanged.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class AllGiftListInfo {
    private List<GiftListInfo> velnetro_coin;
    private List<GiftListInfo> appearance;

    public List<GiftListInfo> getVelnetro_coin() {
        return velnetro_coin;
    }

    public void setVelnetro_coin(List<GiftListInfo> velnetro_coin) {
        this.velnetro_coin = velnetro_coin;
    }

    public List<GiftListInfo> getAppearance() {
        return appearance;
    }

    public void setAppearance(List<GiftListInfo> appearance) {
        this.appearance = appearance;
    }
}
