/*
 * A banner card that shows a title, a subtitle and action buttons from a NewBannerInfo, over
 * either a still image or a muted, looping video that an AliPlayer draws onto a SurfaceView.
 * initView inflates the layout and builds one player per view, and the player is reused each time
 * setData rebinds the card. For video, the cover image stays on top until the player reports
 * started, and is then hidden after a short delay. setPause and setRestart only act while the
 * current content is video, and destroy releases the player. The book button calls doYY, which on
 * success marks bannerInfo as booked and restyles the button in place.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.NewBannerInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.HashMap;
import java.util.Map;

import me.devilsen.czxing.compat.ContextCompat;

import org.greenrobot.eventbus.EventBus;

public class HomeBannerView extends RelativeLayout {

    private ImageView ivPic;
    private TextView tvMainTitle;
    private TextView tvSubTitle;
    private TextView tvSeeMore;
    private TextView tvBook;
    private TextView tvSeeMore1;
    private SurfaceView mSurfaceView;
    /**
     * True once setData binds video content; it gates setPause/setRestart and tells the next image
     * binding to stop the player.
     */
    private boolean isVideo;
    private Context context;

    private AliPlayer aliyunVodPlayer;
    /**
     * Last bound data; doYY's success callback reads its btnStyle and flips its booked flag, so it
     * must be the same object setData received.
     */
    NewBannerInfo bannerInfo;

    public HomeBannerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the explicit MATCH_PARENT sizes passed to addView are what
        // size the content.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_banner,null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        mSurfaceView = view.findViewById(R.id.mSurfaceView);
        tvMainTitle = view.findViewById(R.id.tv_main_title);
        tvSubTitle = view.findViewById(R.id.tv_sub_title);
        tvSeeMore = view.findViewById(R.id.tv_see_more);
        tvSeeMore1 = view.findViewById(R.id.tv_see_more1);
        tvBook = view.findViewById(R.id.tv_book);

        // Created once here and kept for the view's whole life; setData only swaps its data
        // source.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context);
        //设置填充模式
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer,3000));
        aliyunVodPlayer.setLoop(true);
        // Looping and muted, so the video plays silently as a background until paused or released.
        aliyunVodPlayer.setMute(true);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                //surface创建成功设置目标
                aliyunVodPlayer.setDisplay(surfaceHolder);

            }
            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                //视频显示大小变化需要调用
                aliyunVodPlayer.redraw();

            }
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                //surface销毁，清空目标显示
                aliyunVodPlayer.setDisplay(null);
            }
        });


        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            // 状态改变：开始播放后隐藏封面图
            @Override
            public void onStateChanged(int i) {
                // Playback has begun, so the cover is removed; the 200 ms delay keeps it up
                // briefly after the state change.
                if(i==IPlayer.started){
                    ivPic.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivPic.setVisibility(GONE);
                        }
                    },200);
                }
            }
        });

    }

    public void setData(NewBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
        tvMainTitle.setText(bannerInfo.getMainTitle());
        tvSubTitle.setText(bannerInfo.getSubTitle());
        // Type 1 uses the single tvSeeMore button; every other type shows tvSeeMore1 plus the book
        // button. btnStyle 1 gives a filled white background with #333333 text, and any other
        // style gives a white border with white text.
        if(bannerInfo.getBannerType()==1){
            tvSeeMore.setVisibility(VISIBLE);
            tvSeeMore.setBackgroundResource(bannerInfo.getBtnStyle()==1?R.drawable.bac_white_cir1:R.drawable.border_white_1_cir1);
            tvSeeMore.setTextColor(bannerInfo.getBtnStyle()==1?Color.parseColor("#333333"):Color.parseColor("#ffffff"));
            tvSeeMore1.setVisibility(GONE);
            tvBook.setVisibility(GONE);
            tvSeeMore.setText(bannerInfo.getBtnText());
            // An empty button text hides the only button, so a type-1 banner can end up with no
            // button at all.
            if(TextUtils.isEmpty(bannerInfo.getBtnText())){
                tvSeeMore.setVisibility(GONE);
            }
        }else{
            tvSeeMore.setVisibility(GONE);
            tvSeeMore1.setVisibility(VISIBLE);
            tvSeeMore1.setBackgroundResource(bannerInfo.getBtnStyle()==1?R.drawable.bac_white_cir1:R.drawable.border_white_1_cir1);
            tvSeeMore1.setTextColor(bannerInfo.getBtnStyle()==1?Color.parseColor("#333333"):Color.parseColor("#ffffff"));
            tvBook.setVisibility(VISIBLE);
            // With btnStyle 1 the background is always filled and only the text colour tracks
            // booking. Otherwise booking switches both: for example, btnStyle 2 and booked gives
            // border_gray_1_cir1 with #D5D5D5 text, while unbooked gives a white border with white
            // text.
            tvBook.setBackgroundResource(bannerInfo.getBtnStyle()==1?R.drawable.bac_white_cir1:(bannerInfo.isLiveBook()?R.drawable.border_gray_1_cir1:R.drawable.border_white_1_cir1));
            tvBook.setTextColor(bannerInfo.getBtnStyle()==1?(bannerInfo.isLiveBook()? ContextCompat.getColor(context,R.color.colorGray3):Color.parseColor("#333333")):(!bannerInfo.isLiveBook()?Color.parseColor("#ffffff"):Color.parseColor("#D5D5D5")));
            tvBook.setText(bannerInfo.isLiveBook()?"已预约":"即刻预约");
            tvSeeMore1.setText(bannerInfo.getBtnText());
        }
        // Set for every type, though the button is only visible for types other than 1. The live
        // id comes from the object passed to this call.
        tvBook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doYY(bannerInfo.getLiveId());
            }
        });
        // Content type 1 is a still image; any other value is handled as video.
        if(bannerInfo.getContentType()==1){
            // Only a previous video binding has a running player to stop before switching to an
            // image.
            if(isVideo){
                aliyunVodPlayer.stop();
                isVideo = false;
            }
            Utils.showImgUrlNoDefaultPic(context,bannerInfo.getBannerImgUrl(),ivPic);
            mSurfaceView.setVisibility(GONE);
            ivPic.setVisibility(VISIBLE);
        }else{
            isVideo = true;
            Utils.showImgUrlNoDefaultPic(context,bannerInfo.getVideoImgUrl(),ivPic);
            mSurfaceView.setVisibility(VISIBLE);
            // The cover stays visible over the surface until the state listener below hides it.
            ivPic.setVisibility(VISIBLE);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(bannerInfo.getVideoUrl());
            aliyunVodPlayer.setDataSource(urlSource);
            aliyunVodPlayer.prepare();
            // Replaces the listener set in initView, so from now on the cover hides 300 ms after
            // start instead of 200 ms.
            aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                // 状态改变：开始播放后隐藏封面图
                @Override
                public void onStateChanged(int i) {
                    if(i==IPlayer.started){
                        ivPic.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivPic.setVisibility(GONE);
                            }
                        },300);
                    }
                }
            });
        }
    }

    public void setPause() {
        if(aliyunVodPlayer!=null && isVideo){
            aliyunVodPlayer.pause();
            // The cover is shown again so it covers the paused surface; the started state hides it
            // again after setRestart.
            ivPic.setVisibility(VISIBLE);
        }
    }

    public void setRestart() {
        if(aliyunVodPlayer!=null && isVideo){
            aliyunVodPlayer.start();
        }
    }

    /**
     * On success this shows a toast, posts EventMsg(session, 1023) on the default EventBus, sends
     * a TE_LIVEBOOK_SUCCESS collect event with the page and live id, and restyles tvBook as
     * booked. On failure it shows a toast unless the message equals Constants.NEED_LOGIN.
     */
    private void doYY(String session) {
        VollayRequest.doYY(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast("预约成功，直播开始前会通知您。");
                EventBus.getDefault().post(new EventMsg(session,1023));
                Map<String,String> map=new HashMap<>();
                map.put("PAGE_ID","Home");
                map.put("LIVE_ID",session);
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_LIVEBOOK_SUCCESS","主页",map));
                bannerInfo.setLiveBook(true);
                // Applies the same styling rules as setData, now with the booked flag true.
                tvBook.setBackgroundResource(bannerInfo.getBtnStyle()==1?R.drawable.bac_white_cir1:(bannerInfo.isLiveBook()?R.drawable.border_gray_1_cir1:R.drawable.border_white_1_cir1));
                tvBook.setTextColor(bannerInfo.getBtnStyle()==1?(bannerInfo.isLiveBook()? ContextCompat.getColor(context,R.color.colorGray3):Color.parseColor("#333333")):(!bannerInfo.isLiveBook()?Color.parseColor("#ffffff"):Color.parseColor("#D5D5D5")));
                tvBook.setText(bannerInfo.isLiveBook()?"已预约":"即刻预约");
            }

            @Override
            public void onFiled(Object msg) {
                if(!Constants.NEED_LOGIN.equals(msg.toString())){
                    Utils.showToast("您已预约，直播开始前会通知你");
                }
            }
        });

    }



    /**
     * Frees the native player; call it when the banner is discarded.
     */
    public void destroy() {
        if(aliyunVodPlayer!=null){
            aliyunVodPlayer.release();
        }
    }
}
