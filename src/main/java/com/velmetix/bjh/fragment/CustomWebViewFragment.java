/*
 * Hosts a JS-bridge web page under a status-bar spacer and hands page setup to WebViewSetUtils.
 * The page URL carries the stored token, the union id and a timestamp. Shake detection on the
 * accelerometer is enabled either by an is_shake query parameter or by the page's start and stop
 * callbacks. A detected shake vibrates the device and notifies the helper. isShakeListener
 * remembers the wish across pause and resume, because onPause always unregisters and onResume
 * re-registers only while the flag is set. An address returned with result code 1001 is sent to
 * the page's getAppAddress handler as JSON.
 */
package com.velmetix.bjh.fragment;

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

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.util.WebViewSetUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velnetro.common_base.utils.CommonUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomWebViewFragment extends BaseFragment {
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
    private Vibrator vibrator;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Minimum gap in milliseconds between accelerometer samples that are evaluated.
     */
    private static final int UPTATE_INTERVAL_TIME = 50;
    /**
     * Threshold on the scaled movement value computed in onSensorChanged.
     */
    private static final int SPEED_SHRESHOLD = 50;
    private static final int SENSOR_SHAKE = 10;
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Survives onPause, which unregisters the sensor, so onResume can register it again.
     */
    private boolean isShakeListener = false;
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - lastUpdateTime;
            // Samples that arrive sooner are dropped without advancing lastUpdateTime, so
            // intervals are measured between accepted samples only. On the first sample
            // lastUpdateTime is 0, so the interval is huge and the speed is near zero.
            if (timeInterval < UPTATE_INTERVAL_TIME) {
                return;
            }
            lastUpdateTime = currentTime;
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            // Example: deltas of 3, 4 and 0 give a magnitude of 5; over 50 ms that is 5 / 50 * 100
            // = 10, below the threshold. At 50 ms the magnitude has to reach 25.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 100;
            if (speed >= SPEED_SHRESHOLD) {
                //摇一摇震动反馈
                vibrator.vibrate(300);
                webViewSetUtils.doShaked();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sport_web_view;
    }

    @Override
    public void doFlow(View view) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        webviewSet();
    }

    private void webviewSet() {
        //适配刘海屏代码
        titleView.setVisibility(View.GONE);
        // On API 19 and above the spacer view is shown and sized to the status bar height, because
        // the title bar is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvStatus.getLayoutParams();
            layoutParams.height = CommonUtils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(layoutParams);
        }

        // Token and union id come from shared preferences and default to empty. The timestamp
        // makes each load's URL distinct.
        path = "https://html.shop.example/micropage/#/?id=4151" +
                "&token=" + BJHApplication.sp.getString("token", "")
                + "&unionKey=" + BJHApplication.sp.getString("union_id", "") +
                "&time=" + System.currentTimeMillis();
        if (!TextUtils.isEmpty(path) && path.contains("?")) {
            // An is_shake query parameter with any non-empty value turns shake detection on before
            // the page loads.
            Map<String, String> stringMap = Utils.URLRequest(path);
            if (!TextUtils.isEmpty(stringMap.get("is_shake"))) {
                isShakeListener = true;
                setListener();
            }
        }
        webViewSetUtils = new WebViewSetUtils(context, pb, titleView, tvStatus, webView, path);
        // These callbacks let the page start and stop shake detection, keeping isShakeListener in
        // step with registration.
        webViewSetUtils.setEventlistener(new WebViewSetUtils.EventListenerInterface() {
            @Override
            public void doStartShake() {
                isShakeListener = true;
                setListener();
            }

            @Override
            public void doEndShake() {
                isShakeListener = false;
                stopListener();
            }

            @Override
            public void doSeeBigPic() {

            }
        });
    }

    @Override
    public void onResume() {
        // The helper is resumed before super, and the sensor is re-registered only if shaking was
        // requested.
        if (webViewSetUtils != null) {
            webViewSetUtils.onResume();
        }
        super.onResume();
        if (isShakeListener)
            setListener();
    }

    private void setListener() {
        // Unregistering first keeps repeated calls from registering the listener twice. The sensor
        // stays null when the device has no accelerometer, and then nothing is registered.
        stopListener();
        if (sensorManager != null)
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null)
            sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onDestroy() {
        if (webViewSetUtils != null) {
            webViewSetUtils.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty result array means the request was interrupted, and it is treated like a
            // denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Utils.showToast(context, "没有授予权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 carries address extras. They are renamed to the page's keys (tel,
        // provinceName, cityName, districtName, detail), and the page's reply is ignored.
        if (resultCode == 1001 && data != null) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String province = data.getStringExtra("province");
            String district = data.getStringExtra("district");
            String city = data.getStringExtra("city");
            String address = data.getStringExtra("address");
            JSONObject object = new JSONObject();
            try {
                object.put("name", name);
                object.put("tel", phone);
                object.put("provinceName", province);
                object.put("districtName", district);
                object.put("cityName", city);
                object.put("detail", address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webView.callHandler("getAppAddress", object.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops whenever the fragment pauses, while the flag is kept for onResume.
        stopListener();
        if (webViewSetUtils != null) {
            webViewSetUtils.onPause();
        }
    }

    private void stopListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
    }
}
