/*
 * Receives callbacks from the WeChat app, turning authorization results into EventBus messages and
 * mini-program return data into screen launches. onCreate builds the IWXAPI handle and passes it
 * the starting intent, and onNewIntent does the same for later intents. The handle then calls back
 * onReq or onResp, and both callbacks finish the activity, so it lives only long enough to relay
 * one result.
 */
package cn.tallatra.bjhpm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.entity.EventMsg;
import com.velnetro.common_base.BaseApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxapi;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            // A false return means the SDK could not parse the intent, so there is nothing to wait
            // for and the activity closes; an exception is only printed and leaves the activity
            // open.
            if (!wxapi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // A "get message" request is ignored and a "show message" request brings up the app's own
        // launch screen; every request ends in finish.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: {
                goToShowMsg((ShowMessageFromWX.Req) req);
            }
            break;
        }
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req req) {
        // The request contents are not read; the app is simply relaunched through its launcher
        // intent.
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    @Override
    public void onResp(BaseResp resp) {
        // A mini-program response forwards its extMsg to showMsg, and control still falls through
        // to the error-code switch below, where errCode 0 on this type posts nothing because it is
        // not a SendAuth.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
            showMsg(extraData);
            finish();
        }
        // Denial and cancellation both post code 1011 with different texts, a successful SendAuth
        // posts its authorization code under 1010, and any other code only finishes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝授权
                EventBus.getDefault().post(new EventMsg("ErrCode.ERR_AUTH_DENIED", 1011));
                break;
            case 0://同意授权
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                    EventBus.getDefault().post(new EventMsg(code, 1010));
                }
                break;
            case -2://取消授权
                EventBus.getDefault().post(new EventMsg("取消操作", 1011));
                break;
            default:
                finish();
                break;
        }
        finish();
    }

    /**
     * Parses extMsg as JSON and picks a MainActivity launch by its "type" field. For example,
     * {"type":"17","path_url":"p"} starts MainActivity with type "17" and path_url "p", while type
     * "1" is passed on as type "3". An empty string or an unknown type falls back to the launcher
     * intent.
     */
    private void showMsg(String extraData) {
        try {
            if (TextUtils.isEmpty(extraData)) {
                startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            } else {
                JSONObject object = new JSONObject(extraData);
                if (object.has("from_id")) {
                    BaseApplication.FROM_ID = object.getInt("from_id");
                }
                String type = object.getString("type");
                if ("1".equals(type)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    // If any of these three keys is missing, getString throws, the catch below
                    // logs it and no screen is started.
                    String session = object.getString("session");
                    String streamUrl = object.getString("streamUrl");
                    String fromUserId = object.getString("fromUserId");
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("bean_id", session);
                    intent.putExtra("path_url", streamUrl);
                    intent.putExtra("from_userid", fromUserId);
                    startActivity(intent);
                } else if ("17".equals(type)) {
                    String path = object.getString("path_url");
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("path_url", path);
                    startActivity(intent);
                } else {
                    startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
                }
            }
        } catch (Exception e) {
            Log.i("wrr1234", e.toString());
            e.printStackTrace();
        }
    }
}
