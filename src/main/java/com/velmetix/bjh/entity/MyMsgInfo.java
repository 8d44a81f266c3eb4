/*
 * Holds one message with type, content, create_time and reply_note text and an int is_read.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class MyMsgInfo {
    private String type, content, create_time, reply_note;
    private int is_read;
}
