/*
 * Holds pic, title and note text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class SWInfo {
    private String pic, title, note;
}
