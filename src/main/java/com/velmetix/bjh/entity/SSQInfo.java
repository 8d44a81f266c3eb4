/*
 * Groups three lists of AddressBean under separate getters and setters; each setter stores the
 * given list itself, so later changes to it show through the getter, and unset lists read as null.
 */
package com.velmetix.bjh.entity;

import java.util.List;

public class SSQInfo {

    private List<AddressBean> province;

    private List<AddressBean> city;

    private List<AddressBean> district;


    public List<AddressBean> getProvince() {
        return province;
    }

    public void setProvince(List<AddressBean> province) {
        this.province = province;
    }


    public List<AddressBean> getCity() {
        return city;
    }

    public void setCity(List<AddressBean> city) {
        this.city = city;
    }


    public List<AddressBean> getDistrict() {
        return district;
    }

    public void setDistrict(List<AddressBean> district) {
        this.district = district;
    }
}
