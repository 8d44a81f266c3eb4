/*
 * Pairs a numeric id and a ratio flag with a display name.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class ScreenRatioInfo {
    private int id, is_ratio;
    private String name;
}
