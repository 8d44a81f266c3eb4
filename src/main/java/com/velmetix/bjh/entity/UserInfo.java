/*
 * Holds the user's balances, profile and contact fields, mostly as strings. It nests ErpInfoBean
 * and OutInfoBean blocks, reuses MemberUserInfo.RightsDiffBean for level rights and adds two
 * UserLevelBean medal levels.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class UserInfo {
    private String balance, income, outcome, nick, birthday, gender, head, constellation, integral, head_pic, sign_pic, name, app_noticed, user_id, moblie, yanzhi, velnetroCoin, nickname, tel, phone, my_pic_new;
    private int setPayPassword, replyNum, is_old;
    private ErpInfoBean erp_info;
    private OutInfoBean out_info;
    /**
     * Boxed, so it stays null rather than 0 when the value is absent.
     */
    private Integer assistant_id;
    private List<MemberUserInfo.RightsDiffBean> level_rights;
    private UserLevelBean consumeMedalLevel, intimacyMedalLevel;

    @Data
    public static class ErpInfoBean {
        private long intergral;
    }

    @Data
    public static class OutInfoBean {
        private String sign_yanzhi;
    }
}
