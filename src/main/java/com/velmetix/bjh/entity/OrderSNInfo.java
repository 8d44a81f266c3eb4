/*
 * Wraps a single order_sn string.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class OrderSNInfo {
    private String order_sn;
}
