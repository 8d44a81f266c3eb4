package com.velmetix.bjh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.AllGiftListInfo;
import com.velmetix.bjh.entity.VelnetroMoneyInfo;
import com.velmetix.bjh.entity.GoodBean;
import com.velmetix.bjh.entity.LiveCouponInfo;
import com.velmetix.bjh.entity.LivePayPopInfo;
import com.velmetix.bjh.entity.MiniProgramShareInfo;
import com.velmetix.bjh.view.LiveGiftDialog;
import com.velmetix.bjh.view.LiveShopDialog;
import com.velmetix.bjh.view.LiveYHQDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.TimeUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播
 */

public class LiveActivity extends MBaseActivity
{
	private String session;
	//礼物
	AllGiftListInfo allGiftListInfo;
    LinearLayout rlCurrGood;
    TextView tvCurrName,tvCurrPrice;
    ImageView ivCurrPic;
	private LiveGiftDialog liveGiftDialog;
	//商品
	private LiveShopDialog liveShopDialog;
    private CountDownTimer goodsShowCountDownTimer;
    private float DownY = 0;
    private float moveY = 0;
    private long moveTime;

    LinearLayout llLevelPopup;
    RelativeLayout rlSpeaking;
    LottieAnimationView ivSpeaking;
    LinearLayout llFirstBuyPopup;
    TextView tvRandPopup;

    private TextView tvDesc,tvMYZXDescGoods,tvMyPriceNameGoods;
    private RelativeLayout rlPMYY;
    private LinearLayout llXS,llpb;
    private TextView tvXS;
    private TextView tvLevelDesc;
    private TextView tvXKZX;
    private TextView tvSYB;
	private CountDownTimer countDownTimer;
    private RelativeLayout rlFlagPopup;
    private TextView tvFlagPopup;
    private ImageView ivFlagPopup;
    private int showItemId;

