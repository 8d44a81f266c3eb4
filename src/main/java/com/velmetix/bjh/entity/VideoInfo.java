/*
 * One video entry: title, read count, images and mp4 URL, all strings.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class VideoInfo {
    private String mp4_img, title, read, iconList, article_id, mp4_url;
}
