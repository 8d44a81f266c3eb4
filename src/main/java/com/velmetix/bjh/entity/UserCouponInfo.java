/*
 * Holds an id, a show flag and a price string.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class UserCouponInfo {
    private int id, is_show;
    private String price;
}
