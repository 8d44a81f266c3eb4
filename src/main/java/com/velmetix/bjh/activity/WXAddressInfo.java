package com.velmetix.bjh.activity;

import lombok.Data;

/** A user's stored address as api/cart/oldAddress returns it (VollayRequest.getUserAddress). */
@Data
public class WXAddressInfo {
    private String consignee, mobile, wx_province, wx_city, wx_district, wx_address;
}
