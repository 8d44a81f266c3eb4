/*
 * Nickname, title and content text with a consume-level UserLevelBean.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class ShareHappyInfo {
    private String nickname, content, title;
    private UserLevelBean consumeLevel;
}
