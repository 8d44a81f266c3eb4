/*
 * Holds a nickname with content and text strings.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveReplyInfo {
    private String nickname, content, text;
}
