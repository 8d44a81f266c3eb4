/*
 * Wraps one OSS client and bucket: asyncPutImage starts an asynchronous upload of a local file
 * under objectKey, and the SDK callback reports the outcome to the listener. The listener is
 * optional, and the callback reads the field only when the upload finishes. So whichever listener
 * is set at that moment gets the result, and with none set the result is dropped.
 */
package com.velnetro.common_base.service;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads local files to an Aliyun OSS bucket; the listener gets the object key, or the failure's message.
 */
public class OssService {
    private final OSS oss;
    private final String bucket;
    private OssResultListenerInterface listener;

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public interface OssResultListenerInterface {
        void success(String url);

        void failed(String msg);
    }

    public void setOssResultlistener(OssResultListenerInterface listener) {
        this.listener = listener;
    }

    /** 上传图片: objectKey 存储路径, localFile 本地文件 */
    public void asyncPutImage(String objectKey, String localFile) {
        oss.asyncPutObject(new PutObjectRequest(bucket, objectKey, localFile),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // success receives the object key from the request, not a full address to
                        // the file.
                        if (listener != null) listener.success(request.getObjectKey());
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException client, ServiceException service) {
                        // The message prefers the server's raw message, then the client
                        // exception's message, and falls back to the fixed text when both are
                        // null.
                        if (listener != null)
                            listener.failed(service != null ? service.getRawMessage() : client != null ? client.getMessage() : "上传失败");
                    }
                });
    }
}
