/*
 * Holds one message item with content, hornImg and header text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class DMInfo {
    private String content, hornImg, header;
}
