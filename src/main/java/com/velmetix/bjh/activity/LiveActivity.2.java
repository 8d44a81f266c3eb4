package com.velmetix.bjh.activity;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import anylife.scrolltextview.ScrollTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.player.AliPlayer;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.BookInfo;
import com.velmetix.bjh.entity.DMInfo;
import com.velmetix.bjh.entity.GetGiftMsgInfo;
import com.velmetix.bjh.entity.GoodBean;
import com.velmetix.bjh.entity.HBPicInfo;
import com.velmetix.bjh.entity.KefuImgEntranceConfigInfo;
import com.velmetix.bjh.entity.LiveAddQMDInfo;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.entity.LiveConfigBean;
import com.velmetix.bjh.entity.LiveCouponGetResultInfo;
import com.velmetix.bjh.entity.LiveDepositInfo;
import com.velmetix.bjh.entity.LiveEnterUserInfo;
import com.velmetix.bjh.entity.LiveGetCouponInfo;
import com.velmetix.bjh.entity.LiveGoodsDetailInfo;
import com.velmetix.bjh.entity.LiveHBInfo;
import com.velmetix.bjh.entity.LiveHBOpenInfo;
import com.velmetix.bjh.entity.LiveHornBean;
import com.velmetix.bjh.entity.LiveInitInfo;
import com.velmetix.bjh.entity.LiveNoctionInfo;
import com.velmetix.bjh.entity.LivePMYYInfo;
import com.velmetix.bjh.entity.LiveReplyInfo;
import com.velmetix.bjh.entity.MemberInLiveChangeInfo;
import com.velmetix.bjh.entity.OpacityBean;
import com.velmetix.bjh.entity.PayResult;
import com.velmetix.bjh.entity.RedPacketRainInfo;
import com.velmetix.bjh.entity.ShareHappyInfo;
import com.velmetix.bjh.entity.UserLevelBean;
import com.velmetix.bjh.livegift.AnimMessage;
import com.velmetix.bjh.livegift.LPAnimationManager;
import com.velmetix.bjh.view.GoodsDetailDialog;
import com.velmetix.bjh.view.LadySeatDialog;
import com.velmetix.bjh.view.LiveDepositDialog;
import com.velmetix.bjh.view.LiveGetCouponDialog;
import com.velmetix.bjh.view.LiveHBDetailDialog;
import com.velmetix.bjh.view.LiveHBDialog;
import com.velmetix.bjh.view.LiveLevelView;
import com.velmetix.bjh.view.LiveLotteryDialog;
import com.velmetix.bjh.view.LiveShopDialog;
import com.velmetix.bjh.view.RedPacketRainApplyAndResultDialog;
import com.velmetix.bjh.view.ShareHappyNoctionView;
import com.velmetix.bjh.view.TrumpetTSDialog;
import com.velmetix.bjh.view.XCDanmuView;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Live room screen. Socket and payment results arrive as handler messages. Most carry a JSON
 * string in msg.obj that is parsed into an entity before use.
 */
public class LiveActivity extends MBaseActivity {

    /**
     * Time of the last entry or buying notice. Shared by cases 11 and 23 to allow at most one
     * notice per 2000 ms.
     */
    private long preTime;
    private ShareHappyNoctionView shareHappyNoctionView;

    RecyclerView rvChat;
    TextView tvLikeNum;
    private TextView tvLookNum;
    TextView tvSaleNum;
    private TextView tvTrumpetNum;
    private LottieAnimationView ivHand;
    private XCDanmuView mDanmuView;
    private RelativeLayout rlLottety;
    private RelativeLayout rlRedPacketRain;
    private TextView tvRedPacketRainTime;
    RelativeLayout llBanner;
    LinearLayout llEnter;
    TextView tvEnterName;
    LiveLevelView levelView1Enter;
    LiveLevelView levelView2Enter;
    ImageView ivBuying;
    private TextView tvEnterText;
    private TextView tvReply;
    private ScrollTextView tvNoction;
    LinearLayout llLqQmd;
    LinearLayout llPublicQmd;
    TextView tvLqNum;
    TextView tvHeadQmdNum;
    TextView tvAddQMD;
    private RelativeLayout rlClearWindow;
    LinearLayout llNoction;
    private RelativeLayout rlShop;
    private TextView tvDD;
    private ImageView tvGift;

    private MyBaseAdapter<LiveChatInfo> adapter;
    private List<LiveChatInfo> list = new ArrayList<>();
    private List<GoodBean> goodBeans = new ArrayList<>();

    private LiveShopDialog liveShopDialog;
    private LadySeatDialog ladySeatDialog;

    private int saleNum = 0;
    /**
     * 1 or 0. Together with only_new_see and is_show_all, it decides which goods, banners and
     * notices are visible.
     */
    private int is_old = 0;

    LiveLotteryDialog liveLotteryDialog;
    LiveHBDialog liveHBDialog;
    LiveHBDetailDialog liveHBPublicDetailDialog;

    private AliPlayer aliyunVodPlayer;
    private Dialog dialog;
    MemberInLiveChangeInfo memberInLiveChangeInfo;
    private String orderId;

    private boolean isCanSeeLive = false;
    private String userId;
    private LiveInitInfo liveInitInfo;
    private int cjId;
    private int userLevel;
    private boolean isOnPause;
    private boolean timerIsInit = false;
    private int enterType = 1;
    private int openType = 1;


    private boolean is_normal_play_back = false;
    private boolean isShowServer = false;
    private boolean isShowCoupon = false;
    private int isHideCoupon;
    private boolean isPayRuesultSucess = false;
    private boolean shareHappyNoctionShow=false;


    private LiveGetCouponDialog liveGetCouponDialog;
    private LiveDepositDialog liveDepositDialog;

    RedPacketRainApplyAndResultDialog redPacketRainApplyAndResultDialog;
    private RedPacketRainInfo redPacketRainInfo;
    /**
     * Seconds left before the rain. It is counted down by the tick only while the rain panel is
     * visible.
     */
    private int redPacketRainTime = 0;

    private int redPacketRainEndTime = -1;
    /**
     * The initial 2 makes case 10001 ignore bond info until case 10002 reports another state.
     */
    private int depositState = 2;
    private boolean mIsRefreshing = false;
    private boolean noctionShowOrHide=false;
    /**
     * Seconds the notice stays up. It is counted down only while noctionShowOrHide is true.
     */
    private int noctionShowTime=0;
    private boolean isVipLive=false;
    private int canClearWindowTime=0;

    HBPicInfo hbPicInfo;
    private String redPacketId="";
    private boolean canClearWindow=true;

    private int JoinNum=0;

