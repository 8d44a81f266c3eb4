package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class PLListInfo {
    private String name, head, timie, content, reply, pics;
}
