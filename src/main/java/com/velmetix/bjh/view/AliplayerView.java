/*
 * Muted AliPlayer stream view that restarts itself after errors. The constructors only inflate the
 * layout that holds a SurfaceView. The player exists only after setInit, so setStreamData, play,
 * pause and destory do nothing until setInit has run. Errors are throttled: a restart through the
 * handler and the onError callback happen only when more than 3000 ms have passed since the
 * previous error. When the player reports state 3, BJHApplication.IS_LIVE_IN_HOME is set and
 * onPlay is called.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velnetro.common_base.utils.CommonUtils;

public class AliplayerView extends RelativeLayout {
    private Context context;

    private StateListenerInterface stateListenerInterface;

    private SurfaceView mSurfaceView;

    private AliPlayer aliyunVodPlayer;

    /**
     * Time of the last error in milliseconds; it starts at 0, so the first error always passes the
     * 3000 ms check.
     */
    private long pre_error_time = 0;

    public AliplayerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AliplayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AliplayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    public interface StateListenerInterface {
        void onPlay();

        void onError();
    }


    private void initView() {
        // Inflated without a parent, then added with MATCH_PARENT parameters so the player layout
        // fills this view.
        View view = LayoutInflater.from(context).inflate(R.layout.laypout_aliplayer, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, params);
        mSurfaceView = view.findViewById(R.id.mSurfaceView);

    }

    public void setInit() {
        // The player is built with the application context from BJHApplication, not with this
        // view's context.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(BJHApplication.getContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);//按比例填满画面，超出部分裁剪
        aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer, 5000));
        // Binds the player's output to the surface. It attaches the holder on create, redraws when
        // the size changes and detaches on destroy, so the player never draws to a surface that is
        // gone.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                aliyunVodPlayer.setDisplay(null);
            }
        });
        // The stream plays muted from the start.
        aliyunVodPlayer.setMute(true);

        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.i("wrr123", errorInfo.toString());
                // Example: errors at t=10000 and t=11000 ms. The first passes, since 10000 − 0 >
                // 3000, and triggers a restart. The second gives 1000 ms, so it is ignored.
                if (System.currentTimeMillis() - pre_error_time > 3000) {
                    handler.sendEmptyMessage(10005);
                    if (stateListenerInterface != null) {
                        stateListenerInterface.onError();
                    }
                }
                // This is updated on every error, not only on a restart. A run of errors each
                // under 3 s apart therefore triggers no further restart until a gap of more than 3
                // s.
                pre_error_time = System.currentTimeMillis();
            }
        });

        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                Log.i("wrr", "newstate:" + i);
                // Other states are only logged.
                if (i == 3) {
                    BJHApplication.IS_LIVE_IN_HOME = true;
                    if (stateListenerInterface != null) {
                        stateListenerInterface.onPlay();
                    }
                }

            }
        });


    }


    /**
     * Sets the source only; play must be called afterwards to prepare and start it.
     */
    public void setStreamData(String url) {
        if (aliyunVodPlayer != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            aliyunVodPlayer.setDataSource(urlSource);
        }
    }

    public void play() {

        if (aliyunVodPlayer != null) {
            // prepare comes before start; calling both lets play also resume after pause, which
            // stops the player.
            aliyunVodPlayer.prepare();
            aliyunVodPlayer.start();
        }
    }

    public void pause() {
        if (aliyunVodPlayer != null) {
            // This uses stop rather than pause, so play restarts the stream through prepare.
            aliyunVodPlayer.stop();
        }

    }

    public void destory() {
        if (aliyunVodPlayer != null) {
            // Releases the player; after this the surface callbacks and the handler still refer to
            // the same player field.
            aliyunVodPlayer.release();
        }
    }

    /**
     * Created with the looper of the thread that constructs this view. The error listener sends
     * message 10005 here, and the restart runs as prepare then start.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10005:
                    if (aliyunVodPlayer != null) {
                        Log.e("wrr123", "重新开始了");
                        aliyunVodPlayer.prepare();
                        aliyunVodPlayer.start();
                    }
                    break;
            }
        }
    };

    /**
     * May stay null; both callbacks check for null before calling it.
     */
    public void setStatelistener(StateListenerInterface stateListenerInterface) {
        this.stateListenerInterface = stateListenerInterface;
    }
}
