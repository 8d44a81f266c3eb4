/*
 * Holds a number string and a picture string.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class WeChatServerInfo {
    private String num, pic;
}
