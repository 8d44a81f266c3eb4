/*
 * Holds a user's id and names, two UserLevelBean levels and an int userIntimacyFlag.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveEnterUserInfo {
    private String user_id, user_name, nickname;
    private UserLevelBean intimacyMedalLevel, consumeMedalLevel;
    private int userIntimacyFlag;
}
