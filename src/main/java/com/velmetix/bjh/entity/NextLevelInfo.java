package com.velmetix.bjh.entity;

import lombok.Data;

/** The next intimacy level in LiveInitInfo (QMDDialog). */
@Data
public class NextLevelInfo {
    private String time, level_name, img;
    private int icon;
}
