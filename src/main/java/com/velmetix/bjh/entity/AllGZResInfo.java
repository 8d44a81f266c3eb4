/*
 * Holds a total count and a list, with accessors generated by Lombok @Data.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class AllGZResInfo {
    private int total;
    private List<OneBigGZInfo> data;
}
