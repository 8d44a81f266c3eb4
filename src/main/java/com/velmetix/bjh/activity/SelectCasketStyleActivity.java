/*
 * Lets the user choose one of two jewelry-box creation styles and saves the choice on the server.
 * Unless the stored flag casket_float_show is true, an intro video from the assets plays on a
 * SurfaceView. When the intro ends, an open button and a looping finger hint appear. Tapping open
 * plays a second video, whose end hides the surface, and asks the server to mark the intro as
 * seen. Tapping a style card highlights and widens it; the create button then saves the style and
 * moves on to MyCasketActivity. The user's nickname, avatar and level are loaded separately at
 * start.
 */
package com.velmetix.bjh.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.entry.CasketInfo;
import com.velnetro.common_base.utils.CasketLevelUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SelectCasketStyleActivity extends MBaseActivity {


    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rl_style1)
    RelativeLayout rlStyle1;
    @BindView(R.id.iv_style1)
    ImageView ivStyle1;
    @BindView(R.id.rl_style2)
    RelativeLayout rlStyle2;
    @BindView(R.id.iv_style2)
    ImageView ivStyle2;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    /**
     * 0 while nothing is chosen, 1 for rl_style1 and 2 for rl_style2. It is sent as the style to
     * the server, and 0 makes createStyle refuse.
     */
    private int STYLE_CASKET = 0;
    Dialog dialog;
    private CasketInfo casketInfo;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(cn.tallatra.bjhpm.R.id.riv_head)
    RoundImageView rivHead;

    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.iv_hand)
    LottieAnimationView ivHand;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.iv_hand2)
    LottieAnimationView ivHand2;
    private MediaPlayer mMediaPlayer;
    /**
     * 1 during the intro video and 2 once open has been tapped. It decides what onCompletion does
     * and whether createMediaPlayer hides the second hint.
     */
    private int palyTimes = 1;
    /**
     * Stays true until the first onPause, so onResume only registers a surface callback when the
     * user comes back to the screen.
     */
    private boolean isFristIn = true;
    /**
     * The asset file that createMediaPlayer plays. The open tap switches it to the second video.
     */
    private String currUrl = "casket_1.mp4";
    /**
     * True when the flag was stored on an earlier visit. In that case no player is created and
     * mMediaPlayer stays null, which is why onResume and onDestroy check for null.
     */
    private boolean isShowVideo;
    private SharedPreferences.Editor editor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_casket_style;
    }

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    /**
     * Only a player that is currently playing is paused; its position is saved in curIndex first.
     */
    private void Pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            curIndex = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.pause();
        }
    }

    private void createHolder() {
        // Playback waits for surfaceCreated, so setDisplay in createMediaPlayer is given a surface
        // that exists.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                //SurfaceView创建后开始播放
                createMediaPlayer();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Detaches the player from the surface that is being destroyed.
                mMediaPlayer.setDisplay(null);
            }
        });
    }

    private void createMediaPlayer() {
        // reset returns the player to the idle state, the only state in which setDataSource is
        // accepted. This lets the same player switch from the intro to the second video.
        mMediaPlayer.reset();
        try {

            // During the intro, the second finger hint stays hidden until onCompletion shows it.
            if (palyTimes == 1) ivHand2.setVisibility(View.GONE);
            AssetFileDescriptor afd = getAssets().openFd(currUrl);
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare blocks until the player is ready, so start can follow at once. Playback
            // always begins at the start of currUrl.
            mMediaPlayer.prepare();
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            mMediaPlayer.start();
        } catch (IOException e) {
            // An IOException, such as a missing asset, is only logged, and nothing plays.
            Log.i("wrr", e.toString());
        }
    }

    private int curIndex = 0;

    @Override
    protected void onPause() {
        super.onPause();
        Pause();
        isFristIn = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause, a surface callback is registered again. When the surface is created anew,
        // createMediaPlayer restarts currUrl from the beginning.
        if (mMediaPlayer != null && !isFristIn) createHolder();
    }

    private void initView() {

        // openCasket stores true once the server accepts the open step. On later visits this skips
        // the video and hides the surface.
        isShowVideo = BJHApplication.sp.getBoolean("casket_float_show",false);
        editor = BJHApplication.sp.edit();
        titleView.setBgColor(getResources().getColor(R.color.transparent));
        titleView.setStatusBarVisible();
        titleView.setLeftIcon(R.drawable.ic_back_white);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });

        if (!isShowVideo) {
            mMediaPlayer = new MediaPlayer();
            MediaPlayerListener listener = new MediaPlayerListener();
            mMediaPlayer.setOnPreparedListener(listener);
            mMediaPlayer.setOnCompletionListener(listener);
            createHolder();
        } else {
            mSurfaceView.setVisibility(View.GONE);
        }




    }

    /**
     * Created on the main thread as a field of the activity, so it runs on the main looper.
     * Message 1002 hides the video surface after the second video.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1002) {
                mSurfaceView.setVisibility(View.GONE);
            }
        }
    };
    private class MediaPlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener
    {
        //播放就绪
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // After the intro, the open button and an endlessly looping finger hint invite the
            // user to continue. After the second video, the surface is hidden through the handler.
            if (palyTimes == 1) {
                tvOpen.setVisibility(View.VISIBLE);
                ivHand2.setVisibility(View.VISIBLE);
                ivHand2.setAnimation("finger.json");
                ivHand2.setRepeatCount(ValueAnimator.INFINITE);
                ivHand2.playAnimation();
            }else{
                handler.sendEmptyMessage(1002);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states where stopping is not allowed, for
                // example after a failed prepare. The exception is logged and release still runs.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.i("wrr", e.toString());
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * A style tap sets STYLE_CASKET and swaps the two card images. The chosen card gets weight 1.6
     * against 1 for the other, so with zero base widths it takes 1.6/2.6, about 62% of the row.
     */
    @OnClick({R.id.rl_style1, R.id.iv_create,
            R.id.rl_style2, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_style1:
                STYLE_CASKET = 1;
                tvExplain.setText("根据自己的首饰盒点亮对应虚拟首饰盒，并起名备注，方便管理首饰。");
                ivStyle1.setImageResource(R.drawable.casket_style2_selcet);
                ivStyle2.setImageResource(R.drawable.casket_style1_unselect);
                rlStyle1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.6f));
                rlStyle2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

                showHand();
                break;
            case R.id.rl_style2:
                STYLE_CASKET = 2;
                tvExplain.setText("随自己心情点亮首饰盒，并将首饰按自己喜好归类。");
                ivStyle2.setImageResource(R.drawable.casket_style1_select);
                ivStyle1.setImageResource(R.drawable.casket_style2_unselect);
                rlStyle1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                rlStyle2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.6f));
                showHand();
                break;
            case R.id.tv_open:
                // Switches to the second video and plays it right away by calling
                // createMediaPlayer directly, without waiting for a surface callback.
                palyTimes = 2;
                tvOpen.setVisibility(View.GONE);
                currUrl = "casket_2.mp4";
                createMediaPlayer();
                ivHand2.setVisibility(View.GONE);
                openCasket();
                break;
            case R.id.iv_create:
                createStyle();
                break;
        }
    }

    /**
     * Sends -1 for both values. Only on success is casket_float_show stored as true, so later
     * visits skip the video; commit writes it synchronously. A failure leaves the flag unset.
     */
    private void openCasket() {

        CasketVolleyRequest.saveCaskerUserInfo(-1, -1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                editor.putBoolean("casket_float_show",true);
                editor.commit();
            }

            @Override
            public void onFiled(Object o) {

            }
        });


    }


    /**
     * Failures are ignored, and the name, avatar and level stay unfilled.
     */
    private void getData() {
        CasketVolleyRequest.getCasketInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                casketInfo = (CasketInfo) o;
                setInfo();
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }


    /**
     * Records a click event for page BoxTypeSelect before saving. The loading dialog is closed on
     * both outcomes, and a failure shows the callback object's text as a toast.
     */
    private void createStyle() {
        if (STYLE_CASKET == 0) {
            Utils.showToast("请选择您最喜欢的创建方式");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "BoxTypeSelect");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_BOXSELECT_CLICK", "首饰盒模式选择页", map));

        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        CasketVolleyRequest.saveCaskerUserInfo(STYLE_CASKET, -1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.startActivity(context, MyCasketActivity.class);
                finish();
            }

            @Override
            public void onFiled(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(o.toString());
            }

        });

    }


    /**
     * Fills the header from the fetched info. CasketLevelUtils maps the user level to an icon
     * resource.
     */
    private void setInfo() {
        tvName.setText(casketInfo.getNick());
        Utils.showImgUrl(context, casketInfo.getHead(), rivHead);
        ivLevel.setImageResource(CasketLevelUtils.getDrawableRes(casketInfo.getUser_level()));


    }


    /**
     * Returns early once the hint is visible, so repeated style taps do not restart the looping
     * animation.
     */
    private void showHand() {
        if (ivHand.getVisibility() == View.VISIBLE) return;
        ivHand.setVisibility(View.VISIBLE);
        ivHand.setAnimation("finger.json");
        ivHand.setRepeatCount(ValueAnimator.INFINITE);
        ivHand.playAnimation();
    }


}
