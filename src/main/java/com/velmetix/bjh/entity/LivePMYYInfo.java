/*
 * Holds pic, title, sub_title and subject_id text for one entry.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LivePMYYInfo {
    private String pic, title, sub_title, subject_id;
}
