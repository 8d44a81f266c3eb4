/*
 * Turns the server's JSON envelope into AsynCallBack calls. If status is true, a value goes to
 * onSuccess. If it is false, the code field decides: 18009 stores data as the new token in
 * BJHApplication.sp and reports Constants.NEED_AGAIN_REQUEST, 10001 or 10002 reports
 * Constants.NEED_LOGIN, and any other code reports msg. The methods differ only in the success
 * value: data parsed by Gson into a Class or Type, one key of the data object parsed, the msg
 * string, or data as raw text. Any JSON or Gson exception, including a missing field, ends in
 * onFiled with the exception message.
 */
package com.velmetix.bjh.vollaydata;

import android.content.SharedPreferences;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.util.Constants;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Static helpers with no state of their own; the only shared state they touch is the token in
 * BJHApplication.sp.
 */
public class VollayUtils {
	/**
	 * 解析Json数据
	 */
	public static void parserJason(String json, VollayInterface.AsynCallBack back, Class<?> mClass) {
		// An editor is opened on every call but is written only in the code-18009 branch.
		SharedPreferences.Editor editor = BJHApplication.sp.edit();
		try {
			JSONObject obj = new JSONObject(json);
			// getBoolean throws if status is missing or is not a boolean or "true"/"false" text;
			// that goes to the catch.
			if (obj.getBoolean("status")) {
				// 解析真正的结果
				Object result = null;
				// Gson runs only when data is a JSON object. If data is an array, a string or
				// null, or if mClass is null, onSuccess still fires with null. Example: data "[]"
				// tokenizes to a JSONArray, so result stays null.
				if (mClass != null && new JSONTokener(obj.getString("data")).nextValue() instanceof JSONObject)
					//创建一个Gson解析些类，确保传入第二个参数不为空，才解析数据
					result = new Gson().fromJson(obj.getString("data"), mClass);
				back.onSuccess(result);
			} else {
				// getString also turns a numeric code into text, so 18009 and "18009" both match;
				// a missing code throws into the catch.
				if (obj.getString("code").equals("18009")) {// token 失效
					editor.putString("token", obj.getString("data"));
					// commit writes at once, before the callback runs, so a request resent from
					// onFiled already has the new token when VollayResponse rebuilds its URL.
					editor.commit();
					back.onFiled(Constants.NEED_AGAIN_REQUEST);
				} else if (obj.getString("code").equals("10002")
						|| obj.getString("code").equals("10001")) {// 未登录状态或者登录已过期
					back.onFiled(Constants.NEED_LOGIN);
				} else
					back.onFiled(obj.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			back.onFiled(""+e.getMessage());
		}
	}

	/**
	 * 解析Json数据
	 */
	public static void parserJason(String json, VollayInterface.AsynCallBack back, Type mClass) {
		SharedPreferences.Editor editor = BJHApplication.sp.edit();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getBoolean("status")) {
				Object result = null;
				// There is no object check here: any data, including an array, goes to Gson, which
				// suits list Types.
				if (mClass != null)
					result = new Gson().fromJson(obj.getString("data"), mClass);// GSON解析,直接解析data下的内容
				back.onSuccess(result);
			} else {
				if (obj.getString("code").equals("18009")) {// token 失效
					editor.putString("token", obj.getString("data"));
					editor.commit();
					back.onFiled(Constants.NEED_AGAIN_REQUEST);
				}else if (obj.getString("code").equals("10002") || obj.getString("code").equals("10001")) {
					back.onFiled(Constants.NEED_LOGIN);
				} else
					back.onFiled(obj.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			back.onFiled(""+e.getMessage());
		}
	}

	/**
	 * 解析Json数据,根据key，获取值
	 */
	public static void parserJason(String json, String key,
			VollayInterface.AsynCallBack back, Type mClass) {
		SharedPreferences.Editor editor = BJHApplication.sp.edit();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getBoolean("status")) {
				Object result = null;
				if (mClass != null)
					result = new Gson().fromJson(obj.getJSONObject("data").getString(key),
							mClass);
				back.onSuccess(result);
			} else {
				if (obj.getString("code").equals("18009")) {// token 失效
					editor.putString("token", obj.getString("data"));
					editor.commit();
					back.onFiled(Constants.NEED_AGAIN_REQUEST);
				}  else if (obj.getString("code").equals("10002") || obj.getString("code").equals("10001")) {
					back.onFiled(Constants.NEED_LOGIN);
				} else
					back.onFiled(obj.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			back.onFiled(""+e.getMessage());
		}
	}

	/**
	 * 解析Json数据
	 */
	public static void parserJason(String json, VollayInterface.AsynCallBack back) {
		SharedPreferences.Editor editor = BJHApplication.sp.edit();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getBoolean("status")) {
				// The success value is the msg text; data is ignored.
				Object result = obj.getString("msg");
				back.onSuccess(result);
			} else {
				if (obj.getString("code").equals("18009")) {// token 失效
					editor.putString("token", obj.getString("data"));
					editor.commit();
					back.onFiled(Constants.NEED_AGAIN_REQUEST);
				}  else if (obj.getString("code").equals("10002") || obj.getString("code").equals("10001")) {
					back.onFiled(Constants.NEED_LOGIN);
				} else{
					back.onFiled(obj.getString("msg"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			back.onFiled(""+e.getMessage());
		}
	}

	/**
	 * 解析Json数据,根据key，获取值
	 */
	public static void parserJasn(String json,String key,
			VollayInterface.AsynCallBack back,Class<?> mClass) {
		SharedPreferences.Editor editor = BJHApplication.sp.edit();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getBoolean("status")) {
				Object result =null;
				// The object check guards getJSONObject, but an absent key still makes getString
				// throw, which ends in onFiled.
				if (mClass != null && new JSONTokener(obj.getString("data")).nextValue() instanceof JSONObject)
					 result = new Gson().fromJson(obj.getJSONObject("data").getString(key),
							mClass);
				back.onSuccess(result);
			} else {
				if (obj.getString("code").equals("18009")) {// token 失效
					editor.putString("token", obj.getString("data"));
					editor.commit();
					back.onFiled(Constants.NEED_AGAIN_REQUEST);
				} else  if (obj.getString("code").equals("10002") || obj.getString("code").equals("10001")) {
					back.onFiled(Constants.NEED_LOGIN);
				} else
					back.onFiled(obj.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			back.onFiled(""+e.getMessage());
		}
	}

	/**
	 * 解析Json数据,根据key，获取值
	 */
	public static void parserJason(String json, String key,
								   VollayInterface.AsynCallBack back, Class<?> mClass) {
		SharedPreferences.Editor editor = BJHApplication.sp.edit();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getBoolean("status")) {
				Object result =null;
				// Same steps as parserJasn: data that is not an object yields onSuccess(null), and
				// a missing key yields onFiled with the exception text.
				if (mClass != null && new JSONTokener(obj.getString("data")).nextValue() instanceof JSONObject)
					result = new Gson().fromJson(obj.getJSONObject("data").getString(key),
							mClass);
				back.onSuccess(result);
			} else {
				if (obj.getString("code").equals("18009")) {// token 失效
					editor.putString("token", obj.getString("data"));
					editor.commit();
					back.onFiled(Constants.NEED_AGAIN_REQUEST);
				} else  if (obj.getString("code").equals("10002") || obj.getString("code").equals("10001")) {
					back.onFiled(Constants.NEED_LOGIN);
				} else
					back.onFiled(obj.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			back.onFiled(""+e.getMessage());
		}
	}

	/**
	 * 解析Json数据,成功时返回data内容
	 */
	public static void parserJasonPay(String json, VollayInterface.AsynCallBack back) {
		SharedPreferences.Editor editor = BJHApplication.sp.edit();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getBoolean("status")) {
				// data comes back as text, so an object or array arrives as JSON text for the
				// caller to decode; if data is absent, getString throws.
				Object result = obj.getString("data");
				back.onSuccess(result);
			} else {
				if (obj.getString("code").equals("18009")) {// token 失效
					editor.putString("token", obj.getString("data"));
					editor.commit();
					back.onFiled(Constants.NEED_AGAIN_REQUEST);
				}  else if (obj.getString("code").equals("10002") || obj.getString("code").equals("10001")) {
					back.onFiled(Constants.NEED_LOGIN);
				} else
					back.onFiled(obj.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			back.onFiled(""+e.getMessage());
		}
	}
}
