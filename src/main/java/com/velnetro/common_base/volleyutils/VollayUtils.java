/*
 * Every public entry point calls parse with a Result that builds the success value, and the entry
 * points differ only in that Result and in the errorCode flag. parse reads status first, then
 * either calls onSuccess or maps the failure code to onFiled. An exception from any step,
 * including one thrown by the callback itself, is caught and reported through onFiled with its
 * message.
 */
package com.velnetro.common_base.volleyutils;

import com.google.gson.Gson;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.entry.ErrorMsg;
import com.velnetro.common_base.utils.Constants;

import java.lang.reflect.Type;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns a reply {status, code, msg, data} into one AsynCallBack call. Failure: code 18009 stores data as the new
 * token and reports "888"; 10001/10002 report "999"; any other code reports msg (the ErrorCode forms: an ErrorMsg).
 */
public class VollayUtils {

    /**
     * Builds the success value from the whole reply; anything it throws is caught by parse.
     */
    private interface Result {
        Object of(JSONObject obj) throws Exception;
    }

    /**
     * errorCode decides whether an unlisted failure code reaches onFiled as an ErrorMsg or as the
     * bare msg.
     */
    private static void parse(String json, VollayInterface.AsynCallBack back, boolean errorCode, Result result) {
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.getBoolean("status")) {
                back.onSuccess(result.of(obj));
                return;
            }
            // getString also turns a numeric code into text, so both 18009 and "18009" match
            // below.
            String code = obj.getString("code");
            if (code.equals("18009")) {// token 失效
                // commit writes synchronously, so the new token is saved before the callback is
                // told to request again.
                BaseApplication.sp.edit().putString("token", obj.getString("data")).commit();
                back.onFiled(Constants.NEED_AGAIN_REQUEST);
            } else if (code.equals("10002") || code.equals("10001")) {// 未登录状态或者登录已过期
                back.onFiled(Constants.NEED_LOGIN);
            } else {
                back.onFiled(errorCode ? new ErrorMsg(code, obj.getString("msg")) : obj.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Concatenation turns a null message into the text "null".
            back.onFiled("" + e.getMessage());
        }
    }

    /** data (only an object) as mClass, or data[key] when key is given. */
    private static Result object(String key, Class<?> mClass) {
        // Gives null, which onSuccess then receives, when mClass is null or data is not a JSON
        // object (for example an array or a plain string). With a key, data[key] is read as text
        // and given to Gson.
        return obj -> mClass != null && new JSONTokener(obj.getString("data")).nextValue() instanceof JSONObject
                ? new Gson().fromJson(key == null ? obj.getString("data") : obj.getJSONObject("data").getString(key), mClass)
                : null;
    }

    private static Result typed(String key, Type type) {
        // Unlike object, any data shape is accepted here, so a list Type can decode an array.
        return obj -> type == null ? null
                : new Gson().fromJson(key == null ? obj.getString("data") : obj.getJSONObject("data").getString(key), type);
    }

    public static void parserJason(String json, VollayInterface.AsynCallBack back, Class<?> mClass) {
        parse(json, back, false, object(null, mClass));
    }

    public static void parserJason(String json, String key, VollayInterface.AsynCallBack back, Class<?> mClass) {
        parse(json, back, false, object(key, mClass));
    }

    public static void parserJason(String json, VollayInterface.AsynCallBack back, Type type) {
        parse(json, back, false, typed(null, type));
    }

    public static void parserJason(String json, String key, VollayInterface.AsynCallBack back, Type type) {
        parse(json, back, false, typed(key, type));
    }

    /** Success gives msg. */
    public static void parserJason(String json, VollayInterface.AsynCallBack back) {
        parse(json, back, false, obj -> obj.getString("msg"));
    }

    /** Success gives data as a string. */
    public static void parserJasonPay(String json, VollayInterface.AsynCallBack back) {
        parse(json, back, false, obj -> obj.getString("data"));
    }

    public static void parserJasonPayErrorCode(String json, VollayInterface.AsynCallBack back) {
        parse(json, back, true, obj -> obj.getString("data"));
    }

    public static void parserJasonErrorCode(String json, VollayInterface.AsynCallBack back, Class<?> mClass) {
        parse(json, back, true, object(null, mClass));
    }

    public static void parserCommonServerJson(String json, VollayInterface.AsynCallBack back, Class<?> mClass) {
        parse(json, back, false, object(null, mClass));
    }

    public static void parserCommonServerJson(String json, String key, VollayInterface.AsynCallBack back, Type type) {
        parse(json, back, false, typed(key, type));
    }
}
