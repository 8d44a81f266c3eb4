/*
 * Holds box configuration values; Lombok's @Data generates accessors, equals, hashCode and
 * toString for all six fields.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

/**
 * 珠宝盒配置信息实体对象
 */
@Data
public class CasketConfigInfo {
    private Integer is_open_jewelry;
    private String jewelry_pic;
    private Integer cover_pic;
    private String id;
    private List<String> name;
    private List<String> describe;
}
