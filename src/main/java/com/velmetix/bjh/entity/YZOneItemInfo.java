package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class YZOneItemInfo {
    private String pic, name, time, totalCount, finishCount, id;
    private int subjectStat;
}
