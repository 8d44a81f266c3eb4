/*
 * Holds one selectable reason: a name, an int value and a selected flag.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class ReasonInfo {
    private boolean selected;
    private String name;
    private int value;
}
