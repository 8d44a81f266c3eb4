/*
 * Carries an intimacy update as plain fields with get/set pairs: a level object, the current
 * intimacy value, the amount added and a text.
 */
package com.velmetix.bjh.entity;

public class LiveAddQMDInfo {
    /**
     * intimacy : 5
     * add_intimacy : 1
     * text : 为已为人父
     */

    private LeveInfo level;
    /**
     * Primitive ints, so they read 0 rather than null when never set.
     */
    private int intimacy;
    private int add_intimacy;
    private String text;

    public LeveInfo getLevel() {
        return level;
    }

    public void setLevel(LeveInfo level) {
        this.level = level;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public int getAdd_intimacy() {
        return add_intimacy;
    }

    public void setAdd_intimacy(int add_intimacy) {
        this.add_intimacy = add_intimacy;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
