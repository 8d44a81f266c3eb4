/*
 * Holds name, head, timie, content and reply text with a pics list.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class PLListInfo {
    private String name, head, timie, content, reply;
    private List<String> pics;
}
