package com.velmetix.bjh.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.FloatWindowShowLimitDialog;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.HBPicInfo;
import com.velmetix.bjh.entity.PayStatusInfo;
import com.velmetix.bjh.entity.QXDInfo;
import com.velmetix.bjh.view.BindPhoneDialog;
import com.velmetix.bjh.view.LiveUtils;
import com.velmetix.bjh.view.OSUtils;
import com.velmetix.bjh.view.QMDDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.utils.MIUI;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.utils.PermissionUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import org.greenrobot.eventbus.Subscribe;

/**
 * Live room screen. It plays the stream through AliPlayer with selectable quality, binds a phone
 * number before buying, and asks for overlay permission for the floating window.
 */
public class LiveActivity extends MBaseActivity {

    private String steamUrl;
    private String session;
    private AliPlayer aliyunVodPlayer;
    private QXDInfo qxdInfo;
    private boolean isFristIn = true;//是否第一次进直播间
    private Dialog dialog;
    private String bindPhone = "";

    TextView tvQXD;
    RelativeLayout rlQXD;

    /**
     * Null until getHBInfo succeeds.
     */
    HBPicInfo hbPicInfo;

    /**
     * 检查是否绑定了手机号
     */
    private void isBindPhone() {
        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                Log.i("wrr",obj.toString());
                bindPhone = obj.toString();
                // An empty number reports judgeUserMobile with "0".
                if (TextUtils.isEmpty(bindPhone)) {
                    //判断用户是否是老用户
                    SendMsg("judgeUserMobile","0");
                }
            }

