// Stand-in for the Aliyun VOD upload SDK's VODUploadClientImpl (not served): there is no video service here; each
// listed file is reported started, then, once it has an upload auth and address (given in onUploadStarted), as
// uploaded (nothing is sent), else as failed.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.auth = uploadAuth;
        info.address = uploadAddress;
    }

    @Override
    public void start() {
        for (UploadFileInfo f : new ArrayList<>(files)) {
            callback.onUploadStarted(f);
            if (!files.contains(f)) continue;
            if (TextUtils.isEmpty(f.auth) || TextUtils.isEmpty(f.address)) callback.onUploadFailed(f, "NoAuth", "no upload auth");
            else callback.onUploadSucceed(f);
            files.remove(f);
        }
    }

    @Override
    public void cancelFile(int index) {
        if (index >= 0 && index < files.size()) files.remove(index);
    }
}
