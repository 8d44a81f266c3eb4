/*
 * Holds one order record as plain fields with getters and setters, and flattens it into an Android
 * Parcel and rebuilds it so it can be passed between components. writeToParcel writes a fixed
 * sequence of ints and strings, then the nested AddressBean through writeValue and the goods list
 * as typed items. The Parcel constructor, reached through CREATOR, reads that same sequence back
 * in the same order. AddressBean and GoodsBean repeat this pattern for their own fields, and a
 * GoodsBean list is nested inside each order.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructor takes a Parcel, so inside this class a new instance comes either from
 * CREATOR or from a subclass calling that constructor.
 */
public class GoodOrderInfo implements Parcelable {

    private int couponNum;
    private String code;
    /**
     * Fields declared as Object or List<?>, and deliveryTime, payTime, closeTime and others, are
     * not part of the parcel sequence, so a copy rebuilt from a Parcel holds null for them.
     */
    private Object deliveryTime;
    private Object payTime;
    private String freight;
    private String downPaymentTime;
    private Object expressCompanyCode;
    private int couponId;
    private Object expressNum;
    private String addressId;
    private String cashMoney;
    private int payTurn;
    private String finalPayment;
    private Object successTime;
    private int downPayment;
    private Object closeTime;
    private String preSaleLicense;
    private Object id;
    private int defaultReciveSecond;
    private String refundAccount;
    private int openFinalPayment;
    private int delayEnable;
    private int isRefund;
    private int stat;
    private AddressBean address;
    private String preSaleInfo;
    private String openFinalPaymentTime;
    private String totalMoney;
    private String refundMoney;
    private String finalPaymentCloseDate;
    private int refundStat;
    private Object expressCompanyName;
    private String createTime;
    private int finalPaymentCloseTime;
    private String totalNumInfo;
    private List<GoodsBean> goods;
    private List<?> promotions;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel has no field
     * names. Swapping two reads, for example delayEnable and totalMoney, would silently shift
     * every later value or throw on a type mismatch.
     */
    protected GoodOrderInfo(Parcel in) {
        // Ints such as couponNum, payTurn and stat are read raw, so any value the writer stored,
        // including zero or negative, comes back unchanged.
        couponNum = in.readInt();
        code = in.readString();
        freight = in.readString();
        downPaymentTime = in.readString();
        couponId = in.readInt();
        addressId = in.readString();
        cashMoney = in.readString();
        payTurn = in.readInt();
        finalPayment = in.readString();
        downPayment = in.readInt();
        preSaleLicense = in.readString();
        defaultReciveSecond = in.readInt();
        refundAccount = in.readString();
        openFinalPayment = in.readInt();
        stat = in.readInt();
        // readValue pairs with writeValue. It first reads a type tag, so a null address written on
        // the other side comes back as null instead of failing. The AddressBean class loader is
        // passed so the nested Parcelable can be found.
        address = (AddressBean) in.readValue(AddressBean.class.getClassLoader());
        preSaleInfo = in.readString();
        openFinalPaymentTime = in.readString();
        totalMoney = in.readString();
        delayEnable = in.readInt();
        refundMoney = in.readString();
        finalPaymentCloseDate = in.readString();
        refundStat = in.readInt();
        createTime = in.readString();
        isRefund = in.readInt();
        finalPaymentCloseTime = in.readInt();
        totalNumInfo = in.readString();
        // Pairs with writeTypedList. A null goods list comes back as null, an empty list as an
        // empty ArrayList, and each element is rebuilt through GoodsBean.CREATOR.
        goods = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<GoodOrderInfo> CREATOR = new Creator<GoodOrderInfo>() {
        @Override
        public GoodOrderInfo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes this object's whole segment of
            // the parcel.
            return new GoodOrderInfo(in);
        }

        @Override
        public GoodOrderInfo[] newArray(int size) {
            // Only allocates the array, so every slot starts as null.
            return new GoodOrderInfo[size];
        }
    };

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    /**
     * This field is declared here, between the accessors, and is not written to or read from the
     * parcel, so it is null after a round trip.
     */
    private Object note;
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

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public Object getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(Object expressNum) {
        this.expressNum = expressNum;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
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

    public String getPreSaleLicense() {
        return preSaleLicense;
    }

    public void setPreSaleLicense(String preSaleLicense) {
        this.preSaleLicense = preSaleLicense;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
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

    public int getOpenFinalPayment() {
        return openFinalPayment;
    }

    public void setOpenFinalPayment(int openFinalPayment) {
        this.openFinalPayment = openFinalPayment;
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

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getFinalPaymentCloseDate() {
        return finalPaymentCloseDate;
    }

    public void setFinalPaymentCloseDate(String finalPaymentCloseDate) {
        this.finalPaymentCloseDate = finalPaymentCloseDate;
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

    public int getFinalPaymentCloseTime() {
        return finalPaymentCloseTime;
    }

    public void setFinalPaymentCloseTime(int finalPaymentCloseTime) {
        this.finalPaymentCloseTime = finalPaymentCloseTime;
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the contract the Parcel constructor mirrors. Adding a field
        // means inserting a write here and a read at the same position there, or appending both at
        // the end.
        dest.writeInt(couponNum);
        // writeString accepts null and readString returns it as null, so String fields such as
        // code or freight may be null on either side.
        dest.writeString(code);
        dest.writeString(freight);
        dest.writeString(downPaymentTime);
        dest.writeInt(couponId);
        dest.writeString(addressId);
        dest.writeString(cashMoney);
        dest.writeInt(payTurn);
        dest.writeString(finalPayment);
        dest.writeInt(downPayment);
        dest.writeString(preSaleLicense);
        dest.writeInt(defaultReciveSecond);
        dest.writeString(refundAccount);
        dest.writeInt(openFinalPayment);
        dest.writeInt(stat);
        // writeValue stores a type tag before the AddressBean contents, which is why the reader
        // uses readValue rather than reading the address fields directly.
        dest.writeValue(address);
        dest.writeString(preSaleInfo);
        dest.writeString(openFinalPaymentTime);
        dest.writeString(totalMoney);
        dest.writeInt(delayEnable);
        dest.writeString(refundMoney);
        dest.writeString(finalPaymentCloseDate);
        dest.writeInt(refundStat);
        dest.writeString(createTime);
        dest.writeInt(isRefund);
        dest.writeInt(finalPaymentCloseTime);
        dest.writeString(totalNumInfo);
        // Writes the list length, or -1 when goods is null, then each GoodsBean through its own
        // writeToParcel. It must stay last so that it mirrors createTypedArrayList in the
        // constructor.
        dest.writeTypedList(goods);
    }


    /**
     * Nested contact record for the order. Its three strings are written and read in the order
     * name, people, tel.
     */
    public static class AddressBean implements Parcelable {

        private String name;
        private String people;
        private String tel;

        /**
         * The reads follow the order in writeToParcel. Changing one side without the other would
         * swap the values, for example putting tel into people.
         */
        protected AddressBean(Parcel in) {
            name = in.readString();
            people = in.readString();
            tel = in.readString();
        }

        /**
         * Used by the outer readValue to rebuild the address from its tagged entry.
         */
        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel in) {
                return new AddressBean(in);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any of the three strings may be null, and it is rebuilt as null.
            dest.writeString(name);
            dest.writeString(people);
            dest.writeString(tel);
        }
    }

    /**
     * One line item of an order. It carries id, name, pic, price, num and maxNum through the
     * parcel, while spec and discountInfo stay in memory only.
     */
    public static class GoodsBean implements Parcelable {

        private int id;
        private String name;
        private Object spec;
        private String pic;
        private String price;
        private int num;
        private int maxNum;
        private List<?> discountInfo;

        /**
         * Reads in the same order as writeToParcel below. spec and discountInfo are not read, so
         * they are null in the rebuilt item.
         */
        protected GoodsBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            pic = in.readString();
            price = in.readString();
            num = in.readInt();
            maxNum = in.readInt();
        }

        /**
         * Passed by the outer class to createTypedArrayList, which calls createFromParcel once per
         * list element.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel in) {
                return new GoodsBean(in);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                // Allocates an empty array whose slots are filled by the caller.
                return new GoodsBean[size];
            }
        };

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

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        /**
         * The element type is unspecified, and this list is not parceled. A value set here is lost
         * when the order is passed through a Parcel.
         */
        public List<?> getDiscountInfo() {
            return discountInfo;
        }

        public void setDiscountInfo(List<?> discountInfo) {
            this.discountInfo = discountInfo;
        }


        @Override
        public int describeContents() {
            // Returns 0 because the written fields are plain ints and strings, with no file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order id, name, pic, price, num, maxNum must match the constructor. num and
            // maxNum are written as given, with no check that num stays within maxNum.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(pic);
            dest.writeString(price);
            dest.writeInt(num);
            dest.writeInt(maxNum);
        }
    }
}
