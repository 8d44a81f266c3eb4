/*
 * Holds a list of ClassInfo categories and a list of sort options, each SortTypeBean with name, id
 * and a check flag.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class CategoryInfo {
    private List<ClassInfo> categories;
    private List<SortTypeBean> sortType;

    @Data
    public static class SortTypeBean {
        private String name, id;
        private boolean check;
    }
}
