package com.velmetix.bjh.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.SensitiveWordsUtils;
import com.velmetix.bjh.entity.BZJPayInfo;
import com.velmetix.bjh.entity.BaseInfo;
import com.velmetix.bjh.entity.BookInfo;
import com.velmetix.bjh.entity.ClassInfo;
import com.velmetix.bjh.entity.LiveInitInfo;
import com.velmetix.bjh.entity.LotteryInfo;
import com.velmetix.bjh.entity.MedalListInfo;
import com.velmetix.bjh.entity.MemberInLiveChangeInfo;
import com.velmetix.bjh.view.BookNextLiveDialog;
import com.velmetix.bjh.view.EditTrumpetDialog;
import com.velmetix.bjh.view.IdentityMedalDialog;
import com.velmetix.bjh.view.LadySeatDialog;
import com.velmetix.bjh.view.LiveLevelView;
import com.velmetix.bjh.view.LiveLotteryDialog;
import com.velmetix.bjh.view.QuickContentInputDialog;
import com.velmetix.bjh.view.RedPacketRainApplyAndResultDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 直播页面
 */
public class LiveActivity  extends MBaseActivity {
    private String steamUrl;//播流的地址
    private  String session;
    private boolean isCanSeeLive=false;
    private boolean iSSeeGoodsDetail=false;
    private LiveInitInfo liveInitInfo;


    private RelativeLayout rlLottety;

    private Dialog dialog;

    LiveLotteryDialog liveLotteryDialog;
    RedPacketRainApplyAndResultDialog redPacketRainApplyAndResultDialog;
    QuickContentInputDialog inputDialog;

    LotteryInfo lotteryInfo;//抽奖 更新信息
    
    private int cjId;//抽奖 编号

    private boolean isOpenSocket=false;//是否连接socket

    private  int JoinNum=0;//抽奖参与人数

    private int showItemId;//展示商品id
    private IdentityMedalDialog identityMedalDialog;
    private LinearLayout llNormalSeat;
    private RelativeLayout llSeat;
    private TextView tvSitDown;
    ValueAnimator valueAnimator;
    private TextView tvRandName;
    private ImageView ivLevelIcon;
    private LinearLayout llNewEnter;
    private TextView tvEnterSeatName;
    private LiveLevelView levelViewEnter;
    MemberInLiveChangeInfo memberInLiveChangeInfo;
    private LadySeatDialog ladySeatDialog;
    BookNextLiveDialog bookNextLiveDialog;