            @Override
            public void onFiled(Object obj) {
                // "888" repeats the same request, and "999" opens the login screen. Other failures
                // are ignored.
                if (obj.toString().equals("888")) {
                    isBindPhone();
                } else if (obj.toString().equals("999")) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    /**
     * 获取是否是老手机号
     */
    private void getISOld(String goodsId, String token) {
        VollayRequest.getIsOld(token, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Keeping is_old lets later bind or parse successes skip this lookup when it is 1.
                is_old = ((PayStatusInfo) obj).getIs_old();
                SendMsg("judgeUserMobile",is_old+"");
                // The purchase starts only after is_old is known. A failed lookup leaves the
                // purchase unstarted.
                buyGoods(goodsId, bindPhone);
            }

            @Override
            public void onFiled(Object obj) {
            }
        });
    }

    BindPhoneDialog bindPhoneDialog;
    private String orderId;
    /**
     * 1 lets a purchase skip the getIsOld lookup.
     */
    private int is_old = 0;



    private void bingPhone(final String goodsID) {
        isPayBack = true;
        is_normal_play_back = true;
    }


    private void parsePhone(final String goodsID, String token) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.parsePhoneNum(token, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                LoadingDialogUtils.closeDialog(dialog);
                bindPhone = (String) obj;
                // The parsed number is cached under "user_phone" as well as in bindPhone.
                editor.putString("user_phone", obj.toString());
                editor.commit();
                //如果是老用户
                if (is_old == 1) {
                    buyGoods(goodsID, bindPhone);
                } else {
                    getISOld(goodsID, bindPhone);
                }
            }

            @Override
            public void onFiled(Object obj) {
                if (obj.toString().equals("888")) {
                    // A retry creates a new loading dialog in the shared dialog field.
                    parsePhone(goodsID, token);
                } else if (obj.toString().equals("999")) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else {
                    // A server message containing this text gets a dialog; any other message is
                    // shown as a toast as-is.
                    if (((String) obj).contains("该手机号已被绑定")) {
                        //弹框提示手机号已被绑定
                        MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定" , "", "", true);
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                            }
                        });
                    } else {
                        Utils.showToast(obj.toString());
                    }
                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }


    private int dp2Pix(Context context, float dp) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If the display metrics cannot be read, the dp value is returned unscaled.
            return (int) dp;
        }

        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5F);
    }

    private int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 100px at density 3.0 gives 33.33 + 0.5, which truncates to 33.
        return (int) ((float) pxValue / scale + 0.5F);
    }

    private void doShowOtherBindPhone(final String goodsID) {
        bindPhoneDialog = new BindPhoneDialog(context);
        bindPhoneDialog.show();
        bindPhoneDialog.setClicklistener(new BindPhoneDialog.ClickListenerInterface() {
            @Override
            public void doChange() {
                bingPhone(goodsID);
            }
            @Override
            public void doCommit(String phone, String code) {
                commitPhone(phone, code, goodsID, bindPhoneDialog);
            }
        });

    }

    /**
     * 提交手机号
     */
    private void commitPhone(final String phone, final String code, final String goodsID, final BindPhoneDialog bindPhoneDialog) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        // The country code is always sent as "86".
        VollayRequest.liveBindPhone(phone, "86", code, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (bindPhoneDialog != null) {
                    bindPhoneDialog.dismiss();
                }
                // The number the user typed is stored, not a value returned by the server.
                editor.putString("user_phone", phone);
                editor.commit();
                Utils.showToast("绑定手机成功");
                LoadingDialogUtils.closeDialog(dialog);

                bindPhone = phone;

                //如果是老用户
                if (is_old == 1) {
                    buyGoods(goodsID, bindPhone);
                } else {
                    getISOld(goodsID, bindPhone);
                }
                if (bindPhoneDialog != null) {
                    bindPhoneDialog.dismiss();
                }

            }

            @Override
            public void onFiled(Object obj) {
                if (obj.toString().equals("999")) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (obj.toString().equals("888")) {
                    // The retry passes null, so its success skips both dismiss calls on the bind
                    // dialog.
                    commitPhone(phone, code, goodsID, null);
                } else {
                    if (((String) obj).contains("该手机号已被绑定")) {
                        //弹框提示手机号已被绑定
                        MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定" , "", "", true);
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                            }
                        });
                    } else {
                        Utils.showToast(obj.toString());
                    }
                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    private SharedPreferences.Editor editor;

    /**
     * 获取红包图片
     */
    private void getHBInfo() {
        VollayRequest.getHBPic(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // hbPicInfo stays null until this succeeds, and a failure leaves it unchanged.
                hbPicInfo = (HBPicInfo) obj;
            }

            @Override
            public void onFiled(Object obj) {

            }
        });
    }

    /**
     * 预约下一场
     */
    private void doYYNext(String id, final QMDDialog qmdDialog, final boolean isSendSocket) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doYY(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast("预约下一场成功");
                // qmdDialog may be null, and isSendSocket decides whether the subscription is
                // broadcast.
                if (qmdDialog != null) {
                    qmdDialog.updataYYMsg();
                }
                if (isSendSocket) {
                    SendMsg("subscribeNextLive", "");
                }
            }

            @Override
            public void onFiled(Object obj) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(obj.toString());
            }
        });
    }

    private void isSavePayType(boolean isSaveOrder){
        // This only acts while PAY_FIRST is "1". Saving the order moves it to "2"; otherwise
        // PAY_TYPE is cleared.
        if ("1".equals(BJHApplication.sp.getString(Constants.PAY_FIRST, ""))) {
            if (isSaveOrder){
                editor.putString(Constants.PAY_FIRST,"2");
                editor.commit();
            }else {
                editor.putString(Constants.PAY_TYPE, "");
                editor.commit();
            }
        }
    }


    /**
     * 支付状态和与服务器订单状态比对
     */
    public void payStatus() {
        //找单
        VollayRequest.getPayStatus(orderId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Only "1" counts as paid. Any other value, including null, sends cancel_pay with
                // the order id.
                if ("1".equals(((PayStatusInfo) obj).getPayStatus())) {
                    //已支付,刷新直播间数据
                    SendMsg("goods_init", "");
                } else {
                    //没支付或取消支付
                    SendMsg("cancel_pay", orderId);
                }
            }

            // A failed lookup sends neither goods_init nor cancel_pay.
            @Override
            public void onFiled(Object obj) {

            }
        });

    }

    //currQXD清晰度
    private int currQXD = 1;
    private boolean isPayBack = false;

    @Subscribe
    public void onGetMessage(EventMsg eventMsg) {
        // The overload with the image argument is used only when an image is present.
        if (TextUtils.isEmpty(eventMsg.getImg())) {
            SendMsg(eventMsg.getMsg(), eventMsg.getContent());
        } else {
            SendMsg(eventMsg.getMsg(), eventMsg.getContent(), eventMsg.getImg());
        }
    }


    private void changeQXD() {
        if (qxdInfo == null) {
            return;
        }
        // Resets the error count so the new source starts from zero.
        errorTimes = 0;
        // An index past the end of the list leaves the label and the player untouched.
        if (currQXD <= (qxdInfo.getList().size() - 1)) {
            tvQXD.setText(qxdInfo.getList().get(currQXD).getName());
            UrlSource urlSource = new UrlSource();
            // IS_SHOW_ARTC 1 plays the low-delay URL; any other value plays the suffix URL.
            if (BaseApplication.IS_SHOW_ARTC == 1){
                urlSource.setUri(qxdInfo.getList().get(currQXD).getLowDelay());
            }else {
                urlSource.setUri(qxdInfo.getList().get(currQXD).getSuffix());
            }
            // The source must be set before prepare, and prepare must run before start.
            aliyunVodPlayer.setDataSource(urlSource);
            aliyunVodPlayer.prepare();
            aliyunVodPlayer.start();
        }
    }

    private void getQXDData() {
        VollayRequest.getQXDData(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // A response whose ld suffix matches the current one is dropped, so a repeated
                // answer does not reset the player. Both the old and new getLd() must be non-null
                // here.
                if (LiveActivity.this.qxdInfo != null && LiveActivity.this.qxdInfo.getLd().getSuffix().equals(((QXDInfo) obj).getLd().getSuffix())) {
                    return;
                }

                LiveActivity.this.qxdInfo = (QXDInfo) obj;
                if (isFristIn) {
                    if (BJHApplication.NET_SPEED != 0) {
                        // The list is scanned in order and the first entry whose min is below
                        // NET_SPEED wins. For example, NET_SPEED 800 with mins [1000, 500, 0]
                        // picks index 1. If no entry matches, currQXD keeps its previous value.
                        for (int i = 0; i < LiveActivity.this.qxdInfo.getList().size(); i++) {
                            if (BJHApplication.NET_SPEED > LiveActivity.this.qxdInfo.getList().get(i).getMin()) {
                                currQXD = i;
                                break;
                            }
                        }
                    } else {
                        // Without a measured speed, network state 1 starts at index 0 and any
                        // other state starts at index 1.
                        if (NetUtil.getNetWorkState(context) == 1) {
                            currQXD = 0;
                        } else {
                            currQXD = 1;
                        }
                    }
                }
                changeQXD();
            }

            @Override
            public void onFiled(Object obj) {
                // If the quality list cannot be loaded, the selector is hidden and the plain
                // stream URL is played instead.
                rlQXD.setVisibility(View.GONE);
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(steamUrl);
                aliyunVodPlayer.setDataSource(urlSource);
                aliyunVodPlayer.prepare();
                aliyunVodPlayer.start();
            }
        });
    }

    private int errorTimes = 0;

    private boolean is_normal_play_back = false;

    public void showLiveWindow(Activity context, String url, final int goWhere) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!Settings.canDrawOverlays(context)) {
                    if (goWhere == -1) {
                        // For goWhere -1 the permission dialog appears at most once per session,
                        // because the flag key includes the session. All other goWhere values show
                        // it every time.
                        if (BJHApplication.sp.getBoolean(("close_float_window" + this.session), false)) {
                            return;
                        }
                    }
                    // The flag is written before the dialog shows, so it counts even if the user
                    // backs out.
                    editor.putBoolean(("close_float_window" + this.session), true);
                    editor.commit();
                    FloatWindowShowLimitDialog messageDialog = new FloatWindowShowLimitDialog(context);
                    messageDialog.show();
                    messageDialog.setClicklistener(new FloatWindowShowLimitDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            // goWhere 0 keeps the dialog open while the settings screen is shown.
                            if (goWhere != 0) {
                                messageDialog.dismiss();
                            }
                            // Each goWhere gets its own request code: 1 is 1011, 2 is 1012, 3 is
                            // 1004, 0 and 4 are 1010, and anything else, including -1, is 2001.
                            int requestCode = 2001;
                            if (goWhere == 1) {
                                requestCode = 1011;
                            } else if (goWhere == 2) {
                                requestCode = 1012;
                            } else if (goWhere == 3) {
                                requestCode = 1004;
                            } else if (goWhere == 0 || goWhere == 4) {
                                requestCode = 1010;
                            }


                            if (OSUtils.isFlyme()) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + context.getPackageName()));
                                context.startActivityForResult(intent, requestCode);
                            } else {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + context.getPackageName()));
                                context.startActivityForResult(intent, requestCode);
                            }
                        }

                        @Override
                        public void doCancel() {
                            // Declining still carries out the requested navigation, just without a
                            // floating window. goWhere 0 closes this screen, and 4 and -1 only
                            // dismiss the dialog.
                            messageDialog.dismiss();
                            if (goWhere == 1) {
                                seeGoodsDetail();
                                messageDialog.dismiss();
                                return;
                            } else if (goWhere == 2) {
                                goDepositPage();
                                messageDialog.dismiss();
                                return;
                            } else if (goWhere == 3) {
                                goKeFu();
                                messageDialog.dismiss();
                                return;
                            } else if (goWhere == 0) {
                                messageDialog.dismiss();
                                finish();
                                return;
                            } else if (goWhere == 4) {
                                messageDialog.dismiss();
                                return;
                            }
                        }
                    });
                } else {
                    // With overlay permission granted, goWhere 1 to 4 navigate without starting a
                    // floating window. Only -1 starts one.
                    if (goWhere == 1) {
                        seeGoodsDetail();
                        return;
                    } else if (goWhere == 2) {
                        goDepositPage();
                        return;
                    } else if (goWhere == 3) {
                        goKeFu();
                        return;
                    } else if (goWhere == 0 || goWhere == 4) {
                        context.finish();
                        return;
                    } else if (goWhere == -1) {
                        // A "close_live_float" value equal to this session suppresses the floating
                        // window.
                        if (!BJHApplication.sp.getString("close_live_float", "").equals(this.session)) {
                            LiveUtils.initLive((Activity) context, url, session, true, 0, 0);
                        }
                    }
                }
            } else {
                //6.0以下
                if (MIUI.rom()) {
                    if (PermissionUtils.hasPermission(context)) {
                        LiveUtils.initLive((Activity) context, url, session, true, 0, 0);
                        if (goWhere == 1) {
                            seeGoodsDetail();
                            return;
                        } else if (goWhere == 2) {
                            goDepositPage();
                            return;
                        } else if (goWhere == 3) {
                            goKeFu();
                            return;
                        } else if (goWhere == 0 || goWhere == 4) {
                            context.finish();
                            return;
                        } else if (goWhere == -1) {
                            if (!BJHApplication.sp.getString("close_live_float", "").equals(this.session)) {
                                LiveUtils.initLive((Activity) context, url, session, true, 0, 0);
                            }
                        }
                    } else {
                        // Without permission on MIUI, the request screen opens and no navigation
                        // happens.
                        MIUI.req(context);
                        return;
                    }

                } else {
                    LiveUtils.initLive((Activity) context, url, session, true, 0, 0);
                    if (goWhere == 1) {
                        seeGoodsDetail();
                        return;
                    } else if (goWhere == 2) {
                        goDepositPage();
                        return;
                    } else if (goWhere == 3) {
                        goKeFu();
                        return;
                    } else if (goWhere == 0 || goWhere == 4) {
                        context.finish();
                        return;
                    } else if (goWhere == -1) {
                        if (!BJHApplication.sp.getString("close_live_float", "").equals(this.session)) {
                            LiveUtils.initLive((Activity) context, url, session, true, 0, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String fromUserId = "";

    private void fromShareLive() {
        fromUserId = getIntent().getStringExtra("from_userid");
        // Without a from_userid extra no request is sent. Responses are ignored either way.
        if (TextUtils.isEmpty(fromUserId)) {
            return;
        }
        VollayRequest.fromShareLive(fromUserId, session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFiled(Object obj) {

            }
        });
    }
}
