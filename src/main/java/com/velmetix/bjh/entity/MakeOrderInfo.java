/*
 * Stores an order as a mutable bean: most amounts and times as strings, states as ints, several
 * loosely typed Object fields, a nested AddressBean and a list of GoodsBean items. Every member is
 * a plain getter and setter pair, so no total, freight or payment value is derived here; each one
 * is only what was last set. Getters return stored references, so the goods list and address are
 * shared with whoever set or read them. Object fields and wildcard lists need runtime type checks
 * before their contents can be used as anything specific.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class MakeOrderInfo {

    private String downPaymentTime;
    private int delayEnable;
    private String preSaleInfo;
    private String freight;
    private String totalMoney;
    private String cashMoney;
    /**
     * downPayment is an int, while finalPayment, totalMoney, cashMoney, freight and refundMoney
     * are Strings. Combining them requires parsing the strings first, and nothing here keeps them
     * consistent with one another.
     */
    private int downPayment;
    private String finalPayment;
    private AddressBean address;
    private String totalNumInfo;
    private int couponNum;
    private List<GoodsBean> goods;
    /**
     * promotions is a List<?>, so the compiler rejects adding any element except null through this
     * reference, and elements read from it come out as Object.
     */
    private List<?> promotions;

    private Object expressCompanyCode;

    /**
     * note, expressNum, deliveryTime and payTime are typed Object, like expressCompanyCode, so
     * each may hold a String, a number, another structure or null. Read them with instanceof
     * checks or String.valueOf, which turns null into the text "null".
     */
    private Object note;
    private Object expressNum;
    private Object deliveryTime;
    private Object payTime;
    private int payTurn;


    private String id;
    private Object closeTime;
    /**
     * Multiplying defaultReciveSecond by 1000 in int arithmetic overflows once it exceeds 2147483
     * (2147484 * 1000 is above 2147483647), so widen it to long before scaling.
     */
    private int defaultReciveSecond;
    private int isRefund;
    private Object successTime;
    private int refundStat;
    private String refundMoney;
    /**
     * stat, refundStat and isRefund are independent ints defaulting to 0. Nothing here ties them
     * together, so setting isRefund leaves refundStat unchanged.
     */
    private int stat;
    private String refundAccount;
    private Object expressCompanyName;
    private String createTime;
    private int openFinalPayment;
    private String openFinalPaymentTime;


    /**
     * code and id are separate String fields; neither is derived from or checked against the
     * other.
     */
    private String code;

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Object deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Object getPayTime() {
        return payTime;
    }

    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getDownPaymentTime() {
        return downPaymentTime;
    }

    public void setDownPaymentTime(String downPaymentTime) {
        this.downPaymentTime = downPaymentTime;
    }

    public Object getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public void setExpressCompanyCode(Object expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }

    public Object getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(Object expressNum) {
        this.expressNum = expressNum;
    }

    public String getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    public int getPayTurn() {
        return payTurn;
    }

    public void setPayTurn(int payTurn) {
        this.payTurn = payTurn;
    }

    public String getFinalPayment() {
        return finalPayment;
    }

    public void setFinalPayment(String finalPayment) {
        this.finalPayment = finalPayment;
    }

    public Object getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(Object successTime) {
        this.successTime = successTime;
    }

    public int getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(int downPayment) {
        this.downPayment = downPayment;
    }

    public Object getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(Object closeTime) {
        this.closeTime = closeTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDefaultReciveSecond() {
        return defaultReciveSecond;
    }

    public void setDefaultReciveSecond(int defaultReciveSecond) {
        this.defaultReciveSecond = defaultReciveSecond;
    }

    public String getRefundAccount() {
        return refundAccount;
    }

    public void setRefundAccount(String refundAccount) {
        this.refundAccount = refundAccount;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getPreSaleInfo() {
        return preSaleInfo;
    }

    public void setPreSaleInfo(String preSaleInfo) {
        this.preSaleInfo = preSaleInfo;
    }

    public String getOpenFinalPaymentTime() {
        return openFinalPaymentTime;
    }

    public void setOpenFinalPaymentTime(String openFinalPaymentTime) {
        this.openFinalPaymentTime = openFinalPaymentTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getDelayEnable() {
        return delayEnable;
    }

    public void setDelayEnable(int delayEnable) {
        this.delayEnable = delayEnable;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public int getRefundStat() {
        return refundStat;
    }

    public void setRefundStat(int refundStat) {
        this.refundStat = refundStat;
    }

    public Object getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(Object expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTotalNumInfo() {
        return totalNumInfo;
    }

    public void setTotalNumInfo(String totalNumInfo) {
        this.totalNumInfo = totalNumInfo;
    }

    /**
     * Returns the stored goods list itself; it is null before setGoods is called, and changes
     * through the result alter this order.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<?> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<?> promotions) {
        this.promotions = promotions;
    }

    /**
     * Holds three independent Strings; an unset AddressBean leaves all three null.
     */
    public static class AddressBean {

        private String name;
        private String people;
        private String tel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * Describes one item line. num and price are kept separately, and no line total or discount is
     * computed from them here.
     */
    public static class GoodsBean {

        private int id;
        /**
         * spec is typed Object, so its runtime type must be checked before casting, the same as
         * the Object fields of the outer order.
         */
        private Object spec;
        private int num;
        private String pic;
        /**
         * price is a String while num is an int, so a line total needs price parsed before
         * multiplying. For example, new BigDecimal("12.50").multiply(BigDecimal.valueOf(3)) gives
         * 37.50.
         */
        private String price;
        private String name;
        /**
         * discountInfo is a List<?>, so only null can be added through this reference and its
         * elements read back as Object.
         */
        private List<?> discountInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getSpec() {
            return spec;
        }

        public void setSpec(Object spec) {
            this.spec = spec;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<?> getDiscountInfo() {
            return discountInfo;
        }

        public void setDiscountInfo(List<?> discountInfo) {
            this.discountInfo = discountInfo;
        }
    }
}
