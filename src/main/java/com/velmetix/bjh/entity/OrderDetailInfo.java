/*
 * Holds one order's details: its id, code and status, address, money amounts, timestamps, delivery
 * and refund details, plus the list of goods and a list of promotions. It is a passive holder with
 * no logic, so every value is stored exactly as set and nothing is computed here, such as a total
 * from the goods list or a status from the timestamps. Money and time values are Strings and are
 * never parsed here, so any arithmetic or date handling happens wherever they are read. Address
 * details live in the nested AddressBean, reached through getAddress and null until setAddress is
 * called.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class OrderDetailInfo {
     /**
      * All int fields such as couponNum, stat and refundStat default to 0 when never set, so 0
      * cannot be told apart from a missing value.
      */
     private int couponNum;

    private AddressBean address;
    private String preSaleInfo;
    private String totalNumInfo;
    /**
     * Money amounts are kept as Strings, so sums or comparisons need parsing first; since this
     * class accepts any text, a null or non-numeric value only shows up as an error at that
     * parsing step.
     */
    private String totalMoney;
    private String code;
    /**
     * id is a String, so two orders' ids must be compared with equals; == tests only reference
     * identity.
     */
    private String id;
    private int stat;
    private String note;
    /**
     * Time fields are also Strings with no format enforced here; sorting them as text matches time
     * order only if every value uses the same layout.
     */
    private String closeTime;
    private int delayEnable;
    private String refundMoney;
    private int refundStat;
    private String expressCompanyName;
    private String expressCompanyCode;
    private String expressNum;
    private String cashMoney;
    private int payTurn;
    private String finalPayment;
    private int openFinalPayment;
    private String openFinalPaymentTime;
    private String payTime;
    private String successTime;
    private int downPayment;
    private String createTime;
    private String downPaymentTime;
    private String deliveryTime;
    private String freight;
    private int defaultReciveSecond;
    private String refundAccount;
    private int isRefund;
    /**
     * Returned by getGoods as the same list reference stored by setGoods, so callers that add or
     * remove items change this order's goods directly.
     */
    private List<GoodsBean> goods;
    /**
     * Declared List<?>, so setPromotions accepts a list of any element type and elements read back
     * only as Object; callers must cast to use them.
     */
    private List<?> promotions;

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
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

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public void setExpressCompanyCode(String expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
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

    public int getOpenFinalPayment() {
        return openFinalPayment;
    }

    public void setOpenFinalPayment(int openFinalPayment) {
        this.openFinalPayment = openFinalPayment;
    }

    public String getOpenFinalPaymentTime() {
        return openFinalPaymentTime;
    }

    public void setOpenFinalPaymentTime(String openFinalPaymentTime) {
        this.openFinalPaymentTime = openFinalPaymentTime;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }

    public int getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(int downPayment) {
        this.downPayment = downPayment;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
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

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public String getTotalNumInfo() {
        return totalNumInfo;
    }

    public void setTotalNumInfo(String totalNumInfo) {
        this.totalNumInfo = totalNumInfo;
    }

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
     * Static nested, so an AddressBean can be built on its own and attached with setAddress; it
     * holds only name, people and tel as Strings, each null until set.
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


}
