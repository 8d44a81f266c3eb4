/*
 * Builds and queues HTTP requests on a single Volley queue, then hands each reply to the
 * VollayUtils parser that matches the caller's target (Class, Type, key, pay or error-code). Most
 * methods first append the shared query parameters: the stored token, deviceType=1, platform=3 and
 * the app version code. They then put HttpUtil.BASE_URL in front of any address without "http" and
 * send a GET or POST, most with a 20-second timeout and no retries. Replies reach the caller's
 * AsynCallBack through the parser, and transport failures call onFiled with a fixed message.
 * getResponseBig parses its reply inline, and getResponse(url, body) sends without any callback.
 */
package com.velnetro.common_base.volleyutils;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.CommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

/**
 * 所有请求中会公用的参数 token,deviceType=1,platform=3,version
 */
public class VollayResponse implements VollayInterface {


    /**
     * One queue per instance, created when the object is constructed, so
     * BaseApplication.getContext() must already return a context by then. Every method below adds
     * to this same queue. Volley delivers the listener callbacks on the main thread, so the
     * parsers and callbacks run there.
     */
    private RequestQueue queue = Volley.newRequestQueue(BaseApplication.getContext());

    // 日志中隐去 token 的值
    private static String maskToken(String url) {
        // Reads the token again from shared preferences rather than taking it from the caller, so
        // it masks whatever value the request builders just appended. An absent token reads as ""
        // and the URL is returned unchanged, since the request then carries only a bare "token=".
        String token = BaseApplication.sp.getString("token", "");
        if (token == null || token.isEmpty()) {
            return url;
        }
        // Replaces every occurrence of the exact pair. Example: with token abc,
        // "x?token=abc&deviceType=1" is logged as "x?token=***&deviceType=1".
        return url.replace("token=" + token, "token=***");
    }

