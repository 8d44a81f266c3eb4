/*
 * Holds one category entry with an int type, text name, id and image fields, width and height kept
 * as text, and a check flag.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class ClassInfo {
    private int type;
    private String msg, name, id, banner, image, img, width, height;
    private boolean check;
}
