/*
 * Name and value pair, built through its two-argument constructor.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class SelectResultInfo {
    private String name, value;
    public SelectResultInfo(String name, String value) { this.name = name; this.value = value; }
}