    /**
     * POSTs params as a JSON object body and passes the raw reply, with the target class, to
     * VollayUtils.parserJason, which decides between onSuccess and onFiled.
     */
    @Override
    public void getResponse(String url, final Map<String, String> params, final Class<?> clazz, final AsynCallBack
            callback) {
        JSONObject jsonObject = new JSONObject(params);
        // The common parameters join with "&" when the URL already has a query string and open one
        // with "?" otherwise. Example: with token abc and version code 12, "user/info" becomes
        // "user/info?token=abc&deviceType=1&platform=3&version=12", while "user/info?id=5" becomes
        // "user/info?id=5&token=abc&deviceType=1&platform=3&version=12".
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +
                    CommonUtils.getVersionCode(BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                        (BaseApplication
                                .getContext());
        }
        // Runs after the query is appended, so the "?" test above sees only the path the caller
        // gave. Any URL containing "http" anywhere is treated as absolute and left alone. Anything
        // else gets HttpUtil.BASE_URL in front, so "user/info?token=..." becomes BASE_URL +
        // "user/info?token=...".
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        // Logs the masked URL together with the full JSON body.
        Log.i("wrr", maskToken(url)+"参数："+jsonObject.toString());
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST, url, jsonObject.toString(), new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("wrr", response);
                        // The raw reply is logged before parsing. Dispatch to onSuccess or onFiled
                        // happens inside VollayUtils, not here.
                        VollayUtils.parserJason(response, callback, clazz);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError detail (timeout, no connection, HTTP error status) is dropped,
                // so callers get the same fixed message for every kind of transport failure.
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        // 20000 ms timeout, zero retries and backoff multiplier 1.0. The request is sent once and
        // fails after 20 seconds without a reply, instead of being resent to the server.
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * GET form of the class-target request. The body is an empty string, and the common parameters
     * travel only in the query.
     */
    @Override
    public void getResponse(String url, final Class<?> clazz, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url));
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.GET, url, "", new Response.Listener<String>
                () {
            @Override
            public void onResponse(String response) {
                Log.i("wrr", response);
               VollayUtils.parserJason(response, callback, clazz);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * GET through MyStringRequest instead of MyJsonRequest. The reply is parsed under the given
     * key into clazz, and unlike the neighbouring methods it is not logged.
     */
    @Override
    public void getResponse(String url, final String key, final Class<?> clazz, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" + CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url));
        MyStringRequest myStringRequest = new MyStringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VollayUtils.parserJason(response, key, callback, clazz);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        // No retry policy is set here, so this request keeps whatever timeout and retry count it
        // has after construction, not the 20-second single-attempt policy used elsewhere in this
        // class.
        queue.add(myStringRequest);
    }

    /**
     * POST variant whose target is a reflect Type, so a parameterized type such as a list of
     * entities can be passed where a Class cannot describe it.
     */
    @Override
    public void getResponse(String url, Map<String, String> params, final Type type, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        JSONObject jsonObject = new JSONObject(params);
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        // Only the masked URL is logged here, not the body.
        Log.i("wrr", maskToken(url));
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST,
                url, jsonObject.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw reply is logged after the parser returns, so if parsing throws, the log
                // line is not reached.
                VollayUtils.parserJason(response, callback, type);
                Log.i("wrr", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * POST with a key and a Type target. Besides the JSON body, it overrides getParams with the
     * same map, so the parameters reach Volley through both routes.
     */
    @Override
    public void getResponse(String url, final String key, final Map<String, String> params, final Type type, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        JSONObject jsonObject = new JSONObject(params);
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url));
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST,
                url, jsonObject.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("wrr", response);
                VollayUtils.parserJason(response, key, callback, type);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        }) {
            // Returns the caller's map itself. The anonymous subclass captures params, which is
            // why the argument is declared final.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

        };
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * GET with a key and a Type target. The reply goes straight to the keyed parser without being
     * logged.
     */
    @Override
    public void getResponse(String url, final String key, final Type type, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url));
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.GET,
                url, "", new Response.Listener<String>
                () {
            @Override
            public void onResponse(String response) {
                VollayUtils.parserJason(response, key, callback, type);
           }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * GET with only a Type target. As in the POST Type variant, the reply is logged after parsing.
     */
    @Override
    public void getResponse(String url, final Type type, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url));
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.GET,
                url, "", new Response.Listener<String>
                () {
            @Override
            public void onResponse(String response) {
                VollayUtils.parserJason(response, callback, type);
                Log.i("wrr", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * POST whose reply is parsed with no target type, through the two-argument parserJason. It
     * also supplies the map through the getParams override.
     */
    @Override
    public void getResponse(String url, final Map<String, String> params, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +  CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        // The masked URL is logged before the JSON body is built, and the body itself is not
        // logged.
        Log.i("wrr", maskToken(url));
        JSONObject jsonObject = new JSONObject(params);
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST, url, jsonObject.toString(), new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VollayUtils.parserJason(response, callback);
                        Log.i("wrr", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

        };
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * Payment POST. The reply goes to parserJasonPay instead of the general parser. URL building,
     * getParams override and retry policy match the other POST methods.
     */
    @Override
    public void getResponsePay(String url, Map<String, String> params, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        JSONObject jsonObject = new JSONObject(params);
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url));
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST,
                url, jsonObject.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("wrr", response);
                VollayUtils.parserJasonPay(response,callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

        };
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /*支付返回错误码*/
    @Override
    public void getResponsePayErrorCode(String url, Map<String, String> params, final AsynCallBack callback) {
        // Payment POST whose reply is routed to parserJasonPayErrorCode. Apart from that parser,
        // the request is built the same way as in getResponsePay with params.
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }

        JSONObject jsonObject = new JSONObject(params);

        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url));
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST,
                url, jsonObject.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("wrr", response);
                VollayUtils.parserJasonPayErrorCode(response,callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

        };
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }
    /**
     * GET form of the payment request. It has an empty body and no params, and its reply also goes
     * to parserJasonPay.
     */
    @Override
    public void getResponsePay(String url , final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }


        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url));
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.GET,
                url, "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("wrr", response);
                VollayUtils.parserJasonPay(response,callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }
    /**
     * POST whose reply is parsed here rather than in VollayUtils. Unlike most methods, it never
     * logs the URL.
     */
    @Override
    public void getResponseBig(String url, Map<String, String> params, final Class<?> clazz, final AsynCallBack
            callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" + CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        JSONObject jsonObject = new JSONObject(params);
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST, url, jsonObject.toString(), new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.i("wrr", response);
                        try {
                            // This jsonObject shadows the request-body object of the same name.
                            // Only the reply's status field decides which branch runs.
                            JSONObject jsonObject = new JSONObject(response);
                            // status 1 maps the whole reply onto clazz with Gson, or passes null
                            // to onSuccess when clazz is null. status 2 passes the reply's error
                            // value as it is, so its type follows the JSON. Any other status gives
                            // "999". Example: {"status":2,"error":"bad"} calls onFiled("bad").
                            if (jsonObject.getInt("status") == 1) {
                                Gson gson = new Gson();
                                Object entity = null;
                                if (clazz != null) {
                                    entity = gson.fromJson(response, clazz);
                                }
                                callback.onSuccess(entity);
                            } else if (jsonObject.getInt("status") == 2) {
                                callback.onFiled(jsonObject.get("error"));
                            } else {
                                callback.onFiled("999");
                            }
                        } catch (Exception e) {


                            // A missing status, a non-JSON reply or a Gson mismatch all land here.
                            // An exception thrown by callback.onSuccess is caught too, so the
                            // callback can then also receive onFiled. Appending "" turns a null
                            // message into the text "null".
                            e.printStackTrace();
                            callback.onFiled(e.getMessage() + "");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Here the Volley error message is appended to the fixed text. A null message
                // appends the word "null".
                callback.onFiled("亲，网络好像走丢了" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

        };
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * GET with no target, parsed by the two-argument parserJason. The URL is not logged.
     */
    @Override
    public void getResponse(String url, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.GET, url, "", new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("wrr", response);
                       VollayUtils.parserJason(response, callback);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * POST of a body string the caller has already built, parsed by the common-server parser. No
     * token or common parameters are appended, only the base-URL prefix.
     */
    @Override
    public void getCommonServerResponse(String url, String params, final Class<?> clazz, final AsynCallBack
            callback) {

        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        // Logs the raw body. A null params fails on this call before any request is created.
        Log.i("wrr", params.toString());
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST, url, params.toString(), new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("wrr", response);
                        VollayUtils.parserCommonServerJson(response, callback, clazz);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /**
     * Same string-body POST, with a key and a Type target. Unlike the Class variant, it appends
     * the common parameters and logs the masked URL.
     */
    @Override
    public void getCommonServerResponse(String url, final String key, String params, final Type type, final AsynCallBack callback) {
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url));
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST,
                url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("wrr", response);
                VollayUtils.parserCommonServerJson(response, key, callback, type);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }

    /*没有做任何回调操作，请求的数据*/
    @Override
    public void getResponse(String url, String body) {
        // POST with no callback. The URL is used exactly as given, with no common parameters and
        // no base-URL prefix, and the body is logged in full.
        Log.i("md123", body);
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST, url, body, new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is only logged and never parsed, so the caller cannot see it.
                        Log.i("wrr3211", response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged under a fixed text. The VolleyError is discarded, and
                // nothing tells the caller.
                Log.i("wrr3211", "错误了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }
    /**
     * Builds the request the same way as the first POST method, logging the masked URL and the
     * JSON body, but hands the reply to parserJasonErrorCode.
     */
    @Override
    public void getResponseErrorCode(String url, final Map<String, String> params, final Class<?> clazz, final AsynCallBack
            callback) {
        //网络请求加入参数
        JSONObject jsonObject = new JSONObject(params);
        if (url.contains("?")) {
            url += "&token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" + CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        } else {
            url += "?token=" + BaseApplication.sp.getString("token", "") + "&deviceType=1&platform=3&version=" +CommonUtils.getVersionCode
                    (BaseApplication
                            .getContext());
        }
        if(!url.contains("http")){
            url =HttpUtil.BASE_URL +url;
        }
        Log.i("wrr", maskToken(url)+"参数："+jsonObject.toString());
        MyJsonRequest myJsonRequest = new MyJsonRequest(Request.Method.POST, url, jsonObject.toString(), new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("wrr", response);
                        VollayUtils.parserJasonErrorCode(response, callback, clazz);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFiled("亲，网络好像走丢了");
            }
        });
        myJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(myJsonRequest);
    }
}
