/*
 * Holds one list entry: ip_name, label, image, platform_label and column_id, all as text.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class IPListInfo {
    private String ip_name, label, image, platform_label, column_id;
}
