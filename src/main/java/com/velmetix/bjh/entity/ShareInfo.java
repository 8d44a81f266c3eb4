/*
 * Bundles share texts, an image and several page URLs as plain strings.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class ShareInfo {
    private String auctionTitle, auctionContent, auctionUrl, shareTitle, shareRemark, shareImg, share_title, share_pic, vipCenterUrl, vipRightsUrl, upGradeUrl;
}
