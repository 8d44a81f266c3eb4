/*
 * Groups ShopYHQInfo entries into three lists with plain getters and setters. Each list is null
 * until set, and the setters keep the caller's list rather than a copy.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class MyYHQInfo {

    /**
     * Nothing stops the same entry from appearing in more than one of the three lists.
     */
    private List<ShopYHQInfo> validCoupons;
    private List<ShopYHQInfo> inValidCouponsOut;
    private List<ShopYHQInfo> inValidCouponsUsed;

    public List<ShopYHQInfo> getValidCoupons() {
        return validCoupons;
    }

    public void setValidCoupons(List<ShopYHQInfo> validCoupons) {
        this.validCoupons = validCoupons;
    }

    public List<ShopYHQInfo> getInValidCouponsOut() {
        return inValidCouponsOut;
    }

    public void setInValidCouponsOut(List<ShopYHQInfo> inValidCouponsOut) {
        this.inValidCouponsOut = inValidCouponsOut;
    }

    public List<ShopYHQInfo> getInValidCouponsUsed() {
        return inValidCouponsUsed;
    }

    public void setInValidCouponsUsed(List<ShopYHQInfo> inValidCouponsUsed) {
        this.inValidCouponsUsed = inValidCouponsUsed;
    }
}
