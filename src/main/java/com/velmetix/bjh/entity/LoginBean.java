package com.velmetix.bjh.entity;

import lombok.Data;

/**
 * Login reply (WeChat, SMS and account login). phone_bind 1 means a phone is already bound.
 */
@Data
public class LoginBean {
    private String id;
    private String login_key;
    private String token;
    private String unionid;
    private String head;
    private String nick;
    private String openid;
    private String phone;
    private int phone_bind;
}
