/*
 * Holds a phone, a deposit amount and a stat string together with a list of DepositListBean
 * entries. Each entry gives an auction_type, a type, a deposit amount and a deposit_stat code. All
 * access goes through plain getters and setters with no checks.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;

public class BZJInfo {

    private String phone;
    private String deposit;
    private String stat;
    /**
     * Declared as ArrayList rather than List, so setDepositList accepts only ArrayList instances,
     * and the field stays null until it is set.
     */
    private ArrayList<DepositListBean> depositList;

    public ArrayList<DepositListBean> getDepositList() {
        return depositList;
    }
    public void setDepositList(ArrayList<DepositListBean> depositList) {
        this.depositList = depositList;
    }
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public static class DepositListBean {

        private Integer auction_type;
        private Integer type;
        /**
         * Kept as a String, while deposit_stat and the two type fields are Integer and may be null
         * when unset.
         */
        private String deposit;
        private Integer deposit_stat;

        public Integer getDeposit_stat() {
            return deposit_stat;
        }
        public void setDeposit_stat(Integer deposit_stat) {
            this.deposit_stat = deposit_stat;
        }
        public String getDeposit() {
            return deposit;
        }
        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }
        public Integer getAuction_type() {
            return auction_type;
        }

        public void setAuction_type(Integer auction_type) {
            this.auction_type = auction_type;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
