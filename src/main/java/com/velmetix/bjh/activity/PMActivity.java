/*
 * Runs the live auction screen. A websocket delivers JSON messages, and each message's "type"
 * field becomes the what of a Message for handler. Each handler case redraws price, bidder, goods,
 * chat, countdown and coupon views from the parsed payload. onResume opens the socket, sends type
 * 100 whenever it opens and starts a type 200 heartbeat, while onPause closes it, so no updates
 * arrive while the screen is hidden. An AliPlayer plays a live URL taken from a clarity list, with
 * loading and error timers that step down to the next clarity entry, while a recorded video is
 * handed to PlayVideoActivity instead. Layout switches among small, big and landscape through
 * toggleFullScreen, where a PMFullScreenView mirrors the portrait data, and bids, chat, sign-in
 * and HB claims go back over the socket through SendMsg; several handler cases and both
 * setFullChatData overloads read currGoodsInfo, which only types 100 and 8 assign.
 */
package com.velmetix.bjh.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.FragmentAdapter;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.FloatWindowShowLimitDialog;
import com.velmetix.bjh.common.view.KeyboardChangeListener;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.ActionConfigInfo;
import com.velmetix.bjh.entity.ChatRecordInfo;
import com.velmetix.bjh.entity.CheckCurrGoodsInfo;
import com.velmetix.bjh.entity.ClarityInfo;
import com.velmetix.bjh.entity.CurrGoodsInfo;
import com.velmetix.bjh.entity.HBInfo;
import com.velmetix.bjh.entity.PMInitInfo;
import com.velmetix.bjh.entity.PriceListInfo;
import com.velmetix.bjh.entity.SaleListInfo;
import com.velmetix.bjh.entity.ScreenRatioInfo;
import com.velmetix.bjh.entity.ShareInfo;
import com.velmetix.bjh.entity.UserCouponInfo;
import com.velmetix.bjh.entity.WeChatServerInfo;
import com.velmetix.bjh.entity.YZDetailInfo;
import com.velmetix.bjh.fragment.ChatRoomFragment;
import com.velmetix.bjh.fragment.PriceListFragment;
import com.velmetix.bjh.view.AnimationUtil;
import com.velmetix.bjh.view.AuctionClarityDialog;
import com.velmetix.bjh.view.FullAuctionClarityDialog;
import com.velmetix.bjh.view.FullPMJDDialog;
import com.velmetix.bjh.view.FullPmMsgDialog;
import com.velmetix.bjh.view.FullShareDialog;
import com.velmetix.bjh.view.FullZSDialog;
import com.velmetix.bjh.view.GuidePmScreenSetDialog;
import com.velmetix.bjh.view.HBDialog;
import com.velmetix.bjh.view.LiveUtils;
import com.velmetix.bjh.view.MyWebSocketClient;
import com.velmetix.bjh.view.NewPMJDDialog;
import com.velmetix.bjh.view.OSUtils;
import com.velmetix.bjh.view.PMFullScreenView;
import com.velmetix.bjh.view.PMSaleListDialog;
import com.velmetix.bjh.view.PMSaleListLandscapeDialog;
import com.velmetix.bjh.view.PPXXDialog;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.view.SignInDialog;
import com.velmetix.bjh.view.SuccessInRandView;
import com.velmetix.bjh.view.WXServerDialog;
import com.velmetix.bjh.view.ZSDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.utils.MIUI;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.utils.PermissionUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.tools.DoubleUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class PMActivity extends MBaseActivity {

    /**
     * Time of the last animation. Cases 3, 6 and 12 share it, so an animation is skipped if any of
     * them played one less than 1000 ms (types 3 and 6) or 2000 ms (type 12) earlier.
     */
    private long preTime = 0;
    /**
     * Every socket message, player error, hide-controls tick and saved-picture result ends up
     * here. The handler is built with the no-argument constructor while the activity is
     * constructed, so it runs on that thread's looper and handleMessage may change views. For
     * socket types msg.obj is the raw JSON text; for 2002 it is the saved location. onDestroy sets
     * the field to null, and the socket's onError checks for that before posting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // For socket traffic, what is the type number the server sent; UPDATE_HIDE,
            // ALIPLAY_ERROR and 2002 come from inside this class. Types with no case are ignored.
            switch (msg.what) {
                // Type 1 with message_type 1 carries the new price list. Element 0 is treated as
                // the top bid and kept in priceListInfo, which type 10 later uses to redraw the
                // header. Any other message_type only shows its content as a toast.
                case 1: {
                    ChatRecordInfo chatRecordInfo = Utils.parse2Class(msg.obj.toString(), ChatRecordInfo.class);
                    if (chatRoomFragment != null && chatRecordInfo != null) {
                        if (chatRecordInfo.getMessage_type() == 1) {
                            setFullChatData(chatRecordInfo);
                            if (priceListFragment != null) {
                                priceListFragment.setData(chatRecordInfo.getPrice_list(), goods_stat, false);
                                // priceListInfo is only replaced when the list has entries, so an
                                // empty list keeps the previous top bid for later redraws.
                                if (chatRecordInfo.getPrice_list().size() != 0) {
                                    priceListInfo = chatRecordInfo.getPrice_list().get(0);
                                }
                            }
                            String priceText = "";
                            if (chatRecordInfo.getPrice_list().size() != 0) {
                                tvCurrPirce.setText("当前价   ¥" + chatRecordInfo.getPrice_list().get(0).getPrice());
                                priceText = "当前价：¥" + chatRecordInfo.getPrice_list().get(0).getPrice();
                            }
                            // bidderText starts as the "流拍" label here. An empty price list
                            // therefore still sends that label to the full-screen view, while the
                            // portrait tvCJR keeps its old text.
                            String bidderText = "流拍";
                            // Goods state 4 (GOODS_IN_END) together with pass 1 shows "流拍" in
                            // place of the top bidder's name.
                            if (goods_stat == 4 && currGoodsInfo.getPass() == 1) {
                                tvCJR.setText("流拍");
                            } else if (chatRecordInfo.getPrice_list().size() != 0) {
                                tvCJR.setText("出价人  " + chatRecordInfo.getPrice_list().get(0).getNick());
                                bidderText = "出价人：" + chatRecordInfo.getPrice_list().get(0).getNick();
                            }
                            setFullGoodsPricesMsg("", "", priceText, "", bidderText);
                        } else {
                            Utils.showToast(chatRecordInfo.getContent());
                        }
                    }
                    showCouponsInfo(chatRecordInfo.getUserCoupon(), true);
                    break;
                }
                // Type 2 redraws the same price and bidder views as type 1. As there, the bidder
                // is read only when price_list is not empty.
                case 2: {
                    ChatRecordInfo chatRecordInfo = Utils.parse2Class(msg.obj.toString(), ChatRecordInfo.class);
                    showCouponsInfo(chatRecordInfo.getUserCoupon(), true);
                    if (chatRoomFragment != null && chatRecordInfo != null) {
                        if (chatRecordInfo.getMessage_type() == 1) {
                            setFullChatData(chatRecordInfo);
                            if (priceListFragment != null) {
                                priceListFragment.setData(chatRecordInfo.getPrice_list(), goods_stat, false);
                                if (chatRecordInfo.getPrice_list().size() != 0) {
                                    priceListInfo = chatRecordInfo.getPrice_list().get(0);
                                }
                            }
                            String priceText = "";
                            if (chatRecordInfo.getPrice_list().size() != 0) {
                                tvCurrPirce.setText("当前价   ¥" + chatRecordInfo.getPrice_list().get(0).getPrice());
                                priceText = "当前价:¥" + chatRecordInfo.getPrice_list().get(0).getPrice();
                            }
                            String bidderText = "";
                            if (goods_stat == 4 && currGoodsInfo.getPass() == 1) {
                                tvCJR.setText("流拍");
                                bidderText = "流拍";
                            } else {
                                if (chatRecordInfo.getPrice_list().size() != 0) {
                                    tvCJR.setText("出价人  " + chatRecordInfo.getPrice_list().get(0).getNick());
                                    bidderText = "出价人：" + chatRecordInfo.getPrice_list().get(0).getNick();
                                }
                            }
                            setFullGoodsPricesMsg("", "", priceText, "", bidderText);
                        } else {
                            Utils.showToast(chatRecordInfo.getContent());
                        }
                    }
                    break;
                }
                // Types 3 and 6 are countdown chat records. Content "倒计时3" plays animation code 3
                // and "倒计时2" plays code 2, reusing the AUCTION_IN_END and AUCTION_IN_PROGRESS
                // values as animation codes. Any other content is only added to the chat.
                case 3:
                case 6: {
                    ChatRecordInfo chatRecordInfo = Utils.parse2Class(msg.obj.toString(), ChatRecordInfo.class);
                    if (chatRoomFragment != null && chatRecordInfo != null) {
                        setFullChatData(chatRecordInfo);
                        if (chatRecordInfo.getContent().equals("倒计时3")) {
                            // A second countdown message within 1000 ms of the last animation is
                            // dropped. For example, messages at 0 ms and 600 ms play only once.
                            if (System.currentTimeMillis() - preTime >= 1000) {
                                preTime = System.currentTimeMillis();
                                AnimationUtil.playAnimation(AUCTION_IN_END, PMActivity.this, isScreenFull);
                            }
                        } else if (chatRecordInfo.getContent().equals("倒计时2")) {
                            if (System.currentTimeMillis() - preTime >= 1000) {
                                preTime = System.currentTimeMillis();
                                AnimationUtil.playAnimation(AUCTION_IN_PROGRESS, PMActivity.this, isScreenFull);
                            }
                        } else {
                            chatRecordInfo.getShow_hammer();
                        }
                    }
                    break;
                }
                // Types 4 and 5 only feed the chat views through setFullChatData, which toasts a
                // record with message_type 0 instead of listing it. sendText and the full-screen
                // sendMsg also send type 5.
                case 4:
                case 5: {
                    ChatRecordInfo chatRecordInfo = Utils.parse2Class(msg.obj.toString(), ChatRecordInfo.class);
                    setFullChatData(chatRecordInfo);
                    break;
                }
                // Type 7 adds the record to chat and opens a fresh HBDialog for it. Any dialog
                // that was already open is replaced.
                case 7: {
                    ChatRecordInfo chatRecordInfo = Utils.parse2Class(msg.obj.toString(), ChatRecordInfo.class);
                    if (chatRoomFragment != null && chatRecordInfo != null) {
                        setFullChatData(chatRecordInfo);
                        showHBDialog(chatRecordInfo);
                    }
                    break;
                }
                // Type 8 switches to a new current lot. It replaces currGoodsInfo and goods_stat,
                // stores the id in BaseApplication.AUCTION_GOODS_ID and picks detailType from the
                // certificate list. It then rebuilds the bid panel, the labels and the full-screen
                // data for the lot's state.
                case 8: {
                    CheckCurrGoodsInfo checkCurrGoodsInfo = Utils.parse2Class(msg.obj.toString(), CheckCurrGoodsInfo.class);
                    currGoodsInfo = checkCurrGoodsInfo.getItemInfo();
                    BaseApplication.AUCTION_GOODS_ID = currGoodsInfo.getId();
                    goods_stat = currGoodsInfo.getStat();
                    // An empty certificate list gives detailType 2, which swaps the certificate
                    // entries for the alternate ones in isShowZS. That method only redraws while
                    // the detail menu is open, so a closed menu picks up the change the next time
                    // showDetail runs.
                    if (currGoodsInfo.getCert().size() == 0) {
                        detailType = 2;
                        isShowZS(detailType);
                    } else {
                        detailType = 1;
                        isShowZS(detailType);
                    }
                    // While bidding is open, the bid panel replaces the text input unless the user
                    // chose the keyboard (showInput). isShowMoney guards the icon change, so it
                    // runs once per change of state rather than on every message.
                    if (currGoodsInfo.getStat() == GOODS_IN_PROGRESS) {
                        if (!isShowMoney) {
                            llMoney.setVisibility(View.VISIBLE);
                            ivMoneyIcon.setImageResource(R.drawable.icon_money);
                            isShowMoney = true;
                        }
                        if (!showInput) {
                            llInputContailer.setVisibility(View.GONE);
                            llAddContailer.setVisibility(View.VISIBLE);
                        }
                        tvType.setText("拍卖中");
                        // This class only ever sets IS_ACTION_ING to true. Type 100 reads it so
                        // that the start toast appears only while it is still false.
                        if (!BJHApplication.IS_ACTION_ING) {
                            BJHApplication.IS_ACTION_ING = true;
                        }
                    } else {
                        if (currGoodsInfo.getStat() == GOODS_IN_END) {
                            tvType.setText("已结束");
                            priceListFragment.setData(null, GOODS_IN_END, false);
                        } else {
                            tvType.setText("未开始");
                            tvCurrPirce.setText("起拍价   ¥" + currGoodsInfo.getInitial_price());
                            tvCJR.setText("出价人  起拍");
                            setFullGoodsPricesMsg("", "", "起拍价：¥" + currGoodsInfo.getInitial_price(), "", "出价人 起拍");
                        }
                        // Leaving the bidding state also drops the keyboard choice, so the next
                        // bidding state opens on the bid panel again.
                        showInput = false;
                        if (isShowMoney) {
                            // action_stat 2 means the auction is live. In that case the money
                            // button stays visible with the unchecked icon; otherwise it is hidden
                            // but keeps its space (INVISIBLE).
                            if (action_stat == 2) {
                                llMoney.setVisibility(View.VISIBLE);
                                ivMoneyIcon.setImageResource(R.drawable.money_unchecked);
                            } else {
                                llMoney.setVisibility(View.INVISIBLE);
                            }
                            isShowMoney = false;
                        }
                        if (llAddContailer.getVisibility() == View.VISIBLE)
                            llAddContailer.setVisibility(View.GONE);
                        llInputContailer.setVisibility(View.VISIBLE);
                    }
                    // A lot that has not started gets its bid steps on the buttons, and both the
                    // price list and the chat are reset with null data and the update flag.
                    if (currGoodsInfo.getStat() == GOODS_IN_READEY) {
                        setBtnPrice();
                        if (priceListFragment != null) {
                            priceListFragment.setData(null, currGoodsInfo.getStat(), true);
                        }
                        setFullChatData(null, true);
                    }

                    // true tells showThumbPic to prefer the lot's picture over the preparation
                    // pictures for the cover.
                    showThumbPic("", "", currGoodsInfo.getPic(), true);
                    tvType.setVisibility(View.VISIBLE);
                    llCountDown.setVisibility(View.GONE);

                    // Only the portrait layout hides the goods header for a lot whose
                    // is_today_goods is 0. In landscape, rlCurrInfo stays as toggleFullScreen left
                    // it.
                    if (!isScreenFull) {
                        if (currGoodsInfo.getIs_today_goods() == 0) {
                            rlCurrInfo.setVisibility(View.GONE);
                            tvType.setVisibility(View.INVISIBLE);
                        } else {
                            rlCurrInfo.setVisibility(View.VISIBLE);
                            tvType.setVisibility(View.VISIBLE);
                        }
                    }

                    tvName.setText(currGoodsInfo.getName());
                    tvMarketPrice.setText(showMarketPriceOrEvaluatePrice(currGoodsInfo.getMarket_price(), currGoodsInfo.getEvaluate_desc()));
                    setFullGoodsPricesMsg(currGoodsInfo.getMarket_price(), currGoodsInfo.getEvaluate_desc(), "", currGoodsInfo.getName(), "");
                    setFullUserStatAndGoodsStat(-1, currGoodsInfo.getStat());
                    // The full-screen view receives all twelve bid steps, while setBtnPrice maps
                    // them onto the nine portrait buttons.
                    setFullBtnPrice(currGoodsInfo.getBid1(),
                            currGoodsInfo.getBid2(), currGoodsInfo.getBid3(),
                            currGoodsInfo.getBid4(), currGoodsInfo.getBid5(),
                            currGoodsInfo.getBid6(), currGoodsInfo.getBid7(),
                            currGoodsInfo.getBid8(), currGoodsInfo.getBid9(),
                            currGoodsInfo.getBid10(), currGoodsInfo.getBid11(),
                            currGoodsInfo.getBid12());
                    // Coupons are fetched again for every new lot. The reply goes through
                    // showCouponsInfo with shouldShowAll false, so the server's is_show flag
                    // decides whether the coupon button is visible.
                    getCouponsNum();
                    break;
                }
                // Type 9 only shows or dismisses the sign-in dialog, based on user_can_sign.
                case 9: {
                    PMInitInfo pmInitInfo = Utils.parse2Class(msg.obj.toString(), PMInitInfo.class);
                    showSigninDialog(pmInitInfo.getUser_can_sign());
                    break;
                }
                // Type 10 carries a new auction config. It resets the live error count, then
                // refreshes the title, video switch, auction state and clarity list. It leaves
                // landscape when the auction is not live, chooses the video source, and redraws
                // the header for the auction's state.
                case 10: {
                    liveErrorTimes = 0;
                    PMInitInfo pmInitInfo = Utils.parse2Class(msg.obj.toString(), PMInitInfo.class);
                    ActionConfigInfo actionConfigInfo = pmInitInfo.getBid_config();
                    tvActionname.setText(actionConfigInfo.getTitle());
                    video_switch = actionConfigInfo.getVideo_switch();
                    action_stat = actionConfigInfo.getAuction_stat();
                    setClarityListData(pmInitInfo.getAuctionLiveDefinitionNew());
                    // Landscape is kept only while action_stat is 2. Any other state returns to
                    // the layout saved in preRatio through setScreenPortrait.
                    if (action_stat != 2)
                        setScreenPortrait();
                    // Video setup: hide_video 1, or neither a live nor a preparation URL, hides
                    // the play button. Otherwise video_switch 1 selects the live URL
                    // (playVideoType 3), and failing that a non-empty preparation video selects
                    // recorded playback (playVideoType 1).
                    if (actionConfigInfo.getHide_video() == 1) {
                        ivPlay.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(actionConfigInfo.getVideo()
                        ) && TextUtils.isEmpty(actionConfigInfo.getPrepare_video())) {
                            ivPlay.setVisibility(View.GONE);
                        } else {
                            // playType 2 means the player is already running, so the play button
                            // stays hidden then.
                            if (aliyunVodPlayer != null && playType != 2)
                                ivPlay.setVisibility(View.VISIBLE);
                            if (actionConfigInfo.getVideo_switch() == 1) {
                                pre_RTMP_url = actionConfigInfo.getVideo();
                                playVideoType = 3;
                            } else {
                                if (!TextUtils.isEmpty(actionConfigInfo.getPrepare_video())) {
                                    // The recorded URL is replaced only while the player is idle.
                                    // A running player is paused and is_pause is set, which
                                    // onResume checks before restarting live playback.
                                    if (playType == 1)
                                        pre_Video_url = actionConfigInfo.getPrepare_video();
                                    playVideoType = 1;
                                    if (playType != 1 && aliyunVodPlayer != null) {
                                        aliyunVodPlayer.pause();
                                        is_pause = true;
                                    }
                                }
                            }
                        }
                    }
                    // AUCTION_IN_READEY (4): the plan title replaces the goods header and the
                    // preparation pictures become the cover. stat_up 1 also resets the price list
                    // and the chat. Live playback starts only if a live URL exists and
                    // autoPlayLive finds the player idle.
                    if (actionConfigInfo.getAuction_stat() == AUCTION_IN_READEY) {
                        ivOver.setVisibility(View.GONE);
                        ivbackOver.setVisibility(View.GONE);
                        tvType.setVisibility(View.GONE);
                        tvZBText.setText(pmInitInfo.getBid_config().getAuction_plan_title());
                        tvZBText.setVisibility(View.VISIBLE);
                        rlCurrInfo.setVisibility(View.GONE);
                        llCountDown.setVisibility(View.GONE);
                        showThumbPic(actionConfigInfo.getPrepare_pic(), actionConfigInfo.getPrepare_pic_big(), currGoodsInfo.getPic(), false);
                        if (actionConfigInfo.getStat_up() == 1) {
                            if (priceListFragment != null) {
                                priceListFragment.setData(null, currGoodsInfo.getStat(), true);
                            }
                            setFullChatData(null, true);
                        }
                        if (actionConfigInfo.getVideo_switch() == 1 && !TextUtils.isEmpty(actionConfigInfo.getVideo()))
                            autoPlayLive(true);
                    } else if (actionConfigInfo.getAuction_stat() == AUCTION_IN_PREVIEW) {
                        ivOver.setVisibility(View.GONE);
                        ivbackOver.setVisibility(View.GONE);
                        tvType.setVisibility(View.GONE);
                        if (actionConfigInfo.getStat_up() == 1) {
                            if (priceListFragment != null) {
                                priceListFragment.setData(null, currGoodsInfo.getStat(), true);
                            }
                            setFullChatData(null, true);
                        }
                        showThumbPic(actionConfigInfo.getPrepare_pic(), actionConfigInfo.getPrepare_pic_big(), currGoodsInfo.getPic(), false);
                        if (!is_show_yz)
                            is_show_yz = true;
                        if (actionConfigInfo.getNext_begin_time() > 0) {
                            llCountDown.setVisibility(View.VISIBLE);
                        } else {
                            llCountDown.setVisibility(View.GONE);
                        }
                        // countDown draws the first value at once and decrements it.
                        // AuctionStatTimeCount then redraws the value once per second until it
                        // runs out.
                        countDownSecond = (int) actionConfigInfo.getNext_begin_time();
                        countDown();
                        // Any earlier timer is cancelled first, so two timers never decrement
                        // countDownSecond together.
                        if (auctionStatTimer != null)
                            auctionStatTimer.cancel();
                        auctionStatTimer = new AuctionStatTimeCount(1000, 1000);
                        auctionStatTimer.start();
                        tvZBText.setVisibility(View.GONE);
                        rlCurrInfo.setVisibility(View.GONE);
                    } else if (actionConfigInfo.getAuction_stat() == AUCTION_IN_END) {
                        // AUCTION_IN_END (3): the end picture covers the video and playback is
                        // paused. The header shows the last known top bid from priceListInfo, or
                        // the starting price when no bid was seen.
                        ivOver.setVisibility(View.VISIBLE);
                        ivbackOver.setVisibility(View.VISIBLE);
                        tvType.setVisibility(View.GONE);
                        Utils.showImgUrl(context, pmInitInfo.getBid_config().getAuction_end_pic(), ivOver);
                        if (aliyunVodPlayer != null) {
                            aliyunVodPlayer.pause();
                            is_pause = true;
                        }
                        llCountDown.setVisibility(View.GONE);
                        rlCurrInfo.setVisibility(View.VISIBLE);
                        tvName.setText(currGoodsInfo.getName());
                        tvMarketPrice.setText(showMarketPriceOrEvaluatePrice(currGoodsInfo.getMarket_price(), currGoodsInfo.getEvaluate_desc()));
                        if (priceListInfo == null) {
                            tvCurrPirce.setText("起拍价   ¥" + currGoodsInfo.getInitial_price());
                            tvCJR.setText("出价人  起拍");
                        } else {
                            tvCurrPirce.setText("当前价   ¥" + priceListInfo.getPrice());
                            if (goods_stat == 4 && currGoodsInfo.getPass() == 1) {
                                tvCJR.setText("流拍");
                            } else {
                                tvCJR.setText("出价人  " + priceListInfo.getNick());
                            }
                        }
                    } else {
                        // Any other auction state, including 2 (AUCTION_IN_PROGRESS), shows the
                        // goods header and the controls. The cover shows the lot's picture unless
                        // is_pic is 1, and live playback starts when a live URL exists and the
                        // player is idle.
                        startDismissControlViewTimer();
                        ivOver.setVisibility(View.GONE);
                        ivbackOver.setVisibility(View.GONE);
                        tvZBText.setVisibility(View.GONE);
                        if (actionConfigInfo.getVideo_switch() == 1 && !TextUtils.isEmpty(actionConfigInfo.getVideo()))
                            autoPlayLive(true);
                        showThumbPic(actionConfigInfo.getPrepare_pic(), actionConfigInfo.getPrepare_pic_big(), currGoodsInfo.getPic(), currGoodsInfo.getIs_pic() != 1);

                        tvType.setVisibility(View.VISIBLE);
                        llCountDown.setVisibility(View.GONE);
                        if (!isScreenFull)
                            rlCurrInfo.setVisibility(View.VISIBLE);

                        tvName.setText(currGoodsInfo.getName());
                        tvMarketPrice.setText(showMarketPriceOrEvaluatePrice(currGoodsInfo.getMarket_price(), currGoodsInfo.getEvaluate_desc()));
                        if (priceListInfo == null) {
                            tvCurrPirce.setText("起拍价   ¥" + currGoodsInfo.getInitial_price());
                            tvCJR.setText("出价人  起拍");
                        } else {
                            tvCurrPirce.setText("当前价   ¥" + priceListInfo.getPrice());
                            if (goods_stat == 4 && currGoodsInfo.getPass() == 1) {
                                tvCJR.setText("流拍");
                            } else {
                                tvCJR.setText("出价人  " + priceListInfo.getNick());
                            }
                        }
                        // The full-screen view gets the starting-price text and "起拍" here even
                        // when priceListInfo holds a bid, together with whether the lot is
                        // today's.
                        fullScreenView.setGoodsPricesMsg(currGoodsInfo.getMarket_price(),
                                currGoodsInfo.getEvaluate_desc(),
                                "起拍价:¥" + currGoodsInfo.getInitial_price(),
                                currGoodsInfo.getName(),
                                "起拍",
                                currGoodsInfo.getIs_today_goods() == 1);
                    }

                    // is_show is true only when the countdown, goods header and plan title are all
                    // GONE, and both fragments receive it through setMargin. Neither fragment is
                    // null-checked here, so initView must already have created them.
                    boolean is_show = llCountDown.getVisibility() == View.GONE && rlCurrInfo.getVisibility() == View.GONE && tvZBText.getVisibility() == View.GONE;
                    priceListFragment.setMargin(is_show);
                    chatRoomFragment.setMargin(is_show);

                    // Whatever branch ran above, tvType and the money button end up tied to
                    // action_stat: both are visible only while the auction is live (2), and the
                    // money icon reflects whether the lot is open for bids.
                    if (action_stat == 2) {
                        tvType.setVisibility(View.VISIBLE);
                    } else {
                        tvType.setVisibility(View.GONE);
                    }
                    if (action_stat != 2) {
                        llMoney.setVisibility(View.INVISIBLE);
                    } else {
                        llMoney.setVisibility(View.VISIBLE);
                        if (goods_stat != GOODS_IN_PROGRESS) {
                            ivMoneyIcon.setImageResource(R.drawable.money_unchecked);
                        } else {
                            ivMoneyIcon.setImageResource(R.drawable.icon_money);
                        }
                    }
                    isShowFullScreenAndClarityBtn(video_switch);
                    break;
                }
                // Type 11 updates the user's status. user_stat 2 may bid; -1 gets the login text
                // and any other value gets the contact-staff text in tvLogin, which onViewClicked
                // later compares to choose its action.
                case 11: {
                    PMInitInfo pmInitInfo = Utils.parse2Class(msg.obj.toString(), PMInitInfo.class);
                    BJHApplication.USER_STAT = pmInitInfo.getUser_stat();
                    setFullUserStatAndGoodsStat(pmInitInfo.getUser_stat(), -1);
                    if (pmInitInfo.getUser_stat() != 2) {
                        llBtn.setVisibility(View.GONE);
                        tvLogin.setVisibility(View.VISIBLE);
                        if (pmInitInfo.getUser_stat() == -1) {
                            tvLogin.setText("请登录");
                        } else {
                            tvLogin.setText("参加拍卖请联系顾问");
                        }
                    } else {
                        llBtn.setVisibility(View.VISIBLE);
                        tvLogin.setVisibility(View.GONE);
                        // For a user who may bid, the bid panel logic is the same as in type 8:
                        // open lots show the panel, and other states fall back to the text input
                        // and switch the money button off.
                        if (goods_stat == GOODS_IN_PROGRESS) {
                            if (!isShowMoney) {
                                llMoney.setVisibility(View.VISIBLE);
                                ivMoneyIcon.setImageResource(R.drawable.icon_money);
                                isShowMoney = true;
                            }
                            if (!showInput) {
                                llInputContailer.setVisibility(View.GONE);
                                llAddContailer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showInput = false;
                            if (isShowMoney) {
                                if (action_stat == 2) {
                                    llMoney.setVisibility(View.VISIBLE);
                                    ivMoneyIcon.setImageResource(R.drawable.money_unchecked);
                                } else {
                                    llMoney.setVisibility(View.INVISIBLE);
                                }
                                isShowMoney = false;
                            }
                            if (llAddContailer.getVisibility() == View.VISIBLE)
                                llAddContailer.setVisibility(View.GONE);
                            llInputContailer.setVisibility(View.VISIBLE);
                        }
                    }
                    // false lets the server's is_show flag decide whether the coupon button is
                    // visible.
                    showCouponsInfo(pmInitInfo.getUserCoupon(), false);
                    break;
                }
                case 12:
                    // Type 12 plays animation code 1 and, 1000 ms later, code 0, at most once per
                    // 2000 ms. It then asks the chat fragment to refresh its price list and
                    // reloads the rank list.
                    if (System.currentTimeMillis() - preTime >= 2000) {
                        preTime = System.currentTimeMillis();
                        AnimationUtil.playAnimation(AUCTION_IN_PREVIEW, PMActivity.this, isScreenFull);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AnimationUtil.playAnimation(0, PMActivity.this, isScreenFull);
                            }
                        }, 1000);
                    }
                    if (chatRoomFragment != null) {
                        chatRoomFragment.updataPriceList();
                        showRandList(true);
                    }
                    break;
                case 13: {
                    PMInitInfo pmInitInfo = Utils.parse2Class(msg.obj.toString(), PMInitInfo.class);
                    if (priceListFragment != null) {
                        // Type 13 replaces the whole price list and chat history, and passes goods
                        // state 3 (GOODS_IN_PROGRESS) to the price list whatever goods_stat holds.
                        // With an empty list, the header falls back to the starting price.
                        priceListFragment.setData(pmInitInfo.getPrice_list(), 3, true);

                        String priceText = "";
                        String bidderText = "";
                        if (pmInitInfo.getPrice_list().size() > 0) {
                            priceListInfo = pmInitInfo.getPrice_list().get(0);
                            tvCurrPirce.setText("当前价   ¥" + priceListInfo.getPrice());
                            if (goods_stat == 4 && currGoodsInfo.getPass() == 1) {
                                tvCJR.setText("流拍");
                                bidderText = "流拍";
                            } else {
                                tvCJR.setText("出价人  " + priceListInfo.getNick());
                                bidderText = "出价人：" + priceListInfo.getNick();
                            }
                            priceText = "当前价:¥" + priceListInfo.getPrice();
                            setFullGoodsPricesMsg("", "", priceText, "", bidderText);
                        } else {
                            tvCurrPirce.setText("起拍价   ¥" + currGoodsInfo.getInitial_price());
                            if (goods_stat == 4 && currGoodsInfo.getPass() == 1) {
                                tvCJR.setText("流拍");
                                bidderText = "流拍";
                            } else {
                                tvCJR.setText("出价人  起拍");
                                bidderText = "出价人 起拍";
                            }
                            priceText = "起拍价：¥" + currGoodsInfo.getInitial_price();
                            setFullGoodsPricesMsg("", "", priceText, "", bidderText);
                        }

                    }
                    setFullChatData(pmInitInfo.getChat_record(), true);
                    getCouponsNum();
                    break;
                }
                // Type 17 adds the record to chat, passes it to sirView, and reloads the rank list
                // even when the record did not parse.
                case 17: {
                    ChatRecordInfo chatRecordInfo = Utils.parse2Class(msg.obj.toString(), ChatRecordInfo.class);
                    if (chatRoomFragment != null && chatRecordInfo != null) {
                        setFullChatData(chatRecordInfo);
                        sirView.setSuccessData(chatRecordInfo);
                    }
                    showRandList(true);
                    break;
                }
                // Type 18 only reloads the rank list and refreshes the rank button.
                case 18:
                    showRandList(true);
                    break;
                // Type 100 uses the same number that onOpen sends after every connect. It carries
                // the full page state: bid config, current lot, user status, price list, chat
                // history, clarity list and screen-ratio list. It is the only case that sets head
                // and nickname, which SendMsg adds to every outgoing message.
                case 100: {
                    PMInitInfo pmInitInfo = Utils.parse2Class((String) msg.obj, PMInitInfo.class);
                    video_switch = pmInitInfo.getBid_config().getVideo_switch();
                    currGoodsInfo = pmInitInfo.getCurrent_goods();
                    BaseApplication.AUCTION_GOODS_ID = currGoodsInfo.getId();
                    tvActionname.setText(pmInitInfo.getBid_config().getTitle());
                    setClarityListData(pmInitInfo.getAuctionLiveDefinitionNew());
                    BJHApplication.USER_STAT = pmInitInfo.getUser_stat();
                    // The sign-in dialog opens only when the config allows sign-in and the user
                    // can still sign.
                    if (pmInitInfo.getBid_config().getAllow_sign_in() == 1 && pmInitInfo.getUser_can_sign() == 1) {
                        showSigninDialog(pmInitInfo.getUser_can_sign());
                    }
                    // detailType follows the same rule as in type 8: no certificates gives 2, any
                    // certificate gives 1.
                    if (pmInitInfo.getCurrent_goods().getCert().size() == 0)
                        detailType = 2;
                    else
                        detailType = 1;
                    action_stat = pmInitInfo.getBid_config().getAuction_stat();
                    goods_stat = pmInitInfo.getCurrent_goods().getStat();

                    if (pmInitInfo.getBid_config().getHide_video() == 1) {
                        ivPlay.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(pmInitInfo.getBid_config().getVideo()
                        ) && TextUtils.isEmpty(pmInitInfo.getBid_config().getPrepare_video())) {
                            ivPlay.setVisibility(View.GONE);
                        } else {
                            // Here the play button shows only while idle (playType 1), and the
                            // preparation video URL is stored whatever the player state.
                            if (playType == 1)
                                ivPlay.setVisibility(View.VISIBLE);
                            if (pmInitInfo.getBid_config().getVideo_switch() == 1) {
                                pre_RTMP_url = pmInitInfo.getBid_config().getVideo();
                                playVideoType = 3;
                            } else {
                                if (!TextUtils.isEmpty(pmInitInfo.getBid_config().getPrepare_video())) {
                                    pre_Video_url = pmInitInfo.getBid_config().getPrepare_video();
                                    playVideoType = 1;
                                }
                            }
                        }
                    }
                    // A logged-out user (-1) keeps the previous head and nickname, which start as
                    // null and empty.
                    if (pmInitInfo.getUser_stat() != -1) {
                        head = pmInitInfo.getHead();
                        nickname = pmInitInfo.getNick();
                    }
                    if (pmInitInfo.getUser_stat() != 2) {
                        llBtn.setVisibility(View.GONE);
                        tvLogin.setVisibility(View.VISIBLE);
                        if (pmInitInfo.getUser_stat() == -1) {
                            tvLogin.setText("请登录");
                        } else {
                            tvLogin.setText("参加拍卖请联系顾问");
                        }
                    } else {
                        llBtn.setVisibility(View.VISIBLE);
                        tvLogin.setVisibility(View.GONE);
                    }
                    if (pmInitInfo.getBid_config().getAuction_stat() == AUCTION_IN_READEY) {
                        ivOver.setVisibility(View.GONE);
                        ivbackOver.setVisibility(View.GONE);
                        tvType.setVisibility(View.GONE);
                        llCountDown.setVisibility(View.GONE);
                        rlCurrInfo.setVisibility(View.GONE);
                        tvZBText.setVisibility(View.VISIBLE);
                        tvZBText.setText(pmInitInfo.getBid_config().getAuction_plan_title());
                        showThumbPic(pmInitInfo.getBid_config().getPrepare_pic(), pmInitInfo.getBid_config().getPrepare_pic_big(), pmInitInfo.getCurrent_goods().getPic(), false);
                        if (pmInitInfo.getBid_config().getVideo_switch() == 1 && !TextUtils.isEmpty(pmInitInfo.getBid_config().getVideo()))
                            autoPlayLive(true);
                    } else if (pmInitInfo.getBid_config().getAuction_stat() == AUCTION_IN_PREVIEW) {
                        ivOver.setVisibility(View.GONE);
                        ivbackOver.setVisibility(View.GONE);
                        tvType.setVisibility(View.GONE);
                        showThumbPic(pmInitInfo.getBid_config().getPrepare_pic(), pmInitInfo.getBid_config().getPrepare_pic_big(), pmInitInfo.getCurrent_goods().getPic(), false);
                        if (pmInitInfo.getBid_config().getNext_begin_time() > 0) {
                            llCountDown.setVisibility(View.VISIBLE);
                        } else {
                            llCountDown.setVisibility(View.GONE);
                        }
                        // next_begin_time is a long number of seconds, cast to int for the
                        // countdown.
                        countDownSecond = (int) pmInitInfo.getBid_config().getNext_begin_time();
                        countDown();
                        auctionStatTimer = new AuctionStatTimeCount(1000, 1000);
                        auctionStatTimer.start();
                        rlCurrInfo.setVisibility(View.GONE);
                        tvZBText.setVisibility(View.GONE);
                        if (!is_show_yz)
                            is_show_yz = true;
                    } else if (pmInitInfo.getBid_config().getAuction_stat() == AUCTION_IN_END) {
                        ivOver.setVisibility(View.VISIBLE);
                        ivbackOver.setVisibility(View.VISIBLE);
                        tvType.setVisibility(View.GONE);
                        Utils.showImgUrl(context, pmInitInfo.getBid_config().getAuction_end_pic(), ivOver);
                        llCountDown.setVisibility(View.GONE);
                        rlCurrInfo.setVisibility(View.VISIBLE);
                        tvName.setText(pmInitInfo.getCurrent_goods().getName());
                        tvMarketPrice.setText(showMarketPriceOrEvaluatePrice(pmInitInfo.getCurrent_goods().getMarket_price(), pmInitInfo.getCurrent_goods().getEvaluate_desc()));
                        if (pmInitInfo.getPrice_list().size() == 0) {
                            tvCurrPirce.setText("起拍价   ¥" + pmInitInfo.getCurrent_goods().getInitial_price());
                            tvCJR.setText("出价人  起拍");
                        } else {
                            if (pmInitInfo.getPrice_list().size() != 0)
                                tvCurrPirce.setText("当前价   ¥" + pmInitInfo.getPrice_list().get(0).getPrice());
                            if (pmInitInfo.getCurrent_goods().getStat() == 4 && pmInitInfo.getCurrent_goods().getPass() == 1) {
                                tvCJR.setText("流拍");
                            } else {
                                if (pmInitInfo.getPrice_list().size() != 0)
                                    tvCJR.setText("出价人  " + pmInitInfo.getPrice_list().get(0).getNick());
                            }
                        }

                    } else {
                        startDismissControlViewTimer();
                        ivOver.setVisibility(View.GONE);
                        ivbackOver.setVisibility(View.GONE);
                        tvZBText.setVisibility(View.GONE);
                        if (pmInitInfo.getBid_config().getVideo_switch() == 1 && !TextUtils.isEmpty(pmInitInfo.getBid_config().getVideo()))
                            autoPlayLive(true);
                        showThumbPic(pmInitInfo.getBid_config().getPrepare_pic(), pmInitInfo.getBid_config().getPrepare_pic_big(), pmInitInfo.getCurrent_goods().getPic(), pmInitInfo.getCurrent_goods().getIs_pic() != 1);
                        tvType.setVisibility(View.VISIBLE);
                        llCountDown.setVisibility(View.GONE);
                        // currRatio 3 (SCREEN_LANDSCAPE) keeps the goods header hidden. The
                        // is_today_goods check below then hides the header and tvType in any
                        // layout for a lot that is not today's.
                        if (currRatio == 3) {
                            rlCurrInfo.setVisibility(View.GONE);
                        } else {
                            rlCurrInfo.setVisibility(View.VISIBLE);
                        }
                        if (currGoodsInfo.getIs_today_goods() == 0) {
                            rlCurrInfo.setVisibility(View.GONE);
                            tvType.setVisibility(View.GONE);
                        }
                        tvName.setText(pmInitInfo.getCurrent_goods().getName());
                        tvMarketPrice.setText(showMarketPriceOrEvaluatePrice(pmInitInfo.getCurrent_goods().getMarket_price(), pmInitInfo.getCurrent_goods().getEvaluate_desc()));
                        String priceText = "";
                        String bidderText = "";
                        if (pmInitInfo.getPrice_list().size() == 0) {
                            tvCurrPirce.setText("起拍价   ¥" + pmInitInfo.getCurrent_goods().getInitial_price());
                            tvCJR.setText("出价人  起拍");
                            priceText = "起拍价：¥" + pmInitInfo.getCurrent_goods().getInitial_price();
                            bidderText = "出价人  起拍";
                        } else {
                            if (pmInitInfo.getPrice_list().size() != 0) {
                                tvCurrPirce.setText("当前价   ¥" + pmInitInfo.getPrice_list().get(0).getPrice());
                                priceText = "当前价：¥" + pmInitInfo.getPrice_list().get(0).getPrice();
                            }
                            if (pmInitInfo.getCurrent_goods().getStat() == 4 && pmInitInfo.getCurrent_goods().getPass() == 1) {
                                tvCJR.setText("流拍");
                                bidderText = "流拍";
                            } else {
                                if (pmInitInfo.getPrice_list().size() != 0) {
                                    tvCJR.setText("出价人  " + pmInitInfo.getPrice_list().get(0).getNick());
                                    bidderText = "出价人：" + pmInitInfo.getPrice_list().get(0).getNick();
                                }
                            }
                        }
                        setFullGoodsPricesMsg(pmInitInfo.getCurrent_goods().getMarket_price(),
                                pmInitInfo.getCurrent_goods().getEvaluate_desc(),
                                priceText,
                                pmInitInfo.getCurrent_goods().getName(),
                                bidderText);
                    }

                    // State 3 is GOODS_IN_PROGRESS and 4 is GOODS_IN_END.
                    if (pmInitInfo.getCurrent_goods().getStat() == 3) {
                        if (!isShowMoney) {
                            llMoney.setVisibility(View.VISIBLE);
                            ivMoneyIcon.setImageResource(R.drawable.icon_money);
                            isShowMoney = true;
                        }
                        if (!showInput) {
                            llInputContailer.setVisibility(View.GONE);
                            llAddContailer.setVisibility(View.VISIBLE);
                        }
                        tvType.setText("拍卖中");
                        // The "can bid" toast appears only the first time IS_ACTION_ING turns
                        // true.
                        if (!BJHApplication.IS_ACTION_ING) {
                            if (action_stat == 2)
                                Utils.showToast("拍卖已开始可以出价");
                            BJHApplication.IS_ACTION_ING = true;
                        }
                    } else {
                        if (pmInitInfo.getCurrent_goods().getStat() == 4) {
                            tvType.setText("已结束");
                        } else {
                            tvType.setText("未开始");
                            // The not-started toast for a live auction is shown on every type 100,
                            // so it repeats after each reconnect.
                            if (action_stat == 2)
                                Utils.showToast("正在介绍宝贝，了解宝贝详情");
                        }
                        showInput = false;
                        if (isShowMoney) {
                            if (action_stat == 2) {
                                llMoney.setVisibility(View.VISIBLE);
                                ivMoneyIcon.setImageResource(R.drawable.money_unchecked);
                            } else {
                                llMoney.setVisibility(View.INVISIBLE);
                            }
                            isShowMoney = false;
                        }
                        if (llAddContailer.getVisibility() == View.VISIBLE)
                            llAddContailer.setVisibility(View.GONE);
                        llInputContailer.setVisibility(View.VISIBLE);
                    }

                    // setBtnPrice runs after currGoodsInfo was replaced above, so the buttons show
                    // the new lot's bid steps.
                    setBtnPrice();
                    if (priceListFragment != null) {
                        priceListFragment.setData(pmInitInfo.getPrice_list(), pmInitInfo.getCurrent_goods().getStat(), true);
                        if (pmInitInfo.getPrice_list().size() > 0) {
                            priceListInfo = pmInitInfo.getPrice_list().get(0);
                        }
                    }
                    setFullChatData(pmInitInfo.getChat_record(), true);
                    boolean is_show = llCountDown.getVisibility() == View.GONE && rlCurrInfo.getVisibility() == View.GONE && tvZBText.getVisibility() == View.GONE;
                    priceListFragment.setMargin(is_show);
                    chatRoomFragment.setMargin(is_show);
                    if (action_stat == 2) {
                        tvType.setVisibility(View.VISIBLE);
                    } else {
                        tvType.setVisibility(View.GONE);
                    }
                    setFullUserStatAndGoodsStat(pmInitInfo.getUser_stat(), pmInitInfo.getCurrent_goods().getStat());
                    setFullBtnPrice(currGoodsInfo.getBid1(),
                            currGoodsInfo.getBid2(), currGoodsInfo.getBid3(),
                            currGoodsInfo.getBid4(), currGoodsInfo.getBid5(),
                            currGoodsInfo.getBid6(), currGoodsInfo.getBid7(),
                            currGoodsInfo.getBid8(), currGoodsInfo.getBid9(),
                            currGoodsInfo.getBid10(), currGoodsInfo.getBid11(),
                            currGoodsInfo.getBid12());
                    getCouponsNum();
                    // setScreenRatioData and setClarityListData only choose a new value while
                    // isFirstIn is true. Type 100 messages after a reconnect from onResume
                    // therefore keep the user's current layout and clarity.
                    setScreenRatioData(pmInitInfo.getAuctionRatioList(), pmInitInfo.getBid_config().getAuction_ratio());
                    isShowFullScreenAndClarityBtn(video_switch);
                    showRandList(true);
                    break;
                }
                // Type 101 reports a claim result to hbDialog. lucky_status 1 or 2 shows page 2
                // with the amount, and any other status shows page 3. While hbDialog is null the
                // message is ignored.
                case 101: {
                    HBInfo hbInfo = Utils.parse2Class(msg.obj.toString(), HBInfo.class);
                    if (hbInfo != null && hbDialog != null) {
                        if (hbInfo.getLucky_status() == 1 || hbInfo.getLucky_status() == 2) {
                            hbDialog.showWhat(2, hbInfo.getMoney());
                        } else {
                            hbDialog.showWhat(3, "");
                        }
                    }
                    break;
                }
                // Type 102 is only added to the chat. signIn sends this same number.
                case 102: {
                    ChatRecordInfo chatRecordInfo = Utils.parse2Class(msg.obj.toString(), ChatRecordInfo.class);
                    if (chatRoomFragment != null && chatRecordInfo != null) {
                        setFullChatData(chatRecordInfo);
                    }
                    break;
                }
                // Posted by DismissControlViewTimerTask 3000 ms after the controls were shown.
                // Only the landscape layout hides the top bar background, the back button and the
                // title.
                case UPDATE_HIDE: {
                    if (isScreenFull) {
                        rlTop.setBackground(null);
                        ivback.setVisibility(View.INVISIBLE);
                        tvActionname.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                // The player's error listener posts this, so the retry logic in setPlayOrPause
                // runs in handleMessage.
                case ALIPLAY_ERROR:
                    if (aliyunVodPlayer != null)
                        setPlayOrPause();
                    break;
                // 2002 is the what value that doSavePic passes to Utils.downloadShareImg. obj is
                // shown as the location the picture was saved to.
                case 2002:
                    Utils.showToast(context, "保存成功到：" + msg.obj.toString());
                    break;
            }
        }
    };
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.loading)
    ProgressBar pb;
    /**
     * Task of the current hide-controls timer. It is kept so cancelDismissControlViewTimer can
     * stop it together with the static timer.
     */
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;
    /**
     * Created once in initView and released in onDestroy. Every playback path, including clarity
     * changes, reuses this instance by setting a new data source.
     */
    private AliPlayer aliyunVodPlayer;
    @BindView(R.id.tv_rand_list)
    TextView tvRandList;
    @BindView(R.id.tv_qxd1)
    TextView tvQXD1;
    @BindView(R.id.sirView)
    SuccessInRandView sirView;
    @BindView(R.id.tv_coupons_money)
    TextView tvCouponsMoney;
    @BindView(R.id.tv_coupons_money_text)
    TextView tvCouponsMoneyText;
    @BindView(R.id.tv_coupons_text)
    TextView tvCouponsText;
    @BindView(R.id.iv_icon)
    ImageView ivCouponIcon;
    @BindView(R.id.iv_coupons)
    ConstraintLayout ivCoupons;
    /**
     * The player draws on this surface once surfaceCreated hands its holder to setDisplay.
     * surfaceDestroyed detaches it again.
     */
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView = null;
    /**
     * Loading dialog of doContactServer, closed in both the success and the failure callback.
     */
    private Dialog dialog;
    HBDialog hbDialog;
    FullPmMsgDialog fullPmMsgDialog;
    PMSaleListDialog pmSaleListDialog;
    PMSaleListLandscapeDialog pmSaleListLandscapeDialog;
    /**
     * Preparation video that the play button opens in PlayVideoActivity when playVideoType is 1.
     */
    private String pre_Video_url = "";
    /**
     * Live URL from the config. autoPlayLive uses it only when the clarity list is empty, and
     * onPause passes it to the floating window.
     */
    private String pre_RTMP_url = "";
    private int playVideoType = 0;//0没有视频，1是点播，3是直播
    /**
     * 1 while the player is idle and the play button shows; 2 once the player reports state 3.
     * Play, pause and resume paths read it to decide whether to start or pause.
     */
    private int playType = 1;
    PPXXDialog ppxxDialog;
    private FullShareDialog shareDialog;
    private FullPMJDDialog fullPMJDDialog;
    private ShareInfo shareInfo;
    private int countDownSecond;//距拍卖开始的倒计时秒数
    private String clock;//格式化后的倒计时
    private String hrStr;//格式化小时
    private String minStr;//格式化分钟
    private String secStr;//格式化秒
    private String head;
    private String nickname = "";
    private CurrGoodsInfo currGoodsInfo;//当前拍卖物品
    private boolean isPlaying = false;
    private FragmentManager fragmentManager;
    private ChatRoomFragment chatRoomFragment;
    private PriceListFragment priceListFragment;
    private PriceListInfo priceListInfo;//当前拍卖信息
    /**
     * Heartbeat timer created in onResume. Its task runs on the Timer's own thread, not the main
     * thread.
     */
    private Timer timer;
    /**
     * Replaced by a new client on every onResume and set to null by closeConnect in onPause.
     * Readers null-check it or copy it first, because the heartbeat thread uses it as well.
     */
    private MyWebSocketClient client;
    /**
     * The 20-second watchdog from doErrorCountdown. It is cancelled when loading ends, when
     * playback starts, or when an error gives up.
     */
    private CountDownTimer errorTimer;
    /**
     * One-second countdown timer for the preview state. It restarts itself until countDownSecond
     * runs out.
     */
    private AuctionStatTimeCount auctionStatTimer;
    /**
     * Editor of BJHApplication.sp, created in initView. Each write in this class is followed by
     * commit, so values are stored before the call returns.
     */
    private SharedPreferences.Editor editor;
    /**
     * Created in initView; acquired in onResume and released in onPause, so the screen stays lit
     * only while the activity is in front.
     */
    private PowerManager.WakeLock mWakeLockTag;
    private String userId;
    private long enterTime;
    private SignInDialog signInDialog;
    private FullAuctionClarityDialog fullAuctionClarityDialog;
    private AuctionClarityDialog auctionClarityDialog;
    private String version;
    /**
     * Order sets the ViewPager pages: the price list is page 0 and the chat is page 1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private static final int AUCTION_IN_PREVIEW = 1;//拍卖预览
    private static final int AUCTION_IN_PROGRESS = 2;//拍卖进行中
    private static final int AUCTION_IN_END = 3;//拍卖已结束
    /**
     * Auction state 4. The handler shows auction_plan_title in place of the goods header for this
     * state.
     */
    private static final int AUCTION_IN_READEY = 4;
    public static final int GOODS_NO_STAT = -1;
    public static final int GOODS_IN_READEY = 2;//物品未开始（可以进行发言拍卖预览不可出价）
    public static final int GOODS_IN_PROGRESS = 3;//物品拍卖中（可以进行出价和用户去价界面）
    public static final int GOODS_IN_END = 4;//物品拍卖结束
    private int detailType = 1;//1显示证书２不显示
    private final static int CHANGE_SHOW = 1;
    private final static int CHANGE_HIDE = 2;
    private final static int UPDATE_HIDE = 7001;
    private Long TIME = 2000L;
    /**
     * Boxed Boolean tracking whether the money button is in its active icon_money state. Starting
     * at true means the first non-bidding update switches it off, and onViewClicked opens the bid
     * panel only while it is true.
     */
    private Boolean isShowMoney = true;
    /**
     * Static, so it is shared by every instance of this class. startDismissControlViewTimer
     * cancels it and creates a new one on each call.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;
    /**
     * Record of the last HB opened from the chat fragment, set before clickedHB runs.
     */
    ChatRecordInfo chatRecordHBInfo;
    private boolean auctionStatIsFirst = false;
    private int chatSize = 0;
    private String maxId = "0";
    /**
     * True after the socket opens or delivers any message, and false after an error. clickedHB
     * opens nothing while it is false.
     */
    private boolean isSocketSuccess = false;
    private KeyboardChangeListener mKeyboardChangeListener;

    @BindView(cn.tallatra.bjhpm.R.id.content)
    EditText etContent;
    @BindView(cn.tallatra.bjhpm.R.id.price1)
    TextView tvPrice1;
    @BindView(cn.tallatra.bjhpm.R.id.price2)
    TextView tvPrice2;
    @BindView(cn.tallatra.bjhpm.R.id.price3)
    TextView tvPrice3;
    @BindView(R.id.price4)
    TextView tvPrice4;
    @BindView(R.id.price5)
    TextView tvPrice5;
    @BindView(R.id.price6)
    TextView tvPrice6;
    @BindView(R.id.price7)
    TextView tvPrice7;
    @BindView(R.id.price8)
    TextView tvPrice8;
    @BindView(R.id.price9)
    TextView tvPrice9;
    @BindView(R.id.tv_action_name)
    TextView tvActionname;
    @BindView(R.id.add)
    LinearLayout llAdd;
    @BindView(cn.tallatra.bjhpm.R.id.input_container)
    LinearLayout llInputContailer;
    @BindView(cn.tallatra.bjhpm.R.id.add_container)
    LinearLayout llAddContailer;
    @BindView(R.id.btn_container)
    LinearLayout llBtn;
    @BindView(R.id.add_pic)
    ImageView ivAddPic;
    @BindView(cn.tallatra.bjhpm.R.id.money)
    LinearLayout llMoney;
    @BindView(R.id.countDown_container)
    LinearLayout llCountDown;
    @BindView(R.id.price_container)
    LinearLayout llPriceContainer;
    @BindView(cn.tallatra.bjhpm.R.id.keyboard)
    LinearLayout llKeyboard;
    @BindView(R.id.times)
    TextView tvTimes;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_user_content)
    RelativeLayout rlUserContent;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(cn.tallatra.bjhpm.R.id.iv_back)
    ImageView ivback;
    @BindView(R.id.iv_back_over)
    ImageView ivbackOver;
    @BindView(cn.tallatra.bjhpm.R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.float_bg)
    View viewBg;
    @BindView(R.id.float_close)
    ImageView floatClose;
    @BindView(R.id.float_zs)
    ImageView floatZS;
    @BindView(R.id.float_ppxx)
    ImageView floatPPXX;
    @BindView(R.id.float_ppjd)
    ImageView floatPPJD;
    @BindView(R.id.float_ppxx2)
    ImageView floatPPXX2;
    @BindView(R.id.float_ppjd2)
    ImageView floatPPJD2;
    @BindView(R.id.float_share)
    ImageView floatShare;
    @BindView(R.id.rl_curr_info)
    RelativeLayout rlCurrInfo;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.vp_pm)
    ViewPager vp;
    @BindView(cn.tallatra.bjhpm.R.id.iv_money_icon)
    ImageView ivMoneyIcon;
    @BindView(cn.tallatra.bjhpm.R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_goods_name)
    TextView tvName;
    @BindView(cn.tallatra.bjhpm.R.id.tv_curr_price)
    TextView tvCurrPirce;
    @BindView(cn.tallatra.bjhpm.R.id.tv_cjr)
    TextView tvCJR;
    @BindView(cn.tallatra.bjhpm.R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_zb_text)
    TextView tvZBText;
    @BindView(R.id.iv_over)
    ImageView ivOver;
    @BindView(cn.tallatra.bjhpm.R.id.iv_fm)
    ImageView ivFM;
    @BindView(R.id.tv_full_screen)
    TextView tvFullScreen;
    /**
     * True after the keyboard button was tapped, so bidding updates keep the text input instead of
     * the bid panel. Non-bidding states reset it.
     */
    private boolean showInput = false;
    private boolean isLoadingShow = false;
    private boolean isFinishAction = false;//直播全部结束
    /**
     * True while the extra bid row is open and buttons 1 to 3 show bid4 to bid6. setBtnPrice then
     * leaves those three buttons alone.
     */
    private boolean isFirstPrice = false;
    private int restTimes = 0;
    private int action_stat = 0;//拍卖专场的状态
    private int goods_stat = 0;//商品状态
    private int video_switch = 1;//有视频的时候生效,0则是图片，１是视频
    /**
     * Counts live loading starts, or pauses while idle, that follow each other within a short
     * window. The fifth one in a row steps down one clarity entry and resets the count to 0.
     */
    private int liveErrorTimes = 0;
    /**
     * Time of the last event counted in liveErrorTimes. onLoadingBegin compares it with a 3000 ms
     * window, onPause with 5000 ms.
     */
    private long preliveErrorTime = 0;
    /**
     * Cleared by the first onPause. After that, types 10 and 100 no longer pick a clarity, and
     * type 100 no longer picks a layout.
     */
    private boolean isFirstIn = true;
    /**
     * Set when playback is paused on purpose in this class, and cleared when the player reaches
     * state 3. While it is set, onResume does not restart live playback.
     */
    private boolean is_pause = false;
    private boolean is_show_yz = false;
    /**
     * Measured once in initView. Portrait sizes and the landscape width screenwidth * 16 / 9 are
     * derived from it.
     */
    private int screenwidth = 0;
    private int screenHeight = 0;
    /**
     * Replaced as a whole by setClarityListData. currClarity is an index into it.
     */
    private List<ClarityInfo> claritys = new ArrayList<>();
    /**
     * Layout choices handed to AuctionClarityDialog, replaced by setScreenRatioData.
     */
    private List<ScreenRatioInfo> ratioList = new ArrayList<>();
    private int currClarity = 0;//当前的清晰度
    /**
     * One of SCREEN_SMALL, SCREEN_BIG or SCREEN_LANDSCAPE. The initial CLARITY_LD has the same
     * value 1 as SCREEN_SMALL.
     */
    private int currRatio = CLARITY_LD;
    /**
     * Layout to return to when leaving landscape through back, goBack or setScreenPortrait.
     */
    private int preRatio = CLARITY_LD;
    /**
     * Landscape overlay built in initView. toggleFullScreen adds it to rlVideo and setSmallOrBig
     * removes it, while the handler keeps feeding it data in every layout.
     */
    private PMFullScreenView fullScreenView;
    private static final int CLARITY_SD = 0;
    private static final int CLARITY_LD = 1;
    private static final int CLARITY_LLD = 2;
    private static final int SCREEN_SMALL = 1;//小屏
    private static final int SCREEN_BIG = 2;//大屏
    private static final int SCREEN_LANDSCAPE = 3;//全屏
    private static final String TAG = "wrr123";
    /**
     * Last non-empty preparation and lot pictures from showThumbPic. changeThumbPic redraws from
     * these after a layout change.
     */
    private String preparePic = "";
    private String preparePicBig = "";
    private String goodsPic = "";
    /**
     * Time of the last tap on the video that did not pause it. A second tap within 1000 ms pauses
     * playback.
     */
    private long lastTouchTime = 0;
    /**
     * Set by setClarityData, so that the idle, paused or stopped state caused by switching sources
     * does not bring back the cover. The first such state clears it.
     */
    private boolean changeClarity = false;
    /**
     * True between onPause and onResume. autoPlayLive starts nothing while it is set.
     */
    private boolean isInPause = false;
    /**
     * Time of the previous player error, which setPlayOrPause compares against a 3000 ms window.
     */
    private long preErrorTime = 0;
    /**
     * True while an error retry is running, so the state change it causes does not show the cover
     * and play button.
     */
    private boolean isOnError = false;
    /**
     * Whether the server allows the coupon button. Layout changes hide it in landscape and restore
     * it in portrait only when this is true.
     */
    private boolean isShowCoupon = false;
    private int fullWidth = 0;
    /**
     * True only in SCREEN_LANDSCAPE. Dialogs, chat updates and rank lists pick their full-screen
     * variant from it.
     */
    private boolean isScreenFull = false;
    /**
     * True when the cover currently shows the lot's picture rather than a preparation picture.
     */
    private boolean isGoodsPic = false;
    /**
     * A what value that no socket case above uses, reserved for player errors.
     */
    private static final int ALIPLAY_ERROR = 88930;

    static {
        // The native library is loaded once, when the class loads, before initView creates any
        // player. Where the RTS library (outside code, not served) is absent, the player plays without it.
        try {
            System.loadLibrary("RtsSDK");
        } catch (UnsatisfiedLinkError e) {
            Log.i("wrr", e.toString());
        }
    }

    /**
     * Draws the cover image ivFM for the current layout and stores every non-empty URL it
     * receives, so that changeThumbPic can redraw it later. With is_goods_pic true, the lot's
     * picture wins; otherwise the preparation picture that matches the layout wins and the lot's
     * picture is the fallback. When nothing fits, the default drawable shows. In landscape the
     * sizes passed are screenwidth and screenwidth * 16 / 9, for example 1080 and 1920.
     */
    private void showThumbPic(String small_pic, String big_pic, String goods_pic, boolean is_goods_pic) {
        // Reset first; only the branches that actually draw the lot's picture set it back to true.
        isGoodsPic = false;
        if (!TextUtils.isEmpty(goods_pic))
            goodsPic = goods_pic;
        if (!TextUtils.isEmpty(small_pic))
            preparePic = small_pic;
        if (!TextUtils.isEmpty(big_pic))
            preparePicBig = big_pic;
        if (is_goods_pic) {
            if (!TextUtils.isEmpty(goods_pic)) {
                if (currRatio == SCREEN_SMALL) {
                    Utils.showImgUrl(context, goods_pic, ivFM, Utils.dp2px(210), screenwidth);
                } else if (currRatio == SCREEN_BIG) {
                    Utils.showImgUrl(context, goods_pic, ivFM, screenwidth, screenwidth);
                } else {
                    Utils.showImgUrl(context, goods_pic, ivFM, screenwidth, screenwidth * 16 / 9);
                }
                isGoodsPic = true;
            } else {
                // Without a lot picture, a preparation picture is used only if it matches the
                // small or big layout. In landscape neither matches, so the default image shows.
                if (!TextUtils.isEmpty(small_pic) && currRatio == SCREEN_SMALL) {
                    Utils.showImgUrl(context, small_pic, ivFM, Utils.dp2px(210), screenwidth);
                } else if (!TextUtils.isEmpty(big_pic) && currRatio == SCREEN_BIG) {
                    Utils.showImgUrl(context, big_pic, ivFM, screenwidth, screenwidth * 16 / 9);
                } else {
                    ivFM.setImageResource(R.drawable.new_pic_default);
                }
            }
        } else {
            if (!TextUtils.isEmpty(small_pic) && currRatio == SCREEN_SMALL) {
                Utils.showImgUrl(context, small_pic, ivFM, Utils.dp2px(210), screenwidth);
                preparePic = small_pic;
            } else if (!TextUtils.isEmpty(big_pic) && currRatio == SCREEN_BIG) {
                Utils.showImgUrl(context, big_pic, ivFM, screenwidth, screenwidth);
                preparePicBig = big_pic;
            } else {
                if (!TextUtils.isEmpty(goods_pic)) {
                    if (currRatio == SCREEN_SMALL) {
                        Utils.showImgUrl(context, goods_pic, ivFM, Utils.dp2px(210), screenwidth);
                    } else if (currRatio == SCREEN_BIG) {
                        Utils.showImgUrl(context, goods_pic, ivFM, screenwidth, screenwidth);
                    } else {
                        Utils.showImgUrl(context, goods_pic, ivFM, screenwidth, screenwidth * 16 / 9);
                    }
                    goodsPic = goods_pic;
                    isGoodsPic = true;
                } else {
                    ivFM.setImageResource(R.drawable.new_pic_default);
                }
            }
        }
    }

    /**
     * Redraws the cover from the stored URLs after currRatio changed; toggleFullScreen calls it as
     * its last step. The small preparation picture also serves the landscape layout.
     */
    private void changeThumbPic() {
        if (!isGoodsPic) {
            if (!TextUtils.isEmpty(preparePic) && (currRatio == SCREEN_SMALL || currRatio == SCREEN_LANDSCAPE)) {
                if (currRatio == SCREEN_SMALL) {
                    Utils.showImgUrl(context, preparePic, ivFM, Utils.dp2px(210), screenwidth);
                } else {
                    Utils.showImgUrl(context, preparePic, ivFM, screenwidth, screenwidth * 16 / 9);
                }
            } else if (!TextUtils.isEmpty(preparePicBig) && currRatio == SCREEN_BIG) {
                Utils.showImgUrl(context, preparePicBig, ivFM, screenwidth, screenwidth);
            } else {
                if (!TextUtils.isEmpty(goodsPic)) {
                    if (currRatio == SCREEN_SMALL) {
                        Utils.showImgUrl(context, goodsPic, ivFM, Utils.dp2px(210), screenwidth);
                    } else if (currRatio == SCREEN_BIG) {
                        Utils.showImgUrl(context, goodsPic, ivFM, screenwidth, screenwidth);
                    } else {
                        Utils.showImgUrl(context, goodsPic, ivFM, screenwidth, screenwidth * 16 / 9);
                    }
                } else {
                    ivFM.setImageResource(R.drawable.new_pic_default);
                }
            }
        } else {
            // isGoodsPic only becomes true after goodsPic received a non-empty URL, so this branch
            // always has a picture to draw.
            if (currRatio == SCREEN_SMALL) {
                Utils.showImgUrl(context, goodsPic, ivFM, Utils.dp2px(210), screenwidth);
            } else if (currRatio == SCREEN_BIG) {
                Utils.showImgUrl(context, goodsPic, ivFM, screenwidth, screenwidth);
            } else {
                Utils.showImgUrl(context, goodsPic, ivFM, screenwidth, screenwidth * 16 / 9);
            }
        }
    }

    /**
     * Handles a player error. An error more than 3000 ms after the previous one retries once
     * through autoPlayLive(false). A second error within 3000 ms gives up and restores the cover
     * and play button. For example, errors at 10 s and 11 s: the first retries and the second
     * stops. The very first error always retries, because preErrorTime starts at 0.
     */
    private void setPlayOrPause() {
        if ((System.currentTimeMillis() - preErrorTime) > 3000) {
            isOnError = true;
            if (!isInPause)
                autoPlayLive(false);
        } else {
            // With isOnError false, the next idle or stopped state is free to show the cover
            // again.
            isOnError = false;
            if (!TextUtils.isEmpty(pre_RTMP_url))
                Utils.showToast(context, "您的网络不太好，请稍后重试");
            isPlaying = false;
            ivFM.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            playType = 1;
            pb.setVisibility(View.GONE);
            if (errorTimer != null) {
                errorTimer.cancel();
                errorTimer = null;
            }
        }
        // Updated on both paths, so each error is timed against the one just before it.
        preErrorTime = System.currentTimeMillis();
    }

    /**
     * Starts the live stream from the selected clarity entry, falling back to pre_RTMP_url when
     * the list is empty. With is_only_control true it starts only when the player is idle
     * (playType 1) and the live source is selected (playVideoType 3), so repeated config messages
     * do not restart a running stream; false forces a restart, which clarity changes and error
     * retries need. Nothing starts while the activity is paused, and every start arms the
     * 20-second watchdog.
     */
    private void autoPlayLive(boolean is_only_control) {
        String url = pre_RTMP_url;
        if (claritys.size() > 0)
            url = claritys.get(currClarity).getSuffix();
        if (!is_only_control || (is_only_control && playType == 1 && playVideoType == 3)) {
            if (!isInPause) {
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(url);
                aliyunVodPlayer.setDataSource(urlSource);
                aliyunVodPlayer.prepare();
                aliyunVodPlayer.start();
                pb.setVisibility(View.VISIBLE);
                ivFM.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                doErrorCountdown();
            }
        }
    }

    /**
     * Clarity is chosen only on first entry, because onPause clears isFirstIn. It picks the first
     * entry whose min is below NET_SPEED; for example, speed 800 against mins 1000, 500, 0 picks
     * index 1. If no entry qualifies, the old index stays. Without a measured speed, network state
     * 1 picks index 0 and any other state picks index 1, or index 0 if there is only one entry.
     */
    private void setClarityListData(List<ClarityInfo> list) {
        claritys.clear();
        claritys.addAll(list);
        if (isFirstIn) {
            if (BJHApplication.NET_SPEED != 0) {
                for (int i = 0; i < claritys.size(); i++) {
                    if (BJHApplication.NET_SPEED > claritys.get(i).getMin()) {
                        currClarity = i;
                        break;
                    }
                }
            } else {
                if (NetUtil.getNetWorkState(context) == 1)
                    currClarity = 0;
                else
                    currClarity = claritys.size() > 1 ? 1 : 0;
            }
        }
        // When the list is not empty, this also restarts playback on the chosen entry, even if the
        // index did not change.
        setClarityData();
    }

    /**
     * On first entry only, the layout comes from the saved screen_model preference if one exists
     * (any value from 0 up), and otherwise from the server's default_ratio. preRatio follows it,
     * so leaving landscape lands on the same value. The layout is then applied, unless the
     * activity is already in landscape and the new value is landscape too.
     */
    private void setScreenRatioData(List<ScreenRatioInfo> list, int default_ratio) {
        ratioList.clear();
        ratioList.addAll(list);
        // -1 means no choice was ever saved. setRatioToLocal only saves small or big.
        int ratioSP = BJHApplication.sp.getInt("screen_model", -1);
        if (isFirstIn) {
            if (ratioSP > -1)
                currRatio = ratioSP;
            else
                currRatio = default_ratio;
            preRatio = currRatio;
            if (!isScreenFull || currRatio == SCREEN_SMALL || currRatio == SCREEN_BIG)
                toggleFullScreen(context);
        }
    }

    /**
     * Shows the screen-settings button only when video is on, the auction is live and the layout
     * is not landscape. With video off, it shows the cover and play button and pauses the player
     * instead.
     */
    private void isShowFullScreenAndClarityBtn(int video_switch) {
        if (video_switch == 1) {
            if (action_stat == 2) {
                if (currRatio == SCREEN_LANDSCAPE)
                    tvFullScreen.setVisibility(View.GONE);
                else
                    tvFullScreen.setVisibility(View.VISIBLE);
                // The guide shows only in the small layout while is_show_pm_screen_set_guide is 0.
                // The flag is set to 1 on every pass through the live branch, whatever layout is
                // active.
                if (currRatio == SCREEN_SMALL && BJHApplication.sp.getInt("is_show_pm_screen_set_guide", 0) == 0) {
                    GuidePmScreenSetDialog dialog = new GuidePmScreenSetDialog(context);
                    dialog.show();
                    dialog.setClicklistener(new GuidePmScreenSetDialog.ClickListenerInterface() {
                        @Override
                        public void doShowScreenSet() {
                            doSelectQxd();
                        }
                    });
                }
                editor.putInt("is_show_pm_screen_set_guide", 1);
                editor.commit();
            } else {
                tvFullScreen.setVisibility(View.GONE);
            }
        } else {
            tvFullScreen.setVisibility(View.GONE);
            ivFM.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
            if (aliyunVodPlayer != null)
                aliyunVodPlayer.pause();
        }
    }

    /**
     * Opens a new HBDialog for a type 7 message, replacing any earlier one. Claiming sends type
     * 101 with the record id and appends that id to the JSON array stored under hb_ids, which
     * clickedHB reads to recognise claimed ids. For example, stored ["a"] plus id b becomes
     * ["a","b"].
     */
    private void showHBDialog(ChatRecordInfo chatRecordInfo) {
        if (hbDialog != null)
            hbDialog.dismiss();
        Log.e("wrr", "红包显示");
        hbDialog = new HBDialog(context, BJHApplication.USER_STAT, chatRecordInfo, chatRecordInfo.getId(), 1, isScreenFull);
        hbDialog.show();
        hbDialog.setClicklistener(new HBDialog.ClickListenerInterface() {
            @Override
            public void doLQ() {
                SendMsg(101, chatRecordInfo.getId());
                // The stored list is read again at claim time, so ids added in between by
                // clickedHB are kept.
                String old = BJHApplication.sp.getString("hb_ids", "");
                if (TextUtils.isEmpty(old)) {
                    List<String> hbs = new ArrayList<>();
                    hbs.add(chatRecordInfo.getId());
                    Gson gson = new Gson();
                    editor.putString("hb_ids", gson.toJson(hbs));
                } else {
                    Gson gson = new Gson();
                    List<String> hbs = gson.fromJson(old, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    hbs.add(chatRecordInfo.getId());
                    gson = new Gson();
                    editor.putString("hb_ids", gson.toJson(hbs));
                }
                editor.commit();
            }
        });
    }

    /**
     * One SignInDialog is created and then reused. user_can_sign 1 shows it and any other value
     * dismisses it. The click listener is attached only when the dialog is created.
     */
    private void showSigninDialog(int user_can_sign) {
        if (user_can_sign == 1) {
            if (signInDialog != null)
                signInDialog.show();
            else {
                signInDialog = new SignInDialog(context);
                signInDialog.show();
                signInDialog.setClicklistener(new SignInDialog.ClickListenerInterface() {
                    @Override
                    public void doSignIn() {
                        // Quick repeated taps are dropped, so one burst of taps sends a single
                        // type 102.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            PMActivity.this.signIn();
                        }
                    }
                });
            }
        } else {
            if (signInDialog != null)
                signInDialog.dismiss();
        }
    }

    /**
     * Order matters: initView creates the player, fragments and fullScreenView that setlistence
     * and setFullListence then attach listeners to. Share data is fetched up front, so the first
     * share tap can open a dialog right away.
     */
    @Override
    public void doFlow() {
        initView();
        setlistence();
        setFullListence();
        getShareData();
    }

    /**
     * Rebuilds what onPause tore down. It reloads the user id, reacquires the wake lock, resumes
     * an interrupted live stream, builds a new socket client and restarts the heartbeat.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isInPause = false;
        // -1 is the logged-out value that signIn checks for.
        userId = BJHApplication.sp.getString("user_id", "-1");
        if (mWakeLockTag != null)
            mWakeLockTag.acquire();
        // Live playback resumes only with video on, the live source selected and the player idle,
        // and never while is_pause is set.
        if (playType == 1 && video_switch == 1 && playVideoType == 3 && !is_pause) {
            aliyunVodPlayer.start();
        }
        try {
            URI uri = URI.create(HttpUtil.PM_SOCKET_URL);
            client = new MyWebSocketClient(uri) {

                // Runs on the socket's thread, so it only reads the type and hands the raw text to
                // handler; views change in handleMessage. Text that is not JSON, or has no int
                // "type", is logged and dropped.
                @Override
                public void onMessage(String arg0) {
                    isSocketSuccess = true;
                    Log.e("wrr123", arg0);
                    try {
                        JSONObject object = new JSONObject(arg0);
                        Message msg = new Message();
                        msg.what = object.getInt("type");
                        msg.obj = arg0;
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        Log.e("wrr123", e.toString());
                    }
                }

                // Schedules one reconnect 5000 ms later if the socket is still closed by then. The
                // handler check covers errors that arrive after onDestroy set the handler to null.
                @Override
                public void onError(Exception ex) {
                    isSocketSuccess = false;
                    Log.e("wrr41", "error");
                    if (handler == null)
                        return;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("wrr41", "error1");
                            if (client != null) {
                                if (!client.isOpen()) {
                                    Log.e("wrr41", "error2");
                                    client.reconnect();
                                }
                            }
                        }
                    }, 5000);

                    super.onError(ex);
                }

                // Each successful connect asks for the page state with type 100, so the whole
                // screen is rebuilt after every reconnect.
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    isSocketSuccess = true;
                    super.onOpen(handshakedata);
                    restTimes = 0;
                    Log.e("wrr", "打开了");
                    SendMsg(100, "");
                    Log.e("wrr4", "发送了");
                }
            };
            // connect runs the handshake on the socket's own thread, so resume carries on
            // before the socket is open. Any exception is only logged.
            client.connect();
        } catch (Exception e) {
            Log.i("wrr123", e.toString());
            e.printStackTrace();
        }
        // First runs after 1000 ms, then every 25000 ms. It sends type 200 and reopens the socket
        // if it is closed. The heartbeat of an earlier resume is cancelled first.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SendMsg(200, "");
                // The field is read once into a local, because onPause can set client to null on
                // the main thread between the check and the call.
                MyWebSocketClient current = client;
                if (current != null) {
                    if (!current.isOpen()) {
                        current.reconnect();
                    }
                }
            }
        }, 1000, 25000);
        // Pairs with showLiveWindow, which onPause may have opened through LiveUtils.
        LiveUtils.remove(context);
    }

    /**
     * Builds the parts that every later step needs: screen size, wake lock, full-screen view, the
     * player and its surface, the preferences editor, and the two fragments in the ViewPager. The
     * player is created from the application context.
     */
    private void initView() {
        screenwidth = Utils.getScreenWidth(PMActivity.this);
        screenHeight = Utils.getScreenHeight(PMActivity.this);
        setSIRParam(screenwidth, 0);
        enterTime = System.currentTimeMillis();
        version = Utils.getAppVersionName(context);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // FULL_WAKE_LOCK keeps the screen fully lit while held. It is only created here;
            // onResume and onPause acquire and release it.
            mWakeLockTag = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "bjh:WakeLock");
        }
        fullScreenView = new PMFullScreenView(context, this, screenHeight);
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        // SCALE_ASPECT_FILL crops the stream to fill rlVideo in each of the three layouts.
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer, 5000));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                //当SurfaceView创建的时候，调用此函数
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                //当surface发生改变的时候，调用此函数
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                //当surface销毁的时候，调用此函数
                aliyunVodPlayer.setDisplay(null);
            }
        });
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                //当SurfaceView创建的时候，调用此函数
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                //当surface发生改变的时候，调用此函数
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                //当surface销毁的时候，调用此函数
                aliyunVodPlayer.setDisplay(null);
            }
        });

        editor = BJHApplication.sp.edit();

        fragmentManager = getSupportFragmentManager();
        chatRoomFragment = new ChatRoomFragment();
        priceListFragment = new PriceListFragment();
        fragments.add(priceListFragment);
        fragments.add(chatRoomFragment);
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments);
        vp.setAdapter(adapter);
        // Opens on the chat page.
        vp.setCurrentItem(1);
        chatRoomFragment.setClicklistener(new ChatRoomFragment.ClickListenerInterface() {

            @Override
            public void doOpenHB(ChatRecordInfo chatRecordInfo) {
                if (chatRoomFragment != null && chatRecordInfo != null) {
                    PMActivity.this.chatRecordHBInfo = chatRecordInfo;
                    clickedHB(chatRecordInfo);
                }
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the chat page passes 1000 to setTopPrice, while toggleFullScreen
                // passes 500.
                if (position == 1) {
                    if (chatRoomFragment != null)
                        chatRoomFragment.setTopPrice(1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //键盘弹出时隐藏详情按钮
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    ivDetail.setVisibility(View.GONE);
                } else {
                    ivDetail.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * A value of 0 or less leaves that parameter untouched. initView sets only the width with
     * (screenwidth, 0), and toggleFullScreen sets only the top margin with (0, 67 dp) or (0, 40
     * dp).
     */
    private void setSIRParam(int width, int margin_top) {
        RelativeLayout.LayoutParams sirParams = (RelativeLayout.LayoutParams) sirView.getLayoutParams();
        if (width > 0)
            sirParams.width = width;
        if (margin_top > 0)
            sirParams.topMargin = margin_top;
        sirView.setLayoutParams(sirParams);
    }

    /**
     * Saves the layout that setScreenRatioData restores on the next first entry.
     */
    private void setRatioToLocal() {
        editor.putInt("screen_model", currRatio);
        editor.commit();
    }

    /**
     * Landscape clarity picker. It is rebuilt on each call, so it always shows the current list
     * and index.
     */
    private void doSelectFullQxd() {
        if (fullAuctionClarityDialog != null) {
            fullAuctionClarityDialog.dismiss();
            fullAuctionClarityDialog = null;
        }
        fullAuctionClarityDialog = new FullAuctionClarityDialog(context, claritys, currClarity);
        fullAuctionClarityDialog.show();
        fullAuctionClarityDialog.setClicklistener(new FullAuctionClarityDialog.ClickListenerInterface() {
            @Override
            public void doSelectClarity(int currClarity) {
                fullAuctionClarityDialog.dismiss();
                PMActivity.this.currClarity = currClarity;
                setClarityData();
            }
        });
    }

    /**
     * Applies currClarity: it shows the entry's name, raises changeClarity so the source switch
     * does not bring back the cover, and restarts playback on the new URL. Any picker that exists
     * is told the new index, which keeps it in step when changeNextClarity steps down without user
     * input.
     */
    private void setClarityData() {
        if (claritys.size() > 0) {
            tvQXD1.setText(claritys.get(currClarity).getName());
            changeClarity = true;
            autoPlayLive(false);
        }
        if (fullAuctionClarityDialog != null)
            fullAuctionClarityDialog.setData(currClarity);
        if (auctionClarityDialog != null)
            auctionClarityDialog.setData(currClarity);
    }

    /**
     * Portrait settings dialog for both clarity and layout. Picking the current layout does
     * nothing. A new layout stores the old one in preRatio for back navigation, and only small and
     * big are saved, so landscape is never restored on a later visit.
     */
    private void doSelectQxd() {
        if (auctionClarityDialog != null) {
            auctionClarityDialog.dismiss();
            auctionClarityDialog = null;
        }
        auctionClarityDialog = new AuctionClarityDialog(context, claritys, currClarity, ratioList, currRatio);
        auctionClarityDialog.show();
        collectMsgInPM(9, "屏幕设置");
        auctionClarityDialog.setClicklistener(new AuctionClarityDialog.ClickListenerInterface() {

            @Override
            public void doSelectClarity(int currClarity) {
                auctionClarityDialog.dismiss();
                PMActivity.this.currClarity = currClarity;
                setClarityData();
            }

            @Override
            public void doSelectScreenRatio(int currRatio) {
                auctionClarityDialog.dismiss();
                if (PMActivity.this.currRatio == currRatio)
                    return;
                preRatio = PMActivity.this.currRatio;
                PMActivity.this.currRatio = currRatio;
                toggleFullScreen(context);
                if (currRatio == SCREEN_SMALL || currRatio == SCREEN_BIG)
                    setRatioToLocal();
            }
        });
    }

    /**
     * Checks the typed text before sending it as type 5. Empty text, text made only of spaces
     * (ASCII or U+3000), and text of 200 characters or more are refused with a toast, so 199 is
     * the longest text accepted. The field is cleared after the call, while SendMsg drops the text
     * without notice if the socket is closed.
     */
    private void sendText() {
        String s = etContent.getText().toString();
        if (TextUtils.isEmpty(s)) {
            Utils.showToast("请输入聊天内容");
            return;
        }
        if (s.matches("[　 ]+")) {
            Utils.showToast("聊天内容不能全为空格");
            return;
        }
        if (s.length() >= 200) {
            Utils.showToast("每次限发送200字，请修改后再发送。");
            return;
        }
        Utils.hideSoftInput(PMActivity.this);
        SendMsg(5, s);
        etContent.setText("");
    }

    /**
     * A missing or -1 user id opens LoginActivity instead of sending type 102.
     */
    private void signIn() {
        if (TextUtils.isEmpty(userId) || "-1".equals(userId)) {
            Utils.showToast("您还没有登录");
            Utils.startActivityNoSameActivity(context, LoginActivity.class);
            return;
        }
        SendMsg(102, "");
    }

    /**
     * Wires the player callbacks into shared state: errors go to the handler, loading start and
     * end drive the progress bar and the 20-second watchdog, and state changes set playType and
     * the cover.
     */
    private void setlistence() {
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isPlaying = false;
            }
        });
        // Errors are not handled here but posted as ALIPLAY_ERROR, so setPlayOrPause runs on the
        // handler's thread.
        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.i("wrr", errorInfo.toString());
                handler.sendEmptyMessage(ALIPLAY_ERROR);
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.i("wrr", "准备成功事件");
            }
        });
        aliyunVodPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {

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
                if (infoBean.getCode() == InfoCode.CurrentDownloadSpeed) {
                    // 这里是网络上下载速度
                    Log.i("wrrspeen", infoBean.getExtraValue() + "速度");
                }
            }
        });
        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // For the live source, loading starts less than 3000 ms apart are counted, and the
                // fifth in a row steps to the next clarity entry and resets the count. For
                // example, starts at 0, 1, 2, 3 and 4 s count 1 to 5 and switch once; a 4 s gap
                // resets the count to 1.
                pb.setVisibility(View.VISIBLE);
                if (video_switch == 1 && playVideoType == 3) {
                    if (System.currentTimeMillis() - preliveErrorTime < 3000) {
                        liveErrorTimes++;
                    } else {
                        liveErrorTimes = 1;
                    }
                    preliveErrorTime = System.currentTimeMillis();
                    if (liveErrorTimes >= 5) {
                        changeNextClarity();
                        liveErrorTimes = 0;
                    }
                }
                // Every loading start, live or not, restarts the 20-second watchdog.
                doErrorCountdown();
            }

            // Data arrived before the watchdog fired, so the watchdog is dropped and the progress
            // bar hidden.
            @Override
            public void onLoadingEnd() {
                Log.i("wrr", "缓冲结束。");
                pb.setVisibility(View.GONE);
                if (errorTimer != null) {
                    errorTimer.cancel();
                    errorTimer = null;
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        aliyunVodPlayer.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleHide(int i, long l) {

            }

            @Override
            public void onSubtitleShow(int i, long l, String s) {

            }

            @Override
            public void onSubtitleExtAdded(int i, String s) {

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
                Log.i("wrr", "newstate:" + newState);
                // 3 is IPlayer.started. Playback is running, so playType becomes 2 and the cover,
                // play button, progress bar and watchdog all go away.
                if (newState == 3) {
                    isOnError = false;
                    playType = 2;
                    is_pause = false;
                    pb.setVisibility(View.GONE);
                    ivFM.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                    if (errorTimer != null) {
                        errorTimer.cancel();
                        errorTimer = null;
                    }
                } else if (newState == 4 || newState == 1 || newState == 5) {
                    if (!isOnError && !changeClarity) {
                        ivPlay.setVisibility(View.VISIBLE);
                        ivFM.setVisibility(View.VISIBLE);
                        playType = 1;
                    }
                    changeClarity = false;
                }
            }
        });
        aliyunVodPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int i, int i1) {

            }
        });
    }

    /**
     * Arms a single 20000 ms watchdog and cancels any earlier one. If neither onLoadingEnd nor
     * state 3 cancels it in time, it steps down one clarity entry, or at index 2 gives up with a
     * toast and restores the cover.
     */
    private void doErrorCountdown() {
        if (errorTimer != null) {
            errorTimer.cancel();
            errorTimer = null;
        }
        errorTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (currClarity == 2) {
                    Utils.showToast(context, "您的网络不太好，请稍后重试");
                    isPlaying = false;
                    ivFM.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    playType = 1;
                    pb.setVisibility(View.GONE);
                } else {
                    changeNextClarity();
                }
            }
        };
        errorTimer.start();
    }

    /**
     * Moves to the next list entry and restarts playback on it; at the last entry nothing happens.
     * With three entries the index goes 0, then 1, then 2, and stays there.
     */
    private void changeNextClarity() {
        if (currClarity < claritys.size() - 1) {
            currClarity++;
            setClarityData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds every outgoing socket message: user id, nickname, head, type, content text, room_id
     * 1, app version and platform 3. It is called from the heartbeat Timer's thread as well as the
     * main thread. When the client is null or not open, the message is dropped without notice.
     */
    private void SendMsg(int type, String text) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", userId);
                jsonObject.put("nick", nickname);
                jsonObject.put("head", head);
                jsonObject.put("type", type);
                jsonObject.put("content", text);
                jsonObject.put("room_id", "1");
                jsonObject.put("version", version);
                jsonObject.put("platform", "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (client != null && client.isOpen()) {
                client.send(jsonObject.toString());
            }
        } catch (Exception e) {
            Log.i("wrr123", e.toString());
        }
    }

    /**
     * Tears down what onResume set up and clears isFirstIn. For the live source while idle, a
     * pause within 5000 ms of the last counted event counts toward the same five-in-a-row clarity
     * step-down as onLoadingBegin. The socket is closed, so no updates arrive in the background,
     * and a live auction with a live URL is handed to the floating window.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isInPause = true;
        isFirstIn = false;
        if (playType == 1 && video_switch == 1 && playVideoType == 3) {
            // 直播中不断播放失败，重新回退
            if ((System.currentTimeMillis() - preliveErrorTime) < 5000) {
                liveErrorTimes++;
            } else {
                liveErrorTimes = 1;
            }
            preliveErrorTime = System.currentTimeMillis();
            if (liveErrorTimes >= 5) {
                changeNextClarity();
                liveErrorTimes = 0;
            }
        }
        if (!isScreenFull)
            hideDetail();
        if (playType == 2) {
            aliyunVodPlayer.pause();
        }
        if (mWakeLockTag != null) {
            mWakeLockTag.release();
        }
        closeConnect();
        if (action_stat == AUCTION_IN_PROGRESS && !TextUtils.isEmpty(pre_RTMP_url)) {
            showLiveWindow(this, pre_RTMP_url);
        }
    }

    /**
     * Opens the floating live window when the app may draw overlays. On Android M and later
     * without that permission, it prompts at most once per day of the month, under a key such as
     * close_float_window5 on the 5th, and confirming opens the overlay settings with request code
     * 2001. Before M, a ROM-specific check asks for the permission when it is missing and
     * otherwise opens the window directly.
     */
    public void showLiveWindow(Activity activity, String url) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(activity)) {
                    Calendar now = Calendar.getInstance();
                    if (BJHApplication.sp.getBoolean("close_float_window" + now.get(Calendar.DAY_OF_MONTH), false))
                        return;
                    editor.putBoolean("close_float_window" + now.get(Calendar.DAY_OF_MONTH), true);
                    editor.commit();
                    FloatWindowShowLimitDialog messageDialog = new FloatWindowShowLimitDialog(activity);
                    messageDialog.show();
                    messageDialog.setClicklistener(new FloatWindowShowLimitDialog.ClickListenerInterface() {

                        @Override
                        public void doConfirm() {
                            messageDialog.dismiss();
                            if (OSUtils.isFlyme()) {
                                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivityForResult(settingsIntent, 2001);
                            } else {
                                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivityForResult(settingsIntent, 2001);
                            }

                        }

                        @Override
                        public void doCancel() {
                            messageDialog.dismiss();
                        }
                    });
                } else {
                    LiveUtils.initLive(activity, url, "-1", true, 0, 0);
                }
            } else {
                if (MIUI.rom()) {
                    if (PermissionUtils.hasPermission(activity)) {
                        LiveUtils.initLive(activity, url, "-1", true, 0, 0);
                    } else {
                        MIUI.req(activity);
                    }
                } else {
                    LiveUtils.initLive(activity, url, "-1", true, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the socket and sets the field to null in finally, even if close throws, so SendMsg
     * and the heartbeat treat the socket as gone.
     */
    private void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }

    }

    /**
     * Loads the sales list. With is_show_btn true it updates the rank button and the rank list
     * inside the chat fragment or the full-screen view; with false it opens the rank dialog
     * instead. A rank number above 0 adds the seat to the label, so 3 gives a label ending in 第3席.
     * A failed request changes nothing.
     */
    private void showRandList(boolean is_show_btn) {
        VollayRequest.getSaleList(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                SaleListInfo saleListInfo = (SaleListInfo) o;
                if (is_show_btn) {
                    // AuctionRankSwitch other than 1 hides the button and dismisses any existing
                    // rank dialog.
                    if (saleListInfo.getAuctionRankSwitch() == 1) {
                        tvRandList.setVisibility(View.VISIBLE);
                        if (saleListInfo.getUserRankInfo().getRankNo() > 0)
                            tvRandList.setText("名媛榜 第" + saleListInfo.getUserRankInfo().getRankNo() + "席");
                        else
                            tvRandList.setText("名媛榜");
                    } else {
                        tvRandList.setVisibility(View.GONE);
                        if (pmSaleListDialog != null)
                            pmSaleListDialog.dismiss();
                        if (pmSaleListLandscapeDialog != null)
                            pmSaleListLandscapeDialog.dismiss();
                    }
                    if (isScreenFull) {
                        if (fullScreenView != null)
                            fullScreenView.updataChatInRandList(saleListInfo.getRankList());
                    } else {
                        if (chatRoomFragment != null)
                            chatRoomFragment.updataChatInRandList(saleListInfo.getRankList());
                    }
                } else
                    showRandDialog(saleListInfo);
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

    /**
     * Picks the landscape or the portrait dialog from currRatio and always creates a fresh one, so
     * it shows the data just loaded.
     */
    private void showRandDialog(SaleListInfo saleListInfo) {
        if (currRatio == SCREEN_LANDSCAPE) {
            if (pmSaleListLandscapeDialog != null) {
                pmSaleListLandscapeDialog.dismiss();
                pmSaleListLandscapeDialog = null;
            }
            pmSaleListLandscapeDialog = new PMSaleListLandscapeDialog(context, saleListInfo);
            pmSaleListLandscapeDialog.show();
        } else {
            if (pmSaleListDialog != null) {
                pmSaleListDialog.dismiss();
                pmSaleListDialog = null;
            }
            pmSaleListDialog = new PMSaleListDialog(context, saleListInfo);
            pmSaleListDialog.show();
        }

    }

    /**
     * ButterKnife routes each listed view here, and the switch picks the action by view id.
     * iv_over and tv_qxd1 do nothing.
     */
    @OnClick({cn.tallatra.bjhpm.R.id.iv_back, R.id.iv_play, cn.tallatra.bjhpm.R.id.iv_detail, R.id.tv_login, R.id.float_bg, R.id.iv_over, R.id.rl_video, R.id.float_share, R.id.add, cn.tallatra.bjhpm.R.id.keyboard, cn.tallatra.bjhpm.R.id.money, R.id.float_close, R.id.float_zs, R.id.float_ppxx, R.id.float_ppjd, R.id.float_ppxx2, R.id.float_ppjd2, R.id.iv_back_over, R.id.iv_coupons, cn.tallatra.bjhpm.R.id.price1, cn.tallatra.bjhpm.R.id.price2, cn.tallatra.bjhpm.R.id.price3, R.id.price4, R.id.price5, R.id.price6, R.id.price7, R.id.price8, R.id.price9, R.id.send, R.id.tv_full_screen, R.id.tv_qxd1, R.id.tv_rand_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rand_list:
                showRandList(false);
                break;
            case R.id.tv_full_screen:
                doSelectQxd();
                break;
            case R.id.iv_over:
            case R.id.tv_qxd1:
                break;
            case R.id.iv_coupons:
                Utils.startActivity(context, GiftBagActivity.class);
                break;
            // Tapping the video always shows the controls again for 3 s. While the video is
            // visible, a second tap within 1000 ms of the last recorded tap pauses it; the pausing
            // tap does not update lastTouchTime.
            case R.id.rl_video:
                if (ivFM.getVisibility() != View.VISIBLE) {
                    if (System.currentTimeMillis() - lastTouchTime < 1000) {
                        aliyunVodPlayer.pause();
                        is_pause = true;
                    } else {
                        lastTouchTime = System.currentTimeMillis();
                    }
                }
                startDismissControlViewTimer();
                break;
            // Toggles the extra bid row. When opened, the first three buttons switch to bid4 to
            // bid6 and isFirstPrice stops setBtnPrice from overwriting them; when closed, they
            // return to bid1 to bid3.
            case R.id.add:
                if (llPriceContainer.getVisibility() == View.VISIBLE) {
                    isFirstPrice = false;
                    llPriceContainer.setVisibility(View.GONE);
                    ivAddPic.setImageResource(R.drawable.icon_add);
                    tvPrice1.setText("" + currGoodsInfo.getBid1());
                    tvPrice2.setText("" + currGoodsInfo.getBid2());
                    tvPrice3.setText("" + currGoodsInfo.getBid3());
                } else {
                    isFirstPrice = true;
                    llPriceContainer.setVisibility(View.VISIBLE);
                    ivAddPic.setImageResource(R.drawable.icon_minus);
                    tvPrice1.setText("" + currGoodsInfo.getBid4());
                    tvPrice2.setText("" + currGoodsInfo.getBid5());
                    tvPrice3.setText("" + currGoodsInfo.getBid6());
                }
                break;
            case R.id.send:
                sendText();
                break;
            // The action follows the text that the handler wrote: the login text opens login, the
            // contact text opens staff contact, and any other text opens the history screen.
            case R.id.tv_login:
                String s = tvLogin.getText().toString().trim();
                if (s.equals("请登录")) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                    return;
                }
                if (s.equals("参加拍卖请联系顾问")) {
                    doContactServer();
                } else {
                    Utils.startActivity(context, SeeHistoryPMActivity.class);
                }
                break;
            // Records that the user wants to type, so that bidding updates stop swapping the input
            // for the bid panel.
            case cn.tallatra.bjhpm.R.id.keyboard:
                showInput = true;
                Utils.showSoftInputFromWindow(etContent);
                llInputContailer.setVisibility(View.VISIBLE);
                llAddContailer.setVisibility(View.GONE);
                break;
            // playVideoType 1 opens the recorded video in PlayVideoActivity. 3 starts the live
            // stream when idle and pauses it otherwise. Any other value does nothing.
            case R.id.iv_play:
                if (playVideoType == 1) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("arg0", pre_Video_url);
                    startActivity(intent);
                } else if (playVideoType == 3) {
                    if (playType == 1) {
                        autoPlayLive(false);
                    } else {
                        aliyunVodPlayer.pause();
                        is_pause = true;
                    }
                }
                break;
            case cn.tallatra.bjhpm.R.id.iv_back:
            case R.id.iv_back_over:
                goBack();
                break;
            case R.id.float_share:
                hideDetail();
                doPMShare();
                break;
            case cn.tallatra.bjhpm.R.id.iv_detail:
                showDetail(detailType);
                break;
            case R.id.float_close:
                hideDetail();
                break;
            case R.id.float_zs:
                hideDetail();
                showZS();
                break;
            case R.id.float_ppxx:
            case R.id.float_ppxx2:
                hideDetail();
                getJPDetail();
                break;
            case R.id.float_ppjd:
            case R.id.float_ppjd2:
                getPMJD();
                hideDetail();
                break;
            case R.id.float_bg:
                hideDetail();
                break;
            //加价
            case cn.tallatra.bjhpm.R.id.price1:
                doBid(tvPrice1.getText().toString());
                break;
            case cn.tallatra.bjhpm.R.id.price2:
                doBid(tvPrice2.getText().toString());
                break;
            case cn.tallatra.bjhpm.R.id.price3:
                doBid(tvPrice3.getText().toString());
                break;
            case R.id.price4:
                doBid(tvPrice4.getText().toString());
                break;
            case R.id.price5:
                doBid(tvPrice5.getText().toString());
                break;
            case R.id.price6:
                doBid(tvPrice6.getText().toString());
                break;
            case R.id.price7:
                doBid(tvPrice7.getText().toString());
                break;
            case R.id.price8:
                doBid(tvPrice8.getText().toString());
                break;
            case R.id.price9:
                doBid(tvPrice9.getText().toString());
                break;
            // While isShowMoney is true, the bid panel replaces the input. Otherwise goods_stat 1
            // or 2 gets the not-started toast and any other value gets the ended toast.
            case cn.tallatra.bjhpm.R.id.money:
                if (isShowMoney) {
                    Utils.hideSoftInput(this);
                    llInputContailer.setVisibility(View.GONE);
                    llAddContailer.setVisibility(View.VISIBLE);
                } else {
                    if (goods_stat != 1 && goods_stat != 2) {
                        Utils.showToast("当前商品已结束拍卖，无法进行出价操作");
                    } else {
                        Utils.showToast("当前商品拍卖未开始，无法进行出价操作");
                    }
                }
                break;
        }
    }

    /**
     * Logs the tap, shows a loading dialog and fetches the staff contact info. The resulting
     * dialog lets the user copy an id and switch to the chat app, save a picture, or open the
     * in-app chat.
     */
    private void doContactServer() {
        collectMsgInPM(1, "参加拍卖请联系顾问");
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getWXServerInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                WeChatServerInfo weChatServerInfo = (WeChatServerInfo) o;
                WXServerDialog wxServerDialog = new WXServerDialog(context, weChatServerInfo, isScreenFull);
                wxServerDialog.show();
                wxServerDialog.setClicklistener(new WXServerDialog.ClickListenerInterface() {

                    @Override
                    public void doCopy(String symbol) {
                        wxServerDialog.dismiss();
                        Utils.copyContent(context, symbol);
                        MessageDialog messageDialog = new MessageDialog(context, "复制成功", "前往微信添加好友", "前往", "取消");
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                                Utils.goWechat(context);
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void doSave(String imgUrl) {
                        wxServerDialog.dismiss();
                        PMActivity.this.imgUrl = imgUrl;
                        goResquestPermission();
                    }

                    @Override
                    public void doChat() {
                        wxServerDialog.dismiss();
                        ChatServiceUtils.go2Chat(context, null, 0, "", "", "", HttpUtil.ACTIVITY_BASE_NAME + "PMActivity");
                    }
                });
            }

            @Override
            public void onFiled(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Picture URL chosen in WXServerDialog, kept until the storage permission result arrives.
     */
    private String imgUrl = "";

    /**
     * Asks for storage write permission. The picture is saved only when all requested permissions
     * were granted, and a permanent denial opens the app's permission page.
     */
    private void goResquestPermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            doSavePic();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Utils.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            Utils.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * The download runs off the main thread. Utils.downloadShareImg reports back through handler
     * with what 2002.
     */
    private void doSavePic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.downloadShareImg(context, imgUrl, handler, 2002);
            }
        }).start();
    }

    /**
     * Opens an HBDialog for a tapped chat record, but opens nothing while the socket is down. With
     * no stored ids, or an id not yet in hb_ids, the dialog shows page 1 and claiming sends type
     * 101 and stores the id. An id already stored sends type 101 right away, and the reply in
     * handler case 101 shows its result.
     */
    private void clickedHB(ChatRecordInfo chatRecordInfo) {
        if (hbDialog != null)
            hbDialog.dismiss();
        if (!isSocketSuccess)
            return;
        Log.e("wrr", "红包显示1364");
        hbDialog = new HBDialog(context, BJHApplication.USER_STAT, chatRecordInfo, chatRecordInfo.getId(), isScreenFull);
        hbDialog.show();
        String hbs = BJHApplication.sp.getString("hb_ids", "");
        if (TextUtils.isEmpty(hbs)) {
            hbDialog.showWhat(1, "");
            Log.e("wrr123", "这里执行了1369");
            hbDialog.setClicklistener(new HBDialog.ClickListenerInterface() {
                @Override
                public void doLQ() {
                    SendMsg(101, chatRecordInfo.getId());
                    String old = BJHApplication.sp.getString("hb_ids", "");
                    if (TextUtils.isEmpty(old)) {
                        List<String> hbs = new ArrayList<>();
                        hbs.add(chatRecordInfo.getId());
                        Gson gson = new Gson();
                        editor.putString("hb_ids", gson.toJson(hbs));
                    } else {
                        Gson gson = new Gson();
                        List<String> hbs = gson.fromJson(old, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        hbs.add(chatRecordInfo.getId());
                        gson = new Gson();
                        editor.putString("hb_ids", gson.toJson(hbs));
                    }
                    editor.commit();
                }
            });
        } else {
            boolean has_this_hb = false;
            Gson gson = new Gson();
            List<String> hbList = gson.fromJson(hbs, new TypeToken<ArrayList<String>>() {
            }.getType());
            for (int i = 0; i < hbList.size(); i++) {
                if (hbList.get(i).equals(chatRecordInfo.getId())) {
                    has_this_hb = true;
                    SendMsg(101, chatRecordInfo.getId());
                }
            }
            if (!has_this_hb) {
                hbDialog.showWhat(1, "");
                Log.e("wrr123", "这里执行了1402");
                hbDialog.setClicklistener(new HBDialog.ClickListenerInterface() {
                    @Override
                    public void doLQ() {
                        SendMsg(101, chatRecordInfo.getId());
                        hbList.add(chatRecordInfo.getId());
                        editor.putString("hb_ids", new Gson().toJson(hbList));
                        editor.commit();
                    }
                });
            }
        }
    }

    /**
     * Opens the floating detail menu. isDetailShow must be set before isShowZS runs, because that
     * method draws nothing while the flag is false.
     */
    private void showDetail(int type) {
        Utils.hideSoftInput(this);
        isDetailShow = true;
        ivDetail.setVisibility(View.GONE);
        viewBg.setVisibility(View.VISIBLE);
        floatClose.setVisibility(View.VISIBLE);
        isShowZS(type);
    }

    /**
     * type 1 shows the certificate, info, progress and share entries; any other type shows share
     * plus the two alternate entries. Called from type 8 while the menu is closed, it changes
     * nothing.
     */
    private void isShowZS(int type) {
        if (1 == type) {
            if (isDetailShow) {
                floatZS.setVisibility(View.VISIBLE);
                floatPPXX.setVisibility(View.VISIBLE);
                floatPPJD.setVisibility(View.VISIBLE);
                floatShare.setVisibility(View.VISIBLE);
                floatPPJD2.setVisibility(View.GONE);
                floatPPXX2.setVisibility(View.GONE);
            }
        } else {
            if (isDetailShow) {
                floatZS.setVisibility(View.GONE);
                floatPPXX.setVisibility(View.GONE);
                floatPPJD.setVisibility(View.GONE);
                floatShare.setVisibility(View.VISIBLE);
                floatPPJD2.setVisibility(View.VISIBLE);
                floatPPXX2.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isDetailShow = false;

    /**
     * Closes the menu and hides every entry, whichever set was showing, and brings back the detail
     * button.
     */
    private void hideDetail() {
        isDetailShow = false;
        ivDetail.setVisibility(View.VISIBLE);
        viewBg.setVisibility(View.GONE);
        floatClose.setVisibility(View.GONE);
        floatZS.setVisibility(View.GONE);
        floatPPXX.setVisibility(View.GONE);
        floatPPJD.setVisibility(View.GONE);
        floatShare.setVisibility(View.GONE);
        floatPPJD2.setVisibility(View.GONE);
        floatPPXX2.setVisibility(View.GONE);
    }

    /**
     * A one-second CountDownTimer that restarts itself from onFinish, which gives one redraw per
     * second for the preview countdown. Each finish draws the count and decrements it, and once
     * the count reaches 0 or below the countdown hides and the timer is dropped. For example, with
     * next_begin_time 2 the handler shows 00:00:02; one second later 00:00:01 is drawn, the count
     * becomes 0 and the row hides.
     */
    public class AuctionStatTimeCount extends CountDownTimer {

        public AuctionStatTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            countDown();
            if (countDownSecond <= 0) {
                llCountDown.setVisibility(View.GONE);
                if (auctionStatTimer != null) {
                    auctionStatTimer.cancel();
                    auctionStatTimer = null;
                }
            } else {
                if (auctionStatTimer != null) {
                    auctionStatTimer.start();
                }
            }
        }

    }

    /**
     * Formats countDownSecond as days plus zero-padded hh:mm:ss, leaves out leading parts that are
     * zero, writes the result to tvTimes and then decrements the count. 90061 gives d 1, h 1, m 1,
     * s 1 and 1天01:01:01; 75 gives 00:01:15. When every part is 0 no branch matches, so clock
     * keeps its previous text.
     */
    private void countDown() {
        int d, h, m, s;
        d = countDownSecond / (24 * 3600);
        h = countDownSecond % (24 * 3600) / 3600;
        m = countDownSecond % 3600 / 60;
        s = countDownSecond % 60;
        if (h < 10) {
            hrStr = "0" + h;
        } else {
            hrStr = h + "";
        }

        if (m < 10) {
            minStr = "0" + m;
        } else {
            minStr = m + "";
        }

        if (s < 10) {
            secStr = "0" + s;
        } else {
            secStr = s + "";
        }

        if (d != 0) {
            clock = d + "天" + hrStr + ":" + minStr + ":" + secStr;
        } else if (d == 0 && h != 0) {
            clock = hrStr + ":" + minStr + ":" + secStr;
        } else if (d == 0 && h == 0 && m != 0) {
            clock = "00:" + minStr + ":" + secStr;
        } else if (d == 0 && h == 0 && m == 0 && s != 0) {
            clock = "00:00:" + secStr;
        }
        tvTimes.setText(clock);
        countDownSecond--;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pm;
    }

    /**
     * Stops every timer, releases the player and clears pending handler work, then sets handler to
     * null, which the socket's onError checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelDismissControlViewTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (errorTimer != null) {
            errorTimer.cancel();
            errorTimer = null;
        }
        if (auctionStatTimer != null) {
            auctionStatTimer.cancel();
            auctionStatTimer = null;
        }
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Fills the nine portrait bid buttons from the current lot. Buttons 1 to 3 get bid1 to bid3
     * unless the extra row is open, and buttons 4 to 9 get bid7 to bid12. bid4 to bid6 appear only
     * on buttons 1 to 3, through the add toggle.
     */
    private void setBtnPrice() {
        if (!isFirstPrice) {
            tvPrice1.setText("" + currGoodsInfo.getBid1());
            tvPrice2.setText("" + currGoodsInfo.getBid2());
            tvPrice3.setText("" + currGoodsInfo.getBid3());
        }
        tvPrice4.setText("" + currGoodsInfo.getBid7());
        tvPrice5.setText("" + currGoodsInfo.getBid8());
        tvPrice6.setText("" + currGoodsInfo.getBid9());
        tvPrice7.setText("" + currGoodsInfo.getBid10());
        tvPrice8.setText("" + currGoodsInfo.getBid11());
        tvPrice9.setText("" + currGoodsInfo.getBid12());
    }

    /**
     * Every bid needs confirmation. The button's text is sent unchanged as the price.
     */
    private void doBid(String price) {
        collectMsgInPM(11, "点出价");
        MessageDialog dialog = new MessageDialog(context, "温馨提示", "您确定加价" + price + "吗？", "加价", "取消");
        dialog.show();
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                doCJ(price);
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the bid as type 1 and folds the extra bid row if it is open.
     */
    private void doCJ(String price) {
        SendMsg(1, price);
        if (llPriceContainer.getVisibility() == View.VISIBLE) {
            llPriceContainer.setVisibility(View.GONE);
            ivAddPic.setImageResource(R.drawable.icon_add);
        }
    }

    /**
     * Acts only in landscape, returning to preRatio through toggleFullScreen.
     */
    private void setScreenPortrait() {
        if (isScreenFull) {
            currRatio = preRatio;
            toggleFullScreen(context);
        }
    }

    /**
     * Back from landscape returns to the portrait layout; only a back in portrait finishes the
     * activity.
     */
    private void goBack() {
        if (isScreenFull) {
            currRatio = preRatio;
            toggleFullScreen(context);
        } else {
            finish();
        }
    }

    /**
     * Shows the top controls for the current layout, then schedules UPDATE_HIDE after 3000 ms on a
     * fresh Timer, cancelling the previous one, so each call restarts the 3-second window. Only
     * the landscape layout hides anything when it fires.
     */
    public void startDismissControlViewTimer() {
        if (isScreenFull) {
            tvFullScreen.setVisibility(View.INVISIBLE);
            rlTop.setBackgroundResource(R.drawable.full_top_bac_shape);
            ivback.setVisibility(View.VISIBLE);
            tvActionname.setVisibility(View.VISIBLE);
        } else {
            if (video_switch == 1) {
                if (action_stat == 2) {
                    tvFullScreen.setVisibility(View.VISIBLE);
                } else {
                    tvFullScreen.setVisibility(View.GONE);
                }
            } else {
                tvFullScreen.setVisibility(View.GONE);
            }
            ivback.setVisibility(View.VISIBLE);
            rlTop.setBackground(null);
            tvActionname.setVisibility(View.INVISIBLE);
        }
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 3000);
    }

    public void cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }
    }

    /**
     * Runs on the Timer's thread, so it only posts UPDATE_HIDE to the handler.
     */
    public class DismissControlViewTimerTask extends java.util.TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(UPDATE_HIDE);
        }
    }

    /**
     * Same rule as goBack: landscape first returns to preRatio, and portrait finishes.
     */
    @Override
    public void onBackPressed() {
        Log.i("wrr", "返回了");
        if (isScreenFull) {
            currRatio = preRatio;
            toggleFullScreen(context);
        } else {
            finish();
        }
    }


    /**
     * Applies currRatio, so callers set it first. Small and big go through setSmallOrBig.
     * Landscape locks the landscape orientation, sizes rlVideo to screenwidth * 16 / 9 by full
     * height (1080 gives 1920), hides the portrait content, makes the window full screen and adds
     * fullScreenView over the video. Both paths then restart the control timer and redraw the
     * cover for the new size.
     */
    public void toggleFullScreen(Context mContext) {
        if (chatRoomFragment != null)
            chatRoomFragment.setTopPrice(500);
        if (currRatio == SCREEN_BIG || currRatio == SCREEN_SMALL) {
            setSmallOrBig();
            setSIRParam(0, Utils.dp2px(67));
        } else {
            setSIRParam(0, Utils.dp2px(40));
            collectMsgInPM(6, "全屏");
            rlCurrInfo.setVisibility(View.GONE);
            isScreenFull = true;
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlVideo.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fullWidth = screenwidth * 16 / 9;
            params.width = fullWidth;
            rlVideo.setLayoutParams(params);
            rlContent.setVisibility(View.GONE);
            rlUserContent.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlVideo.addView(fullScreenView);
            rlAll.setBackgroundColor(getResources().getColor(R.color.black));
            tvFullScreen.setVisibility(View.GONE);
            ivback.setImageResource(R.drawable.ic_back_full);
            tvActionname.setVisibility(View.VISIBLE);
            if (fullScreenView != null)
                fullScreenView.notifyData();
            if (isShowCoupon) {
                ivCoupons.setVisibility(View.GONE);
            }
            tvQXD1.setVisibility(View.GONE);
        }
        startDismissControlViewTimer();
        changeThumbPic();
    }

    /**
     * Portrait layouts: small is 210 dp tall and big is screenwidth tall, so the video is square.
     * It undoes the landscape changes, removes fullScreenView, restores the coupon button when
     * allowed, and dismisses the dialogs that closeAllDialog covers.
     */
    private void setSmallOrBig() {
        isScreenFull = false;
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlVideo.getLayoutParams();
        if (currRatio == SCREEN_SMALL) {
            params.height = Utils.dp2px(210);
            collectMsgInPM(7, "小屏");
        } else {
            params.height = screenwidth;
            collectMsgInPM(8, "大屏");
        }
        if (action_stat == 2) {
            if (currGoodsInfo.getIs_today_goods() == 0) {
                rlCurrInfo.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);
            } else {
                rlCurrInfo.setVisibility(View.VISIBLE);
                tvType.setVisibility(View.VISIBLE);
            }
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlContent.setVisibility(View.VISIBLE);
        rlUserContent.setVisibility(View.VISIBLE);
        rlVideo.setLayoutParams(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rlVideo.removeView(fullScreenView);
        rlAll.setBackground(null);
        ivback.setVisibility(View.VISIBLE);
        ivback.setImageResource(R.drawable.ic_back_cir);
        tvActionname.setVisibility(View.INVISIBLE);
        tvFullScreen.setVisibility(View.VISIBLE);
        if (chatRoomFragment != null)
            chatRoomFragment.notifyData();
        if (isShowCoupon) {
            ivCoupons.setVisibility(View.VISIBLE);
        }
        closeAllDialog();
        tvQXD1.setVisibility(View.GONE);
    }

    /**
     * Maps the display rotation to an ActivityInfo orientation, taking the device's natural
     * orientation into account. If rotation 0 or 180 shows a display taller than wide, or 90 or
     * 270 shows one wider than tall, the device is naturally portrait and rotation 0 maps to
     * portrait; otherwise rotation 0 maps to landscape. For example, a naturally landscape device
     * at rotation 0 with width above height gives SCREEN_ORIENTATION_LANDSCAPE.
     */
    public int getScreenOrientation(Context context) {
        int screenOrientation = 0;
        Activity activity = (Activity) context;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return screenOrientation;
    }

    /**
     * Fetches the lot progress list and opens the full-screen or the portrait dialog for it, with
     * the current lot id. A failed request shows nothing.
     */
    private void getPMJD() {
        collectMsgInPM(3, "拍卖进度");
        VollayRequest.getNewPPJD(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                List data = (List) o;
                if (isScreenFull) {
                    if (fullPMJDDialog != null)
                        fullPMJDDialog.dismiss();
                    fullPMJDDialog = new FullPMJDDialog(context, data, currGoodsInfo.getId());
                    fullPMJDDialog.show();
                } else {
                    NewPMJDDialog dialog = new NewPMJDDialog(context, data, currGoodsInfo.getId());
                    dialog.show();
                }
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

    /**
     * Without a current lot or certificates it returns before logging; otherwise it opens the
     * certificate dialog for the layout and logs the tap.
     */
    private void showZS() {
        if (currGoodsInfo == null || currGoodsInfo.getCert().size() == 0)
            return;
        if (isScreenFull)
            FullZSDialog.showDialog(getSupportFragmentManager(), currGoodsInfo.getCert());
        else
            ZSDialog.showDialog(getSupportFragmentManager(), currGoodsInfo.getCert());
        collectMsgInPM(4, "证书");
    }

    /**
     * Without share data it only starts the fetch, so that tap shows nothing and a later tap opens
     * the dialog. The share link gets fromId=14, joined with & when the URL already has a query
     * and with ? otherwise, so page?a=1 becomes page?a=1&fromId=14. Each share choice reports a
     * TE_SHARE_CLICK event with SHARE_TYPE 1 or 2.
     */
    private void doPMShare() {
        if (shareInfo == null) {
            getShareData();
            return;
        }
        if (isScreenFull) {
            if (shareDialog != null)
                shareDialog.dismiss();
            shareDialog = new FullShareDialog(context, shareInfo.getAuctionTitle(), shareInfo.getAuctionContent()
                    , (shareInfo.getAuctionUrl().contains("?") ? shareInfo.getAuctionUrl() + "&fromId=14"
                    : shareInfo.getAuctionUrl() + "?fromId=14")
                    , "https://static.share-img.example/image/20200710/20200710235745161.png");
            shareDialog.show();
            shareDialog.setClicklistener(new FullShareDialog.ClickListenerInterface() {

                @Override
                public void shareWechat() {
                    Map<String, String> args = new HashMap<>();
                    args.put("SHARE_TYPE", "1");
                    args.put("PAGE_ID", "AuctionDetail");
                    args.put("SHARE_STATUS", "1");
                    args.put("PAGE_PARAM", currGoodsInfo != null ? currGoodsInfo.getId() : "");
                    args.put("SHARE_URL", Utils.addShareUrl(shareInfo.getAuctionUrl()));
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "拍卖页", args));
                }

                @Override
                public void shareWechatMoment() {
                    Map<String, String> args = new HashMap<>();
                    args.put("SHARE_TYPE", "2");
                    args.put("PAGE_ID", "AuctionDetail");
                    args.put("SHARE_STATUS", "1");
                    args.put("PAGE_PARAM", currGoodsInfo != null ? currGoodsInfo.getId() : "");
                    args.put("SHARE_URL", Utils.addShareUrl(shareInfo.getAuctionUrl()));
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "拍卖页", args));
                }
            });
        } else {
            ShareDialog dialog = new ShareDialog(context, shareInfo.getAuctionTitle(), shareInfo.getAuctionContent()
                    , (shareInfo.getAuctionUrl().contains("?") ? shareInfo.getAuctionUrl() + "&fromId=14"
                    : shareInfo.getAuctionUrl() + "?fromId=14"),
                    "https://static.share-img.example/image/20200710/20200710235745161.png");
            dialog.show();
            dialog.setClicklistener(new ShareDialog.ClickListenerInterface() {

                @Override
                public void shareWechat() {
                    Map<String, String> args = new HashMap<>();
                    args.put("SHARE_TYPE", "1");
                    args.put("PAGE_ID", "AuctionDetail");
                    args.put("SHARE_STATUS", "1");
                    args.put("PAGE_PARAM", currGoodsInfo != null ? currGoodsInfo.getId() : "");
                    args.put("SHARE_URL", Utils.addShareUrl(shareInfo.getAuctionUrl()));
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "拍卖页", args));
                }

                @Override
                public void shareWechatMoment() {
                    Map<String, String> args = new HashMap<>();
                    args.put("SHARE_TYPE", "2");
                    args.put("PAGE_ID", "AuctionDetail");
                    args.put("SHARE_STATUS", "1");
                    args.put("PAGE_PARAM", currGoodsInfo != null ? currGoodsInfo.getId() : "");
                    args.put("SHARE_URL", Utils.addShareUrl(shareInfo.getAuctionUrl()));
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "拍卖页", args));
                }
            });
        }
        collectMsgInPM(5, "分享");
    }

    /**
     * Stores the share data for doPMShare; a failure leaves it null, so the next share tap fetches
     * it again.
     */
    private void getShareData() {
        VollayRequest.getShareInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                shareInfo = (ShareInfo) o;
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

    /**
     * Logs the tap first, then fetches lot details for the current lot id and replaces any earlier
     * PPXXDialog.
     */
    private void getJPDetail() {
        collectMsgInPM(2, "拍品信息");
        if (currGoodsInfo == null)
            return;
        VollayRequest.getYZDetailInfo(currGoodsInfo.getId() + "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                YZDetailInfo yzDetailInfo = (YZDetailInfo) o;
                if (ppxxDialog != null)
                    ppxxDialog.dismiss();
                ppxxDialog = new PPXXDialog(context, yzDetailInfo);
                ppxxDialog.show();
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

    /**
     * Dismisses every stored dialog that exists. setSmallOrBig calls it when returning to
     * portrait.
     */
    private void closeAllDialog() {
        if (fullPmMsgDialog != null)
            fullPmMsgDialog.dismiss();
        if (hbDialog != null)
            hbDialog.dismiss();
        if (ppxxDialog != null)
            ppxxDialog.dismiss();
        if (shareDialog != null)
            shareDialog.dismiss();
        if (fullPMJDDialog != null)
            fullPMJDDialog.dismiss();
        if (pmSaleListDialog != null) {
            pmSaleListDialog.dismiss();
        }
        if (pmSaleListLandscapeDialog != null)
            pmSaleListLandscapeDialog.dismiss();
    }

    /**
     * Routes the full-screen view's buttons to the same methods the portrait controls use, so
     * chat, bids, progress, contact and HB taps behave the same in both layouts.
     */
    private void setFullListence() {
        if (fullScreenView != null) {
            fullScreenView.setClicklistener(new PMFullScreenView.ClickListenerInterface() {
                @Override
                public void sendMsg(String s) {
                    SendMsg(5, s);
                }

                @Override
                public void showPP() {
                    getPMJD();
                }

                @Override
                public void bid(String price) {
                    doBid(price);
                }

                @Override
                public void seeOther() {
                    seeFullOther();
                }

                @Override
                public void doContactStaff() {
                    doContactServer();
                }

                @Override
                public void doOpenHB(ChatRecordInfo chatRecordInfo) {
                    clickedHB(chatRecordInfo);
                }
            });
        }
    }

    /**
     * Landscape menu dialog. It is created once and, on later calls, updated with the certificate
     * flag, the coupon flag and the current clarity name before each show.
     */
    private void seeFullOther() {
        if (fullPmMsgDialog != null) {
            fullPmMsgDialog.setShowType(detailType == 2 ? false : true, isShowCoupon, claritys.get(currClarity).getName());
            fullPmMsgDialog.show();
        } else {
            fullPmMsgDialog = new FullPmMsgDialog(context, detailType == 2 ? false : true, isShowCoupon, claritys.get(currClarity).getName());
            fullPmMsgDialog.show();
            fullPmMsgDialog.setClicklistener(new FullPmMsgDialog.ClickListenerInterface() {
                @Override
                public void doShare() {
                    fullPmMsgDialog.dismiss();
                    doPMShare();
                }

                @Override
                public void doSeeCertificate() {
                    fullPmMsgDialog.dismiss();
                    showZS();
                }

                @Override
                public void doSeePPMsg() {
                    fullPmMsgDialog.dismiss();
                    getJPDetail();
                }

                @Override
                public void doSeeCoupon() {
                    fullPmMsgDialog.dismiss();
                    Utils.startActivity(context, GiftBagActivity.class);
                }

                @Override
                public void doQXD() {
                    fullPmMsgDialog.dismiss();
                    doSelectFullQxd();
                }
            });
        }
    }

    /**
     * Callers pass -1 for the value they do not have: type 8 passes -1 for the user and type 11
     * for the goods.
     */
    private void setFullUserStatAndGoodsStat(int user_stat, int goods_stat) {
        if (fullScreenView != null)
            fullScreenView.setBottomBtnIsShow(user_stat, goods_stat);
    }

    public void setFullBtnPrice(int bid1,
                                int bid2,
                                int bid3,
                                int bid4,
                                int bid5,
                                int bid6,
                                int bid7,
                                int bid8,
                                int bid9,
                                int bid10,
                                int bid11,
                                int bid12) {

        if (fullScreenView != null)
            fullScreenView.setPrices(bid1, bid2, bid3, bid4, bid5, bid6, bid7, bid8, bid9, bid10, bid11, bid12);
    }

    /**
     * Forwards to the full-screen view and adds whether the current lot is today's, so
     * currGoodsInfo must already be set.
     */
    public void setFullGoodsPricesMsg(String market_price,
                                      String evaluate_desc,
                                      String current_price,
                                      String goods_name,
                                      String user_text) {
        if (fullScreenView != null)
            fullScreenView.setGoodsPricesMsg(market_price, evaluate_desc, current_price, goods_name, user_text, currGoodsInfo.getIs_today_goods() == 1);
    }

    /**
     * Fetches the coupon state; the reply applies the server's is_show flag through
     * showCouponsInfo, and a failure changes nothing.
     */
    private void getCouponsNum() {
        VollayRequest.getCouponsNum(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                showCouponsInfo((UserCouponInfo) o, false);
            }

            @Override
            public void onFiled(Object o) {
            }
        });
    }

    /**
     * With shouldShowAll true (from bid messages) it only refreshes the badge: an id above 0 shows
     * the price, otherwise the plain icon, and the button's visibility stays as it was. With false
     * it also applies is_show: 1 makes the button visible outside landscape and sets isShowCoupon,
     * and any other value hides it. A null argument changes nothing.
     */
    private void showCouponsInfo(UserCouponInfo userCouponInfo, boolean shouldShowAll) {
        if (userCouponInfo == null)
            return;
        if (shouldShowAll) {
            if (userCouponInfo.getId() > 0) {
                tvCouponsMoney.setText(userCouponInfo.getPrice());
                ivCouponIcon.setImageResource(R.drawable.float_coupon_new);
                tvCouponsText.setVisibility(View.GONE);
                tvCouponsMoney.setVisibility(View.VISIBLE);
                tvCouponsMoneyText.setVisibility(View.VISIBLE);
            } else {
                tvCouponsText.setVisibility(View.GONE);
                tvCouponsMoney.setVisibility(View.GONE);
                tvCouponsMoneyText.setVisibility(View.GONE);
                ivCouponIcon.setImageResource(R.drawable.ic_coupon_bac_quan);
            }
        } else {
            if (userCouponInfo.getIs_show() == 1) {
                if (currRatio == SCREEN_LANDSCAPE) {
                    ivCoupons.setVisibility(View.GONE);
                } else {
                    ivCoupons.setVisibility(View.VISIBLE);
                }
                isShowCoupon = true;
                if (userCouponInfo.getId() > 0) {
                    tvCouponsMoney.setText(userCouponInfo.getPrice());
                    tvCouponsText.setVisibility(View.GONE);
                    tvCouponsMoney.setVisibility(View.VISIBLE);
                    tvCouponsMoneyText.setVisibility(View.VISIBLE);
                    ivCouponIcon.setImageResource(R.drawable.float_coupon_new);
                } else {
                    tvCouponsText.setVisibility(View.GONE);
                    tvCouponsMoney.setVisibility(View.GONE);
                    tvCouponsMoneyText.setVisibility(View.GONE);
                    ivCouponIcon.setImageResource(R.drawable.ic_coupon_bac_quan);
                }
            } else {
                isShowCoupon = false;
                ivCoupons.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sends a whole chat list to both chat views along with the update flag. The fragment also
     * gets the lot's state, so currGoodsInfo must be set.
     */
    private void setFullChatData(List<ChatRecordInfo> chatRecordInfos, boolean shouldUpdata) {
        if (fullScreenView != null) {
            fullScreenView.setData(chatRecordInfos, shouldUpdata, isScreenFull);
        }
        if (chatRoomFragment != null) {
            chatRoomFragment.setData(chatRecordInfos, shouldUpdata, isScreenFull, currGoodsInfo.getStat());
        }
    }

    /**
     * A single record with message_type 0 is shown only as a toast; any other type is appended to
     * both chat views.
     */
    private void setFullChatData(ChatRecordInfo chatRecordInfo) {
        if (chatRecordInfo.getMessage_type() == 0) {
            Utils.showToast(chatRecordInfo.getContent());
        } else {
            if (fullScreenView != null) {
                fullScreenView.setData(chatRecordInfo, isScreenFull);
            }
            if (chatRoomFragment != null) {
                chatRoomFragment.setData(chatRecordInfo, isScreenFull, currGoodsInfo.getStat());
            }
        }
    }

    /**
     * evaluate_desc wins. Otherwise market_price is shown only if it is above 0 once commas are
     * removed; "1,280" gives 1280, and the label keeps the commas. An empty or missing
     * market_price shows nothing; one that does not parse as a number makes Double.valueOf throw.
     */
    private String showMarketPriceOrEvaluatePrice(String market_price, String evaluate_desc) {
        String result = "";
        if (!TextUtils.isEmpty(evaluate_desc)) {
            result = evaluate_desc;
        } else {
            if (!TextUtils.isEmpty(market_price) && Double.valueOf(market_price.replaceAll(",", "")) > 0) {
                result = "市场价：￥" + market_price;
            }
        }
        return result;
    }

    /**
     * Reports a tap event with the item id and name, the layout as PAGE_PARAM (small 3, big 4,
     * landscape 5) and the current lot id, so currGoodsInfo must be set. For example, a tap in the
     * big layout sends PAGE_PARAM 4.
     */
    private void collectMsgInPM(int item_id, String item_name) {
        Map<String, String> args = new HashMap<>();
        args.put("ITEM_ID", item_id + "");
        args.put("ITEM_NAME", item_name);
        args.put("PAGE_PARAM", currRatio == SCREEN_SMALL ? "3" : (currRatio == SCREEN_BIG ? "4" : "5"));
        args.put("GOODS_ID", currGoodsInfo.getId() + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_AUCTIONITEM_CLICK", "拍卖详情页", args));
    }
}
