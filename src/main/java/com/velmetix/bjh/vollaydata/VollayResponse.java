/*
 * Sends the app's HTTP calls through a Volley queue and passes each reply to VollayUtils, or
 * parses it inline in getResponseBig. Most variants follow the same steps: append the stored token
 * and deviceType=1 to the query string, add HttpUtil.BASE_URL in front of relative URLs, log the
 * URL with the token masked, build a GET or POST request, set a 20-second no-retry policy, and
 * enqueue it. POST variants send the params map as a JSON body. Results reach the caller only
 * through AsynCallBack, as onSuccess with a value or onFiled with a message or marker. The token
 * is read from BJHApplication.sp each time a request is built, so a token that VollayUtils saves
 * after code 18009 is used by the next call.
 */
package com.velmetix.bjh.vollaydata;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.velmetix.bjh.BJHApplication;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements each VollayInterface overload; the only state is the request queue owned by this
 * instance.
 */
public class VollayResponse implements VollayInterface {
	private RequestQueue queue;

	/**
	 * Volley.newRequestQueue builds and starts a queue bound to the application context, so each
	 * new VollayResponse starts its own queue and worker threads.
	 */
	public VollayResponse() {
		queue = Volley.newRequestQueue(BJHApplication.getContext());
	}

	/**
	 * POST variant: the reply's data field is parsed into mClass by the Class overload of
	 * parserJason.
	 */
	@Override
	public void getResponse(String url, final Map<String, String> params,
			final Class<?> mClass, final AsynCallBack callback) {
		// The body is the params map as JSON text, e.g. a map with id=5 becomes {"id":"5"}.
		final JSONObject obj = new JSONObject(params);
		// The token travels in the query string. A URL that already has a query gets &token=, one
		// without gets ?token=, and a missing stored token gives an empty value. Example:
		// "order/list?page=2" becomes "order/list?page=2&token=abc&deviceType=1".
		if (url.contains("?"))
			url += "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			url += "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		// Any URL with no "http" anywhere in it counts as relative and gets HttpUtil.BASE_URL in
		// front; the check runs after the token is appended, so it covers the whole string.
		if (!url.contains("http"))
			url = HttpUtil.BASE_URL + url;
		// Replaces the token value up to the next & before logging, e.g.
		// "...token=abc&deviceType=1" is logged as "...token=***&deviceType=1".
		Log.i("wrr", url.replaceAll("token=[^&]*", "token=***"));
		MyJsonRequest loginReq = new MyJsonRequest(Method.POST, url,
				obj.toString(), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("wrr", response);
						VollayUtils.parserJason(response, callback, mClass);// 解析返回的数据
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Every Volley failure, such as a timeout, no connection or an HTTP error
						// status, reports the same fixed text, so callers cannot tell the causes
						// apart.
						callback.onFiled("亲，网络好像走丢了");
					}

				});
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));// 设置超时为20s，不重试
		queue.add(loginReq);// 将请求加入队列
	}

	/**
	 * GET variant: MyJsonRequest gets an empty string as its body.
	 */
	@Override
	public void getResponse(String url, final Class<?> mClass,
			final AsynCallBack callback) {// get请求
		if (url.contains("?"))
			url += "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			url += "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		if (!url.contains("http"))
			url = HttpUtil.BASE_URL + url;
		Log.i("wrr", url.replaceAll("token=[^&]*", "token=***"));
		MyJsonRequest loginReq = new MyJsonRequest(Method.GET, url, "",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("wrr", response);
						VollayUtils.parserJason(response, callback, mClass);// 解析返回数据
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onFiled("亲，网络好像走丢了");
					}

				});
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));// 设置超时为20s，不重试
		queue.add(loginReq);// 将请求加入队列
	}

	/**
	 * GET through MyStringRequest; VollayUtils then reads data.key and parses it into mClass. No
	 * retry policy is set here, so Volley's default timeout and retry count apply.
	 */
	@Override
	public void getResponse(String url, final String key, final Class<?> mClass,// 获取对应数据
			final AsynCallBack callback) {// get请求
		if (url.contains("?"))
			url += "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";// 在url后追加token
		else
			url += "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		if (!url.contains("http"))
			url = HttpUtil.BASE_URL + url;
		Log.i("wrr", url.replaceAll("token=[^&]*", "token=***"));
		MyStringRequest loginReq = new MyStringRequest(Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						VollayUtils.parserJason(response, key, callback, mClass);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onFiled("亲，网络好像走丢了");
					}

				});
		queue.add(loginReq);// 将请求加入队列
	}
	/**
	 * Same as the Class-based POST but takes a reflective Type, such as a Gson TypeToken list
	 * type. The Type overload of parserJason passes any data to Gson without checking that it is
	 * an object.
	 */
	@Override
	public void getResponse(String url, final Map<String, String> params,
			final Type mClass, final AsynCallBack callback) {
		String urls ;
		if (url.contains("?"))
			urls = url + "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			urls = url + "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		final JSONObject obj = new JSONObject(params);
		if (!urls.contains("http"))
			urls = HttpUtil.BASE_URL + urls;
		Log.i("wrr", urls.replaceAll("token=[^&]*", "token=***"));
		MyJsonRequest loginReq = new MyJsonRequest(Method.POST, urls,
				obj.toString(), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						VollayUtils.parserJason(response, callback, mClass);// 解析返回的数据
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onFiled("亲，网络好像走丢了");
					}

				});
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		queue.add(loginReq);
	}

	/**
	 * POST with a key: the reply's data object is looked up by key before Gson parses that value
	 * into mClass.
	 */
	@Override
	public void getResponse(String url, final String key,
			final Map<String, String> params, final Type mClass,
			final AsynCallBack callback) {
		final String urls;
		if (url.contains("?"))
			urls = url + "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			urls = url + "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		final JSONObject obj = new JSONObject(params);
		String ul = urls;
		if (!ul.contains("http"))
			ul = HttpUtil.BASE_URL + ul;
		Log.i("wrr", ul.replaceAll("token=[^&]*", "token=***"));
		MyJsonRequest loginReq = new MyJsonRequest(Method.POST, ul,
				obj.toString(), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("wrr", response);
						VollayUtils.parserJason(response, key, callback, mClass);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onFiled("亲，网络好像走丢了");
					}

				}) {
			// getParams hands Volley the same map that was serialized into the JSON body above.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}
		};
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		queue.add(loginReq);
	}

	/**
	 * GET with a key and a Type; a data field that is not an object ends in onFiled with the
	 * exception message.
	 */
	@Override
	public void getResponse(String url, final String key, final Type mClass,
			final AsynCallBack callback) {
		String urls;
		if (url.contains("?"))
			urls = url + "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			urls = url + "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		if (!urls.contains("http"))
			urls = HttpUtil.BASE_URL + urls;
		Log.i("wrr", urls.replaceAll("token=[^&]*", "token=***"));
		MyJsonRequest loginReq = new MyJsonRequest(Method.GET, urls, "",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						VollayUtils.parserJason(response, key, callback, mClass);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onFiled("亲，网络好像走丢了");
					}
				});
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		queue.add(loginReq);// 将请求加入队列
	}
	/**
	 * GET parsed into a Type; the response is logged after the callback has already run.
	 */
	@Override
	public void getResponse(String url, final Type mClass,
			final AsynCallBack callback) {
		String urls;
		if (url.contains("?"))
			urls = url + "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			urls = url + "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		if (!urls.contains("http"))
			urls = HttpUtil.BASE_URL + urls;
		Log.i("wrr", urls.replaceAll("token=[^&]*", "token=***"));
		MyJsonRequest loginReq = new MyJsonRequest(Method.GET, urls, "",
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					VollayUtils.parserJason(response, callback, mClass);
					Log.i("wrr", response);
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					callback.onFiled("亲，网络好像走丢了");
				}
			});
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		queue.add(loginReq);// 将请求加入队列
	}

	/**
	 * POST whose success value is the reply's msg string; no data is parsed.
	 */
	@Override
	public void getResponse(String url, final Map<String, String> params,
			final AsynCallBack callback) {// 获取数据，不做解析
		String urls;
		if (url.contains("?"))
			urls = url + "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			urls = url + "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		if (!urls.contains("http"))
			urls = HttpUtil.BASE_URL + urls;
		Log.i("wrr", urls.replaceAll("token=[^&]*", "token=***"));
		final JSONObject obj = new JSONObject(params);
		MyJsonRequest loginReq = new MyJsonRequest(Method.POST, urls,
				obj.toString(), new Response.Listener<String>() {// 解析得到的json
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
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		queue.add(loginReq);
	}

	/**
	 * Payment POST: on success the callback gets data as raw text from parserJasonPay, which the
	 * caller must decode.
	 */
	@Override
	public void getResponsePay(String url, final Map<String, String> params,
			final AsynCallBack callback) {
		String urls;
		if (url.contains("?"))
			urls = url + "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			urls = url + "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		final JSONObject obj = new JSONObject(params);
		if (!urls.contains("http"))
			urls = HttpUtil.BASE_URL + urls;
		Log.i("wrr", urls.replaceAll("token=[^&]*", "token=***"));
		MyJsonRequest loginReq = new MyJsonRequest(Method.POST, urls, obj.toString(),
			new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					Log.i("wrr", response);
					VollayUtils.parserJasonPay(response, callback);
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
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		queue.add(loginReq);
	}

	/**
	 * Payment GET with no params, handled the same way as the payment POST.
	 */
	@Override
	public void getResponsePay(String url, final AsynCallBack callback) {
		String urls;
		if (url.contains("?"))
			urls = url + "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			urls = url + "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		if (!urls.contains("http"))
			urls = HttpUtil.BASE_URL + urls;
		Log.i("wrr", urls.replaceAll("token=[^&]*", "token=***"));
		MyJsonRequest loginReq = new MyJsonRequest(Method.GET, urls, "",
			new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					Log.i("wrr", response);
					VollayUtils.parserJasonPay(response, callback);
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					callback.onFiled("亲，网络好像走丢了");
				}
			});
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		queue.add(loginReq);// 将请求加入队列
	}

	/**
	 * Parses the reply itself instead of using VollayUtils. No token-refresh or login codes are
	 * checked, and the URL is not logged.
	 */
	@Override
	public void getResponseBig(String url, final Map<String, String> params,
			final Class<?> mClass, final AsynCallBack callback) {
		if (url.contains("?"))
			url += "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			url += "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		if (!url.contains("http"))
			url = HttpUtil.BASE_URL + url;
		final JSONObject obj = new JSONObject(params);
		MyJsonRequest loginReq = new MyJsonRequest(Method.POST, url,// Post 请求
				obj.toString(), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("wrr", response);
						try {
							JSONObject jsonObj = new JSONObject(response);
							// status is read as an int here: 1 gives success, 2 sends the error
							// field, anything else sends "999". A boolean status makes getInt
							// throw, which lands in the catch.
							if (jsonObj.getInt("status") == 1) {
								Object result = null;
								if (mClass != null)
									result = new Gson().fromJson(response,
											mClass);// 解析
								callback.onSuccess(result);

							} else if (jsonObj.getInt("status") == 2) {
								// get returns the raw value, so onFiled may receive a non-String
								// object.
								callback.onFiled(jsonObj.get("error"));
							} else
								callback.onFiled("999");
						} catch (Exception e) {
							e.printStackTrace();
							// Any JSON or Gson failure becomes onFiled with the exception message;
							// prefixing "" turns a null message into "null".
							callback.onFiled("" + e.getMessage());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Unlike the other variants, Volley's error message is appended to the
						// fixed text.
						callback.onFiled("亲，网络好像走丢了"+error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}
		};
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		queue.add(loginReq);
	}

	/**
	 * GET with no target type: success delivers the reply's msg string.
	 */
	@Override
	public void getResponse(String url, final AsynCallBack callback) {

		if (url.contains("?"))
			url += "&token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		else
			url += "?token=" + BJHApplication.sp.getString("token", "") + "&deviceType=1";
		if (!url.contains("http"))
			url = HttpUtil.BASE_URL + url;
		MyJsonRequest loginReq = new MyJsonRequest(Method.GET, url, "",// 请求返回string
				new Response.Listener<String>() {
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
		loginReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		queue.add(loginReq);
	}
}
