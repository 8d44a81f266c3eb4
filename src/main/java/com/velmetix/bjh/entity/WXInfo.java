/*
 * String parameters read through Gson, including ids, nonce, timestamp and sign.
 */
package com.velmetix.bjh.entity;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

@Data
public class WXInfo {
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String aliStr, appid, partnerid, prepayid, noncestr, timestamp, sign, tn;
}
