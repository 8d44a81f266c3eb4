/*
 * Declares the request operations the networking layer offers, as overloads that differ in three
 * ways: how the body is given (a string, a parameter map, or a map plus a key), how the expected
 * result is described (a Class or a reflective Type), and whether a callback is passed. Results
 * come back through AsynCallBack, whose two methods receive plain Objects, so receivers must cast
 * them.
 */
package com.velnetro.common_base.volleyutils;

import java.lang.reflect.Type;
import java.util.Map;

public interface VollayInterface {


    public void getResponse(String url, String msg, Class<?> clazz, AsynCallBack callBack);


    /**
     * Has the same parameters as the map-and-Class getResponse overload, but under a separate
     * name.
     */
    public void getResponseBig(String url, Map<String, String> params, Class<?> clazz, AsynCallBack callBack);

    public void getResponse(String url, String msg, Type type, AsynCallBack callBack);

    public void getResponse(String url, Map<String, String> params, Type type, AsynCallBack callBack);

    public void getResponse(String url, String key, Map<String, String> params, Type type, AsynCallBack callBack);


    public void getCommonServerResponse(String url, String stringTag, String jsonParam, Type type, AsynCallBack callBack);

    public void getCommonServerResponse(String url, String stringTag, Class<?> clazz, AsynCallBack callBack);


    /**
     * Takes no callback, so the caller never learns the outcome; VollayRequest.collectMsg sends
     * through this form.
     */
    public void getResponse(String url, String msg);

    public void getResponse(String url, AsynCallBack callBack);

    public void getResponse(String url, Class<?> clazz, AsynCallBack callBack);

    public void getResponse(String url, Type type, AsynCallBack callBack);

    public void getResponse(String url, Map<String, String> params, AsynCallBack callBack);


    public void getResponse(String url, Map<String, String> params, Class<?> clazz, AsynCallBack callBack);

    public void getResponsePay(String url, Map<String, String> params, AsynCallBack callBack);

    public void getResponsePayErrorCode(String url, Map<String, String> params, AsynCallBack callBack);

    public void getResponsePay(String url, AsynCallBack callBack);

    public void getResponseErrorCode(String url, Map<String, String> params, Class<?> clazz, AsynCallBack callBack);

    public static interface AsynCallBack {
        public void onSuccess(Object soap);

        public void onFiled(Object s);
    }
}
