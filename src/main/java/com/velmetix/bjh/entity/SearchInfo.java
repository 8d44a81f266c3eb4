/*
 * Wraps a single content string, with accessors supplied by Lombok.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class SearchInfo {
    private String content;
}
