/*
 * Carries an order's money figures as text: goods and shipping fees, coupon, points and
 * stored-value deductions, the amount payable, a promotion id, amount and type, and a delivery
 * mode. Every field is a String with a direct getter and setter, so callers must parse amounts
 * themselves, and no total is recomputed when a part changes.
 */
package com.velmetix.bjh.entity;

public class OrderPriceInfo {
    private String presell_earnest_num;//预售相关
    private String postFee;//运费金额
    private String cut_fee;//优惠金额
    private String couponFee;//优惠券抵扣的金额
    private String balance;//储值卡余额
    private String pointsFee;//积分
    /**
     * Stored beside payables_int and payables_float; the class never splits payables into them, so
     * whoever sets the whole amount must also set both parts or the three values will disagree.
     */
    private String payables;
    private String payables_int;
    private String payables_float;
    private String all_goods_price;
    private String newOrderNum;
    /**
     * Kept separate from payables, as goodsFee_num is from goodsFee; each pair is set
     * independently and no check ties one value to the other.
     */
    private String payables_num;
    private String goodsFee;
    private String goodsFee_num;
    /**
     * The three promotion fields are set one by one, so a reader may find an id with no amount or
     * type if only some of the setters were called.
     */
    private String order_prom_id;
    private String order_prom_amount;
    private String order_prom_type;
    private String delivery_type;//配送方式

    /**
     * Returns null until setDelivery_type is called, as does every String getter in this class.
     */
    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getPresell_earnest_num() {
        return presell_earnest_num;
    }

    public void setPresell_earnest_num(String presell_earnest_num) {
        this.presell_earnest_num = presell_earnest_num;
    }

    public String getPostFee() {
        return postFee;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public String getCut_fee() {
        return cut_fee;
    }

    public void setCut_fee(String cut_fee) {
        this.cut_fee = cut_fee;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(String couponFee) {
        this.couponFee = couponFee;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPointsFee() {
        return pointsFee;
    }

    public void setPointsFee(String pointsFee) {
        this.pointsFee = pointsFee;
    }

    public String getPayables() {
        return payables;
    }

    public void setPayables(String payables) {
        this.payables = payables;
    }

    public String getPayables_int() {
        return payables_int;
    }

    public void setPayables_int(String payables_int) {
        this.payables_int = payables_int;
    }

    public String getPayables_float() {
        return payables_float;
    }

    public void setPayables_float(String payables_float) {
        this.payables_float = payables_float;
    }

    public String getAll_goods_price() {
        return all_goods_price;
    }

    public void setAll_goods_price(String all_goods_price) {
        this.all_goods_price = all_goods_price;
    }

    public String getNewOrderNum() {
        return newOrderNum;
    }

    public void setNewOrderNum(String newOrderNum) {
        this.newOrderNum = newOrderNum;
    }

    public String getPayables_num() {
        return payables_num;
    }

    public void setPayables_num(String payables_num) {
        this.payables_num = payables_num;
    }

    public String getGoodsFee() {
        return goodsFee;
    }

    public void setGoodsFee(String goodsFee) {
        this.goodsFee = goodsFee;
    }

    public String getGoodsFee_num() {
        return goodsFee_num;
    }

    public void setGoodsFee_num(String goodsFee_num) {
        this.goodsFee_num = goodsFee_num;
    }

    public String getOrder_prom_id() {
        return order_prom_id;
    }

    public void setOrder_prom_id(String order_prom_id) {
        this.order_prom_id = order_prom_id;
    }

    public String getOrder_prom_amount() {
        return order_prom_amount;
    }

    public void setOrder_prom_amount(String order_prom_amount) {
        this.order_prom_amount = order_prom_amount;
    }

    public String getOrder_prom_type() {
        return order_prom_type;
    }

    public void setOrder_prom_type(String order_prom_type) {
        this.order_prom_type = order_prom_type;
    }
}
