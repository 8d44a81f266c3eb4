/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these five fields.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class MoveCasketInfo {

    private String id;
    private String pic;
    private String cover_pic;
    private String name;
    private Integer jewelry_num;
}
