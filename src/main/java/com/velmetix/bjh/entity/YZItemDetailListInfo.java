/*
 * Holds three strings and a list of YZItemDetailInfo, all set and read by plain accessors.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class YZItemDetailListInfo {
    /**
     * Stored as a String rather than a number; nothing here parses it.
     */
    private String count_down;
    private String pic;
    private String rule_pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRule_pic() {
        return rule_pic;
    }

    public void setRule_pic(String rule_pic) {
        this.rule_pic = rule_pic;
    }

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    /**
     * Declared after the methods, which Java allows; field order has no effect on behaviour.
     */
    private List<YZItemDetailInfo> list;

    public List<YZItemDetailInfo> getList() {
        return list;
    }

    public void setList(List<YZItemDetailInfo> list) {
        this.list = list;
    }
}
