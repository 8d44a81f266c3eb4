/*
 * Holds an int status and the top-level area list of SSQListInfo nodes.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class SSQAllInfo {
    private int status;
    private List<SSQListInfo> area;
}
