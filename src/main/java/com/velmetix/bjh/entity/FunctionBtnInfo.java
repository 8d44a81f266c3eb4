/*
 * Holds one function button: pic, name, type and and_url text with int is_show and num.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class FunctionBtnInfo {
    private String pic, name, type, and_url;
    private int is_show, num;
}
