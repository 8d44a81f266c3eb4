/*
 * Holds only a version string, with Lombok accessors.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class SensitiveWordsInfo {
    private String version;
}
