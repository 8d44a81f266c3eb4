/*
 * Holds a member name and counts for cart items, coupons and orders in several states as one
 * mutable bean; each field has one getter and one setter that read or overwrite it directly, with
 * no validation and no link between fields.
 */
package com.velmetix.bjh.entity;

public class OrderNumInfo {
    /**
     * Null until set; the int counters start at 0, so a count that was never set cannot be told
     * apart from a real zero.
     */
    private String vipName;
    private int unPay;//待付款
    private int unSend;//待发货
    private int unRecive;//待收货
    private int unEval;//待评价
    private int unRefund;//已退款
    private int cartNum;//购物车数量
    private int couponNum;//优惠券数量
    private int complete;//交易完成
    /**
     * These three are stored apart from unPay, unSend and unRecive; nothing here keeps each pair
     * equal, so setting one leaves its partner unchanged.
     */
    private int waitPay;
    private int waitSend;
    private int waitRecive;

    public int getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(int waitPay) {
        this.waitPay = waitPay;
    }

    public int getWaitSend() {
        return waitSend;
    }

    public void setWaitSend(int waitSend) {
        this.waitSend = waitSend;
    }

    public int getWaitRecive() {
        return waitRecive;
    }

    public void setWaitRecive(int waitRecive) {
        this.waitRecive = waitRecive;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getUnPay() {
        return unPay;
    }

    public void setUnPay(int unPay) {
        this.unPay = unPay;
    }

    public int getUnSend() {
        return unSend;
    }

    public void setUnSend(int unSend) {
        this.unSend = unSend;
    }

    public int getUnRecive() {
        return unRecive;
    }

    public void setUnRecive(int unRecive) {
        this.unRecive = unRecive;
    }

    public int getUnEval() {
        return unEval;
    }

    public void setUnEval(int unEval) {
        this.unEval = unEval;
    }

    public int getUnRefund() {
        return unRefund;
    }

    public void setUnRefund(int unRefund) {
        this.unRefund = unRefund;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
