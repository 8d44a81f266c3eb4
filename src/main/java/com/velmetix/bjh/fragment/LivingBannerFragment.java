/*
 * Shows one recommended live stream as a banner page: a muted preview of the stream URL from the
 * "bean" argument plays into a SurfaceView, and a poster image is shown until playback reaches the
 * started state. A four-line chat ticker runs beside it. Each onResume builds the views and a
 * fresh AliPlayer, registers its listeners and starts the chat request. setUserVisibleHint starts
 * or stops playback as the page is shown or hidden, onPause stops it, and onDestroy releases it
 * and cancels the chat timer. One main-thread Handler carries both chat refresh messages and error
 * retries. A click on rl_click logs a click event, fetches the host's user info and opens
 * LiveActivity.
 */
package com.velmetix.bjh.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.LiveActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.entity.RecLiveInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.view.WrapContentLinearLayoutManager;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播图界面
 */
public class LivingBannerFragment extends BaseFragment {
    /**
     * Target of the player's video output; the holder callback added in initView attaches and
     * detaches the display.
     */
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView = null;


    @BindView(R.id.rv_chat)
    RecyclerView rvChat;

    /**
     * Recreated on every initView, bound to the shared list below.
     */
    private MyBaseAdapter<LiveChatInfo> adapter;

    /**
     * Chat lines currently shown; the timer task appends at the end and trims from the front, so
     * after each later tick it holds at most four entries.
     */
    private List<LiveChatInfo> list = new ArrayList<>();

    @BindView(R.id.iv_like)
    ImageView ivLike;

    @BindView(R.id.tv_num)
    TextView tvNum;
    //点赞

    @BindView(R.id.tv_dz)
    TextView tvDZ;

    @BindView(R.id.iv_living)
    ImageView ivLiving;

    @BindView(cn.tallatra.bjhpm.R.id.tv_title)
    TextView tvTitle;

    /**
     * Last visibility passed to setUserVisibleHint; the delayed start in initView prepares and
     * starts the player only while this is true.
     */
    private boolean isUserVis = false;

    @BindView(R.id.tv_num2)
    TextView tvNum2;

    @BindView(R.id.siv_pic)
    ImageView sivPic;

    @BindView(R.id.siv_bac)
    ImageView sivBac;

    /**
     * Live item read from the "bean" argument; supplies the title, like and view counts, images,
     * stream URL and id used throughout.
     */
    private RecLiveInfo recLiveInfo;

    private Dialog dialog;

    @BindView(R.id.rl_dz)
    RelativeLayout rlDZ;

    @BindView(R.id.tv_do)
    TextView tvDO;


    /**
     * Position from the "type" argument; sent 1-based as I_INDEX in the click event, e.g. pos 0 is
     * sent as "1".
     */
    private int pos;

    /**
     * May run before onResume has built a player; the null checks then skip playback and only
     * isUserVis records the state for the delayed start in initView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("wrr123", "1");
        isUserVis = isVisibleToUser;
        // Becoming visible prepares before starting, since hiding the page stops the player.
        if (isVisibleToUser) {
            if (aliyunVodPlayer != null) {
                aliyunVodPlayer.prepare();
                aliyunVodPlayer.start();
            }
        } else {
            if (aliyunVodPlayer != null) {
                aliyunVodPlayer.stop();
            }
        }


    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_banner_living;
    }

    @Override
    public void doFlow(View v) {
    }

    /**
     * Every resume rebuilds the adapter, player and listeners and requests chat again; an
     * exception in any step is logged and the remaining steps are skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            initView();
            setlistence();

            getChatData();
        } catch (Exception ee) {
            Log.e("wrr123", "onResume failed", ee);

        }


    }

    /**
     * Only stops the player; the next onResume releases it and builds a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
    }

    /**
     * Replaced on every initView and released in onDestroy; stays null until the first onResume.
     */
    private AliPlayer aliyunVodPlayer;

