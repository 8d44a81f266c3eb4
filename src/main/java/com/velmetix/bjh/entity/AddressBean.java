package com.velmetix.bjh.entity;

/** One province, city or district entry of SSQInfo. */
public class AddressBean {
}
