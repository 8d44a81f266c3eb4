/*
 * Lombok @Data holder of four String fields, each null until set.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class UploadVideoInfo {
    private String requestId;
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;
}
