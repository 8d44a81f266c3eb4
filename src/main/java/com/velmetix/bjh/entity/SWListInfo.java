/*
 * Holds one row with pic, title, time, expressCompany, expressCode and expressTime, an id and an
 * int stat.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class SWListInfo {
    private String pic, title, time, expressCompany, expressCode, expressTime, id;
    private int stat;
}
