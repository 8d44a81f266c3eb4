/*
 * Holds shares, views, url and thumb, all kept as text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class KSDetailInfo {
    private String shares, views, url, thumb;
}
