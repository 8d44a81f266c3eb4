/*
 * Runs a video detail screen. Each resume fetches video info for the id passed in the intent,
 * fills the title, description, share count and like state, starts looping playback and shows the
 * first recommended message if one exists. Taps reach onViewClicked, which handles back, like,
 * chat, share and pause/resume, and most actions wait until info has loaded. lastUseTime and
 * enterTime are set in onResume and read in onPause, which records today's play time, sends a
 * page-show event and releases the players. getData reads id, which initView sets, so doFlow must
 * run before the first onResume.
 */
package com.velmetix.bjh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.JSVideoInfo;
import com.velmetix.bjh.entity.RecMsgInfo;
import com.velmetix.bjh.view.LikeView;
import com.velmetix.bjh.view.PopupWindowUtils;
import com.velmetix.bjh.view.RecMsgView;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.view.WKTJzvdStd;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.HashMap;
import java.util.Map;

public class WKTVideoActivity extends MBaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.like_view)
    LikeView likeView;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.jz_video)
    WKTJzvdStd myJzvdStd;
    @BindView(R.id.view_click)
    View viewClicked;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rmv)
    RecMsgView rmv;
    /**
     * The "bean_id" intent extra, sent with every request and analytics event for this screen.
     */
    private String id;
    /**
     * Null until the first successful fetch; the like, chat and share branches check it before
     * use.
     */
    private JSVideoInfo info;
    /**
     * Both timestamps are reset on every onResume, so onPause measures one visible span. Resuming
     * at t and pausing at t+90000 ms adds 90000 to today's play time and reports STAY_TIME "90".
     */
    private long lastUseTime = 0;
    private long enterTime;//进入时间
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wktvideo;
    }

    @Override
    public void doFlow() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetching on each resume starts playback again, which is needed because onPause
        // releases all videos.
        getData();
        lastUseTime = System.currentTimeMillis();
        enterTime = System.currentTimeMillis();
    }

    private void initView(){
        id = getIntent().getStringExtra("bean_id");
        rmv.setClicklistener(new RecMsgView.ClickListenerInterface() {
            @Override
            public void doClose() {
                rmv.setVisibility(View.GONE);
            }

            @Override
            public void seeDetail() {

            }
        });
    }

    private void getData(){
        VollayRequest.getRecVideoInfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                info = (JSVideoInfo) result;
                tvTitle.setText(info.getTitle());
                tvDesc.setText(info.getDesc());
                tvShareNum.setText(info.getShares()+"");
                // is_praise 1 means liked; the praise count arrives as a string and is parsed to
                // an int here.
                likeView.setWKTLike(info.getIs_praise() == 1,Integer.valueOf(info.getPraises()));
                // The same static display type is set back to 0 in onDestroy.
                Jzvd.setVideoImageDisplayType(0);
                myJzvdStd.setUp(info.getVideo_url(), "",
                        0);
                myJzvdStd.startVideo();


                // playComplete restarts the same video to make it loop, and videoPlaying hides the
                // play overlay so the overlay matches the player.
                myJzvdStd.setCompleteListeren(new WKTJzvdStd.CompletePlay() {
                    @Override
                    public void playComplete() {
                        // loop playback
                        Log.i("wrr","回掉完成");
                        myJzvdStd.startVideo();
                    }

                    @Override
                    public void videoPlaying() {
                        ivPlay.setVisibility(View.GONE);
                    }
                });
                // Only the first entry of the list is shown; an empty list hides the view.
                if(info.getList().size() == 0){
                    rmv.setVisibility(View.GONE);
                }else{
                    rmv.setVisibility(View.VISIBLE);
                    rmv.setData(info.getList().get(0));
                }
            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }



    /**
     * Receives the six views given click listeners by WKTVideoActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.rl_zan, R.id.rl_server, R.id.view_click, R.id.rl_share,R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_zan:
                if(info == null)
                    return;

                // When already liked, only the like view is switched off; no request is sent and
                // info keeps is_praise 1.
                if(info.getIs_praise() == 1){
                    likeView.doWKTLike(false);

                }else{
                    // doZan updates the view only when the value passed is 0.
                    doZan(info.getIs_praise());
                }
                break;
            case R.id.rl_server:
                if(info != null)
                    ChatServiceUtils.go2Chat(context,null, 0,"","video",id,"VideoDetail");
                break;
            case R.id.rl_share:
                if(info != null) {
                    //分享
                    if(info.getShare().getUrl().contains("http")) {
                        ShareDialog dialog = new ShareDialog(context, info.getShare().getTitleX(),info.getDesc(), Utils.addShareUrl(info.getShare().getUrl().contains("?") ? info.getShare().getUrl() + "&fromId=19" : info.getShare().getUrl() + "?fromId=19"), info.getShare().getThumb() + Utils.addImgSuffix(100,100));
                        dialog.show();
                        dialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
                            @Override
                            public void shareWechat() {
                                Map<String,String> addMap = new HashMap<>();
                                addMap.put("SHARE_TYPE","1");
                                addMap.put("PAGE_ID", "VideoDetail");
                                addMap.put("SHARE_STATUS", "1");
                                addMap.put("SHARE_URL",Utils.addShareUrl(info.getShare().getUrl()));
                                addMap.put("SHARE_PARAM",id);
                                addMap.put("VIDEO_ID",id);
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK","微课堂详情页",addMap));
                            }

                            @Override
                            public void shareWechatMoment() {
                                Map<String,String> addMap = new HashMap<>();
                                addMap.put("SHARE_TYPE","2");
                                addMap.put("PAGE_ID", "VideoDetail");
                                addMap.put("SHARE_STATUS", "1");
                                addMap.put("SHARE_URL",Utils.addShareUrl(info.getShare().getUrl()));
                                addMap.put("SHARE_PARAM",id);
                                addMap.put("VIDEO_ID",id);
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK","微课堂详情页",addMap));
                            }
                        });

                    }else{
                        doShareMiniProgrammer();
                        Map<String,String> addMap = new HashMap<>();
                        addMap.put("SHARE_TYPE","3");
                        addMap.put("PAGE_ID", "VideoDetail");
                        addMap.put("SHARE_STATUS", "1");
                        addMap.put("SHARE_URL",Utils.addShareUrl(info.getShare().getUrl()));
                        addMap.put("VIDEO_ID",id);
                        addMap.put("SHARE_PARAM",id);
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK","微课堂详情页",addMap));
                    }
                    // Runs in both branches as soon as share is tapped, not after the user picks a
                    // target.
                    doShare();
                }
                break;
            case R.id.view_click:
                // The play icon's visibility serves as the paused flag: visible means paused.
                if(ivPlay.getVisibility() == View.GONE){
                    ivPlay.setVisibility(View.VISIBLE);
                    Jzvd.goOnPlayOnPause();
                }else{
                    ivPlay.setVisibility(View.GONE);
                    Jzvd.goOnPlayOnResume();
                }

                break;
            case R.id.iv_more:
                PopupWindowUtils.showMorePopup(context,ivMore);
                break;
        }
    }

    private void doShareMiniProgrammer() {
        // shareMini runs on a background thread, and exceptions are swallowed there. The analytics
        // event is sent only if shareMini returns without throwing.
        new Thread() {
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL,info.getShare().getTitleX(), info.getDesc(), Utils.addShareUrl(info.getShare().getUrl()), info.getShare().getThumb(), "");
                    Map<String,String> addMap = new HashMap<>();
                    addMap.put("PAGE_ID", ((Activity)context).getLocalClassName());
                    addMap.put("SHARE_STATUS", "1");
                    addMap.put("SHARE_URL",Utils.addShareUrl(info.getShare().getUrl()));
                    addMap.put("SHARE_PARAM",id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK","视频详情",addMap));
                } catch (Exception e) {

                }
            }

            ;
        }.start();
    }
    private void doShare(){
        // Uses the like endpoint with a different type code; only success updates the share
        // counter.
        VollayRequest.doVideoZan(id, 4, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // A count containing "w" is shown unchanged. Otherwise it is raised by one and
                // shown, so "12" becomes "13" and sharing again shows "14".
                if(info.getShares().contains("w")){
                    tvShareNum.setText(info.getShares());
                }else{
                    info.setShares(Integer.valueOf(info.getShares())+1 +"");
                    tvShareNum.setText(info.getShares());
                }
            }

            @Override
            public void onFiled(Object error) {

            }
        });

        // Records the share URL; both outcomes are ignored.
        VollayRequest.doShareRecord(info.getShare().getUrl(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }



    @Override
    protected void onPause() {
        // Adds the time since the last resume to today's stored total.
        saveTodayPlayTime(context, System.currentTimeMillis() - lastUseTime);
        Map<String,String> addMap = new HashMap<>();
        addMap.put("PAGE_ID", "VideoDetail");
        addMap.put("PAGE_PARAM", id);
        addMap.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(
                BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        // Integer division gives whole seconds, so a 1999 ms stay reports "1".
        addMap.put("STAY_TIME", (System.currentTimeMillis() - enterTime) / 1000 + "");
        // The event is sent before super.onPause and before the players are released.
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_PAGE_SHOW","视频详情页",addMap));
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * act is the current praise state sent to the server. Only a successful call with act 0 marks
     * the video liked locally and logs a like event.
     */
    private void doZan(int act) {
        VollayRequest.doVideoZan(id, act, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                if(act == 0){
                    likeView.doWKTLike(true);
                    info.setIs_praise(1);
                    Map<String,String> addMap = new HashMap<>();
                    addMap.put("PAGE_ID", "VideoDetail");
                    addMap.put("VIDEO_ID", id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_LIKE_CLICK","视频详情",addMap));
                }

            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
    private void saveTodayPlayTime(Context context, long usedTime) {

        SharedPreferences.Editor editor = BJHApplication.sp.edit();
        // The key is "Video" plus the start of today in ms. With 30000 stored and usedTime 15000,
        // 45000 is written.
        long todayTime = BJHApplication.sp.getLong("Video"+ String.valueOf(Utils.getTodayStartTime()), 0);
        editor.putLong("Video"+ String.valueOf(Utils.getTodayStartTime()), todayTime + usedTime);
        // drop yesterday's accumulated play time
        if (BJHApplication.sp.getLong("Video"+ String.valueOf(Utils.getTodayStartTime() - 86400000), 0) > 0) {
            editor.remove("Video"+ String.valueOf(Utils.getTodayStartTime() - 86400000));
        }
        // commit writes synchronously on the calling thread, which here is the UI thread.
        editor.commit();

    }
    @Override
    protected void onDestroy() {
        // Resets the player's static display type, which is shared by every Jzvd instance.
        Jzvd.setVideoImageDisplayType(0);
        super.onDestroy();
    }

}
