/*
 * Holds a goods line as five text fields and implements Serializable, so it serializes together
 * with those strings.
 */
package com.velmetix.bjh.entity;

import java.io.Serializable;
import lombok.Data;

@Data
public class GoodsBean implements Serializable {
    private String id, name, num, pic, price;
}
