/*
 * Lombok @Data string holder; its generated accessors keep underscores, as in getEn_name.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class SSInfo {

    private String id;
    private String name;
    private String en_name;
    private String pic;
}
