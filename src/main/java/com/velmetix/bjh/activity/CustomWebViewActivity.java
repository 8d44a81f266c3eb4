/*
 * Hosts a JS-bridge web page whose address and optional title come from the launching intent,
 * handing page setup and lifecycle calls to WebViewSetUtils. An accelerometer-based shake detector
 * vibrates and tells WebViewSetUtils when a shake occurs. It is switched on by an is_shake query
 * parameter or by the page through the event listener's start and end callbacks. isShakeListener
 * records whether shaking is wanted, so onResume can register again after onPause unregisters.
 * Address data returned from another activity is forwarded to the page as JSON.
 */
package com.velmetix.bjh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.RomUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.util.WebViewSetUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velnetro.common_base.utils.CommonUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class CustomWebViewActivity extends MBaseActivity {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.progressBar)
    ProgressBar pb;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;

    private String path;
    private WebViewSetUtils webViewSetUtils;
    /**摇一摇相关*/
    private SensorManager sensorManager;// 定义传感器管理器
    private Vibrator vibrator;// 定义震动器
    private static final int SENSOR_SHAKE = 10;
    /**速度阈值，当摇晃速度到达这值后产生作用*/
    private static final int SPEED_SHRESHOLD = 50;
    /**两次检测的时间间隔*/
    private static final int UPTATE_INTERVAL_TIME = 50;
    /**
     * Remembers whether shake detection is wanted; onPause unregisters the sensor but leaves this
     * set, so onResume can register again.
     */
    private boolean isShakeListener=false;
    private Sensor sensor;
    /**手机上一个位置时重力感应坐标*/
    private float lastX;
    private float lastY;
    private float lastZ;
    /**上次检测时间*/
    private long lastUpdateTime;
    /**传感器处理*/
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
        public void onSensorChanged(SensorEvent event) {
            long currentUpdateTime = System.currentTimeMillis();
            // On the first event lastUpdateTime is 0, so the interval is the whole epoch time and
            // the computed speed is near zero; this keeps the jump from the zeroed lastX, lastY
            // and lastZ from counting as a shake.
            long timeInterval = currentUpdateTime - lastUpdateTime;
            if (timeInterval < UPTATE_INTERVAL_TIME)
                return; // 小于两次检查的时间间隔，退出
            lastUpdateTime = currentUpdateTime;
            // 获取传感器的坐标
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // Change per axis since the last accepted sample, not the last event, because samples
            // arriving inside the interval were dropped above without updating lastX, lastY or
            // lastZ.
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            //核心算法
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                    * deltaZ) / timeInterval * 100;

            // 达到速度阈值
            if (speed >= SPEED_SHRESHOLD) {
                // Speed is the change magnitude per millisecond times 100: with a 50 ms interval
                // and deltas 3, 4, 0 the magnitude is 5, giving 5 / 50 * 100 = 10, below the
                // threshold; at 50 ms a magnitude of 25 is needed to reach 50.
                vibrator.vibrate(300); // 开启震动器，300ms
                webViewSetUtils.doShaked();
            }
        }
    };
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sport_web_view;
    }

    @Override
    public void doFlow() {
        // webviewSet runs before sensorManager is assigned, so a shake request from the URL there
        // only sets isShakeListener and registers nothing until a later setListener call such as
        // the one in onResume.
        webviewSet();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);// 获取传感器管理器服务
        // 震动器
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void webviewSet(){
        String title=getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            titleView.setVisibility(View.VISIBLE);
            Utils.setTitleStyle(titleView,title,this);
            titleView.setStatusBarGone();
        }else{
            titleView.setVisibility(View.GONE);
        }
        // On API 19 and above tvStatus is shown and made as tall as the status bar.
        if(Build.VERSION.SDK_INT >= 19){
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams statusView = tvStatus.getLayoutParams();
            statusView.height = CommonUtils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(statusView);
        }
        path = getIntent().getStringExtra("path_url");
        // Only a path containing a query string is parsed; any non-empty is_shake value turns
        // shake detection on.
        if(!TextUtils.isEmpty(path) && path.contains("?")){
            Map<String, String> requestMap = Utils.URLRequest(path);
            String is_shake = requestMap.get("is_shake");
            if(!TextUtils.isEmpty(is_shake)){
                isShakeListener=true;
                setListener();
            }
        }
        webViewSetUtils=new WebViewSetUtils(context,pb,titleView,tvStatus,webView, path);
        // The page can start and stop shake detection through these callbacks; doSeeBigPic does
        // nothing here.
        webViewSetUtils.setEventlistener(new WebViewSetUtils.EventListenerInterface() {
            @Override
            public void doStartShake() {
                isShakeListener=true;
                setListener();
            }

            @Override
            public void doEndShake() {
                isShakeListener=false;
                stopListener();
            }

            @Override
            public void doSeeBigPic() {

            }
        });
    }
    @Override
    protected void onResume() {
        if (webViewSetUtils!=null)
            webViewSetUtils.onResume();
        super.onResume();
        // Registers again the accelerometer listener that onPause removed, when shake detection is
        // still wanted.
        if (isShakeListener)
            setListener();
    }

    private void setListener(){
        // Unregistering first keeps repeated calls from registering the same listener twice.
        stopListener();
        if (sensorManager != null) {// 注册监听器
            sensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // 第一个参数是Listener，第二个参数是所得传感器类型，第三个参数值获取传感器信息的频率
        }
        // Stays null when no accelerometer exists or sensorManager was not yet assigned, and then
        // nothing is registered.
        if (sensor != null) {
            sensorManager.registerListener(sensorEventListener, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }
    @Override
    public void onDestroy() {
        if (webViewSetUtils!=null)
            webViewSetUtils.onDestory();
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only a denied first result shows the toast; an empty result array, as when the
                // request is interrupted, shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Utils.showToast(context, "没有授予权限");
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // When RomUtil.isOppo() is true the back key is consumed and the activity stays open.
        if (RomUtil.isOppo())
            return;
        super.onBackPressed();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 with data carries an address; its extras are renamed to the keys the
        // page expects and passed to the page's getAppAddress handler, whose reply is ignored.
        if (resultCode ==1001&&data!=null) {
            String name=data.getStringExtra("name");
            String phone=data.getStringExtra("phone");
            String pro=data.getStringExtra("province");//省
            String area=data.getStringExtra("district");//区
            String city=data.getStringExtra("city");//市
            String address=data.getStringExtra("address");//详细地址
            JSONObject object=new JSONObject();
            try {
                object.put("name",name);
                object.put("tel",phone);
                object.put("provinceName",pro);
                object.put("districtName",area);
                object.put("cityName",city);
                object.put("detail",address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webView.callHandler("getAppAddress",object.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor events while the activity is not in the foreground without clearing
        // isShakeListener.
        stopListener();
        if (webViewSetUtils!=null)
            webViewSetUtils.onPause();
    }
    private void stopListener(){
        if (sensorManager != null) {// 取消监听器
            sensorManager.unregisterListener(sensorEventListener);
        }
    }
}
