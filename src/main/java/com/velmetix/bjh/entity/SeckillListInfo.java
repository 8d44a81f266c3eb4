/*
 * Groups a list of ZBGoodsInfo goods under an id and a title.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class SeckillListInfo {
    private List<ZBGoodsInfo> goods;
    private String id, title;
}
