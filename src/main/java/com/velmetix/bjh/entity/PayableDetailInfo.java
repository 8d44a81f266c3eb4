/*
 * Describes an instalment plan: a department and config id, the plan's length and number, the
 * money still due on the last instalment, and a list of per-instalment rows held in the nested
 * bean. Values pass straight through getters and setters, amounts and dates stay as strings, and
 * nothing here computes one field from another.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;

public class PayableDetailInfo {


    private String department_id;
    private String department_name;
    private String home_config_id;
    /**
     * Held independently of instalmentDetail; nothing keeps this count equal to the list size, so
     * the list size, not this value, tells how many rows were actually stored.
     */
    private int instalmentCount;//分期长度
    private String instalmentNumber;//分期编号
    private String wait_pay_money;//最后一期需支付金额
    /**
     * Null until set; the setter stores the caller's list itself, so later changes made through
     * either reference show up in both.
     */
    private ArrayList<InstalmentDetailBean> instalmentDetail;//总分期单集合

    public int getInstalmentCount() {
        return instalmentCount;
    }

    public void setInstalmentCount(int instalmentCount) {
        this.instalmentCount = instalmentCount;
    }

    public String getInstalmentNumber() {
        return instalmentNumber;
    }

    public void setInstalmentNumber(String instalmentNumber) {
        this.instalmentNumber = instalmentNumber;
    }

    public String getWait_pay_money() {
        return wait_pay_money;
    }

    public void setWait_pay_money(String wait_pay_money) {
        this.wait_pay_money = wait_pay_money;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getHome_config_id() {
        return home_config_id;
    }

    public void setHome_config_id(String home_config_id) {
        this.home_config_id = home_config_id;
    }

    /**
     * Returns the list object held in the field, not a copy; callers must check for null before
     * iterating.
     */
    public ArrayList<InstalmentDetailBean> getInstalmentDetail() {
        return instalmentDetail;
    }

    public void setInstalmentDetail(ArrayList<InstalmentDetailBean> instalmentDetail) {
        this.instalmentDetail = instalmentDetail;
    }

    /**
     * One row of the plan; declared static so rows can be created on their own and then added to
     * the outer list.
     */
    public static class InstalmentDetailBean {
        private String indexChar;//分期下标,如A，B
        /**
         * The remaining, per-instalment and paid amounts are strings, so any sum or comparison
         * needs parsing first.
         */
        private String surplusAmount;//剩余未付
        private String instalmentPerCount;//每期应还
        private String realAmount;//单期已还
        private String instalmentLastDate;//最后还款日
        private String instalmentTime;//分期时间
        private int status;//状态0未还款 1已还款 2已过期
        /**
         * Stored separately from status; setting status does not update this text, so both must be
         * set together for them to agree.
         */
        private String statusStr;

        public String getIndexChar() {
            return indexChar;
        }

        public void setIndexChar(String indexChar) {
            this.indexChar = indexChar;
        }

        public String getSurplusAmount() {
            return surplusAmount;
        }

        public void setSurplusAmount(String surplusAmount) {
            this.surplusAmount = surplusAmount;
        }

        public String getInstalmentPerCount() {
            return instalmentPerCount;
        }

        public void setInstalmentPerCount(String instalmentPerCount) {
            this.instalmentPerCount = instalmentPerCount;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public String getInstalmentLastDate() {
            return instalmentLastDate;
        }

        public void setInstalmentLastDate(String instalmentLastDate) {
            this.instalmentLastDate = instalmentLastDate;
        }

        public String getInstalmentTime() {
            return instalmentTime;
        }

        public void setInstalmentTime(String instalmentTime) {
            this.instalmentTime = instalmentTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }
    }

}
