/*
 * A single shared instance holds one listener, and uploadFile reads that listener once and does
 * all the work on a new thread, so callbacks arrive off the main thread. The body is sent in three
 * parts: the header bytes (the form fields, then the file part's header), the file in 8 KB chunks,
 * and the closing boundary. Its exact length is worked out first, so the connection streams the
 * body without buffering it.
 */
package com.velmetix.bjh.common.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Posts one file with form fields as multipart/form-data on a worker thread. The listener hears
 * the file size, the bytes sent so far and the result: code 1 with "上传结果：" and the reply body,
 * or another code with the failure text.
 */
public class UploadUtil {
    public static final int UPLOAD_SUCCESS_CODE = 1;
    /**
     * Eager singleton; every caller of getInstance shares the listener field, so setting it
     * replaces any earlier caller's listener.
     */
    private static final UploadUtil INSTANCE = new UploadUtil();
    private OnUploadProcessListener listener;

    public static UploadUtil getInstance() {
        return INSTANCE;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.listener = listener;
    }

    public void uploadFile(final String path, final String fileKey, final String url, final Map<String, String> params) {
        // Read once here, so a listener set during this upload does not receive this upload's
        // callbacks.
        final OnUploadProcessListener l = listener;
        new Thread(() -> {
            File file = new File(path);
            // A random UUID serves as the boundary, a string unlikely to appear inside the file or
            // the field values.
            String b = UUID.randomUUID().toString(), end = "\r\n";
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(url).openConnection();
                c.setDoOutput(true);
                c.setUseCaches(false);
                c.setConnectTimeout(20000);
                c.setReadTimeout(30000);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
                StringBuilder sb = new StringBuilder();
                if (params != null) for (Map.Entry<String, String> e : params.entrySet())
                    sb.append("--").append(b).append(end).append("Content-Disposition: form-data; name=\"").append(e.getKey())
                            .append("\"").append(end).append(end).append(e.getValue()).append(end);
                sb.append("--").append(b).append(end).append("Content-Disposition: form-data; name=\"").append(fileKey)
                        .append("\"; filename=\"").append(file.getName()).append("\"").append(end)
                        .append("Content-Type: application/octet-stream").append(end).append(end);
                // Header and trailer become bytes first because the declared length must count
                // bytes, not characters; a non-ASCII field value is longer in UTF-8.
                byte[] head = sb.toString().getBytes("UTF-8");
                byte[] tail = (end + "--" + b + "--" + end).getBytes("UTF-8");
                // Fixed-length mode sends Content-Length, and the bytes written must add up to
                // exactly this sum; the trailer is 44 bytes (2 + 2 + 36 + 2 + 2), so a 300-byte
                // header and a 10,000-byte file give 10,344.
                c.setFixedLengthStreamingMode(head.length + file.length() + tail.length);
                DataOutputStream out = new DataOutputStream(c.getOutputStream());
                out.write(head);
                // initUpload gets the file size cast to int before any file bytes go out;
                // onUploadProcess then reports the running total, which ends at that size.
                if (l != null) l.initUpload((int) file.length());
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n, sent = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        sent += n;
                        if (l != null) l.onUploadProcess(sent);
                    }
                }
                out.write(tail);
                out.flush();
                out.close();
                // Reading the status finishes the request; statuses from 400 up are read from the
                // error stream, which may be null and then gives an empty body.
                int code = c.getResponseCode();
                InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                String body = in == null ? "" : new String(readAll(in), "UTF-8");
                if (l != null) {
                    // Only status 200 counts as success; any other status, 201 and redirects
                    // included, is passed on as the code.
                    if (code == 200) l.onUploadDone(UPLOAD_SUCCESS_CODE, "上传结果：" + body);
                    else l.onUploadDone(code, "上传失败：code=" + code);
                }
            } catch (Exception e) {
                // Any exception, a missing file or a timeout included, reports code 3 with the
                // exception's message.
                if (l != null) l.onUploadDone(3, "上传失败：" + e.getMessage());
            } finally {
                if (c != null) c.disconnect();
            }
        }).start();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) bo.write(buf, 0, n);
        in.close();
        return bo.toByteArray();
    }

    public interface OnUploadProcessListener {
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int uploadSize);

        void initUpload(int fileSize);
    }
}
