// Stand-in for the Aliyun VOD upload SDK's VodInfo (not served): a video's title and description.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title, desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
