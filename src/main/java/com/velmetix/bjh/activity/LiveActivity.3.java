package com.velmetix.bjh.activity;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.KefuImgEntranceConfigInfo;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.entity.LiveDepositInfo;
import com.velmetix.bjh.entity.LiveInitInfo;
import com.velmetix.bjh.entity.LivePMYYInfo;
import com.velmetix.bjh.entity.LotteryInfo;
import com.velmetix.bjh.entity.MemberInLiveChangeInfo;
import com.velmetix.bjh.entity.RedPacketRainInfo;
import com.velmetix.bjh.view.LadySeatDialog;
import com.velmetix.bjh.view.LiveDepositDialog;
import com.velmetix.bjh.view.LiveLotteryDialog;
import com.velmetix.bjh.view.LiveShopDialog;
import com.velmetix.bjh.view.QMDDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.ScreenUtils;
import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends MBaseActivity {

    private boolean isCanSeeLive = false;
    RecyclerView rvChat;
    ImageView ivKF,ivDeposit;
    private List<LiveChatInfo> list = new ArrayList<LiveChatInfo>();
    private MyBaseAdapter<LiveChatInfo> adapter;
    private int is_old = 0;
   private RelativeLayout rlRedPacketRain;
   private ImageView ivRedPacketRain,tvMedal;
   private TextView tvRedPacketRainTime;
   private RedPacketRainInfo redPacketRainInfo;
   private RelativeLayout rlMedal;
    private int enterType = 1;
    private QMDDialog qmdDialog;
    private boolean isSrcolling = false;

    private String session;//用户身份标识

    private boolean isShowServer = false;//客服功能由自己服务端控制是否显示
    private boolean isShowCoupon = false;//优惠券由自己服务端控制是否显示
    private boolean isShowMedal = false;
    private int isHideCoupon;

    /**
     * An end time of -1 stands until rain info arrives.
     */
    private int redPacketRainTime = 0,redPacketRainEndTime = -1;//红包雨出现时间
    private int depositState = 2;//保证金显示状态
    private LiveDepositDialog liveDepositDialog;
    /**
     * Time in milliseconds of the last countdown dialog show; 0 lets the first one through.
     */
    private long showDepositDialogTime = 0;


    private LivePMYYInfo livePMYYInfo;

    LiveLotteryDialog liveLotteryDialog;
    private int lottetyTime = 0;

    private ImageView ivPMIcon;
    private TextView tvPMTitle;

    private TextView tvPMDesc;
    private TextView tvPMYY;

    LinearLayout rlCurrGood,llLqQmd,llPublicQmd;
    private LiveShopDialog liveShopDialog;
    private RelativeLayout rlPMYY,rlLottety;
    private TextView tvEnterText;
    private int showItemId;

    private boolean mIsRefreshing = false; //判断是否获取下页数据

    private int isNeedAddr = -1;//是否需要获取地址

    private RelativeLayout llSeat;
    private LadySeatDialog ladySeatDialog;
    private TextView tvSitDown;
    private boolean isPause;

    //最新公告
    private RelativeLayout rlNewNoctionShow;
    private LinearLayout llNewNoction;
    private TextView tvNewNoctionTitle,tvNewNoctionDesc,tvNewNoctionShow;
    private ImageView ivNoctionShow;
    private boolean noctionShowOrHide = false;
    private int noctionTextHeight = 0;
    private int noctionShowTime = 0;
    private boolean isVipLive = false;
    private int preNoctionTextHeight = 0;
    private boolean preNoctionShowOrHide = false;

    private int canClearWindowTime = 0;
    private String redPacketId = "";

    private int JoinNum = 0;
    int type = 1;
    boolean isShareBack = false;
    private int errorTimes = 0;
    private int loadingTimes = 0;
    private long preErrorTime = 0;
    private long preWorkTime = System.currentTimeMillis();
    private boolean isInBind = false;
    private String fromUserId = "";
    private boolean isCancel = false;
    private List<String> recommendGoodsBookIds = new ArrayList<String>();

    private void getRedPacketRainInfo() {
        //红包雨信息
        com.velmetix.bjh.vollaydata.VollayRequest.getRedEnvelopeRainInfo(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                redPacketRainInfo = (RedPacketRainInfo) o;
                initRedPacketInfo();
            }

            // On failure the previous rain info and its UI stay unchanged.
            @Override
            public void onFiled(Object o) {

            }
        });
    }
    private void initRedPacketInfo() {
        if (redPacketRainInfo != null) {
            Utils.showImgUrlNoCrop(context,redPacketRainInfo.getFloatIcon(),ivRedPacketRain);
            redPacketRainTime = redPacketRainInfo.getTimeDiff();
            if (redPacketRainInfo.getSendType()==1){
                // For send type 1 the end countdown runs 3 units longer than the server value, so
                // an end diff of 60 becomes 63; other send types use the value as given.
                redPacketRainEndTime = redPacketRainInfo.getEndTimeDiff()+3;
            }else {
                redPacketRainEndTime = redPacketRainInfo.getEndTimeDiff();
            }
            rlRedPacketRain.setVisibility(View.VISIBLE);
            // A diff of zero or below means the rain is already running. Otherwise the label is
            // not set here.
            if (redPacketRainInfo.getTimeDiff()<=0){
                tvRedPacketRainTime.setText("发放中");
                Log.i("wtt","fa2"+redPacketRainInfo.getTimeDiff());
            }
            // Must run after the entry is made visible, since the spacing logic reads visibility.
            judgeRainAndLottetyDistance();
        }else {
            rlRedPacketRain.setVisibility(View.GONE);
        }
    }

    private void judgeRainAndLottetyDistance() {
        // Both views must sit directly in a RelativeLayout, or these casts fail.
        RelativeLayout.LayoutParams layLay = (RelativeLayout.LayoutParams) rlLottety.getLayoutParams();
        RelativeLayout.LayoutParams layRedLay = (RelativeLayout.LayoutParams) rlRedPacketRain.getLayoutParams();
        if (rlLottety.getVisibility()== View.VISIBLE && rlRedPacketRain.getVisibility()==View.VISIBLE){
            // With both entries visible, the one with the smaller countdown takes the 63dp slot
            // and the other the 20dp slot. On a tie, the lottery entry takes 20dp.
            if (lottetyTime<redPacketRainTime){
                layRedLay.leftMargin= Utils.dp2px(20);
                layLay.leftMargin= Utils.dp2px(63);
            }else {
                layRedLay.leftMargin= Utils.dp2px(63);
                layLay.leftMargin= Utils.dp2px(20);
            }
            rlRedPacketRain.setLayoutParams(layRedLay);
            rlLottety.setLayoutParams(layLay);
        }else {
            if (rlRedPacketRain.getVisibility()==View.VISIBLE){
                layRedLay.leftMargin= Utils.dp2px(20);
                rlRedPacketRain.setLayoutParams(layRedLay);
            }
            if (rlLottety.getVisibility()==View.VISIBLE){
                layLay.leftMargin= Utils.dp2px(20);
                rlLottety.setLayoutParams(layLay);
            }
        }

    }
    private void updataChatMsg(LiveChatInfo liveChatInfo) {
        // Messages of text type "4" never enter the chat list.
        if ("4".equals(liveChatInfo.getText_type())) {
            return;
        }
        list.add(liveChatInfo);
        //超过30条后移除消息列表里的第2条消息
        if (list.size() > 30) {
            // Removing index 1 rather than 0 keeps the first message pinned at the top while the
            // rest rolls. After an add brings the size to 31, one removal brings it back to 30.
            list.remove(1);
        }
        adapter.notifyDataSetChanged();
        if (!isSrcolling)
            rvChat.scrollToPosition(list.size() - 1);
    }

    //预约
    private void doShowPMYY(LivePMYYInfo livePMYYInfo) {
        this.livePMYYInfo = livePMYYInfo;
        // The reservation card replaces the current-good card and the enter text, then closes
        // after 10 × 1000 = 10000 ms.
        if (rlCurrGood.getVisibility() == View.VISIBLE) {
            rlCurrGood.setVisibility(View.GONE);
        }
        if (tvEnterText.getVisibility() == View.VISIBLE) {
            tvEnterText.setVisibility(View.GONE);
        }
        tvPMYY.setText("预约");
        tvPMYY.setTextColor(ContextCompat.getColor(context, R.color.black));
        rlPMYY.setVisibility(View.VISIBLE);
        showPMCardAnim();
        Utils.showImgUrlNoCrop(context, livePMYYInfo.getPic(), ivPMIcon);
        tvPMTitle.setText(livePMYYInfo.getTitle());
        tvPMDesc.setText(livePMYYInfo.getSub_title());
        closePMYY(10 * 1000l);
    }
    //做一个从下方滑入的动画
    private void showPMCardAnim() {
        // Slides the card up from 66dp below its place to 0 over 500 ms.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(rlPMYY, "translationY",
                new float[]{Utils.dp2px(66), 0});
        rotation.setDuration(500);
        rotation.start();
    }

    private void isShowMedalPic(String img){
        if (TextUtils.isEmpty(img)){
            // isShowMedal mirrors the medal view's visibility.
            isShowMedal = false;
            rlMedal.setVisibility(View.GONE);
        }else {
            isShowMedal = true;
            rlMedal.setVisibility(View.VISIBLE);
            Utils.showImgUrlNoCrop(context,img,tvMedal);
        }
    }

    //判断推荐商品是否已预约
    private boolean checkIsRecommendBooked(int id) {
        for (String bookId : recommendGoodsBookIds) {
            // Booked ids are kept as strings, so the int id is turned into a string before
            // comparing.
            if (bookId.equals("" + id)) {
                return true;
            }
        }
        return false;
    }

    private boolean canClearWindow = true;

    MemberInLiveChangeInfo memberInLiveChangeInfo;
    LotteryInfo lotteryInfo;

    private void initLadySeat() {
        VollayRequest.initLadySeat(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // This local shadows the field; setSeatHeadInfo is what stores it.
                MemberInLiveChangeInfo memberInLiveChangeInfo = (MemberInLiveChangeInfo) o;
                setSeatHeadInfo(memberInLiveChangeInfo);
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }
    private void setSeatHeadInfo(MemberInLiveChangeInfo memberInLiveChangeInfo) {
        this.memberInLiveChangeInfo = memberInLiveChangeInfo;
        if (memberInLiveChangeInfo != null) {
            llSeat.setVisibility(View.VISIBLE);
            // A missing consume level passes an empty image string.
            showSeatBarAnim(memberInLiveChangeInfo.getStatus() == 1,
                    memberInLiveChangeInfo.getRankIndex(), memberInLiveChangeInfo.getConsumeLevelInfo() != null ? memberInLiveChangeInfo.getConsumeLevelInfo().getImg() : "");
            // While paused, the enter and sit-down animations are skipped. isPause is reset at the
            // end in every case, so only one update is skipped.
            if (!isPause) {
                if (memberInLiveChangeInfo.isShowInRank())
                    showNewEnterAnim();
                // The sit-down banner needs status 1, a rank above 0 and showInRank.
                if (memberInLiveChangeInfo.getStatus() == 1 && memberInLiveChangeInfo.getRankIndex() > 0 && memberInLiveChangeInfo.isShowInRank()) {
                    tvSitDown.setText(memberInLiveChangeInfo.getNickname() + " 已入席");
                    showSitDownCarousel(1);
                }
            }
        } else {
            // Null info closes the seat dialog and hides the seat bar.
            if (ladySeatDialog != null) {
                ladySeatDialog.dismiss();
            }
            llSeat.setVisibility(View.GONE);
        }
        isPause = false;
    }

    private void showQMDDialog(final LiveInitInfo liveInitInfo) {
        // Only one QMDDialog exists at a time. enterType is read when it is built, so after doLQ
        // sets it to 2, the next dialog gets 2.
        if (qmdDialog!=null){
            qmdDialog.dismiss();
        }
        qmdDialog = new QMDDialog(context, enterType, liveInitInfo);
        qmdDialog.show();
        qmdDialog.setClicklistener(new QMDDialog.ClickListenerInterface() {
            @Override
            public void doLQ() {
                enterType = 2;
                llLqQmd.setVisibility(View.GONE);
                llPublicQmd.setVisibility(View.VISIBLE);
                SendMsg("get_intimacy", "");
            }

            @Override
            public void doShare() {
                qmdDialog.dismiss();
                shareLive("");
            }

            @Override
            public void doComment() {
                qmdDialog.dismiss();
                showInput(null);
            }

            @Override
            public void doBuy() {
                qmdDialog.dismiss();
                // -1 is set as the item id before opening the cart from this dialog.
                showItemId = -1;
                openShopcart();
            }

            @Override
            public void doYY(String item) {
                doYYNext(item, qmdDialog, true);
            }
        });
    }

    //切换客服配置
    private void showKefuConfig(KefuImgEntranceConfigInfo kefuImgEntranceConfigInfo) {
        if (kefuImgEntranceConfigInfo.getKefuImgEntrance()==1){
            ivKF.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivKF.getLayoutParams();
            params.width= (int) (kefuImgEntranceConfigInfo.getEntranceImgWidth()*1.5);
            params.height= (int) (kefuImgEntranceConfigInfo.getEntranceImgHeight()*1.5);
            params.bottomMargin=ScreenUtils.getScreenHeight(context)*kefuImgEntranceConfigInfo.getImgBottomPercent()/100;
            params.rightMargin= Utils.getScreenWidth(this)*kefuImgEntranceConfigInfo.getImgRightPercent()/100;
            ivKF.setLayoutParams(params);
            Utils.showImgUrlNoCrop(context,kefuImgEntranceConfigInfo.getKefuEntranceImg(),ivKF);
        }else {
            ivKF.setVisibility(View.GONE);
        }
    }

    private void closeLiveDepositDialog() {
        // Callers must check liveDepositDialog for null before calling this. manualCloseDialog
        // runs before dismiss.
        liveDepositDialog.manualCloseDialog();
        liveDepositDialog.dismiss();
    }

    //根据返回的商品信息判断是否有客服功能
    private void isShowServer(String is_all_shop_show,int group) {
        // Service needs is_all_shop_show "1" plus a matching group: 2 for old users (is_old 1), 1
        // for new users (is_old 0), 0 for anyone.
        if ("1".equals(is_all_shop_show)){
            if (is_old==1 && group==2){//老用户
                isShowServer =  true;
            }else if (is_old==0 && group==1){//新用户
                isShowServer =  true;
            }else if (group==0){//任何人
                isShowServer =  true;
            }else{
                isShowServer =  false;
            }
        }else {
            isShowServer =  false;
        }
        if (liveShopDialog!=null)
            liveShopDialog.setIsShowServer(isShowServer,isHideCoupon == 1?false:isShowCoupon);
    }

    private void showDepositState(final LiveDepositInfo.BondInfoBean bondInfo) {
        // The entry image is refreshed for every state. States other than 0, 1 and 2 change
        // nothing else.
        Utils.showImgUrlNoCrop(context,bondInfo.getBond_levitation_img(), ivDeposit);
        ivDeposit.setScaleType(ImageView.ScaleType.FIT_XY);
        // State 0 hides both the entry and any open dialog. State 2 shows the entry and closes the
        // dialog.
        if (bondInfo.getBondState()==0){//0不可见
            if (liveDepositDialog!=null){
                closeLiveDepositDialog();
            }
            setDepositAnim(false);
            Log.i("wrr","保证金入口不可见");
        }else if (bondInfo.getBondState()==1){//1弹出倒计弹窗且不可见
            // Throttles the countdown dialog to at most once per 10 seconds. showDepositDialogTime
            // starts at 0, so the first state-1 update always passes.
            if (System.currentTimeMillis()-showDepositDialogTime>10000){
                showDepositDialogTime = System.currentTimeMillis();
                setDepositAnim(false);
                if (liveDepositDialog!=null){
                    if (!liveDepositDialog.isShowing()){
                        liveDepositDialog.show();
                    }
                    liveDepositDialog.updataMsg(bondInfo.getSecond());
                }else {
                    // The pop image and click listener are only set when the dialog is created.
                    // Later updates reuse the dialog and change only the seconds.
                    liveDepositDialog = new LiveDepositDialog(context, bondInfo.getBond_pop_img(), bondInfo.getSecond());
                    liveDepositDialog.show();
                    liveDepositDialog.setClicklistener(new LiveDepositDialog.ClickListenerInterface() {
                        @Override
                        public void doClicked() {
                            needJumpToDepositPage();
                        }

                        @Override
                        public void closeDialog() {
                            Log.i("wrr", "保证金入口可见");
                            setDepositAnim(true);
                        }
                    });
                }
            }
        }else if (bondInfo.getBondState()==2){//2一直显示
            setDepositAnim(true);
            if (liveDepositDialog!=null){
                closeLiveDepositDialog();
            }
        }
    }

    //提示后退出直播间
    private void isGoOut(int code, final String msg) {
        // Only code 0 leads to exit. An empty message returns without changing isCanSeeLive.
        if (code==0){
            if (TextUtils.isEmpty(msg))
                return;
            Utils.showLongToast(msg);
            isCanSeeLive = false;
            // The toast is shown first; the exit runs 1000 ms later. The exit keeps only the main
            // activity, broadcasts "jump_live_list" and finishes this one.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BJHApplication.getContext().getActivityManage().removeExceptMain();
                    Intent intent_live_list = new Intent("jump_live_list");
                    sendBroadcast(intent_live_list);
                    finish();
                }
            },1000);
        }
    }

    private int cjId;
    private ImageView ivFloat;
    /**
     * 是否显示抽奖入口
     * @param liveInitInfo
     */
    private void lotteryIsShow(LiveInitInfo liveInitInfo){
        // When is_app_show is not 1, cjId and the lottery entry's visibility stay as they were.
        if (liveInitInfo.getIs_app_show() != 1) {
            return;
        } else {
            // cjId must be set before any getLottety call, because the request sends it.
            cjId = liveInitInfo.getLive_award_id();
            //关闭抽奖
            if (liveInitInfo.getIs_close()==1)
                getLottety(true);
            else {
                if (liveLotteryDialog != null && liveLotteryDialog.isShowing()){
                    getLottety(true);
                }
            }
            //动画开启更新抽奖信息
            if (liveInitInfo.getIs_show_draw()==1){
                getLottety(false);
                rlLottety.setVisibility(View.VISIBLE);
                judgeRainAndLottetyDistance();
            }else {
                rlLottety.setVisibility(View.GONE);
            }
        }
    }
    private void initLiveNoction() {
        if (isVipLive) {
            llNewNoction.setBackgroundResource(R.drawable.bac_noction_vip_in_live);
            tvNewNoctionTitle.setTextColor(Color.parseColor("#482A00"));
            tvNewNoctionDesc.setTextColor(Color.parseColor("#482A00"));
            tvNewNoctionShow.setTextColor(Color.parseColor("#482A00"));
            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_vip_in_live_title_unshow);
            ivNoctionShow.setImageResource(R.drawable.ic_noction_vip_unshow_in_live);
        } else {
            llNewNoction.setBackgroundResource(R.drawable.bac_noction_normal_in_live);
            tvNewNoctionTitle.setTextColor(Color.parseColor("#ffffff"));
            tvNewNoctionDesc.setTextColor(Color.parseColor("#ffffff"));
            tvNewNoctionShow.setTextColor(Color.parseColor("#ffffff"));
            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_normal_in_live_title_unshow);
            ivNoctionShow.setImageResource(R.drawable.ic_noction_unshow_in_live);
        }
    }
    private void getLottety(final boolean isOpen) {
        VollayRequest.getLottetyMsg(session, cjId + "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                lotteryInfo = (LotteryInfo) o;
                // The fetched info can still hide the entry, even after lotteryIsShow made it
                // visible.
                if (lotteryInfo.getInfo().getIs_app_show() == 1) {
                    countDownLottory(lotteryInfo.getInfo().getDown_time());
                    Utils.showImgUrlNoCrop(context,lotteryInfo.getConfig().getFloat_img(),ivFloat);
                    if (isOpen) {
                        showLotteryDialog(false);
                    }
                    // Positions are recalculated after each fetch so the two floating entries
                    // never share a slot.
                    judgeRainAndLottetyDistance();
                } else {
                    rlLottety.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

}
