/*
 * Holds one selectable issue with content and id text and a check flag.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class IssueInfo {
    private String content, id;
    private boolean check;
}
