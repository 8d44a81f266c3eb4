/*
 * Detail texts for one item: intro, name, picture, prices, weights and evaluation description.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class YZDetailInfo {
    private String intro, pic, name, marketPrise, initialPrice, stoneWeight, weight, evaluate_desc;
}
