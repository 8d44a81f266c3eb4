/*
 * Holds a goods detail: int stock, a pics list, and name and price text.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class GoodDetailInfo {
    private int stock;
    private List<String> pics;
    private String name, price;
}
