/*
 * A RelativeLayout that plays a looping video from a URL over a cover picture, using an AliPlayer
 * bound to a SurfaceView; the video starts muted. initView runs from the first three constructors:
 * it inflates the layout, configures the player and wires the surface, state and mute-toggle
 * callbacks. setData then either shows only the picture or starts preparing the URL, and the
 * picture is hidden shortly after the player reports state 3. setPause, setRestart and destroy let
 * the host follow its own lifecycle, and the isVideo flag gates pause and restart.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velnetro.common_base.utils.CommonUtils;

public class VideoPlayerView extends RelativeLayout {
    private Context context;
    private SurfaceView mSurfaceView;
    private ImageView ivPic, ivVoice;
    /**
     * isVoice tracks whether sound is on, and starts false to match the muted player. isVideo
     * records whether the last setData call loaded a URL.
     */
    private boolean isVoice = false, isVideo;
    private AliPlayer aliyunVodPlayer;

    public VideoPlayerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, Context context1) {
        super(context, attrs, defStyleAttr);
        this.context = context1;
    }

    public VideoPlayerView(Context context, Context context1) {
        super(context);
        this.context = context1;
    }

    public VideoPlayerView(Context context, AttributeSet attrs, Context context1) {
        super(context, attrs);
        this.context = context1;
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_play, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The picture view's id comes from the cn.tallatra.bjhpm R class, while the other two come
        // from this package's R.
        ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        mSurfaceView = view.findViewById(R.id.mSurfaceView);
        ivVoice = view.findViewById(R.id.iv_voice);

        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context);
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        // The player config comes from the shared CommonUtils helper with 3000 passed in, and is
        // applied before any source is set.
        aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer, 3000));
        aliyunVodPlayer.setLoop(true);
        aliyunVodPlayer.setMute(true);

        // The player can draw only while the surface exists. It is attached when the surface is
        // created, redrawn when its size changes, and detached when the surface is destroyed.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                aliyunVodPlayer.setDisplay(null);
            }
        });

        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                // When the player reports state 3, the cover picture is hidden 200 ms later.
                if (state == 3)
                    ivPic.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivPic.setVisibility(GONE);
                        }
                    }, 200);
            }

        });

        ivVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // One tap flips isVoice, and mute is set to its inverse. With isVoice true, sound
                // plays and the icon shows the has-voice image.
                isVoice = !isVoice;
                ivVoice.setImageResource(isVoice ? R.drawable.ic_play_has_voice : R.drawable.ic_play_no_voice);
                aliyunVodPlayer.setMute(!isVoice);
            }
        });
    }

    public void setData(String url, String pic, boolean isPortrait) {
        // The cast requires ivVoice's parent in layout_video_play to be a ConstraintLayout. The
        // top margin is 100 dp for portrait and 20 dp otherwise.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivVoice.getLayoutParams();
        params.topMargin = Utils.dp2px(isPortrait ? 100f : 20f);
        ivVoice.setLayoutParams(params);

        // The cover image is loaded on every call, for both branches below, so it is in place
        // while a video prepares.
        Utils.showImgUrlNoDefaultPic(context, pic, ivPic);
        // With no URL only the picture shows, and isVideo is false (a video bound before is
        // stopped), so setPause and setRestart do nothing.
        if (TextUtils.isEmpty(url)) {
            if (isVideo) {
                aliyunVodPlayer.stop();
                isVideo = false;
            }
            mSurfaceView.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.GONE);
        } else {
            ivVoice.setVisibility(View.VISIBLE);
            isVideo = true;
            mSurfaceView.setVisibility(View.VISIBLE);
            // The picture stays visible over the surface until the state listener hides it.
            ivPic.setVisibility(View.VISIBLE);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            aliyunVodPlayer.setDataSource(urlSource);
            aliyunVodPlayer.prepare();

            // This replaces the listener set in initView. After the first URL, the cover hides 300
            // ms after state 3 instead of 200 ms.
            aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int state) {
                    if (state == 3)
                        ivPic.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivPic.setVisibility(GONE);
                            }
                        }, 300);
                }

            });

        }
    }

    public void setPause() {
        // Pausing brings the cover picture back over the video.
        if (aliyunVodPlayer != null && isVideo) {
            aliyunVodPlayer.pause();
            ivPic.setVisibility(View.VISIBLE);
        }

    }

    public void setRestart() {
        // Restart only resumes playback. It does not hide the cover that setPause showed; that is
        // left to the state listener.
        if (aliyunVodPlayer != null && isVideo)
            aliyunVodPlayer.start();
    }

    public void destroy() {
        // The field still holds the released player and isVideo is unchanged, so setPause and
        // setRestart would still reach it. Call destroy last.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
    }
}
