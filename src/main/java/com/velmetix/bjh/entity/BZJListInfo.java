/*
 * Holds one list row with note, time and money as text and an int is_done.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class BZJListInfo {
    private String note, time, money;
    private int is_done;
}
