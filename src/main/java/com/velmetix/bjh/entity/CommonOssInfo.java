/*
 * Holds an id, code, name and value; Lombok generates accessors and equality.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class CommonOssInfo {

    private String id;
    private String code;
    private String value;
    private String name;
}
