/*
 * Three string fields whose accessors, equals, hashCode and toString Lombok generates.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class YZMXInfo {
    private String value;
    private String time;
    private String desp;
}
