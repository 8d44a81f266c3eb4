/*
 * Declares the app's network request entry points and the callback they report to. The overloads
 * vary by an optional key, an optional body map, and a target given as a Class or a reflective
 * Type. Each takes an AsynCallBack for the outcome.
 */
package com.velmetix.bjh.vollaydata;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 类说明  网络请求回调
 */

public interface VollayInterface {

    void getResponse(String url, Map<String, String> body, Class<?> clz, AsynCallBack callBack);

    void getResponse(String url, Class<?> clz, AsynCallBack callBack);

    void getResponse(String url, Map<String, String> body,Type type ,AsynCallBack callBack);

    void getResponse(String  key , String url,Class<?> clz , AsynCallBack callBack);

    void getResponse(String url  , AsynCallBack callBack);

    void getResponse(String url , Type type , AsynCallBack callBack);

    void getResponse(String key , String url , Type type , AsynCallBack callBack);

    void getResponse(String key , String url , Map<String, String> body,Type type , AsynCallBack callBack);

    void getResponse(String url,Map<String, String> body , AsynCallBack callBack);

    void getResponsePay( String url  ,AsynCallBack callBack);

    void getResponsePay( String url ,Map<String, String> body  ,AsynCallBack callBack);

    void getResponseBig( String url , Map<String, String> body, Class<?> clz,  AsynCallBack callBack);

    /**
     * Both methods take an untyped Object, so a receiver must cast it to the type it expects.
     */
    public interface AsynCallBack {
        void onSuccess(Object data);

        void onFiled(Object data);
    }
}
