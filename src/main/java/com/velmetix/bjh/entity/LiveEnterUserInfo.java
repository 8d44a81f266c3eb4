package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveEnterUserInfo {
    private String user_id, user_name, nickname, consumeMedalLevel;
    private IntimacyMedalLevelBean intimacyMedalLevel;
    private int userIntimacyFlag;

    @Data
    public static class IntimacyMedalLevelBean {
        private int icon;
    }
}
