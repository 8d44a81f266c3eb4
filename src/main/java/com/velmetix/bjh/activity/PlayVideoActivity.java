/*
 * Plays the video whose URL arrives in the intent extra "arg0" in a MyJzvdStd player, and restarts
 * it each time it completes. Players are released when the activity pauses, and back presses reach
 * the player before the activity.
 */
package com.velmetix.bjh.activity;

import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;
import cn.jzvd.Jzvd;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.view.MyJzvdStd;

public class PlayVideoActivity extends MBaseActivity {
    /**
     * Created with the activity on the main thread, so posted restarts run on the UI thread.
     */
    private Handler handler = new Handler();

    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_play_video;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every Jzvd player so playback does not continue once the screen is left.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // True means the player consumed the press, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void doFlow() {
        String video_url = getIntent().getStringExtra("arg0");
        String video_path = getIntent().getStringExtra("arg1");

        Jzvd.setVideoImageDisplayType(0);
        myJzvdStd.setUp(video_url
                , "", 0);
        myJzvdStd.startVideo();

        // Replay the video shortly after it finishes
        myJzvdStd.setCompleteListence(new MyJzvdStd.CompletePlay() {
            @Override
            public void playComplete() {
                // Deferring the restart lets the completion callback return before the player is
                // set up again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myJzvdStd.setUp(video_url
                                , "", 0);
                        myJzvdStd.startVideo();
                    }
                },10);
            }
        });
    }

    /**
     * 关闭
     */
    @OnClick(R.id.iv_back)
    public void close() {
        // Finishing also triggers onPause, which releases the player.
        finish();
    }
}
