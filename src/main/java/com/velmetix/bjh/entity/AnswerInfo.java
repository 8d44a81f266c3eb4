/*
 * Pairs a theme_questions_id with an option_id, both kept as strings with plain accessors, so ids
 * are stored exactly as given, without numeric checks.
 */
package com.velmetix.bjh.entity;

public class AnswerInfo {
    private String theme_questions_id;
    private String option_id;

    public String getTheme_questions_id() {
        return theme_questions_id;
    }

    public void setTheme_questions_id(String theme_questions_id) {
        this.theme_questions_id = theme_questions_id;
    }

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }
}
