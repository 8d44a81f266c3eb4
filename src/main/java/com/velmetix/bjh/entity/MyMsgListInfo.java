/*
 * Wraps MyMsgInfo entries in a single list field.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class MyMsgListInfo {
    private List<MyMsgInfo> list;
}
