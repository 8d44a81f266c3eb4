/*
 * A Volley StringRequest that always decodes the response body as UTF-8, instead of using the
 * charset StringRequest would take from the response headers; both constructors only pass their
 * arguments to the superclass.
 */
package com.velnetro.common_base.volleyutils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class MyStringRequest extends StringRequest {

    public MyStringRequest(int method, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public MyStringRequest(String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }



    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String s = null;
        try {
            s = new String(response.data,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If decoding threw, s stays null and null is still delivered as a success; either way,
        // cache metadata comes from the response headers.
        return Response.success(s, HttpHeaderParser.parseCacheHeaders(response));
    }


}
