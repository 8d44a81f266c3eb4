/*
 * Holds goods names, an image and explain URLs, plus an ActiveInfoBean whose Integer fields may be
 * null and whose second is a long.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveWindowInfo {
    private String goodsExplainUrl, priceShow, explainUrl, goods_name, original_img;
    private ActiveInfoBean activeInfo;

    @Data
    public static class ActiveInfoBean {
        private Integer activeType, liveStatus;
        private String activeId, streamUrl;
        private long second;
    }
}
