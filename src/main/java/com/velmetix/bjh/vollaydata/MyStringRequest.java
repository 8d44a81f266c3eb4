/*
 * A Volley string request that always decodes the response body as UTF-8 instead of the charset
 * StringRequest would take from the response headers, so text is not garbled when the server omits
 * or misstates it. Both constructors pass straight through to StringRequest.
 */
package com.velmetix.bjh.vollaydata;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * 类说明 继承StringRequest，避免返回信息乱码
 */
public class MyStringRequest extends StringRequest {

    public MyStringRequest(int method, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public MyStringRequest(String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    // 重写该方法解决乱码问题
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run; if it
            // did, the request would still succeed with a null string.
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            parsed = null;
        }
        // Cache headers are still parsed from the response, so Volley caches the result as it
        // would for a plain StringRequest.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
