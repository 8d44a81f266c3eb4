/*
 * Holds award entries with gift image, name and description, shareTitle and tipText, and a
 * BtnTextObjBean with three button texts.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class RedPacketRainResultInfo {
    private List<UserAwardResultBean> userAwardResult;
    private String shareTitle, tipText;
    private BtnTextObjBean btnTextObj;

    @Data
    public static class BtnTextObjBean {
        private String btnNoAward, btnRight, btnLeft;
    }

    @Data
    public static class UserAwardResultBean {
        private String giftImg, giftName, giftDesc;
    }
}
