/*
 * An image and level string with two integer icon values.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class UserLevelBean {
    private String img, level;
    private int icon, icon7;
}
