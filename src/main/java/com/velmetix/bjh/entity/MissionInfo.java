/*
 * Holds one mission row: title, complete_num, avail_num, img, descp and and_url text, with int
 * finished, sub_type and id.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class MissionInfo {
    private String title, complete_num, avail_num, img, descp, and_url;
    private int finished, sub_type, id;
}
