/*
 * Holds one banner entry: ad_code and and_url text plus two long values, end_time and add_time.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class BannerBean {
    private long end_time, add_time;
    private String ad_code, and_url;
}
