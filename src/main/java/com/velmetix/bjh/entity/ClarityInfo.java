/*
 * Holds one clarity option: suffix and name text, an int min and a checked flag.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class ClarityInfo {
    private String suffix, name;
    private int min;
    private boolean checked;
}
