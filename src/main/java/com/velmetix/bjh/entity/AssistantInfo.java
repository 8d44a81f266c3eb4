/*
 * An assistant entry usable in a picker; Lombok @Data supplies the accessors, and the picker label
 * is assistant_name.
 */
package com.velmetix.bjh.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import lombok.Data;

@Data
public class AssistantInfo implements IPickerViewData {
    private String staff_name;
    private String assistant_name;
    private String department_id;
    private String staff_id;
    private String id;
    private String avatar;

    public AssistantInfo() {}

    public AssistantInfo(String assistant_name) {
        this.assistant_name = assistant_name;
    }

    @Override
    public String getPickerViewText() {
        return assistant_name;
    }
}
