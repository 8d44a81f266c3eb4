/*
 * Forms a tree of named areas, each node holding a long id and a list of children, and supplies
 * its name as picker text.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import com.bigkoo.pickerview.model.IPickerViewData;
import lombok.Data;

@Data
public class SSQListInfo implements IPickerViewData {
    private String name;
    private List<SSQListInfo> children;
    private long id;
    /**
     * The picker shows name as the row text, so a null name gives a null label.
     */
    @Override
    public String getPickerViewText() { return name; }
}
