/*
 * Holds one live chat line: text fields, two UserLevelBean medal levels, and int userIntimacyFlag
 * and level_icon.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveChatInfo {
    private String gift_img, nickname, text_type, content, level_name, msgFrom, rankRecordRgb;
    private UserLevelBean intimacyMedalLevel, consumeMedalLevel;
    private int userIntimacyFlag, level_icon;
}