    //显示新用户进入动画
    private void showNewEnterAnim() {
        // With no consume level, the level view is hidden and the default banner background is
        // used. Icon values 1 to 6 pick a background; any other value keeps the background from
        // the last call.
        if (memberInLiveChangeInfo.getConsumeLevelInfo()==null){
            levelViewEnter.setVisibility(View.GONE);
            llNewEnter.setBackgroundResource(R.drawable.bac_bm_enter);
        }else {
            levelViewEnter.setVisibility(View.VISIBLE);
            levelViewEnter.setMemberLevelData(memberInLiveChangeInfo.getConsumeLevelInfo());
            int icon = memberInLiveChangeInfo.getConsumeLevelInfo().getIcon();
            if (icon==1){
                llNewEnter.setBackgroundResource(R.drawable.bac_bm_enter);
            }else if (icon==2){
                llNewEnter.setBackgroundResource(R.drawable.bac_zsbm_enter);
            }else if (icon==3){
                llNewEnter.setBackgroundResource(R.drawable.bac_tgbm_enter);
            }else if (icon==4){
                llNewEnter.setBackgroundResource(R.drawable.bac_my_enter);
            }else if (icon==5){
                llNewEnter.setBackgroundResource(R.drawable.bac_fsmy_enter);
            }else if (icon==6){
                llNewEnter.setBackgroundResource(R.drawable.bac_zzmy_enter);
            }
        }

        tvEnterSeatName.setText(memberInLiveChangeInfo.getNickname() + ",请入席名媛雅座");
        llNewEnter.setVisibility(View.VISIBLE);
        // The banner is hidden only when the animator reports its final value 1.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.start();
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float animatedValue = (float) animator.getAnimatedValue();
                if (animatedValue==1){
                    llNewEnter.setVisibility(View.GONE);
                }
            }
        });
        llNewEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLadySeat( "6","名媛雅座横幅");
            }
        });
    }
    private void showLadySeat( String id, String memo) {
        collectMsgFunction(id,memo);
        // The dialog is built and its listener attached once; later calls reuse it and refresh it
        // with setData(false).
        if (ladySeatDialog!=null){
            ladySeatDialog.show();
            ladySeatDialog.setData(false);
        }else {
            ladySeatDialog = new LadySeatDialog(context,session);
            ladySeatDialog.setClicklistener(new LadySeatDialog.ClickListenerInterface() {
                @Override
                public void doOpenOrCloseMySeat(boolean isOpen, boolean needSet, MemberInLiveChangeInfo memberInLiveChangeInfo) {
                    if (needSet){
                        setSeatHeadInfo(memberInLiveChangeInfo);
                        collectMsgFunction(isOpen?"10":"9",isOpen?"入席雅座":"隐藏身份");

                    }else {
                        if (LiveActivity.this.memberInLiveChangeInfo!=null) {
                            // Passing 1 applies the final bar state at once, with no animation.
                            setSeatBarInfo(memberInLiveChangeInfo.getStatus() == 1, memberInLiveChangeInfo.getRankIndex(), memberInLiveChangeInfo.getConsumeLevelInfo() != null ? memberInLiveChangeInfo.getConsumeLevelInfo().getImg() : "", 1);
                        }
                    }
                }

                @Override
                public void doShop() {
                    // Shopping from the seat dialog does nothing unless the live stream may be
                    // watched.
                    if (!isCanSeeLive) return ;
                    showItemId=-1;
                    openShopcart();
                    collectMsgFunction("7","名媛雅座购物入席");
                }
            });
            ladySeatDialog.show();
        }
    }

    //轮播显示雅座广告
    private void showSitDownCarousel(int size) {
        // Runs size+1 times, one step every 2000 ms. Even steps move llNormalSeat out and
        // tvSitDown in, odd steps the reverse. With size=2, swaps fire at 0, 2000 and 4000 ms, and
        // tvSitDown is left showing. Each swap lasts 1000 ms, so swaps never overlap.
        for (int index=0;index<=size;index++){
            final int finalI = index;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalI %2==0){//偶
                        setInAndOutAnimation(llNormalSeat,tvSitDown);
                    }else {
                        setInAndOutAnimation(tvSitDown,llNormalSeat);
                    }
                }
            },index*2000);
        }
    }

    //设置入场动画
    private void setInAndOutAnimation(View out,View in) {
        tvSitDown.setVisibility(View.VISIBLE);
        ObjectAnimator moveOutAnim = ObjectAnimator.ofFloat(out, "translationY", 0, 0-Utils.dp2px(30));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(out, "alpha", 1.0f, 0.2f);
        ObjectAnimator moveInAnin = ObjectAnimator.ofFloat(in, "translationY",  Utils.dp2px(30), 0);
        ObjectAnimator alphInAnim = ObjectAnimator.ofFloat(in, "alpha", 0.2f, 1.0f);
        moveOutAnim.setDuration(1000);
        moveInAnin.setDuration(1000);
        alphaAnim.setDuration(1000);
        alphInAnim.setDuration(1000);
        moveOutAnim.start();
        moveInAnin.start();
        alphaAnim.start();
        alphInAnim.start();
    }
    //设置位置动画
    private void showSeatBarAnim(boolean isOpen,int rand,String iconImg) {
        // Cancels a running animation first, so two update listeners never write llSeat's width at
        // the same time.
        if (valueAnimator!=null&&valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                setSeatBarInfo(isOpen,rand,iconImg,animatedValue);
            }
        });
        valueAnimator.start();
    }

    /**
     * Width runs between 105dp and 145dp. Opening grows it by animatedValue*40dp and closing
     * shrinks it by the same amount; at 0.5 both give 125dp. The text-length check reads the label
     * before it is changed. "名媛雅座" is 4 characters, so a longer label means a rank is already
     * shown: opening then jumps straight to full width, and closing from the short label jumps to
     * the end.
     */
    private void setSeatBarInfo(boolean isOpen,int rand,String iconImg,float animatedValue) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSeat.getLayoutParams();
        if (isOpen){
                if (tvRandName.getText().length()>4)
                    animatedValue=1;
                layoutParams.width=  (int) (animatedValue*Utils.dp2px(40)+Utils.dp2px(105));
                tvRandName.setText("名媛雅座 第"+rand+"席");
                showHeadIcon(iconImg);
        }else {
                if (tvRandName.getText().length()<=4)
                    animatedValue=1;
                layoutParams.width=  (int) (Utils.dp2px(145)-animatedValue*Utils.dp2px(40));
                // The rank text stays until the shrink finishes, and is reset only at the final
                // value.
                if (animatedValue>=1) tvRandName.setText("名媛雅座");
                ivLevelIcon.setImageResource(R.drawable.seat_default_head);
        }
        llSeat.setLayoutParams(layoutParams);
    }

    private void showHeadIcon(String iconImg) {
        if (!TextUtils.isEmpty(iconImg))
            Utils.showImgUrlNoCrop(context,iconImg,ivLevelIcon);
        else
            ivLevelIcon.setImageResource(R.drawable.seat_default_head);
    }

    //显示勋章身份
    private void showIdentityDialog(MedalListInfo medalList) {
        if (identityMedalDialog!=null){
            identityMedalDialog.setData(medalList);
            identityMedalDialog.show();
        }else {
            identityMedalDialog = new IdentityMedalDialog(context,medalList);
            identityMedalDialog.show();
        }
    }
    
    private void showLiveBook(BookInfo lessonInfo) {
        // Any previous booking dialog is dismissed before being replaced, so only one is ever
        // open.
        if (bookNextLiveDialog!=null) bookNextLiveDialog.dismiss();
        bookNextLiveDialog = new BookNextLiveDialog(context,lessonInfo);
        bookNextLiveDialog.show();
        bookNextLiveDialog.setClicklistener(new BookNextLiveDialog.ClickListenerInterface() {
            @Override
            public void doClicked(String live_id, boolean isYY) { 
                doYYNext(live_id,null,isYY);
                bookNextLiveDialog.dismiss();
            }
        });
    }

    //判断是否需要跳转保证金页面
    private void needJumpToDepositPage() {
        // The loading dialog is kept in the shared field and closed in both callbacks.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getBZJPayInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                BZJPayInfo bzjPayInfo= (BZJPayInfo) result;
                LoadingDialogUtils.closeDialog(dialog);
                // A non-empty deposit message asks the user first. Confirming goes through
                // goOtherPageNeedShowFloat(2), and type 2 matches the deposit branch of
                // isShowFloatWindow2OtherPage. With no message the page opens directly, guarded
                // against fast double clicks.
                if (!TextUtils.isEmpty(bzjPayInfo.getDepositMsg())){
                    final MessageDialog messageDialog = new MessageDialog(context,bzjPayInfo.getDepositMsg(),"立即缴纳","取消");
                    messageDialog.show();
                    messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            messageDialog.dismiss();
                            goOtherPageNeedShowFloat(2);

                        }

                        @Override
                        public void doCancel() {
                            messageDialog.dismiss();
                        }
                    });
                }else {
                    if (!DoubleUtils.isFastDoubleClick())
                        goDepositPage();
                }
            }

            @Override
            public void onFiled(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                if (result.toString().equals("999")){//未登录状态
                    MessageDialog messageDialog1 = new MessageDialog(context, "您未登录", "需要登录后才能缴纳保证金，是否立即登录？", "登录", "取消");
                    messageDialog1.show();
                    messageDialog1.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            messageDialog1.dismiss();
                            Utils.startActivityNoSameActivity(context, LoginActivity.class);
                        }

                        @Override
                        public void doCancel() {
                            messageDialog1.dismiss();
                        }
                    });
                }else if ("888".equals(result.toString())){
                    goDepositPage();
                }else {
                    Utils.showToast(result.toString());
                }
            }
        });
    }

    private void goDepositPage() {
        // The flag is set before leaving the live page, the same as in goKeFu.
        iSSeeGoodsDetail=true;
        Intent intent = new Intent(context, BZJActivity.class);
        // Request code 1015 identifies the result coming back from BZJActivity.
        startActivityForResult(intent,1015);
    }

    private void goKeFu() {
        iSSeeGoodsDetail=true;
        ChatServiceUtils.go2Chat( context, null, 0, "", "", session, "LiveDetail");
    }

    @Override
    public void onBackPressed() {
        // If the stored "close_live_float" value equals this session, the page exits directly;
        // otherwise the float-window rule decides.
        if (BJHApplication.sp.getString("close_live_float","").equals(session))
            finish();
        else
            isShowFloatWindow();
    }

    //未关闭悬浮窗时显示小窗，否则退出直播间
    private void isShowFloatWindow(){
        // The key is per session and defaults to false, so the small window is shown unless it was
        // closed for this session.
        if (!BJHApplication.sp.getBoolean("close_float_window"+session,false)){
            showLiveWindow(LiveActivity.this,steamUrl,0);
        }else {
            finish();
        }
    }

    /**
     * Type 1 opens goods detail, 2 the deposit page, 3 customer service; any other value does
     * nothing.
     */
    private void isShowFloatWindow2OtherPage(int type){
        if (type==1){//商品详情
            seeGoodsDetail();
        }else if (type==2){//保证金
            goDepositPage();
        }else if (type==3){//客服
            goKeFu();
        }
    }

    public void showInput(List<BaseInfo> contents) {
        // A new dialog is built on every call, so the quick contents and the speak length limit
        // from the live config are current.
        if (inputDialog!=null) inputDialog=null;
        inputDialog = new QuickContentInputDialog(LiveActivity.this, liveInitInfo.getLiveConfig().getLive_speak_num_limit(),contents);
        inputDialog.show();
        inputDialog.setOnTextSendListener(new QuickContentInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                SendMsg("text",msg);
                // Non-null contents means the text came from the greeting list, which is recorded
                // as item 18.
                if (contents!=null){
                    collectMsgFunction("18","祝贺语");
                }
            }
        });
    }

    //显示抽奖弹窗
    private void showLotteryDialog(boolean isFirst) {
        // With no lottery info nothing is shown. An open lottery dialog is updated in place
        // instead of stacking a second one.
        if (lotteryInfo==null) return;
        if (liveLotteryDialog!=null&&liveLotteryDialog.isShowing()){
            liveLotteryDialog.upDataInfo(lotteryInfo,isFirst);
            return;
        }
        // The red-packet dialog is closed so the two dialogs never overlap.
        if (redPacketRainApplyAndResultDialog!=null&&redPacketRainApplyAndResultDialog.isShowing()) {
            redPacketRainApplyAndResultDialog.dismiss();
        }
        liveLotteryDialog = new LiveLotteryDialog(context,lotteryInfo,JoinNum,isFirst);
        liveLotteryDialog.show();
        liveLotteryDialog.setClicklistener(new LiveLotteryDialog.ClickListenerInterface() {
            @Override
            public void doPressBtn() {
                // The comment text is sent to chat only after joining succeeds, and only when
                // is_comment is 1.
                doJoinLottery(lotteryInfo.getInfo().getComment_text());
            }

            @Override
            public void timeFinish() {
                rlLottety.setVisibility(View.GONE);
                // When the countdown ends, the lottery entry is hidden and its placement is
                // re-evaluated.
                judgeRainAndLottetyDistance();
            }

            @Override
            public void doClose() {
                closeLotteryDialog();
            }

            @Override
            public void doRequestLottery() {
                getLottety(true);
            }
        });
    }

    private void doJoinLottery(String text) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doJoinLottery(cjId,new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                LoadingDialogUtils.closeDialog(dialog);
                if (liveLotteryDialog!=null&&liveLotteryDialog.isShowing()){
                    liveLotteryDialog.joinSuccess();
                }
                if (lotteryInfo.getInfo().getIs_comment()==1)//需要发送言论
                    SendMsg("text", text);


            }

            @Override
            public void onFiled(Object result) {
                Utils.showToast(result.toString());
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }


    //关闭抽奖窗
    private void closeLotteryDialog() {
        // Both results are ignored; closing only reports to the server.
        VollayRequest.closeLotteryDialog(cjId,new VollayInterface.AsynCallBack() {
            @Override
            public void onFiled(Object result) {
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    //显示编辑弹幕
    private void showEditDialog() {
        EditTrumpetDialog editTrumpetDialog = new EditTrumpetDialog(context);
        editTrumpetDialog.show();
        editTrumpetDialog.setClicklistener(new EditTrumpetDialog.ClickListenerInterface() {
            @Override
            public void doSend(String trumpetContent) {
                // Without a socket connection the send fails early, and the dialog stays open so
                // the text is kept.
                if (!isOpenSocket){
                    Utils.showToast("发送失败");
                    return;
                }
                // Sensitive words are replaced with "*" before the text reaches the server.
                sendTrumpet(SensitiveWordsUtils.replaceSensitiveWord(trumpetContent,"*"));
                editTrumpetDialog.dismiss();
            }

            @Override
            public void doBuy() {
                showTrumpetBuy();
            }
        });

    }

    //发送喇叭，成功后推送消息
    private void sendTrumpet(final String content) {
        VollayRequest.sendTrumpet(content, session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {

                ClassInfo object = (ClassInfo) result;
                // After the server accepts the horn, two socket messages go out in order:
                // userHornInfo, then useHorn with the payload.
                SendMsg("userHornInfo","");
                String header= BJHApplication.sp.getString("head_pic","");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("content",content);
                    jsonObject.put("header",header);
                    jsonObject.put("hornImg",object.getImg());
                    jsonObject.put("width",object.getWidth());
                    jsonObject.put("height",object.getHeight());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SendMsg("useHorn",jsonObject);

                // Records the send click for page LiveDetail, item 2.
                Map<String,String> map = new HashMap<>();
                map.put("PAGE_ID", "LiveDetail");
                map.put("ITEM_ID","2");
                map.put("ITEM_NAME", "发送");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_LIVEHORN_CLICK","直播详情页",map));

            }

            @Override
            public void onFiled(Object result) {
                Utils.showToast(result.toString());
            }
        });
    }

}
