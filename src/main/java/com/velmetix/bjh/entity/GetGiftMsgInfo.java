/*
 * Holds one gift message: nickName, userImg, giftName, giftImg and duration, all as text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class GetGiftMsgInfo {
    private String nickName, userImg, giftName, giftImg, duration;
}