    /**
     * The handler is created without an explicit Looper, so it binds to the thread that constructs
     * the activity, the main thread. That is why every case can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A parse failure or a missing field in any case is logged. The remaining steps of
            // that message are skipped, which can leave state partly updated.
            try {
                switch (msg.what) {
                    // Each tick counts as one second. Every counter in this case drops by one per
                    // message, and the rain time is formatted as seconds times 1000.
                    case 80008:
                        timerIsInit = true;
                        Log.i("wtt","fa1"+"/");
                        // The notice countdown runs only while the notice is shown. At 0 it hides
                        // the notice with an animation. In any other state it is reset to 0, so a
                        // stale count cannot resume.
                        if(noctionShowTime>0&&noctionShowOrHide){
                            noctionShowTime--;
                            if(noctionShowTime==0){
                                noctionShowOrHide=false;
                                showOrHideNoctionAnim();
                            }
                        }else{
                            noctionShowTime=0;
                        }

                        if(redPacketRainApplyAndResultDialog!=null&&redPacketRainApplyAndResultDialog.isShowing()){
                            redPacketRainApplyAndResultDialog.setCountdownTime();
                        }
                        // The whole rain countdown depends on the panel being visible. While the
                        // panel is hidden, redPacketRainTime does not move.
                        if (rlRedPacketRain.getVisibility() == View.VISIBLE) {
                            Log.i("wtt","fa1"+"/"+redPacketRainTime);
                            if (redPacketRainTime > 0) {
                                // For example, 65 seconds left is passed as 65000.
                                tvRedPacketRainTime.setText(formatTiem(redPacketRainTime * 1000));
                                rlRedPacketRain.setVisibility(View.VISIBLE);
                                // redPacketRainInfo must be set whenever the rain panel is
                                // visible. A null here throws into the outer catch, and the rest
                                // of this tick is skipped: the end-time countdown, the
                                // clear-window countdown and every goods countdown.
                                if (redPacketRainTime == 3 && redPacketRainInfo.getSign()) {
                                    showRedPacketRainInProgress();
                                    if(redPacketRainApplyAndResultDialog!=null&&redPacketRainApplyAndResultDialog.isShowing()){
                                        redPacketRainApplyAndResultDialog.dismiss();
                                    }
                                }
                                redPacketRainTime--;
                            } else {
                                if(redPacketRainApplyAndResultDialog!=null&&redPacketRainApplyAndResultDialog.isShowing()){
                                    redPacketRainApplyAndResultDialog.dismiss();
                                }
                                if(redPacketRainInfo.getSign()){
                                    tvRedPacketRainTime.setText("发放中");
                                    Log.i("wtt","fa1"+redPacketRainTime);
                                }else{
                                    rlRedPacketRain.setVisibility(View.GONE);
                                    judgeRainAndLottetyDistance();
                                }
                            }

                        }
                        // -1 means unset. The end time counts down only while it is positive and
                        // the rain panel is visible, and it stops at 0.
                        if (rlRedPacketRain.getVisibility() == View.VISIBLE && redPacketRainEndTime > 0) {
                            redPacketRainEndTime--;
                        }


                        // canClearWindowTime must be positive when canClearWindow is cleared. If
                        // it is 0, this block never restores the flag. When the countdown ends,
                        // the rain result is fetched if an id is known.
                        if(!canClearWindow){
                            if(canClearWindowTime>0){
                                canClearWindowTime--;
                                if(canClearWindowTime==0){
                                    canClearWindow=true;
                                    if (!TextUtils.isEmpty(redPacketId)) {
                                        getRedPacketRainResult(redPacketId);
                                    }
                                }
                            }
                        }


                        // Goods countdowns advance one second per tick. Status 1 counts down
                        // start_down_time and then moves to 2; status 2 counts down end_down_time
                        // and then moves to 3. A change of state happens on the tick after a
                        // counter reaches 0. For example, a start of 2 becomes 1, then 0, and
                        // flips to status 2 on the third tick.
                        for (int i=0;i<goodBeans.size();i++){
                            GoodBean goodBean = goodBeans.get(i);
                            if(goodBean!=null){
                                // Rush-rate timed goods do one more thing when the start countdown
                                // ends: goods_rate is swapped for new_goods_rate and isfristShow
                                // is set. Plain timed goods below only change status.
                                if(goodBean.getIs_rush_rate()==1&&goodBean.getIs_buy_time()==1){
                                    if(goodBean.getBuy_time_status()==1){
                                        if(goodBean.getStart_down_time()>0){
                                            goodBean.setStart_down_time(goodBean.getStart_down_time()-1);
                                            if(liveShopDialog!=null){
                                                // updataTime gets the index into goodsBeans, so the
                                                // dialog's rows must keep the same order as this
                                                // list. A state change refreshes the whole dialog
                                                // instead.
                                                liveShopDialog.updataTime(i);
                                            }
                                        }else{
                                            goodBean.setStart_down_time(0L);
                                            goodBean.setGoods_rate(goodBean.getNew_goods_rate());
                                            goodBean.setIsfristShow(true);
                                            goodBean.setBuy_time_status(2);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.notifyDataSetChange();
                                            }
                                        }
                                    }else  if(goodBean.getBuy_time_status()==2){
                                        if(goodBean.getEnd_down_time()>0){
                                            goodBean.setEnd_down_time(goodBean.getEnd_down_time()-1);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.updataTime(i);
                                            }
                                        }else{
                                            goodBean.setEnd_down_time(0L);
                                            goodBean.setBuy_time_status(3);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.notifyDataSetChange();
                                            }
                                        }
                                    }
                                }else if(goodBean.getIs_buy_time()==1){
                                    if(goodBean.getBuy_time_status()==1){
                                        if(goodBean.getStart_down_time()>0){
                                            goodBean.setStart_down_time(goodBean.getStart_down_time()-1);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.updataTime(i);
                                            }
                                        }else{
                                            goodBean.setStart_down_time(0L);
                                            goodBean.setBuy_time_status(2);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.notifyDataSetChange();
                                            }
                                        }
                                    }else  if(goodBean.getBuy_time_status()==2){
                                        if(goodBean.getEnd_down_time()>0){
                                            goodBean.setEnd_down_time(goodBean.getEnd_down_time()-1);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.updataTime(i);
                                            }
                                        }else{
                                            goodBean.setEnd_down_time(0L);
                                            goodBean.setBuy_time_status(3);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.notifyDataSetChange();
                                            }
                                        }
                                    }
                                }else if(goodBean.getVip_first_buy()==1){
                                    if(goodBean.getFirst_buy_second_diff()>0L){
                                        goodBean.setFirst_buy_second_diff(goodBean.getFirst_buy_second_diff()-1);
                                        if(liveShopDialog!=null){
                                            liveShopDialog.updataTime(i);
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    case 14:
                        // Any failure in this case is swallowed here without logging.
                        try {
                            LiveAddQMDInfo liveAddQMDInfo = Utils.parse2Class(msg.obj.toString(), LiveAddQMDInfo.class);
                            tvLqNum.setText(""+liveAddQMDInfo.getIntimacy());
                            // If the claim panel is visible, only the number changes. Otherwise a
                            // fading gain line is shown and the head panel is updated.
                            if (llLqQmd.getVisibility() == View.VISIBLE) {
                                tvLqNum.setText(""+liveAddQMDInfo.getIntimacy());
                            } else {
                                tvAddQMD.setText(liveAddQMDInfo.getText()+" | 亲密度 + "+liveAddQMDInfo.getAdd_intimacy());
                                tvAddQMD.setVisibility(View.VISIBLE);
                                // The gain text stays for 2000 ms, then fades over 500 ms.
                                // fillAfter keeps it transparent while its visibility stays
                                // VISIBLE.
                                AlphaAnimation animation = new AlphaAnimation(1, 0);
                                animation.setDuration(500);
                                animation.setStartOffset(2000);
                                animation.setFillAfter(true);
                                tvAddQMD.startAnimation(animation);
                                tvHeadQmdNum.setText(Html.fromHtml("亲密度        <font color='#E64072'>" + liveAddQMDInfo.getIntimacy()+ "</font>"));
                                headInfo(liveAddQMDInfo.getLevel());
                            }
                        } catch (Exception e) {
                        }
                        break;

                    case 23:
                        LiveEnterUserInfo EnterUserInfo = Utils.parse2Class(msg.obj.toString(), LiveEnterUserInfo.class);
                        // The viewer's own purchases are not announced. Case 11 has no such check.
                        if(EnterUserInfo.getUser_id().equals(userId)){
                            return;
                        }
                        // preTime is shared with case 11. A buying notice and an entry notice
                        // within 2000 ms of each other cause the second one to be dropped, not
                        // queued.
                        if (System.currentTimeMillis() - preTime >= 2000) {
                            preTime = System.currentTimeMillis();
                            llEnter.setVisibility(View.VISIBLE);

                            levelView1Enter.setVisibility(View.GONE);
                            levelView2Enter.setVisibility(View.GONE);
                            ivBuying.setVisibility(View.VISIBLE);
                            tvEnterName.setText(EnterUserInfo.getUser_name()+"    正在购买");
                            llEnter.setBackground(getResources().getDrawable(R.drawable.border_buying_cir4f_tran));
                            // The view is measured with UNSPECIFIED specs to get its natural width
                            // before layout. That lets the slide start fully off-screen. For
                            // example, a width of 300 px animates translationX from -300 to 15.
                            int w = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int h = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);

                            llEnter.measure(w,h);
                            float zu = 0;
                            float width = (float) llEnter.getMeasuredWidth();
                            final float startPosition = zu-width;
                            new ObjectAnimator();
                            ObjectAnimator animator = ObjectAnimator.ofFloat
                                    (llEnter, "translationX", startPosition, 15);
                            animator.setDuration(500);
                            animator.start();
                            // The fade starts 700 ms in and lasts 1000 ms, so the banner is
                            // transparent at 1.7 s. fillAfter keeps it that way until the next
                            // notice, although its visibility stays VISIBLE.
                            AlphaAnimation animation = new AlphaAnimation(1, 0);
                            animation.setDuration(1000);
                            animation.setStartOffset(700);
                            animation.setFillAfter(true);
                            llEnter.startAnimation(animation);
                        }
                        break;
                    case 10002:

                        LiveDepositInfo liveDepositInfo = Utils.parse2Class(msg.obj.toString(), LiveDepositInfo.class);
                        // The state is stored before branching so that case 10001 can check it
                        // later.
                        depositState=liveDepositInfo.getDeposit_stat();
                        if(liveDepositInfo.getDeposit_stat()==2){
                            setDepositAnim(false);
                            if(liveDepositDialog!=null){
                                closeLiveDepositDialog();
                            }
                        }else{
                            showDepositState(liveDepositInfo.getBondInfo());
                        }
                        break;
                    case 10001:

                        LiveDepositInfo LiveDepositInfo = Utils.parse2Class(msg.obj.toString(), LiveDepositInfo.class);
                        // depositState starts at 2, so bond info from this message is ignored
                        // until a case 10002 message reports another state.
                        if(depositState==2){
                            return;
                        }
                        showDepositState(LiveDepositInfo.getBondInfo());
                        break;
                    case 24:
                        list.clear();
                        list.add(new LiveChatInfo());
                        List<LiveChatInfo> listChatInfo = (List<LiveChatInfo>) Utils.parse2Array(msg.obj.toString(), new TypeToken<ArrayList<LiveChatInfo>>() {
                        }.getType());
                        mIsRefreshing=true;
                        // History is released in batches of five, 1500 ms apart. Both delays use
                        // integer division. With 12 entries, batches go out at 0, 1500 and 3000
                        // ms, and mIsRefreshing clears at 3100 ms. With fewer than 5 entries, the
                        // flag is cleared at 0 ms, after the batch that was posted earlier with
                        // the same delay.
                        for (int i=0;i<listChatInfo.size();i++){
                            LiveChatInfo info = listChatInfo.get(i);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Entries whose text_type is "4" are dropped, but they still
                                    // take up a slot in the batch schedule.
                                    if (!"4".equals(info.getText_type())) {
                                        list.add(info);
                                        adapter.notifyDataSetChanged();
                                        rvChat.scrollToPosition(list.size() - 1);
                                    }
                                }
                            }, ((i/5)*1500));
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsRefreshing=false;
                            }
                        }, ((listChatInfo.size()/5)*1550));

                        break;
                    case 2:
                    case 10011:
                        LiveChatInfo liveChatInfo = Utils.parse2Class(msg.obj.toString(), LiveChatInfo.class);
                        // The 4000 ms delay puts rank messages after every history batch from case
                        // 24 only while that history held at most 14 entries, whose last batch
                        // goes out at 3000 ms.
                        if ("rankInit".equals(liveChatInfo.getMsgFrom())) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updataChatMsg(liveChatInfo);
                                }
                            }, 4000);
                            return;
                        }
                        updataChatMsg(liveChatInfo);
                        break;
                    // An existing good is updated field by field on the same object. Fields not
                    // copied here, such as flagType and the recommend-book mark set in case 1,
                    // keep their values.
                    case 8:
                        GoodBean good8 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        boolean isnew=false;
                        int saleCount=0;
                        for (int i=0;i<goodBeans.size();i++){
                            if(good8.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                goodBeans.get(i).setGoods_name(good8.getGoods_name());
                                goodBeans.get(i).setMarket_price(good8.getMarket_price());
                                goodBeans.get(i).setShop_price(good8.getShop_price());
                                goodBeans.get(i).setIs_need_address(good8.getIs_need_address());
                                goodBeans.get(i).setIs_integral_good(good8.getIs_integral_good());
                                goodBeans.get(i).setText_decoration(good8.getText_decoration());
                                goodBeans.get(i).setIntegral_price(good8.getIntegral_price());
                                goodBeans.get(i).setIntegral(good8.getIntegral());
                                goodBeans.get(i).setIs_show_goods_content(good8.getIs_show_goods_content());
                                goodBeans.get(i).setOriginal_img(good8.getOriginal_img());
                                goodBeans.get(i).setAttr_img(good8.getAttr_img());
                                // frist_on_sale is set only when a good goes from off sale to on
                                // sale while the shop dialog is open.
                                if(good8.getIs_on_sale()!=goodBeans.get(i).getIs_on_sale()){
                                    if(good8.getIs_on_sale()==1&&liveShopDialog!=null&&liveShopDialog.isShowing()){
                                        goodBeans.get(i).setFrist_on_sale(true);
                                    }
                                }
                                goodBeans.get(i).setIs_on_sale(good8.getIs_on_sale());
                                goodBeans.get(i).setStore_count(good8.getStore_count());
                                goodBeans.get(i).setSort(good8.getSort());
                                goodBeans.get(i).setLimit_level_see(good8.getLimit_level_see());
                                goodBeans.get(i).setReal_count(good8.getReal_count());
                                goodBeans.get(i).setStatus(good8.getStatus());
                                goodBeans.get(i).setPay_type(good8.getPay_type());
                                goodBeans.get(i).setGoods_content(good8.getGoods_content());
                                goodBeans.get(i).setImgList(good8.getImgList());
                                goodBeans.get(i).setReplayType(good8.getReplayType());
                                goodBeans.get(i).setOnly_new_see(good8.getOnly_new_see());
                                goodBeans.get(i).setGoods_tag(good8.getGoods_tag());
                                goodBeans.get(i).setGoods_tag_img(good8.getGoods_tag_img());
                                goodBeans.get(i).setGoods_tag_color(good8.getGoods_tag_color());
                                goodBeans.get(i).setGoods_remark(good8.getGoods_remark());
                                goodBeans.get(i).setIs_rush_rate(good8.getIs_rush_rate());
                                goodBeans.get(i).setGoods_rate(good8.getGoods_rate());
                                goodBeans.get(i).setNew_goods_rate(good8.getNew_goods_rate());
                                goodBeans.get(i).setGoods_rate_name(good8.getGoods_rate_name());
                                goodBeans.get(i).setGoods_no(good8.getGoods_no());
                                goodBeans.get(i).setIs_buy_time(good8.getIs_buy_time());
                                goodBeans.get(i).setStart_down_time(good8.getStart_down_time());
                                goodBeans.get(i).setEnd_down_time(good8.getEnd_down_time());
                                goodBeans.get(i).setBuy_time_status(good8.getBuy_time_status());
                                goodBeans.get(i).setLevel_desc(good8.getLevel_desc());
                                goodBeans.get(i).setVip_first_buy(good8.getVip_first_buy());
                                goodBeans.get(i).setLive_recommend_goods(good8.getLive_recommend_goods());
                                goodBeans.get(i).setIs_hide_price(good8.getIs_hide_price());
                                goodBeans.get(i).setIs_show_crossed(good8.getIs_show_crossed());
                                goodBeans.get(i).setHide_price_text(good8.getHide_price_text());
                                goodBeans.get(i).setFirst_buy_second_diff(good8.getFirst_buy_second_diff());
                                goodBeans.get(i).setFirst_buy_level(good8.getFirst_buy_level());
                                goodBeans.get(i).setFirst_buy_level_name(good8.getFirst_buy_level_name());
                                isnew=true;
                            }

                            // The count is rebuilt over the whole list on every message, not
                            // adjusted in steps. A good counts when it is on sale and neither the
                            // new-user rule nor the level rule hides it.
                            if (goodBeans.get(i).getIs_on_sale() == 1 && !(goodBeans.get(i).getOnly_new_see() == 1 && is_old == 1)&&!(goodBeans.get(i).getOnly_new_see()==2&&userLevel<goodBeans.get(i).getLimit_level_see())) {
                                saleCount++;
                                Log.i("wrr", "商品数量+1：" + saleNum);
                            }
                        }
                        // A good not yet listed is prepended. It is counted if the new-user rule
                        // allows it; its on-sale flag and level limit are not consulted here.
                        if(isnew==false){
                            if(!(good8.getOnly_new_see() == 1 && is_old == 1)){
                                saleCount++;
                                Log.i("wrr", "商品数量+2：" + saleNum);
                            }
                            goodBeans.add(0,good8);
                        }
                        saleNum = saleCount;

                        Log.i("wrr", "商品数量：" + saleNum);
                        tvSaleNum.setText("" + saleNum);
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBean(good8, is_old);
                        }
                        break;
                    case 9:
                        LiveInitInfo liveInitInfo9 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        saleNum = liveInitInfo9.getOnSaleNum();
                        // The same subtraction rule as in case 1, applied to a full replacement of
                        // the goods list.
                        for (int i=0;i<liveInitInfo9.getGoods().size();i++){
                            if (liveInitInfo9.getGoods().get(i).getIs_on_sale() == 1) {
                                if(liveInitInfo9.getGoods().get(i).getOnly_new_see() == 1&&is_old == 1){
                                    saleNum--;
                                }
                                if(liveInitInfo9.getGoods().get(i).getOnly_new_see()==2&&userLevel<liveInitInfo9.getGoods().get(i).getLimit_level_see()){
                                    saleNum--;
                                }
                            }
                        }
                        tvSaleNum.setText("" + saleNum);
                        goodBeans.clear();
                        // The list is replaced, not merged, so countdown progress on the old
                        // objects is discarded.
                        goodBeans.addAll(liveInitInfo9.getGoods());
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBeans(liveInitInfo9.getGoods(), saleNum, is_old);
                        }
                        break;
                    case 7:
                        GoodBean good12 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        for (int i=0;i<goodBeans.size();i++) {
                            if(good12.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                // Case 7 sets status 1 and case 3 sets status 0. Both reset
                                // flagType to 0.
                                goodBeans.get(i).setStore_count(good12.getStore_count());
                                goodBeans.get(i).setStatus(1);
                                goodBeans.get(i).setFlagType(0);
                            }

                        }
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBean(good12, is_old);
                        }
                        break;
                    case 3:
                        GoodBean good3 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        for (int i=0;i<goodBeans.size();i++) {
                            if(good3.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                goodBeans.get(i).setStore_count(good3.getStore_count());
                                goodBeans.get(i).setStatus(0);
                                goodBeans.get(i).setFlagType(0);
                            }
                        }
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBeanH(good3);
                        }
                        break;
                    case 10003:
                        GoodBean good10003 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        for (int i=0;i<goodBeans.size();i++){
                            if(good10003.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                goodBeans.get(i).setReplayType(good10003.getReplayType());
                                goodBeans.get(i).setFlagType(1);
                                // flagType is set on the parsed copy as well, so the dialog
                                // receives it even though good10003 is a separate object.
                                good10003.setFlagType(1);
                            }

                        }
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBeanH(good10003);
                        }
                        break;
                    case 10004:
                        LiveConfigBean liveisShowCoupon = Utils.parse2Class(msg.obj.toString(), LiveConfigBean.class);
                        isShowCoupon = liveisShowCoupon.getLive_coupon_switch() == 0 ? false : true;
                        if (liveShopDialog != null) {
                            // The coupon is shown in the shop only when the switch is on and
                            // isHideCoupon is not 1.
                            liveShopDialog.setIsShowServer(isShowServer,isHideCoupon!=1?isShowCoupon:false);
                        }
                        break;
                    case 70:

                        // The carousel is skipped while the clear-window layer is fully
                        // transparent or a share notice is showing.
                        if(rlClearWindow.getAlpha()<=0||shareHappyNoctionShow){
                            return;
                        }
                        LiveNoctionInfo liveNoctionInfo = Utils.parse2Class(msg.obj.toString(), LiveNoctionInfo.class);

                        // Each of is_show_all 0, 1 and 2 gives a different audience. 0 shows to
                        // everyone, 1 only when is_old is 0, and 2 only when is_old is 1. Banners
                        // in cases 1 and 33 use the same rule.
                        if (liveNoctionInfo.getIs_show_all()==0||(!(is_old==1&&liveNoctionInfo.getIs_show_all()!=2)&&!(is_old==0&&liveNoctionInfo.getIs_show_all()!=1))) {
                            llNoction.setVisibility(View.VISIBLE);
                            tvNoction.setVisibility(View.VISIBLE);
                            tvNoction.setText(liveNoctionInfo.getCarousel_content());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    llNoction.setVisibility(View.GONE);
                                    tvNoction.setVisibility(View.GONE);
                                }
                            }, liveNoctionInfo.getCarousel_content().length() * 340);
                            tvNoction.setTimes(liveNoctionInfo.getCarousel_content().length() * 340);
                        }
                        break;
                    case 88930:
                        if (null != aliyunVodPlayer) {
                            aliyunVodPlayer.prepare();
                            aliyunVodPlayer.start();
                        }
                        break;
                    case 17:
                        LiveGoodsDetailInfo LiveGoodsDetailInfo = Utils.parse2Class(msg.obj.toString(), LiveGoodsDetailInfo.class);
                        GoodsDetailDialog.showDialog(getSupportFragmentManager(),LiveGoodsDetailInfo);
                        break;

                    case 10010:
                        LivePMYYInfo yy = Utils.parse2Class(msg.obj.toString(), LivePMYYInfo.class);
                        doShowPMYY(yy);
                        break;
                    case 19:
                        LiveGetCouponInfo liveGetCouponInfo = Utils.parse2Class(msg.obj.toString(), LiveGetCouponInfo.class);
                        showCouponDialog(liveGetCouponInfo);
                        break;
                    case 20:
                        LiveCouponGetResultInfo liveCouponGetResultInfo = Utils.parse2Class(msg.obj.toString(), LiveCouponGetResultInfo.class);
                        if (liveGetCouponDialog != null) {
                            liveGetCouponDialog.showResult(liveCouponGetResultInfo);
                        }
                        break;
                    case 1:
                        SendMsg("bondInfo", "");
                        isCanSeeLive = true;
                        liveInitInfo = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        isVipLive=liveInitInfo.getIs_private_live()==1;
                        isShowCoupon = liveInitInfo.getLiveConfig().getLive_coupon_switch() == 0 ? false : true;

                        if(TextUtils.isEmpty(liveInitInfo.getShowGiftImg())){
                            Utils.showImgUrlNoCrop(context,R.drawable.ic_gift,tvGift);
                        }else{
                            Utils.showImgUrlNoCrop(context,liveInitInfo.getShowGiftImg(),tvGift);
                        }
                        isShowMedalPic(liveInitInfo.getShowIntimacyImg());



                        goodBeans.clear();
                        // userLevel must be set before the count loop below, because the level
                        // rule reads it.
                        userLevel = liveInitInfo.getUser_level();
                        // Rooms 1 and 3 show the shop. All other rooms hide the shop with
                        // INVISIBLE, which keeps its layout space.
                        if (liveInitInfo.getLive_room_id() == 1 || liveInitInfo.getLive_room_id() == 3) {
                            tvDD.setVisibility(View.GONE);
                            rlShop.setVisibility(View.VISIBLE);
                        } else {
                            tvDD.setVisibility(View.INVISIBLE);
                            rlShop.setVisibility(View.INVISIBLE);
                        }

                        goodBeans.addAll(liveInitInfo.getGoods());
                        // saleNum starts from the server's on-sale count. One is subtracted for
                        // each on-sale good this viewer cannot see. only_new_see cannot be both 1
                        // and 2, so a good subtracts at most once.
                        saleNum = liveInitInfo.getOnSaleNum();

                        for (int i=0;i<goodBeans.size();i++){
                            goodBeans.get(i).setRecommendGoodsBook(checkIsRecommendBooked(goodBeans.get(i).getGoods_id()));
                            if (goodBeans.get(i).getIs_on_sale() == 1) {
                                if(goodBeans.get(i).getOnly_new_see() == 1&&is_old == 1){
                                    saleNum--;
                                }
                                if(goodBeans.get(i).getOnly_new_see()==2&&userLevel<goodBeans.get(i).getLimit_level_see()){
                                    saleNum--;
                                }
                            }
                        }



                        tvLikeNum.setText(liveInitInfo.getLikeNum());
                        tvLookNum.setText(liveInitInfo.getCount() + "次观看");
                        tvSaleNum.setText("" + saleNum);
                        if (liveInitInfo.getIsEnd() == 1) {
                            Utils.showToast("直播已经结束啦");
                            // finish() does not stop this method. The rest of this message's setup
                            // still runs.
                            finish();
                        }
                        isGoOut(liveInitInfo.getGoOut(),liveInitInfo.getGoOutDesc());
                        // Intimacy flag 0 shows the claim panel and sets enterType 1. Any other
                        // value shows the head panel and sets enterType 2.
                        if(liveInitInfo.getUserIntimacyFlag()==0){
                            enterType=1;
                            llLqQmd.setVisibility(View.VISIBLE);
                            llPublicQmd.setVisibility(View.INVISIBLE);
                            tvLqNum.setText(liveInitInfo.getIntimacy_value());
                        }else{
                            llLqQmd.setVisibility(View.GONE);
                            llPublicQmd.setVisibility(View.VISIBLE);
                            tvHeadQmdNum.setText(Html.fromHtml("亲密度        </font> <font color='#E64072'>" + liveInitInfo.getIntimacy_value() + " </font>"));
                            headInfo(liveInitInfo.getLevel());
                            enterType=2;
                        }


                        isShowServer(liveInitInfo.getLive_customer_service(),liveInitInfo.getLive_customer_show_all());
                        // Banners are rebuilt only when the list is non-empty. An empty list
                        // leaves the current ones in place, whereas case 33 always clears them.
                        if(liveInitInfo.getAllImg().size()>0){
                            llBanner.removeAllViews();

                            for (int j=0;j<liveInitInfo.getAllImg().size();j++){

                                if(liveInitInfo.getAllImg().get(j).getIs_show_all()!=0){
                                    if((is_old == 1&&liveInitInfo.getAllImg().get(j).getIs_show_all()!=2)||(is_old==0&&liveInitInfo.getAllImg().get(j).getIs_show_all()!=1)){
                                        continue;
                                    }
                                }

                                ImageView ivBanner=new ImageView(context);
                                // Server sizes are scaled by 1.5. For example, a width of 100
                                // becomes 150 px. A top of 20 adds 30 px below the scaled 66 dp
                                // offset.
                                int width = (int)((double)liveInitInfo.getAllImg().get(j).getWidth()*1.5);
                                int height = (int)((double)liveInitInfo.getAllImg().get(j).getHeight()*1.5);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                                // Location 0 centres the banner horizontally, 1 aligns it left
                                // with a left margin, and 2 aligns it right with a right margin.
                                // Any other value gets no rule or margins and sits at the top
                                // left.
                                if(liveInitInfo.getAllImg().get(j).getLocation()==0){
                                    layoutParams.setMargins(0, (int)((double)Utils.dp2px(66)*1.5+(double)liveInitInfo.getAllImg().get(j).getTop()*1.5), 0, 0);
                                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
                                }
                                else if(liveInitInfo.getAllImg().get(j).getLocation()==1){
                                    layoutParams.setMargins((int)((double)liveInitInfo.getAllImg().get(j).getLeft()*1.5), (int)((double)Utils.dp2px(66)*1.5+(double)liveInitInfo.getAllImg().get(j).getTop()*1.5), 0, 0);
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                                }
                                else if(liveInitInfo.getAllImg().get(j).getLocation()==2){
                                    layoutParams.setMargins(0, (int)((double)Utils.dp2px(66)*1.5+(double)liveInitInfo.getAllImg().get(j).getTop()*1.5), (int)((double)liveInitInfo.getAllImg().get(j).getRight()*1.5), 0);
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                                }

                                ivBanner.setLayoutParams(layoutParams);
                                Utils.showImgUrlNoCrop(context,liveInitInfo.getAllImg().get(j).getWindow_image(),ivBanner);
                                ivBanner.setAlpha(liveInitInfo.getAllImg().get(j).getOpacity());
                                ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                                llBanner.addView(ivBanner,layoutParams);
                            }

                        }
                        // An empty or null speed becomes 0. A non-numeric speed throws into the
                        // outer catch and skips the rest of the setup: horn, lottery, timer,
                        // service config, seats, announcement and red-packet rain.
                        mDanmuView.initDanmuItemViews(Integer.valueOf(TextUtils.isEmpty(liveInitInfo.getLiveHorn().getSpeed())?"0":  liveInitInfo.getLiveHorn().getSpeed()));
                        mDanmuView.start();
                        BJHApplication.sp.getBoolean("is_show_trumpet_ts", false);
                        if (liveInitInfo.getLiveHorn().getIsOpen() == 1) {
                            updataUserTrumpetMsg(liveInitInfo.getLiveHorn());
                            if(liveInitInfo.getLiveHorn().getIsPop()==1){
                                TrumpetTSDialog trumpetTSDialog = new TrumpetTSDialog(context, liveInitInfo.getLiveHorn().getPopup_img());
                                trumpetTSDialog.show();
                                SendMsg("closeHornPop", "1");
                            }
                            if(liveInitInfo.getLiveHorn().getIsHandShow()==1){
                                ivHand.setVisibility(View.VISIBLE);
                                ivHand.setAnimation("手指.json");
                                ivHand.setRepeatCount(ValueAnimator.INFINITE);
                                ivHand.playAnimation();
                            }else{
                                ivHand.setVisibility(View.GONE);
                            }
                            tvTrumpetNum.setVisibility(View.VISIBLE);

                        } else {
                            ivHand.setVisibility(View.GONE);
                            tvTrumpetNum.setVisibility(View.GONE);
                        }
                        lotteryIsShow(liveInitInfo);
                        startTime();

                        showKefuConfig(liveInitInfo.getKefuImgEntranceConfig());

                        initLadySeat();

                        showOrHideNoction(liveInitInfo.getLiveAnnouncement());
                        getRedPacketRainInfo();

                        break;
                    case 27:
                        LiveInitInfo liveInitInfo27 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        isShowServer(liveInitInfo27.getLive_customer_service(),liveInitInfo27.getLive_customer_show_all());

                        break;
                    case 37:
                        GetGiftMsgInfo giftMsgInfo = Utils.parse2Class(msg.obj.toString(), GetGiftMsgInfo.class);
                        LPAnimationManager.addAnimalMessage(new AnimMessage(giftMsgInfo.getNickName(), giftMsgInfo.getUserImg(), 1, giftMsgInfo.getGiftName(), giftMsgInfo.getGiftImg(), giftMsgInfo.getDuration()));
                        break;
                    case 72:
                        LiveInitInfo liveInitInfo72 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);

                        isGoOut(liveInitInfo72.getGoOut(),liveInitInfo72.getGoOutDesc());
                        break;
                    case 71:
                        SendMsg("isGoOutLive", "");
                        break;
                    case 15:
                        LiveHBInfo liveHB = Utils.parse2Class(msg.obj.toString(), LiveHBInfo.class);
                        if(hbPicInfo!=null){
                            if(!TextUtils.isEmpty(hbPicInfo.getPic_1())){
                                liveHB.setPic_1(hbPicInfo.getPic_1());
                            }
                            if(!TextUtils.isEmpty(hbPicInfo.getPic_2())){
                                liveHB.setPic_2(hbPicInfo.getPic_2());
                            }
                        }
                        // Any open packet dialogs are closed, and "close" is broadcast, before the
                        // new one is shown.
                        if (liveHBDialog != null) {
                            liveHBDialog.dismiss();
                        }
                        if (liveHBPublicDetailDialog != null) {
                            liveHBPublicDetailDialog.dismiss();
                        }
                        Intent intent = new Intent("close");
                        sendBroadcast(intent);
                        liveHBDialog = new LiveHBDialog(context, liveHB);
                        liveHBDialog.show();
                        liveHBDialog.setClicklistener(new LiveHBDialog.ClickListenerInterface() {
                            @Override
                            public void doSee(LiveHBOpenInfo liveHBOpenInfo) {
                                openType = 2;
                                SendMsg("grab_redpack", liveHB.getId());
                            }

                            @Override
                            public void open(String redpackId) {
                                openType = 1;
                                SendMsg("grab_redpack", redpackId);
                            }
                        });
                        break;
                    case 16:
                        LiveHBOpenInfo liveHBOpenInfo = Utils.parse2Class(msg.obj.toString(), LiveHBOpenInfo.class);

                        // openType comes from the last button pressed in the packet dialog. A
                        // reply is shown in the same dialog for open (1), or in a separate detail
                        // dialog for see (2).
                        if (openType == 1) {
                            if (liveHBDialog != null) {
                                liveHBDialog.setHBData(liveHBOpenInfo);
                            }
                        } else {
                            if (liveHBDialog != null) {
                                liveHBDialog.dismiss();
                            }
                            if (liveHBPublicDetailDialog != null) {
                                liveHBPublicDetailDialog.dismiss();
                            }
                            liveHBPublicDetailDialog = new LiveHBDetailDialog(context, liveHBOpenInfo);
                            liveHBPublicDetailDialog.show();
                        }
                        break;
                    case 1003:
                        // Unlike the other cases, msg.obj here is a map, not a JSON string.
                        Map<String, Object> alipayMap = (Map<String, Object>) msg.obj;
                        PayResult payResult = new PayResult(alipayMap);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            isSavePayType(true);
                            is_normal_play_back = true;
                            // goods_init is sent 1000 ms after success and reuses orderId, which
                            // must already be set for this payment.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SendMsg("goods_init", orderId);
                                }
                            }, 1000);
                            isPayRuesultSucess = true;
                            reportPayStatus("1", "1");
                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            isSavePayType(false);
                            Utils.showToast(context, "支付失败");
                            SendMsg("cancel_pay", orderId);
                            is_normal_play_back = true;
                            reportPayStatus("1", "0");
                        }
                        break;
                    case 2001:
                        Utils.showToast(context, msg.obj.toString());
                        LoadingDialogUtils.closeDialog(dialog);

                        break;
                    case 39:
                        BookInfo book = Utils.parse2Class(msg.obj.toString(), BookInfo.class);
                        showLiveBook(book);
                        break;
                    case 10009:
                        //用户消费等级不同，直播间改变用户头像相框
                        UserLevelBean userLevelBean = Utils.parse2Class(msg.obj.toString(), UserLevelBean.class);
                        //刷新展位头像
                        memberInLiveChangeInfo.setConsumeLevelInfo(userLevelBean);
                        // An empty string is passed when no consume level is present.
                        showHeadIcon(memberInLiveChangeInfo.getConsumeLevelInfo()!=null?memberInLiveChangeInfo.getConsumeLevelInfo().getImg():"");
                        break;
                    case 10006:
                        //获取当前可用客服图标配置
                        KefuImgEntranceConfigInfo kefuImgEntranceConfigInfo = Utils.parse2Class(msg.obj.toString(), KefuImgEntranceConfigInfo.class);
                        showKefuConfig(kefuImgEntranceConfigInfo);
                        break;
                    case 10008:
                        //直播中成员资料改变
                        MemberInLiveChangeInfo memberInLiveChangeInfo1 = Utils.parse2Class(msg.obj.toString(), MemberInLiveChangeInfo.class);
                        setSeatHeadInfo(memberInLiveChangeInfo1);
                        if (ladySeatDialog != null && ladySeatDialog.isShowing()) {
                            ladySeatDialog.setData(false);
                        }
                        break;
                    case 40:
                        LiveHornBean liveHornBean = Utils.parse2Class(msg.obj.toString(), LiveHornBean.class);
                        updataUserTrumpetMsg(liveHornBean);
                        break;
                    case 41:
                        // Danmaku that arrive while paused are dropped, not buffered.
                        if (!isOnPause) {
                            DMInfo dmInfo = Utils.parse2Class(msg.obj.toString(), DMInfo.class);
                            mDanmuView.addMsg(dmInfo);
                        }
                        break;
                    case 42:
                        SendMsg("userHornInfo", "");
                        break;

                    case 44:
                        LiveInitInfo liveInitInfo1 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        int is_app_show = liveInitInfo1.getIs_app_show();
                        // Lottery updates are acted on only when is_app_show is 1.
                        if (is_app_show != 1) {
                            return;
                        }
                        getLottety(true);
                        rlLottety.setVisibility(View.GONE);
                        judgeRainAndLottetyDistance();
                        break;
                    case 45:
                        LiveInitInfo liveInitInfo2 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        lotteryIsShow(liveInitInfo2);
                        break;
                    case 43:
                    case 46:
                        // A non-numeric id throws into the outer catch. Ids of 0 or less hide the
                        // lottery panel and recompute its spacing from the rain panel.
                        cjId = Integer.valueOf(msg.obj.toString());
                        if (cjId > 0) {
                            SendMsg("isShowAward", "" + cjId);
                        } else {
                            rlLottety.setVisibility(View.GONE);
                            judgeRainAndLottetyDistance();
                        }
                        break;
                    case 47:
                        LiveInitInfo liveInitInfo3 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        if (liveInitInfo3.getIs_app_show() != 1) {
                            return;
                        }
                        // JoinNum is kept even when the dialog is closed, so a dialog opened later
                        // can start from it.
                        JoinNum = liveInitInfo3.getNum();
                        if(liveLotteryDialog!=null&&liveLotteryDialog.isShowing()){
                            liveLotteryDialog.upDataJoinNum(liveInitInfo3.getNum());
                        }
                        break;
                    case 48:
                        LiveInitInfo.LevelBean levelBean = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.LevelBean.class);
                        showLevelUp(levelBean);
                        break;
                    case 49:
                        LiveReplyInfo replyInfo = Utils.parse2Class(msg.obj.toString(), LiveReplyInfo.class);
                        tvReply.setText(Html.fromHtml("<font color='#F2503E'>主播回复@" + replyInfo.getNickname() + "</font>    " + replyInfo.getContent()));
                        if(tvReply.getVisibility()!=View.VISIBLE){
                            tvReply.setVisibility(View.VISIBLE);
                        }
                        countDownReply();
                        break;

                    case 50:
                        LiveReplyInfo liveReplyInfo = Utils.parse2Class(msg.obj.toString(), LiveReplyInfo.class);
                        tvEnterText.setText(Html.fromHtml("<font color='#D6D6D6'>主播@我：</font>" + liveReplyInfo.getText()));
                        tvEnterText.setVisibility(View.VISIBLE);
                        closePMYY(0);
                        // The mention is hidden after 5000 ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvEnterText.setVisibility(View.GONE);
                            }
                        }, 5000);
                        break;
                    case 55:
                        getQXDData();

                        break;
                    case 5:
                        GoodBean good5 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        // good5 still has its parsed name when this call runs. The loop below
                        // blanks the name only when the good is already listed, and only before
                        // the object is handed to the shop dialog.
                        showPopupGoods(good5);

                        for (int i = 0; i < goodBeans.size(); i++) {
                            if(good5.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                goodBeans.get(i).setReplayType(good5.getReplayType());
                                goodBeans.get(i).setFlagType(1);
                                good5.setFlagType(1);
                                good5.setGoods_name("");
                            }

                        }
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBeanH(good5);
                        }
                        break;

                    case 6:
                        tvLookNum.setText(msg.obj.toString() + "次观看");
                        break;
                    case 4:
                        tvLikeNum.setText("" + msg.obj.toString());
                        break;
                    case 11:
                        if (System.currentTimeMillis() - preTime >= 2000) {
                            preTime = System.currentTimeMillis();
                            llEnter.setVisibility(View.VISIBLE);

                            ivBuying.setVisibility(View.GONE);
                            LiveEnterUserInfo enterUserInfo = Utils.parse2Class(msg.obj.toString(), LiveEnterUserInfo.class);
                            tvEnterName.setText(enterUserInfo.getNickname() + "来了");
                            // The first level view needs both a medal level and a flag of exactly
                            // 1. The background below only needs a flag other than 0.
                            if(enterUserInfo.getIntimacyMedalLevel()!=null&&enterUserInfo.getUserIntimacyFlag()==1){
                                levelView1Enter.setVisibility(View.VISIBLE);
                                levelView1Enter.setQMDLevelData(enterUserInfo.getIntimacyMedalLevel());
                            }else{
                                levelView1Enter.setVisibility(levelView1Enter.GONE);
                            }
                            if(enterUserInfo.getConsumeMedalLevel()!=null){
                                levelView2Enter.setVisibility(View.VISIBLE);
                                levelView2Enter.setMemberLevelData(enterUserInfo.getConsumeMedalLevel());
                            }else{
                                levelView2Enter.setVisibility(levelView2Enter.GONE);
                            }
                            // Only icons 0 to 4 change the background. Any other icon keeps the
                            // previous notice's background.
                            if(enterUserInfo.getUserIntimacyFlag()!=0&&enterUserInfo.getIntimacyMedalLevel()!=null) {
                                int icon = enterUserInfo.getIntimacyMedalLevel().getIcon();
                                if(icon==0){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_xf_cir4f_tran));
                                }else if(icon==1){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_tf_cir4f_tran));
                                }else if (icon==2){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_zf_cir4f_tran_new));
                                }else if (icon==3){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_za_cir4f_tran));
                                }else if (icon==4){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_gf_cir4f_tran));
                                }
                            }else {
                                llEnter.setBackground(getResources().getDrawable(R.drawable.border_null_cir4f_tran));
                            }
                            int w = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int h = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);

                            llEnter.measure(w,h);
                            float zu = 0;
                            float width = (float) llEnter.getMeasuredWidth();
                            final float startPosition = zu-width;
                            Log.i("wrr",""+startPosition);
                            new ObjectAnimator();
                            ObjectAnimator animator = ObjectAnimator.ofFloat
                                    (llEnter, "translationX", startPosition, 15);
                            animator.setDuration(500);
                            animator.start();
                            AlphaAnimation animation = new AlphaAnimation(1, 0);
                            animation.setDuration(1000);
                            animation.setStartOffset(700);
                            animation.setFillAfter(true);
                            llEnter.startAnimation(animation);
                        }
                        break;
                    case 13:
                        LiveInitInfo liveInitInfo5 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        headInfo(liveInitInfo5.getLevel());
                        tvLqNum.setText(""+liveInitInfo5.getIntimacy_value());
                        tvHeadQmdNum.setText(Html.fromHtml("亲密度        </font> <font color='#E64072'>" + liveInitInfo5.getIntimacy_value() + " </font>"));

                        showQMDDialog(liveInitInfo5);
                        break;
                    case 33:
                        //更新直播间悬浮图片
                        List<OpacityBean> opacityBeans = (List<OpacityBean>) Utils.parse2Array(msg.obj.toString(), new TypeToken<ArrayList<OpacityBean>>() {
                        }.getType());
                        // This always clears the current banners, even when the new list is empty.
                        llBanner.removeAllViews();
                        for (int j=0;j<opacityBeans.size();j++){

                            if(opacityBeans.get(j).getIs_show_all()!=0){
                                if((is_old == 1&&opacityBeans.get(j).getIs_show_all()!=2)||(is_old==0&&opacityBeans.get(j).getIs_show_all()!=1)){
                                    continue;
                                }
                            }

                            ImageView ivBanner=new ImageView(context);
                            int width = (int)((double)opacityBeans.get(j).getWidth()*1.5);
                            int height = (int)((double)opacityBeans.get(j).getHeight()*1.5);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                            if(opacityBeans.get(j).getLocation()==0){
                                layoutParams.setMargins(0, (int)((double)Utils.dp2px(66)*1.5+(double)opacityBeans.get(j).getTop()*1.5), 0, 0);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
                            }
                            else if(opacityBeans.get(j).getLocation()==1){
                                layoutParams.setMargins((int)((double)opacityBeans.get(j).getLeft()*1.5), (int)((double)Utils.dp2px(66)*1.5+(double)opacityBeans.get(j).getTop()*1.5), 0, 0);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                            }
                            else if(opacityBeans.get(j).getLocation()==2){
                                layoutParams.setMargins(0, (int)((double)Utils.dp2px(66)*1.5+(double)opacityBeans.get(j).getTop()*1.5), (int)((double)opacityBeans.get(j).getRight()*1.5), 0);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                            }

                            ivBanner.setLayoutParams(layoutParams);
                            Utils.showImgUrlNoCrop(context,opacityBeans.get(j).getWindow_image(),ivBanner);
                            ivBanner.setAlpha(opacityBeans.get(j).getOpacity());
                            ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                            llBanner.addView(ivBanner,layoutParams);
                        }
                        break;
                    case 10015:
                        LiveInitInfo.LiveAnnouncementBean liveAnnouncementBean = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.LiveAnnouncementBean.class);
                        showOrHideNoction(liveAnnouncementBean);
                        break;

                    case 10016:
                        redPacketRainInfo = Utils.parse2Class(msg.obj.toString(), RedPacketRainInfo.class);
                        initRedPacketInfo();
                        break;

                    case 10019:
                        // While this flag is set, case 70 drops carousel notices.
                        shareHappyNoctionShow=true;
                        llNoction.setVisibility(View.GONE);
                        tvNoction.setVisibility(View.GONE);
                        ShareHappyInfo shareHappyInfo = Utils.parse2Class(msg.obj.toString(), ShareHappyInfo.class);
                        shareHappyNoctionView.addShareHappy(shareHappyInfo);

                        break;

                    case 34:
                        final MessageDialog messageDialog = new MessageDialog(context, "直播已结束", "返回列表", "", true);
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                        // The dialog closes and the activity finishes after 5000 ms if the user
                        // has not confirmed before then.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                messageDialog.dismiss();
                                finish();
                            }
                        }, 5000);
                        break;
                }
            } catch (Exception e) {
                Log.i("wrr", e.toString());

            }
        }
    };


}