	private payResultReceiver payResultReceiver;
	private String orderId;
	private String bbNum;
	private String yzNum;
	private int userLevel;
	private boolean isCanSeeLive = false;
	private int is_old = 0;
	private boolean isOpenSocket = false;
	private boolean is_normal_play_back = false;
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_live;
	}

	private void getVelnetroCoin() {
		VollayRequest.getVelnetroCoin(new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				VelnetroMoneyInfo velnetroMoneyInfo = (VelnetroMoneyInfo) result;
				bbNum = velnetroMoneyInfo.getVelnetroCoin();
					// The balance is stored before the visibility check, so it stays current even
					// when the gift dialog is not shown.
					if (!isCanSeeLive)
						return;
					// The gift dialog is built once and then only re-shown. The values passed to
					// the constructor are those current on the first call.
					if (liveGiftDialog != null)
						liveGiftDialog.show();
					else {
						liveGiftDialog = new LiveGiftDialog(context, allGiftListInfo, yzNum, bbNum, session,isOpenSocket);
						liveGiftDialog.show();
						liveGiftDialog.setClicklistener(new LiveGiftDialog.ClickListenerInterface() {
							@Override
							public void doSendGift(String url, String giftName,String newBbNum) {
								String userImg = BJHApplication.sp.getString("head_pic", "");
								JSONObject rewardObj = new JSONObject();
								try {
									rewardObj.put("giftName", giftName);
									rewardObj.put("giftImg", url);
									rewardObj.put("userImg", userImg);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								String rewardStr = rewardObj.toString();
								// The reward message goes out before the "送出" text message, so
								// both carry the same gift name and image.
								SendMsg("reward", rewardStr);
								SendMsg("text", "送出" + giftName,url);
								// The dialog reports the balance left after sending, and that
								// value replaces bbNum.
								bbNum = newBbNum;
								Map<String,String> map=new HashMap<>();
								map.put("PAGE_ID", "LiveDetail");
								map.put("LIVE_ID",session);
								map.put("ITEM_ID","4");
								map.put("ITEM_NAME","礼物");
								VollayRequest.collectMsg(Utils.parseCollectMsgParame(
										context,"TE_LIVEITEM_CLICK","直播详情页",map));
							}
						});
					}
			}
			@Override
			public void onFiled(Object error) {

			}
		});
	}


	private void getLotteryResult() {
	}


	private void getLiveCouponList() {
		VollayRequest.getLiveCouponList(session, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				LiveCouponInfo couponInfo = (LiveCouponInfo) result;
				showCOuponList(couponInfo);
			}

			@Override
			public void onFiled(Object error) {

			}
		});
	}

	/**
	 * A new coupon dialog is made on every call. Using a coupon closes it and opens the cart.
	 */
	private void showCOuponList(LiveCouponInfo couponInfo){
		final LiveYHQDialog liveYHQDialog = new LiveYHQDialog(context, couponInfo, session);
		liveYHQDialog.show();

		liveYHQDialog.setClicklistener(new LiveYHQDialog.ClickListenerInterface() {
			@Override
			public void doUseCoupon() {
				liveYHQDialog.dismiss();
				openShopcart();
			}
		});
	}

	private boolean isCancel = false;
	/**
	 * Any running countdown is cancelled first, so only one timer ever writes to tvXS. isCancel
	 * stays true until the new timer's first tick.
	 */
	private void showCountDown(long date, boolean isday) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			isCancel = true;
		}
		countDownTimer = new CountDownTimer(date, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				isCancel = false;
				String sDate = TimeUtils.setTimeFormat(millisUntilFinished, false, true);
				tvXS.setText(sDate);
			}

			@Override
			public void onFinish() {
			}
		}.start();

	}

	private void showPopupGoods(final GoodBean goodBean){
		Log.i("wrr","到这里了："+"is_old="+is_old+" Only_new_see="+goodBean.getOnly_new_see());
		/*老用户不显示新客专享商品*/
		if(is_old == 1 && goodBean.getOnly_new_see() == 1)
			return;
			/*按用户等级限制可见*/
		if (goodBean.getOnly_new_see() == 2){
			if (userLevel < goodBean.getLimit_level_see()){
				return;
			}
		}
			// showItemId changes only after both visibility gates have passed.
			showItemId = goodBean.getGoods_id();
			rlCurrGood.setVisibility(View.VISIBLE);
			if (rlPMYY.getVisibility() == View.VISIBLE) {
				rlPMYY.setVisibility(View.GONE);
			}
			Utils.showImgUrl(context, goodBean.getImg(), ivCurrPic, 4);
			tvCurrName.setText(goodBean.getGoods_name());
			/*价格显示*/
			if( goodBean.getIs_integral_good() == 1) { //积分商品
				// Shop_price must parse as a number. For example, integral 500 with "20.00" shows
				// "500宝币+20.00元", and with "0" it shows "500宝币".
				tvCurrPrice.setText(goodBean.getIntegral()+"宝币" + (Double.valueOf(goodBean.getShop_price()) > 0 ? "+"+ goodBean.getShop_price() + "元" : ""));
				tvSYB.setVisibility(View.GONE);
			}else if( goodBean.getIs_celebrity_price() == 1 && userLevel >= 4) { //独家优惠
				tvCurrPrice.setText(""+goodBean.getCelebrity_cost_price().replace(".00",""));
				tvMyPriceNameGoods.setVisibility(View.VISIBLE);
				tvMYZXDescGoods.setText("活动价￥"+goodBean.getShop_price().replace(".00",""));
				Utils.setZHLine(tvMYZXDescGoods);
				tvMYZXDescGoods.setVisibility(View.VISIBLE);
			}else{
				tvCurrPrice.setText(goodBean.getShop_price());
				tvSYB.setVisibility(View.VISIBLE);
				tvMYZXDescGoods.setVisibility(View.GONE);
			}
			/*显示商品tag*/
			if(!TextUtils.isEmpty(goodBean.getGoods_tag())){
				rlFlagPopup.setVisibility(View.VISIBLE);
				tvFlagPopup.setText(goodBean.getGoods_tag());
				Utils.showImgUrlNoCrop(context, TextUtils.isEmpty(goodBean.getGoods_tag_img())?"":goodBean.getGoods_tag_img(), ivFlagPopup);
				// An empty tag colour falls back to white. Any other value must be a colour string
				// that Color.parseColor accepts, or it throws.
				tvFlagPopup.setTextColor(Color.parseColor(TextUtils.isEmpty(goodBean.getGoods_tag_color())? "#ffffff":goodBean.getGoods_tag_color()));

			}else{
				rlFlagPopup.setVisibility(View.GONE);
			}

			// A goods number of "0" is treated the same as an empty one, and the badge is hidden.
			if("0".equals(goodBean.getGoods_no()) || TextUtils.isEmpty(goodBean.getGoods_no())){
				tvRandPopup.setVisibility(View.GONE);
			}else{
				tvRandPopup.setVisibility(View.VISIBLE);
				tvRandPopup.setText(goodBean.getGoods_no());
			}

			/*是否可语音*/
			if(goodBean.getReplayType() == 2){ //2语音 1文字
				ivSpeaking.setAnimation("speaking.json");
				ivSpeaking.setRepeatCount(LottieDrawable.INFINITE);
				ivSpeaking.playAnimation();
				rlSpeaking.setVisibility(View.VISIBLE);
			}else{
				rlSpeaking.setVisibility(View.GONE);
			}

			/*等级说明*/
			if(TextUtils.isEmpty(goodBean.getLevel_desc())){
				tvLevelDesc.setVisibility(View.GONE);
			}else{
				tvLevelDesc.setVisibility(View.VISIBLE);
				tvLevelDesc.setText(goodBean.getLevel_desc());
			}
			/*显示新客专享、宝币兑换*/
			if(goodBean.getIs_integral_good() == 1) {
				tvXKZX.setVisibility(View.VISIBLE);
				tvXKZX.setText("宝币兑换");
			}else if(goodBean.getOnly_new_see() == 1){
				tvXKZX.setVisibility(View.VISIBLE);
				tvXKZX.setText("新客专享");
			}else{
				tvXKZX.setVisibility(View.GONE);
			}

			/*首单优惠*/
			if(goodBean.getVip_first_buy() ==1) { //支持首单优惠
				/*用户等级>=首单优惠等级*/
				if(userLevel >= goodBean.getFirst_buy_level()){
					llFirstBuyPopup.setVisibility(View.VISIBLE);
				}else{
					llFirstBuyPopup.setVisibility(View.GONE);
				}
			}else{
				llFirstBuyPopup.setVisibility(View.GONE);
			}

			/*其中任一标签显示时才显示标签栏*/
			if(tvXKZX.getVisibility() == View.VISIBLE || tvLevelDesc.getVisibility() == View.VISIBLE
					|| llFirstBuyPopup.getVisibility() == View.VISIBLE){
				llLevelPopup.setVisibility(View.VISIBLE);
			}else{
				llLevelPopup.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(goodBean.getGoods_remark())){
				tvDesc.setVisibility(View.GONE); //商品备注
			}else {
				tvDesc.setVisibility(View.VISIBLE); //商品备注
				tvDesc.setText(goodBean.getGoods_remark());
			}

			/*限时特惠*/
			if(goodBean.getIs_buy_time() == 1){
				llpb.setVisibility(View.GONE);
				llXS.setVisibility(View.VISIBLE);
				// The server times are in seconds. For example, 90 becomes 90000 ms. The start
				// countdown takes priority over the end countdown.
				if( goodBean.getStart_down_time() > 0) { //倒计时未开始
					showCountDown(goodBean.getStart_down_time()*1000,true);
				}else if( goodBean.getEnd_down_time() > 0) { //倒计时未结束
					showCountDown(goodBean.getEnd_down_time()*1000,true);
				}else{
					tvXS.setVisibility(View.VISIBLE);
					tvXS.setText("已结束");
				}
			}else{
				llpb.setVisibility(View.GONE);
				llXS.setVisibility(View.GONE);
			}
			/*进度条或限时显示时，tvDesc不显示*/
			if(llpb.getVisibility() == View.VISIBLE || llXS.getVisibility() == View.VISIBLE){
				tvDesc.setVisibility(View.GONE); //商品备注
			}

			// This comes after the other price branches on purpose, so the hide-price text
			// replaces whatever price was set above.
			if(goodBean.getLive_recommend_goods() == 1){
				if(goodBean.getIs_hide_price() == 1){ //如果隐藏价格
					tvCurrPrice.setText( goodBean.getHide_price_text());
					tvSYB.setVisibility(View.VISIBLE);
				}
			}
			// The popup closes after 9 seconds. A new goods item restarts the 9 seconds.
			showGoodsPopupTime(9000);
	}

	private void showGoodsPopupTime(long time){
		if(goodsShowCountDownTimer != null) {
			goodsShowCountDownTimer.cancel();
		}
		goodsShowCountDownTimer = new CountDownTimer(time,1000){
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				// Closing the popup also stops the sale countdown and clears it, so it no longer
				// updates tvXS.
				rlCurrGood.setVisibility(View.GONE);
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer = null;
				}
			}
		}.start();
	}
	private class payResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String key = intent.getAction();
			// Success and failure both set is_normal_play_back. They differ only in the second
			// status sent ("1" or "0").
			if ("pay_SUCCESS".equals(key)) {
                doWXPaySuccess();
                is_normal_play_back = true;
                reportPayStatus("0","1");

			} else if ("pay_failed".equals(key)) {
                doWXPayFailed();
                is_normal_play_back = true;
                reportPayStatus("0","0");
			}
		}
	}


