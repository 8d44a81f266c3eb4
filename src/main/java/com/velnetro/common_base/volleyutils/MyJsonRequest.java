/*
 * Wraps Volley's JsonRequest so the given JSON string is sent as the request body and the reply
 * bytes come back to the listener as text, with the cache entry built from the reply headers.
 */
package com.velnetro.common_base.volleyutils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.nio.charset.StandardCharsets;

/**
 * Sends jsonBody as a JSON body and hands the reply on as a UTF-8 string.
 */
public class MyJsonRequest extends JsonRequest<String> {

    public MyJsonRequest(int method, String url, String jsonBody, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, jsonBody, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decodes as UTF-8, whatever charset the headers name.
        return Response.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
