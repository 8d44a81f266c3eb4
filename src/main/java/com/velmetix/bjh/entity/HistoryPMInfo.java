/*
 * Holds one past item with marketPrice, hammerPrice, hammerUser, pic, name and id, all as text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class HistoryPMInfo {
    private String marketPrice, hammerPrice, hammerUser, pic, name, id;
}
