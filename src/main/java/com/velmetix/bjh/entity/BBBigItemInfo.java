/*
 * Holds a type name, an id and a goods list, with accessors generated by Lombok @Data.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class BBBigItemInfo {
    private String type_name;
    private int id;
    private List<ZBGoodsInfo> goodsList;
}
