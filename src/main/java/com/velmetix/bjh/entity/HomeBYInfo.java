/*
 * Holds two lists: SlideBean entries with pic, title and int type and id, and SubjectBean entries
 * with name, date, pic and a text id.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class HomeBYInfo {
    private List<SlideBean> slide;
    private List<SubjectBean> subject;

    @Data
    public static class SlideBean {
        private String pic, title;
        private int type, id;
    }

    @Data
    public static class SubjectBean {
        private String name, date, pic, id;
    }
}
