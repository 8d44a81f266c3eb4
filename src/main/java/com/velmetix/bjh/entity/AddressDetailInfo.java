/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for these fields.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class AddressDetailInfo {
    private String provinceName, districtName, cityName, detail, name, tel;
    private int isDefault;
    private long province, city, district;
}
