/*
 * Pairs a message text with an int type.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class RemindInfo {
    private String message;
    private int type;
}
