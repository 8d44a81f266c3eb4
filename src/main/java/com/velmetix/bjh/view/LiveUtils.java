/*
 * Shows one draggable floating overlay window that plays a live, replay or "speaking" stream
 * through AliPlayer, with every piece of state kept in static fields. initLive sets up the layout
 * params, replaces any earlier window and player, starts playback, adds the window and wires its
 * touch and close handlers. remove tears the window down, and getLiveInfo reports what the last
 * initLive set up. Player errors go to the static handler. It restarts playback each time, and
 * after every fifth error spaced more than a second apart it asks the server whether the live has
 * ended, closing the window if it has. Position updates from the player are saved so that a tap
 * can reopen a replay near the same point.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZUtils;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.GoodsVideoActivity;
import com.velmetix.bjh.activity.PMActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.FloatWindowInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call to initLive overwrites the shared static fields, so there is only ever one window and
 * one player; a new window replaces the old one rather than adding a second.
 */
public class LiveUtils {

    /**
     * Type codes passed as initLive's type argument. A live stream shows no label. A replay shows
     * a label and seeks to the given position. A speaking video does the same but needs API level
     * O or higher, and it never marks isInLive.
     */
    private static final int VIDEO_LIVE = 0;
    private static final int VIDEO_REVIEW = 1;
    private static final int VIDEO_SPEAKING = 2;
    private static ImageView imageViewClose;
    // 10005: restart playback after an error; 10006: check whether the live has ended
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10006:
                    getLiveStatus();
                    break;
                case 10005:
                    if (aliyunVodPlayer != null) {
                        aliyunVodPlayer.prepare();
                        aliyunVodPlayer.start();
                    }
                    break;
            }
        }
    };
    /**
     * Kept so that later callbacks can use it: getLiveStatus passes it to remove, and the info
     * listener saves progress with it.
     */
    private static Context mContext;

    /**
     * Runs only for live streams with a real session; the "-1" session is excluded. A server
     * answer whose text is exactly "0" closes the window, and a failed request is ignored.
     */
    private static void getLiveStatus() {
        Log.i("liveutils", "调用接口");
        if (videoType != VIDEO_LIVE||"-1".equals(session)) return;
        VollayRequest.getLiveStatus(session,new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object msgObject) {
                Log.i("liveutils","接口返回："+msgObject.toString());
                if("0".equals(msgObject.toString())){
                    remove(mContext);
                }
            }

            @Override
            public void onFiled(Object msgObject) {

            }
        });
    }
    /**
     * Stays -1 when the platform has no status_bar_height dimension.
     */
    private static int statusBarHeight = -1;//状态栏高度.
    private static WindowManager windowManager;
    private static LayoutParams params;
    private static RelativeLayout toucherLayout;
    /**
     * lastX and lastY hold the previous raw pointer position, so each move applies only the change
     * since the last event.
     */
    private static float lastX = 0;
    private static float lastY = 0;
    /**
     * start_X and start_Y hold the raw ACTION_DOWN position, so ACTION_UP can measure the total
     * movement and tell a tap from a drag.
     */
    private static float start_X;
    private static float start_Y;
    private static boolean isMoved = false;
    /**
     * Tap tolerance in pixels. It is set in initLive to 2 dp and compared against the total
     * movement on ACTION_UP.
     */
    private static int offset;
    private static boolean isInit = true;
    private static String stream_url;
    private static String session;
    private static AliPlayer aliyunVodPlayer;
    private static int videoType;
    private static TextView tvLable;
    /**
     * Reported by getLiveInfo. It is set true only after a successful initLive for the live or
     * replay types, and cleared by remove.
     */
    private static boolean isInLive = false;
    /**
     * Counts errors that arrive more than a second after the last counted one. It returns to 0
     * when it reaches 5.
     */
    static int errorTimes = 0;


    /**
     * Builds or rebuilds the floating window. currentPosition is used only for the replay and
     * speaking types, and the player is muted unless isInPIPMode is true. Any exception is printed
     * and the method returns before isInit is cleared, so the next call adds the window again
     * rather than updating it.
     */
    public static void initLive(Context context, String urlString, String s, boolean isInPIPMode, int type, long currentPosition) {
        try {
            // Clears the progress left from a previous session, so that a tap before the first
            // position update reports 0.
            currProgress = 0;
            videoType = type;
            editor = BJHApplication.sp.edit();
            mContext = context;
            stream_url = urlString;
            session = s;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            params = new LayoutParams();
            if (videoType == VIDEO_SPEAKING) {
                // On these older versions this return happens after videoType, session and
                // stream_url have already been replaced, but before any window or player work.
                // getLiveInfo then reports the new values while isInit and isInLive keep their old
                // ones.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    return;
                } else {
                    params.type = 32;
                }
            } else {
                // Non-speaking types pick the overlay window type by API level, because from O
                // onward apps must use TYPE_APPLICATION_OVERLAY.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    params.type = LayoutParams.TYPE_SYSTEM_ALERT;
                }
            }

            params.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input and focus stay with whatever app lies underneath the
            // overlay.
            params.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
            // Top-left gravity makes x and y plain offsets from the screen corner, so drag deltas
            // can be added to them directly.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
            offset = Utils.dp2px(2);
            // The 100-wide window is placed 120 in from the right edge, leaving a margin of 20
            // there. The 160-tall window is placed 180 up from the bottom, leaving 20 there as
            // well, all in dp2px units.
            params.x = getScreenWidth(context) - Utils.dp2px(120);
            params.y = getScreenHeight(context) - Utils.dp2px(180);
            params.width = Utils.dp2px(100);
            params.height = Utils.dp2px(160);
            // A window from an earlier call is still attached. It is removed and isInit is reset,
            // so the new layout below is added instead of updated.
            if (!isInit && toucherLayout != null) {
                windowManager.removeView(toucherLayout);
                isInit = true;
                isInLive = false;
            }
            toucherLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_float_window, null);
            SurfaceView mSurfaceView = toucherLayout.findViewById(R.id.mSurfaceView);

            Utils.doParentRound(mSurfaceView, Utils.dp2px(7));

            // The old player is released before a new one is created, so only one stream is ever
            // decoding.
            if (aliyunVodPlayer != null) {
                aliyunVodPlayer.release();
            }
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(BJHApplication.getContext());
            aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            aliyunVodPlayer.setLoop(true);
            aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer, 5000));
            aliyunVodPlayer.setMute(!isInPIPMode);
            // Playback starts before the surface may exist. The picture appears once
            // surfaceCreated binds the holder, and it is unbound again when the surface goes away.
            mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    aliyunVodPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    aliyunVodPlayer.redraw();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    aliyunVodPlayer.setDisplay(null);
                }
            });
            UrlSource urlSouce = new UrlSource();
            urlSouce.setUri(stream_url);
            aliyunVodPlayer.setDataSource(urlSouce);
            aliyunVodPlayer.prepare();
            aliyunVodPlayer.start();
            // Attaches the error, state and info listeners. This must come after the player is
            // created, because it works on the aliyunVodPlayer field.
            setListence();
            imageViewClose = toucherLayout.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
            tvLable = toucherLayout.findViewById(R.id.tv_lable);
            // Replay and speaking videos jump to the caller's position after start; a live stream
            // plays from wherever the server is.
            if (videoType == VIDEO_REVIEW) {
                tvLable.setVisibility(View.VISIBLE);
                tvLable.setText("回放");
                aliyunVodPlayer.seekTo(currentPosition);
                tvLable.setBackgroundResource(R.drawable.bac_live_hf_cir);
            } else if (videoType == VIDEO_SPEAKING) {
                tvLable.setVisibility(View.VISIBLE);
                tvLable.setText("直播讲解");
                tvLable.setBackgroundResource(R.drawable.bac_live_speaking);
                aliyunVodPlayer.seekTo(currentPosition);
            } else {
                tvLable.setVisibility(View.GONE);
            }
            // isInit is true until a window has been added and is reset when it is removed. Adding
            // twice, or updating a view that was never added, makes WindowManager throw.
            if (isInit) {
                windowManager.addView(toucherLayout, params);
            } else {
                windowManager.updateViewLayout(toucherLayout, params);
            }
            toucherLayout.measure(0, 0);
            // ACTION_DOWN records where the touch began. ACTION_MOVE shifts the window by the
            // change since the last event. ACTION_UP treats a small total movement as a tap that
            // opens the matching page.
            toucherLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isMoved = false;
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            start_X = event.getRawX();
                            start_Y = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            isMoved = true;
                            // For example, if lastX is 500 and the pointer is now at 512, dx is 12
                            // and the window moves 12 pixels to the right.
                            float dx = event.getRawX() - lastX;
                            float dy = event.getRawY() - lastY;
                            params.x += (int) dx;
                            params.y += (int) dy;
                            if (toucherLayout != null) {
                                try {
                                    windowManager.updateViewLayout(toucherLayout, params);
                                } catch (Exception e) {
                                }
                            }
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float movedX = event.getRawX() - start_X;
                            float movedY = event.getRawY() - start_Y;
                            // The test applies to both axes. With offset at 2 dp, an up event 1 dp
                            // from the start in each axis is a tap, while a 3 dp shift in either
                            // axis counts as a drag.
                            if (Math.abs(movedX) < offset && Math.abs(movedY) < offset) {
                                isMoved = false;
                                if (!com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) {
                                    // A session of "-1" opens the PM page: the existing PM page is
                                    // brought forward if it is in the stack, and PMActivity is
                                    // started otherwise.
                                    if ("-1".equals(session)) {
                                        if (BaseApplication.getContext().getActivityManage().isPMPageIn()) {
                                            BaseApplication.getContext().getActivityManage().removeExceptMainAddPM();
                                            // The page stack has just been trimmed. If the app is
                                            // in the background, its launch intent brings it back
                                            // to the front.
                                            if (!CommonUtils.isAppOnForeground(context)) {
                                                PackageManager pm = context.getPackageManager();
                                                Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
                                                context.startActivity(launchIntent);
                                            }
                                        } else {
                                            Utils.startActivity(context, PMActivity.class, s);
                                        }
                                    } else {
                                        if (BaseApplication.getContext().getActivityManage().isLivePageIn()) {
                                            BaseApplication.getContext().getActivityManage().removeExceptMainAddLive();
                                            if (!CommonUtils.isAppOnForeground(context)) {
                                                PackageManager pm = context.getPackageManager();
                                                Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
                                                context.startActivity(launchIntent);
                                            }
                                        } else {
                                            // A replay reopens at currProgress and a live stream
                                            // reopens with its stream URL. The speaking type opens
                                            // GoodsVideoActivity with code 1015.
                                            if (videoType == VIDEO_REVIEW) {
                                                Utils.getReviewLiveMsgNoDialog(context, session, currProgress, true);
                                            } else if (videoType == VIDEO_LIVE) {
                                                Utils.getLiveMsgNoDialog(context, session, stream_url);
                                            } else {
                                                Utils.startActivity(context, GoodsVideoActivity.class, s, 1015);
                                            }
                                            // The click report is sent only when a new page is
                                            // opened, not when an existing live page is brought
                                            // forward.
                                            Map<String, String> stringStringMap = new HashMap<>();
                                            stringStringMap.put("F_ID", "26002");
                                            stringStringMap.put("F_NAME", "floatFloor");
                                            stringStringMap.put("SHARE_URL", "com.velmetix.bjh.activity.LiveActivity");
                                            stringStringMap.put("SHARE_TITLE", "直播小窗");
                                            stringStringMap.put("SHARE_PARAM", session);
                                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", stringStringMap));

                                        }
                                    }
                                }
                            } else {
                                isMoved = true;
                            }
                            break;
                        default:
                            break;

                    }
                    // Returning true after a drag consumes the gesture; a tap returns false.
                    return isMoved;
                }
            });
            imageViewClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The closed session is stored under close_live_float. commit writes it
                    // synchronously, so it is on disk before remove runs.
                    editor.putString("close_live_float", session);
                    editor.commit();
                    if (videoType == VIDEO_LIVE || videoType == VIDEO_SPEAKING) {
                        doRecordCloseWindow();

                    }
                    remove(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only after a complete setup. From here on, a later initLive knows a window is
        // attached and must be removed first.
        isInit = false;
        if (videoType != VIDEO_SPEAKING) {
            isInLive = true;
        } else {
            isInLive = false;
        }
    }

    private static void doRecordCloseWindow() {
        // Sends 1 for a live stream and 4 otherwise; the only other caller type is speaking. Both
        // callbacks ignore the reply.
        VollayRequest.closeWindow(session, videoType == VIDEO_LIVE ? 1 : 4, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object msgObject) {

            }

            @Override
            public void onFiled(Object msgObject) {

            }
        });
    }

    /**
     * Clears the global float flag even when no window exists. The window is removed and the
     * player released only when both the window manager and the layout are set. Exceptions, such
     * as removing a view that is not attached, are printed and swallowed.
     */
    public static void remove(Context context) {
        try {
            BJHApplication.IS_LIVE_IN_FLOAT_WINDOW = false;
            if (windowManager != null) {
                if (null != toucherLayout) {
                    windowManager.removeView(toucherLayout);
                    isInit = true;
                    if (aliyunVodPlayer != null) {
                        aliyunVodPlayer.release();
                    }
                }
            }
            isInLive = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last error that counted toward errorTimes.
     */
    private static long preErrorTime = 0;

    private static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static void setListence() {


        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.i("liveutils", "error");
                // Suppose errors arrive at 0 s, 0.5 s and 2 s. The first and third are counted,
                // while the second is not counted and does not move preErrorTime. The fifth
                // counted error resets the counter and triggers the status check.
                if (System.currentTimeMillis() - preErrorTime > 1000) {
                    errorTimes++;
                    if (errorTimes == 5) {
                        errorTimes = 0;
                        Log.i("liveutils", "发送了10006");

                        handler.sendEmptyMessage(10006);
                    }
                    preErrorTime = System.currentTimeMillis();
                }
                // Every error, counted or not, schedules a prepare and start on the handler.
                handler.sendEmptyMessage(10005);
            }
        });

        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                Log.i("wrr", "newstate:" + newState);
                // Reaching state 3 sets the global flag, which remove clears again.
                if (newState == 3) {
                    BJHApplication.IS_LIVE_IN_FLOAT_WINDOW = true;
                }

            }
        });

        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode infoCode = infoBean.getCode();

                String extraMsg = infoBean.getExtraMsg();


                long extraValue = infoBean.getExtraValue();

                // The raw position is saved under the stream URL for later playback. currProgress
                // keeps it divided by 1000, truncating, so 65400 becomes 65.
                if (infoCode.getValue() == InfoCode.CurrentPosition.getValue()) {
                    currProgress = infoBean.getExtraValue() / 1000;
                    Log.i("wrrTime", "time:" + infoBean.getExtraValue());
                    JZUtils.saveProgress(mContext, stream_url, infoBean.getExtraValue());

                }
            }
        });
    }

    private static long currProgress;
    private static SharedPreferences.Editor editor;

    /**
     * Builds a new object on each call from the static fields. After remove, it still reports the
     * last session, URL and type, with isInLive false.
     */
    public static FloatWindowInfo getLiveInfo() {
        FloatWindowInfo floatWindowInfo = new FloatWindowInfo();
        floatWindowInfo.setInLive(isInLive);
        floatWindowInfo.setSeesion(session);
        floatWindowInfo.setStreamUrl(stream_url);
        floatWindowInfo.setVideoType(videoType);

        return floatWindowInfo;
    }

}
