/*
 * Bundles a user, a list of BBBigItemInfo, rule strings and a list of IntegralListBean entries;
 * the outer class has hand-written accessors, while the nested entry gets its accessors from
 * Lombok.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

public class AllBBShopInfo {
    private UserInfo user;
    private List<BBBigItemInfo> list;
    private List<String> rules;
    private List<IntegralListBean> integralList;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public List<BBBigItemInfo> getList() {
        return list;
    }

    public void setList(List<BBBigItemInfo> list) {
        this.list = list;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public List<IntegralListBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<IntegralListBean> integralList) {
        this.integralList = integralList;
    }

    @Data
    public static class IntegralListBean {
        private Integer intergral;
        private Integer beforeIntegral;
        private Integer afterIntegral;
        private String desc;
        private String changeType;
        private Integer ifAccount;
        private Object extendInfo;
        private String createdTime;
    }
}