/*点击清除浮窗*/
private float DownX;
private float moveX = 0;
private long currentMS;
/**
 * moveX and moveY add up across all move events and are reset only on ACTION_UP.
 */
private class clearTouchListtener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				DownX = event.getX();
				DownY = event.getY();
				currentMS = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				DownX = event.getX();
				DownY = event.getY();
				/*防止滑动误触点击*/
				moveX += Math.abs(event.getRawX() - DownX);
				moveY +=Math.abs(event.getRawY() - DownY);
				break;
			case MotionEvent.ACTION_UP:
				moveTime = System.currentTimeMillis() - currentMS;
				// A release counts as a tap only if it comes within 300 ms and moves less than 20
				// in total on each axis. Only a tap clears the floating windows.
				if(moveTime < 300 && moveX < 20 && moveY < 20){ //移动距离不足20,耗时不足300毫秒
					clearWindow();
					moveX = moveY = 0;
					// A tap returns false and leaves the event unconsumed. Every other event
					// returns true.
					return false;
				}
				moveX = moveY = 0;
				break;
		}
		return true;
	}
}

/*获取是否需要隐藏代金卷*/
	private int isHideCoupon = 0;
	private void getISCLoseCoupon(){
		VollayRequest.getLiveCouponList(session, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				LiveCouponInfo info = (LiveCouponInfo) result;
				// On a null result, isHideCoupon keeps its previous value, which starts at 0.
				if(info != null)
					isHideCoupon = info.getIsHide();
			}
			@Override
			public void onFiled(Object error) {
			}
		});
	}

	/* 获取小程序分享信息*/
	private void getMiniProgramShareMsg(){
		VollayRequest.getMiniProgramShareMsg(session, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				MiniProgramShareInfo info = (MiniProgramShareInfo) result;
				// These values go into application-wide fields and replace any earlier values.
				// Both getLive() and getGoods() must be non-null.
				BJHApplication.MINI_LIVE_WEBURL = info.getLive().getWebPageUrl();
				BJHApplication.MINI_LIVE_USERNAME = info.getLive().getUserName();
				BJHApplication.MINI_LIVE_TITLE = info.getLive().getTitle();
				BJHApplication.MINI_LIVE_DESC = info.getLive().getDescription();
				BJHApplication.MINI_LIVE_PATH = info.getLive().getPath();
				BJHApplication.MINI_LIVE_IMAGE = info.getLive().getHdImageUrl();
				BJHApplication.MINI_GOODS_WEBURL = info.getGoods().getWebPageUrl();
				BJHApplication.MINI_GOODS_USERNAME = info.getGoods().getUserName();
				BJHApplication.MINI_GOODS_TITLE = info.getGoods().getTitle();
				BJHApplication.MINI_GOODS_DESC = info.getGoods().getDescription();
				BJHApplication.MINI_GOODS_PATH = info.getGoods().getPath();
				BJHApplication.MINI_GOODS_IMAGE = info.getGoods().getHdImageUrl();
			}
			@Override
			public void onFiled(Object error) {
			}
		});
	}


	private void getLivePayPop(){
		// With no pending order this does nothing. orderId is cleared on success and on failure,
		// so each order is queried at most once.
		if(TextUtils.isEmpty(orderId))
			return;
		VollayRequest.getLivePayPopInfo(orderId, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				orderId = "";
				LivePayPopInfo info = (LivePayPopInfo) result;
				showLivePayOkDialog(info);
			}
			@Override
			public void onFiled(Object error) {
				orderId = "";
			}
		});
	}

	/* 收集直播详情页面点击数据*/
	private void collectMsgFunction(String id,String name){
		Map<String,String> map=new HashMap<>();
		map.put("PAGE_ID", "LiveDetail");
		map.put("LIVE_ID",session);
		map.put("ITEM_ID",id);
		map.put("ITEM_NAME",name);
		VollayRequest.collectMsg(Utils.parseCollectMsgParame(
				context,"TE_LIVEITEM_CLICK","直播详情页",map));
	}

	/* 获取直播间支持推荐度的商品bookid*/
	private List<String> recommendGoodsBookIds = new ArrayList<>();
	private void getRecommendGoodsBookIds(){
		VollayRequest.getRecommendGoodsBookIds(session, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				List<String> ids = (List<String>) result;
				// The list is cleared and refilled in place, so the field always refers to the
				// same list. An open shop dialog is given the new IDs straight away.
				recommendGoodsBookIds.clear();
				recommendGoodsBookIds.addAll(ids);
				if(liveShopDialog != null)
					liveShopDialog.setRecommendBookIds(recommendGoodsBookIds);
			}
			@Override
			public void onFiled(Object error) {

			}
		});
	}
}
