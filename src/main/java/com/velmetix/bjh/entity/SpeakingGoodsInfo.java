/*
 * Pairs a GoodBean with a URL string.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class SpeakingGoodsInfo {
    private GoodBean goodsInfo;
    private String url;
}
