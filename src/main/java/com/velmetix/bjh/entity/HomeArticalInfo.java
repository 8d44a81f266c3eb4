/*
 * Holds one article entry: hits, title, description, pic and id, all kept as text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class HomeArticalInfo {
    private String hits, title, description, pic, id;
}
