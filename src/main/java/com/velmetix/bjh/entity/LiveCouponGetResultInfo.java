/*
 * Holds a msg, an int status and a ShowBean with key, value and condition text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveCouponGetResultInfo {
    private String msg;
    private int status;
    private ShowBean show;

    @Data
    public static class ShowBean {
        private String key, value, condition;
    }
}