    /**
     * Must run before setlistence, which registers listeners on the player created here.
     */
    private void initView() {
        recLiveInfo = (RecLiveInfo) getArguments().get("bean");
        // The cast unboxes an Integer, so a missing "type" argument throws.
        pos = (int) getArguments().get("type");
        Log.e("wrr123", "2/" + pos);

        tvTitle.setText(recLiveInfo.getName());
        tvDZ.setText(recLiveInfo.getClickNum());
        // Both count views get the same text; isCanShowLive shows tvNum in live mode and tvNum2 in
        // poster mode.
        tvNum.setText(recLiveInfo.getNum() + "次观看");
        tvNum2.setText(recLiveInfo.getNum() + "次观看");
        Utils.showImgUrl(context, R.drawable.zan, ivLike);
        Utils.showImgUrl(context, R.drawable.ic_living, ivLiving);
        Utils.showImgUrl(context, recLiveInfo.getMain_image(), sivPic, 8);
        Utils.showImgUrl(context, R.drawable.ic_lb_live_bac, sivBac, 8);

        // Starts in poster mode; the started-state listener switches to the live layout.
        isCanShowLive(false);
        // Chat rows take one of three styles. Gift rows show the gift image and a nickname
        // truncated after 4 characters. text_type "3" rows truncate after 6 characters. Other rows
        // show the full nickname followed by a full-width colon.
        adapter = new MyBaseAdapter<LiveChatInfo>(context, list, R.layout.list_item_chat) {
            @Override
            public void convert(MyViewHolder holder, LiveChatInfo info, int pos) {
                String name = "";
                if (!TextUtils.isEmpty(info.getGift_img())) {
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                    holder.getView(R.id.iv_gift).setVisibility(View.VISIBLE);
                    holder.setImageURINoCrop(R.id.iv_gift,
                            info.getGift_img());
                    if (info.getNickname() == null) {
                        name = "";
                    } else if (info.getNickname().length() > 4) {
                        // e.g. "abcdefg" (7 characters) becomes "abc...", followed below by four
                        // spaces that separate it from the content.
                        name = info.getNickname().substring(0, 3) + "...";
                    } else {
                        name = info.getNickname();
                    }
                    name += "    ";
                } else if ("3".equals(info.getText_type())) {

                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                    if (info.getNickname() == null) {
                        name = "";
                    } else if (info.getNickname().length() > 6) {
                        // e.g. "abcdefgh" (8 characters) becomes "abcde...".
                        name = info.getNickname().substring(0, 5) + "...";
                    } else {
                        name = info.getNickname();
                    }

                    name += "";
                } else {
                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(info.getNickname())) {
                        name = info.getNickname() + "：";
                    }

                }
                String content = "";
                if (!TextUtils.isEmpty(info.getContent())) {
                    content = info.getContent();
                }

                // The row text is the name prefix followed by the content; an empty content leaves
                // just the name.
                holder.setText(cn.tallatra.bjhpm.R.id.tv_content, name + content).setText(R.id.tv_level_name,
                        info.getLevel_name());
                final LinearLayout view = holder.getView(R.id.ll_level);

                // Rows with no nickname, or of text_type "3", get no bubble background and hide
                // the fan badge. Other rows get the bubble and show the badge only when
                // userIntimacyFlag is non-zero. In that case level_icon 0 to 4 picks the badge
                // background and icon, and any other value leaves both unchanged.
                if (TextUtils.isEmpty(info.getNickname()) || ("3".equals(info.getText_type()))) {
                    holder.getView(R.id.ll_bac).setBackground(null);


                    view.setVisibility(View.GONE);
                } else {

                    holder.getView(R.id.ll_bac).setBackgroundResource(R.drawable.border_tranwhite10_cirf);
                    if (info.getUserIntimacyFlag() == 0) {
                        view.setVisibility(View.GONE);

                    } else {

                        // 返回等级类型 0星粉 1铜粉 2银粉 3金粉 4贵族
                        view.setVisibility(View.VISIBLE);
                        if (info.getLevel_icon() == 0) {
                            view.setBackground(getResources().getDrawable(R.drawable.border_xf_cir4f));
                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_xf_icon);

                        } else if (info.getLevel_icon() == 1) {
                            // 铜粉
                            view.setBackground(getResources().getDrawable(R.drawable.border_tf_cir4f));
                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_tf_icon);


                        } else if (info.getLevel_icon() == 2) {
                            //银粉
                            view.setBackground(getResources().getDrawable(R.drawable.border_zf_cir4f));
                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_zf_icon);


                        } else if (info.getLevel_icon() == 3) {
                            //金粉
                            view.setBackground(getResources().getDrawable(R.drawable.border_za_cir4f));
                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_za_icon);


                        } else if (info.getLevel_icon() == 4) {
                            //贵族
                            view.setBackground(getResources().getDrawable(R.drawable.border_gf_cir4f));
                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_gfhf_icon);
                        }
                    }
                }

            }
        };

        rvChat.setAdapter(adapter);
        final WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        //设置从下面开始展示
        mLayoutManager.setStackFromEnd(true);
        //使用RecyclerView最外边的容器滑动到底部，所以要传到最外面的View的顶部为最小值
        mLayoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
        rvChat.setLayoutManager(mLayoutManager);
        // Built with the application context. A previous player is released first; onDestroy
        // releases the last one.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(BJHApplication.getContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer, 5000));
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

        aliyunVodPlayer.setMute(true);
        // The data source is set 500 ms later on the main handler. If the page is hidden then,
        // nothing plays until setUserVisibleHint(true) prepares and starts it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(recLiveInfo.getStream_url());
                aliyunVodPlayer.setDataSource(urlSource);
                if (isUserVis) {
                    aliyunVodPlayer.prepare();
                    aliyunVodPlayer.start();
                }

            }
        }, 500);

    }


    /**
     * Only the error and state listeners change behaviour; the rest log or do nothing.
     */
    private void setlistence() {
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

            }
        });
        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.i("wrr123", errorInfo.toString());
                // Throttles recovery: only when more than 3000 ms have passed since the previous
                // error does it switch to poster mode and post a 10005 retry. The time is updated
                // on every error, so errors at 0, 1000 and 2500 ms (after a quiet spell) trigger
                // one retry.
                if (System.currentTimeMillis() - pre_error_time > 3000) {
                    isCanShowLive(false);
                    handler.sendEmptyMessage(10005);
                }
                pre_error_time = System.currentTimeMillis();
            }
        });


        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.i("wrr123", "准备成功事件");

            }
        });
        aliyunVodPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {

            }
        });
        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
            }
        });
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
            }
        });

        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {

            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
                Log.i("wrr123", "缓冲结束。");
            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        aliyunVodPlayer.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleExtAdded(int i, String s) {

            }

            @Override
            public void onSubtitleShow(int i, long l, String s) {

            }

            @Override
            public void onSubtitleHide(int i, long l) {

            }

            @Override
            public void onSubtitleHeader(int i, String s) {

            }
        });
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {

            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

            }
        });
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                Log.i("wrr123", "newstate:" + newState);
                // Entering the started state shows the live layout only if more than 2000 ms have
                // passed since the last started state. The timestamp updates on each start, so
                // restarts in close succession do not re-run the switch.
                if (newState == IPlayer.started) {
                    if (System.currentTimeMillis() - last_Show_time > 2000) {
                        isCanShowLive(true);
                    }
                    last_Show_time = System.currentTimeMillis();
                }
            }
        });
        aliyunVodPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bm, int with, int height) {
            }
        });
    }

    /**
     * A new chat Timer cancels the previous one, so only the most recent one is left to cancel here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("wrr123", "ondes");
        // Dropping queued messages and runnables first keeps the delayed start and any retry from
        // reaching the player after it is released.
        handler.removeCallbacksAndMessages(null);
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();

        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Timestamps in milliseconds for the throttles in the state and error listeners; both start at
     * 0, so the first event always passes.
     */
    private long last_Show_time = 0;
    private long pre_error_time = 0;

    private Timer timer;

    /**
     * Message code for an adapter refresh after the chat list changes.
     */
    private static final int UPDATA_MSG = 1002;

    /**
     * Created on the thread that builds the fragment. The timer thread posts the list changes and
     * UPDATA_MSG here, so both the changes and the adapter refresh run on this thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // UPDATA_MSG refreshes the chat rows; 10005 re-prepares and restarts the player after
            // a throttled error.
            switch (msg.what) {
                case UPDATA_MSG:
                    adapter.notifyDataSetChanged();
                    break;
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
     * Both survive later getChatData calls, so a rerun after resume continues from the stored
     * index rather than reseeding the list.
     */
    boolean isFrist = true;
    private int index = 0;

    /**
     * Fetches chat for the live id. A non-empty result replaces any running timer with one that
     * ticks every 2000 ms, the first tick immediately. Each tick posts its list change to the
     * handler. An empty result only makes the title visible.
     */
    private void getChatData() {
        VollayRequest.getLiveChatData(recLiveInfo.getId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                final List<LiveChatInfo> res = (List<LiveChatInfo>) object;
                if (res.size() > 0) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                            @Override
                            public void run() {
                            // On the first tick, more than four messages seed the list with
                            // res[0..3] and set index 4. With four or fewer, the list stays empty
                            // and index stays 0. Each later tick appends res[index], drops the
                            // oldest past four entries and wraps index. e.g. with 6 messages:
                            // [0..3], then add 4 and drop 0, then add 5 with index wrapping from 6
                            // to 0.
                            if (isFrist) {
                                isFrist = false;
                                if (res.size() > 4) {
                                    list.addAll(res.subList(0, 4));
                                    index = 4;
                                }
                            } else {
                                list.add(res.get(index));
                                if (list.size() > 4) {
                                    list.remove(0);
                                }
                                index++;
                                if (res.size()<=index){
                                    index=0;
                                }
                            }
                            // Queued after the list change, so the refresh sees the updated list.
                            handler.sendEmptyMessage(UPDATA_MSG);
                            }
                            });
                        }
                    }, 0, 2000);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    @OnClick({R.id.rl_click})
    public void onViewClicked(View view) {
        // DoubleUtils filters rapid repeat clicks on top of the binding's debouncing listener.
        if (view.getId() == R.id.rl_click && !DoubleUtils.isFastDoubleClick()) {
            getLiveMsg(recLiveInfo.getId() + "", recLiveInfo.getStream_url());

        }

    }

    /**
     * Logs a TE_RESOURCE_CLICK event with the banner's page, position and share fields, then shows
     * a loading dialog while the host's user info loads. On success it opens LiveActivity with the
     * user fields plus live id and stream URL. On failure it closes the dialog, and a NEED_LOGIN
     * error shows a not-logged-in toast.
     */
    private void getLiveMsg(final String id, final String streamUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "LiveHome");
        map.put("I_INDEX", (pos + 1) + "");
        map.put("LIVE_ID", id);
        map.put("F_ID", "10008");
        map.put("F_NAME", "banner");
        map.put("SHARE_TITLE", recLiveInfo.getName());
        map.put("SHARE_PARAM", id);
        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "LiveActivity");
        map.put("LIVE_STATUS", "1");
        map.put("LIVE_ID", id);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "直播页", map));
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getLiveUserinfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                UserInfo userInfo = (UserInfo) object;
                Intent intent = new Intent(context, LiveActivity.class);
                intent.putExtra("user_id", userInfo.getUser_id());
                intent.putExtra("is_old", userInfo.getIs_old());
                intent.putExtra("bean_id", id);
                intent.putExtra("phone", userInfo.getMoblie());
                intent.putExtra("yz_num", userInfo.getYanzhi());
                intent.putExtra("bb_num", userInfo.getVelnetroCoin());
                intent.putExtra("path_url", streamUrl);
                intent.putExtra("name", userInfo.getNickname());
                context.startActivity(intent);
                // Returns to poster mode after launching; the next started state shows the live
                // layout again.
                isCanShowLive(false);
            }

            @Override
            public void onFiled(Object error) {
                LoadingDialogUtils.closeDialog(dialog);
                if (error.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.showToast("你还没有登录");
                }
            }
        });
    }

    /**
     * true hides the poster, background, second count and tvDO, and shows the like area, count and
     * chat. It shows the title only while no chat lines exist. false reverses this and always
     * shows the title.
     */
    private void isCanShowLive(boolean isShow) {
        Log.i("wrr123", "////" + isShow);
        if (isShow) {
            sivPic.setVisibility(View.GONE);
            sivBac.setVisibility(View.GONE);
            tvNum2.setVisibility(View.GONE);
            tvDO.setVisibility(View.GONE);

            rlDZ.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            rvChat.setVisibility(View.VISIBLE);
            if (list.size() > 0) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }

        } else {
            sivPic.setVisibility(View.VISIBLE);
            sivBac.setVisibility(View.VISIBLE);
            tvNum2.setVisibility(View.VISIBLE);
            tvDO.setVisibility(View.VISIBLE);
            rlDZ.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            rvChat.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }


}
