/*
 * Holds two MiniBean share settings, live and goods, each with webPageUrl, userName, title,
 * description, path and hdImageUrl.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class MiniProgramShareInfo {
    private MiniBean live, goods;

    @Data
    public static class MiniBean {
        private String webPageUrl, userName, title, description, path, hdImageUrl;
    }
}
