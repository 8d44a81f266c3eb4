/*
 * Text details and a total count, with an integer finished count and subject state.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class YZOneItemInfo {
    private String pic, name, time, totalCount, id;
    private int finishCount;
    private int subjectStat;
}
