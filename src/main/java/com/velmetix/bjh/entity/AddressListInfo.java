/*
 * Lombok @Data generates the accessors, equals and toString for these address fields.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class AddressListInfo {
    private String name, tel, detail, id;
    private int isDefault;
}
