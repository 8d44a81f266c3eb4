/*
 * Holds amountDiff, nextLevelName and three ArrayList fields: LevelListBean rows,
 * VelnetroLevelBean rows, and UsContentListBean sections, each section being a title with
 * ContentBean lines.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import java.util.ArrayList;
import lombok.Data;

@Data
public class MemberUpdataStrategyInfo {
    private String amountDiff, nextLevelName;
    private ArrayList<LevelListBean> levelList;
    private ArrayList<VelnetroLevelBean> velnetroLevel;
    private ArrayList<UsContentListBean> usContentList;

    @Data
    public static class LevelListBean {
        private String level_name, amount, head_pic;
        /**
         * Integer, so a missing is_current_level reads null, and unboxing it into an int would
         * throw NullPointerException.
         */
        private Integer is_current_level;
        private int level_id;
    }

    @Data
    public static class UsContentListBean {
        private String title;
        private List<ContentBean> list;

        @Data
        public static class ContentBean {
            private String content;
        }
    }

    @Data
    public static class VelnetroLevelBean {
        private String level_name, levelRange;
        /**
         * Without this no-arg constructor the class would have only the one-argument one, since
         * Lombok adds none when a constructor exists. The second constructor sets level_name and
         * leaves levelRange null.
         */
        public VelnetroLevelBean() {}
        public VelnetroLevelBean(String level_name) { this.level_name = level_name; }
    }
}
