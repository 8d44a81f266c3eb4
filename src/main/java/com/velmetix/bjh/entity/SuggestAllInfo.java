/*
 * Lombok @Data holder with two lists: AssistantInfo entries and CateDataBean categories, each
 * category nesting its own IssueInfo children and a selection flag.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

@Data
public class SuggestAllInfo {

    private String assistant_name;
    private Integer assistant_id;
    private String boss_email;
    private List<AssistantInfo> assistantData;
    private List<CateDataBean> cateData;

    @Data
    public static class CateDataBean {
        private String id;
        private String content;
        private boolean isSelected;
        private List<IssueInfo> child;//问题分类
    }

}
