/*
 * Handles the opening of a system push notification. The "type" extra is mapped to a route string
 * in BaseApplication.CUSTOM_PATH_URL. That route is a class name, sometimes with a query built
 * from other extras or from HttpUtil.BASE_URL_HTML and HtmlAddressUtil.SPORT_HTML_ADDRESS. An
 * optional nonzero from_id goes into BaseApplication.FROM_ID. MainActivity is then started in a
 * new task, with no extras on the intent. The static fields are written before startActivity, and
 * this screen finishes in both the success and the JSONException path.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.common.util.HtmlAddressUtil;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.volleyutils.HttpUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupPushActivity extends AndroidPopupActivity {

    static final String TAG = "PopupPushActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 推送通知被打开时回调，根据附加参数中的 type 决定跳转页面。
     *
     * @param title   消息标题
     * @param summary 消息内容
     * @param extMap  附加的 key-value
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        // Each extra is logged as key/value before any parsing.
        for (Map.Entry<String,String> entry: extMap.entrySet()){
            Log.i("MyMessageReceiver",entry.getKey()+"/"+entry.getValue());
        }
        JSONObject jsonObject = null;
        try {
            // Builds a JSON object from the extras map. getString throws JSONException when a key
            // is absent. In that case a log line is written, MainActivity is not started and
            // this screen closes.
            jsonObject = new JSONObject(extMap);
            Log.i("MyMessageReceiver","推送了"+jsonObject.toString());
            // Push extras are strings, so type is matched against string literals from "0" to
            // "16".
            String type = jsonObject.getString("type");
            if ("0".equals(type)){
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.PMActivity";
            } else if ("1".equals(type)){
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.YZFragment";
            } else if ("2".equals(type)){
                // The extras are concatenated without URL encoding. For example, eventId "9" and
                // streamUrl "s" give "...LiveActivity?id=9&stream_url=s". CAN_REQUEST is cleared
                // only for this live type.
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.LiveActivity?id="+jsonObject.getString("eventId")+"&stream_url="+jsonObject.getString("streamUrl");
                BJHApplication.CAN_REQUEST = false;
            } else if ("3".equals(type)){ //视频
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.RecLiveFragment";
            } else if ("4".equals(type)){
                // Types "4" and "5" map to the same route.
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.HomeMianFragment";
            } else if ("5".equals(type)){
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.HomeMianFragment";
            } else if ("6".equals(type)){ //爆款
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.BoomGoodsActivity";
            } else if ("7".equals(type)){ //99专区
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.NineNineActivity";
            } else if ("8".equals(type)){ //秒杀
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.SeckillActivity";
            } else if ("9".equals(type)){ //新人
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.NewUserGoodsActivity";
            } else if ("10".equals(type)){ //签到
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.SignInActivity";
            } else if ("11".equals(type)){ //集卡
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.CollectCardActivity?path_url="+ HttpUtil.BASE_URL_HTML +"sleep_new_version/index.html#/card";
            } else if ("12".equals(type)){
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.MyMsgActivity?path_url="+ HttpUtil.BASE_URL_HTML +"sleep_new_version/index.html#/";
            } else if ("13".equals(type)){ //消息界面
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.MyMsgActivity";
            } else if ("14".equals(type)){ //商家聊天
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.ChatServiceActivity";
            } else if ("15".equals(type)){ //运动页面
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.SportWebViewActivity?path_url="+HtmlAddressUtil.SPORT_HTML_ADDRESS;
            } else if (type.equals("16")){//商品详情
                // goodsId is required for this type. Its value becomes bean_id in the query.
                BaseApplication.CUSTOM_PATH_URL = "com.velmetix.bjh.activity.GoodsDetailActivity?bean_id="+jsonObject.getString("goodsId");
            } else {
                // Any type not listed above takes its route verbatim from the andUrl extra.
                BaseApplication.CUSTOM_PATH_URL = jsonObject.getString("andUrl");
            }
            // from_id is optional. getInt parses its text, so "12" becomes 12, while non-numeric
            // text throws JSONException and skips the start. A value of 0 leaves any earlier
            // FROM_ID as it was.
            if (jsonObject.has("from_id")){
                int from_id = jsonObject.getInt("from_id");
                if (from_id!=0){
                    BaseApplication.FROM_ID = from_id;
                }
            }
            Intent intent = new Intent(PopupPushActivity.this, MainActivity.class);
            // NEW_TASK lets MainActivity start from this popup context as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("MyMessageReceiver","推送了2"+e.toString());
            finish();
        }
    }
}
