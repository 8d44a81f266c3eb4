/*
 * Wraps a list of HomeVideoListInfo entries with an int total.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class HomeAllVideoInfo {
    private List<HomeVideoListInfo> data;
    private int total;
}
