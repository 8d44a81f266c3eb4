package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import androidx.annotation.Nullable;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.BuyTrumpetInfo;
import com.velmetix.bjh.entity.GoodBean;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.entity.LiveInitInfo;
import com.velmetix.bjh.entity.LiveOrderInfo;
import com.velmetix.bjh.entity.OrderCodeInfo;
import com.velmetix.bjh.view.BuyTrumpetDialog;
import com.velmetix.bjh.view.LiveOrderDialog;
import com.velmetix.bjh.view.LiveUtils;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveActivity extends MBaseActivity {

    private String session;//直播间ID
    private String userId;
    private String orderId;

    //列表绑定数据
    private List<LiveChatInfo> list = new ArrayList<>();

    private SharedPreferences.Editor editor;

    private Dialog dialog;

    private Thread thread;

    private String steamUrl;

    private LiveOrderDialog liveOrderDialog;

    private List<GoodBean> goodBeans = new ArrayList<>();

    private LiveInitInfo liveInitInfo;

    private String bbNum;

    /**
     * Sent with every goods order request.
     */
    private int is_old = 0;

    /**
     * Purchases that report back through the live socket check this first.
     */
    private boolean isOpenSocket = false;

    private String bindPhone = "";

    /*
    购买喇叭
     */
    private void showTrumpetBuy(){
        // The first package is preselected. With an empty list the dialog opens with nothing
        // selected.
        VollayRequest.getTrumpetPackage(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                List trumpetInfos = (List) o;
                if (trumpetInfos.size() != 0){
                    ((BuyTrumpetInfo) trumpetInfos.get(0)).setSelected(true);
                }

                BuyTrumpetDialog buyTrumpetDialog = new BuyTrumpetDialog(context,trumpetInfos,bbNum);
                buyTrumpetDialog.show();

                buyTrumpetDialog.setClicklistener(new BuyTrumpetDialog.ClickListenerInterface() {
                    @Override
                    public void doBuy(String dqText) {
                        // Buying needs the live socket, because success sends userHornInfo through
                        // it. When the socket is closed, the dialog stays open.
                        if (!isOpenSocket){
                            Utils.showToast("连接错误");
                            return;
                        }
                        comfireBuyTrumpet(dqText);
                        buyTrumpetDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());
            }
        });
    }

    private void comfireBuyTrumpet(String dqText){
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.comfireBuyTrumpet(dqText, session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast("购买成功");
                SendMsg("userHornInfo","");
                // The success payload is the new horn balance, which the next dialog shows.
                bbNum = (String) o;

                Map<String,String> map = new HashMap<>();
                map.put("PAGE_ID","LiveDetail");
                map.put("ITEM_ID","1");
                map.put("ITEM_NAME","购买");

                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_LIVEHORN_CLICK","直播详情页",
                        map));
            }

            @Override
            public void onFiled(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(o.toString());
            }
        });
    }


    private LiveOrderInfo liveOrderInfoCurr;

    /*
    处理地址选择、悬浮窗权限和支付结果的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Address picker result. It updates the address of an existing order, or places a new
        // order once an address is chosen.
        if (requestCode == 1001){
            if (data == null) return;

            // liveOrderInfoCurr is set only by do2Address. If it is still null, the first branch
            // throws, and the catch below only logs it.
            try{
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("phone");
                String province = data.getStringExtra("province");
                String provinceCode = data.getStringExtra("province_code");
                // The extra keys and the local names are crossed: the "district" extra is held in
                // city and the "city" extra in zone. The setters and saveAddress follow the extra
                // keys, so wx_city gets "city" and wx_district gets "district".
                String city = data.getStringExtra("district");
                String cityCode = data.getStringExtra("district_code");
                String zone = data.getStringExtra("city");
                String zoneCode = data.getStringExtra("city_code");
                String detail = data.getStringExtra("address");
                String bindPhone = data.getStringExtra("bind_phone");
                String goodId = data.getStringExtra("good_id");

                // An empty bind_phone means the picker was opened from an order, so only that
                // order's address changes. A non-empty bind_phone means it was opened by
                // getDefaultAddress, so a new order is placed.
                if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(bindPhone)){
                    liveOrderInfoCurr.setConsignee(name);
                    liveOrderInfoCurr.setMobile(mobile);

                    liveOrderInfoCurr.setWx_province(province);
                    liveOrderInfoCurr.setWx_city(zone);
                    liveOrderInfoCurr.setWx_district(city);
                    liveOrderInfoCurr.setWx_address(detail);

                    if (liveOrderDialog != null){
                        liveOrderDialog.updataMSg(liveOrderInfoCurr);
                    }

                    saveAddress(liveOrderInfoCurr.getOrder_id(),name,mobile,province,
                            zone,city,detail,provinceCode,zoneCode,cityCode);
                }else if(!TextUtils.isEmpty(bindPhone)) {//绑定手机号后下单
                    // bindPhone goes into the buy_type slot of makeLiveOrder, the same way
                    // getDefaultAddress passes it.
                    makeLiveOrder(goodId,bindPhone,province,provinceCode,
                            zone,zoneCode,city,cityCode,detail,name,mobile);
                }

            }catch (Exception e){
                Log.i("LiveActivity",e.toString());
            }

        }else if (requestCode == 1010){
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if(Settings.canDrawOverlays(context)) {
                        LiveUtils.initLive(this,steamUrl,session,true,0,0);
                        finish();

                        // The close flag is stored per session, so clearing it affects only this
                        // room's floating window.
                        editor.putBoolean("close_float_window"+session, false);
                        editor.commit();
                    }

                }
            }catch (Exception e){
                // 悬浮窗恢复失败时忽略
            }
        }else if (requestCode == 1011){
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if(Settings.canDrawOverlays(context)) {
                        seeGoodsDetail();
                        LiveUtils.initLive(this,steamUrl,session,true,0,0);
                        editor.putBoolean("close_float_window"+session, false);
                        editor.commit();
                    }
                }
            }catch (Exception e){
                // 悬浮窗恢复失败时忽略
            }
        }else if (requestCode == 1012){
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if(Settings.canDrawOverlays(context)) {
                        LiveUtils.initLive(this,steamUrl,session,true,0,0);
                        goDepositPage();
                        editor.putBoolean("close_float_window"+session, false);
                        editor.commit();
                    }
                }
            }catch (Exception e){
                // 悬浮窗恢复失败时忽略
            }
        }else if (requestCode == 1004){
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if(Settings.canDrawOverlays(context)) {
                        // The floating window starts 500 ms later, so goKeFu below runs first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LiveUtils.initLive(LiveActivity.this,steamUrl,session,true,0,0);
                            }
                        },500);

                        goKeFu();
                        editor.putBoolean("close_float_window"+session, false);
                        editor.commit();
                    }
                }
            }catch (Exception e){
                // 悬浮窗恢复失败时忽略
            }
        } else {
            // 1003 and 1015 are handled first. Any other request code is read as a payment result.
            try {
                if (requestCode == 1003){
                    if (liveOrderDialog != null){
                        // The default address is refreshed only while the order dialog is open. A
                        // closed or absent dialog ignores the result.
                        if (liveOrderDialog.isShowing()){
                            liveOrderDialog.updataDefaultAddress();
                        }
                    }
                } else if (requestCode == 1015){
                    SendMsg("bondInfo","");
                }else {
                    if (data == null) return;
                    String str = "";
                    // If there are no extras or no "pay_result", this throws before any message is
                    // sent, and the catch only logs it.
                    String string = data.getExtras().getString("pay_result");
                    Log.i("wrr",string);
                    // Only "success" and "fail" report a pay status. "cancel" sends cancel_pay but
                    // reports nothing. Any other value shows an empty toast.
                    if (string.equalsIgnoreCase("success")) {
                        //直接判断成功
                        str = "支付成功！";
                        isPayRuesultSucess = true;
                        SendMsg("goods_init",orderId);
                        reportPayStatus("3","1");
                    } else if (string.equalsIgnoreCase("fail")) {
                        str = "支付失败！";
                        SendMsg("cancel_pay",orderId);
                        reportPayStatus("3","0");
                    } else if (string.equalsIgnoreCase("cancel")) {
                        str = "用户取消了支付";
                        SendMsg("cancel_pay",orderId);
                    }

                    Utils.showToast(str);
                }
            }catch (Exception e){
                Log.i("LiveActivity",e.toString());
            }
        }
    }


    private int isNeedAddr = -1;


    /*
    购买商品
     */
    private void buyGoods(String goodId,String buy_type){
        // isNeedAddr starts at -1, so orders skip the address step unless it was set to 1. That
        // path passes the bindPhone field, not buy_type.
        if (isNeedAddr == 1){
            getDefaultAddress(goodId,bindPhone);
        }else{
            makeLiveOrder(goodId,buy_type,"","","","","",
                    "","","","");
        }
    }

    private void makeLiveOrder(String id, String buy_type,String privince,String provinceCode,String city,
                               String cityCode,String district,String districtCode,String detail,String name,String mobile){
        try {
            VollayRequest.getLiveGoodOrderId(is_old, Utils.getVersionCode(context),id, buy_type, privince,
                    provinceCode,city,cityCode,district,districtCode,detail, name, mobile, new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            OrderCodeInfo on = (OrderCodeInfo) o;
                            orderId = on.getOrder_id();

                            // "store" is sent as soon as the order exists, before any payment
                            // result.
                            SendMsg("store",id);

                            //表示兑换成功
                            if (on.getIsTotalCoin() == 1){
                                Utils.showToast("兑换成功");
                                SendMsg("goods_init",orderId);
                            }else{
                                String payType = BJHApplication.sp.getString(Constants.PAY_TYPE,"");

                                // A saved unionPay choice is ignored when IS_IN_LIVE_BANKSHOW is
                                // 0. This forces the pay-type picker instead.
                                if (BJHApplication.IS_IN_LIVE_BANKSHOW == 0 && "unionPay".equals(payType)){
                                    payType = "";
                                }
                                if (!TextUtils.isEmpty(payType)){
                                    goPay(payType,on.getOrder_sn());
                                }else {
                                    PayTypeDialog dialog = new PayTypeDialog(context,1);
                                    dialog.show();

                                    dialog.setClicklistener(new PayTypeDialog.ClickListenerInterface() {
                                        @Override
                                        public void dopayType(String payType) {
                                            goPay(payType,on.getOrder_sn());
                                        }

                                        @Override
                                        public void doClose() {
                                            // Closing the picker without choosing cancels the
                                            // order's payment through the socket.
                                            SendMsg("cancel_pay",orderId);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFiled(Object o) {
                            Utils.showLongToast(o.toString());
                        }
                    });
        }catch (Exception e){
            Log.i("LiveActivity",e.toString());
        }
    }

    /*
    获取直播订单
     */
    private void getAllLiveOrder(){
        try {
            VollayRequest.getLiveOrder(session, new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object o) {
                    List on = (List) o;
                    // Any open order dialog is dismissed first, so only one dialog holds the click
                    // listener.
                    if (liveOrderDialog != null){
                        liveOrderDialog.dismiss();
                    }

                    boolean is_need_address = false;

                    // The dialog asks for addresses if at least one goods item needs one.
                    for (GoodBean goodBean : goodBeans){
                        if (goodBean.getIs_need_address() == 1)
                            is_need_address = true;
                    }

                    liveOrderDialog = new LiveOrderDialog(context,on,is_need_address);
                    liveOrderDialog.show();

                    liveOrderDialog.setClicklistener(new LiveOrderDialog.ClickListenerInterface() {
                        @Override
                        public void do2Address(LiveOrderInfo liveOrderInfo) {
                            liveOrderInfoCurr = liveOrderInfo;
                            Intent intent = new Intent(context,com.velmetix.bjh.activity.AddressListActivity.class);
                            intent.putExtra("type",2);
                            startActivityForResult(intent,1001);
                        }

                        @Override
                        public void dosetDefaultAddress() {
                            Intent intent = new Intent(context,com.velmetix.bjh.activity.AddressListActivity.class);
                            intent.putExtra("type",3);
                            startActivityForResult(intent,1003);
                        }
                    });

                }

                // On failure the old dialog is already left as it was and nothing is shown.
                @Override
                public void onFiled(Object o) {

                }
            });
        }catch (Exception e){
            Log.i("LiveActivity",e.toString());
        }
    }


    /*
    获取默认地址 后调用下单
     */
    private void getDefaultAddress(String goodId,String bind_phone){
        VollayRequest.getDefaultAddress(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                AddressDetailInfo on = (AddressDetailInfo) o;
                // A missing address or an empty province name sends the user to create one.
                if (on == null || TextUtils.isEmpty(on.getProvinceName())){
                    Utils.showToast("该商品需选择收货地址后购买");

                    Intent intent = new Intent(context,EditAddressActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("good_id",goodId);

                    intent.putExtra("bind_phone",bind_phone);

                    startActivityForResult(intent,1001);
                }else {

                    // An address that exists but is not marked default still has to be picked from
                    // the list.
                    if (on.getIsDefault() == 1){
                        makeLiveOrder(goodId,bind_phone,on.getProvinceName(),on.getProvince()+"",
                                on.getCityName(),on.getCity()+"",on.getDistrictName()+"",on.getDistrict()+"",on.getDetail(),on.getName(),on.getTel());
                    }else{
                        Utils.showToast("该商品需选择收货地址后购买");

                        Intent intent = new Intent(context,AddressListActivity.class);
                        intent.putExtra("type",2);
                        intent.putExtra("good_id",goodId);

                        intent.putExtra("bind_phone",bind_phone);

                        startActivityForResult(intent,1001);
                    }

                }
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }


    private boolean isPayRuesultSucess = false;


    /**
     * Fire-and-forget. Success and failure both do nothing, and only a thrown exception is logged.
     */
    private void saveAddress(String id,String name,String phone,String privince,String city,
                             String district,String detail,String provinceCode,String cityCode,String districtCode){
        try{
            VollayRequest.saveLiveAddress(id,name,phone,privince,city,district,detail,provinceCode,
                    cityCode,districtCode,new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFiled(Object o) {

                        }
                    });
        }catch (Exception e){
            Log.i("LiveActivity",e.toString());
        }
    }


    boolean isShareBack = false;
    private void shareLive(String title){
        // An empty title falls back to the room's share title. liveInitInfo must already be
        // loaded, since it also supplies the intro and image.
        if (TextUtils.isEmpty(title)){
            title = liveInitInfo.getShare_title();
        }

        String share_url = HttpUtil.BASE_URL_HTML + "auction/#/share?liveId=" + session + "&userId=" + userId + "&fromId=12";

            ShareDialog dialog = new ShareDialog(context, title, liveInitInfo.getLive_intro(), share_url, liveInitInfo.getMain_image(), true);
            dialog.show();
            // A copy is made because title is reassigned above and the listener needs an
            // effectively final value.
            String finalTitle = title;
            dialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
                @Override
                public void shareWechat() {
                    dialog.dismiss();
                    doShareMiniProgrammer(finalTitle);
                }

                // Sharing to Moments here only records the TE_SHARE_CLICK event with SHARE_TYPE 2.
                @Override
                public void shareWechatMoment() {

                    Map<String,String> map = new HashMap<>();
                    map.put("PAGE_ID","LiveDetail");
                    map.put("SHARE_STATUS","1");
                    map.put("SHARE_URL",BJHApplication.MINI_LIVE_PATH+Utils.addShareUrl("?session="+session+"&share=1&user_id="+userId));
                    map.put("LIVE_ID",session);
                    map.put("SHARE_PARAM",session);
                    map.put("SHARE_TYPE","2");

                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SHARE_CLICK","直播详情页",
                            map));

                }
            });

    }


    private void doShareMiniProgrammer(String title){
        // The share runs on a new thread. The share record, the "分享了直播间" chat message and the
        // event are sent from that thread too.
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // isShareBack is set before the share call, so it is true even when the share
                    // then throws. Exceptions are ignored.
                    isShareBack = true;
                    Utils.shareMini(context,BJHApplication.MINI_LIVE_USERNAME,BJHApplication.MINI_LIVE_WEBURL,
                            title, title ,
                            BJHApplication.MINI_LIVE_PATH+ Utils.addShareUrl("?session="+session+"&share=1&user_id="+userId+"&fromId = 11"), BJHApplication.MINI_LIVE_IMAGE,"");
                    doShare();

                    SendMsg("text","分享了直播间","-1");


                    Map<String,String> map = new HashMap<>();
                    map.put("PAGE_ID","LiveDetail");
                    map.put("SHARE_STATUS","1");
                    map.put("SHARE_URL",BJHApplication.MINI_LIVE_PATH+Utils.addShareUrl("?session="+session+"&share=1&user_id="+userId));
                    map.put("LIVE_ID",session);
                    map.put("SHARE_PARAM",session);
                    // SHARE_TYPE 1 marks the mini-program share, and 2 marks Moments.
                    map.put("SHARE_TYPE","1");

                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SHARE_CLICK","直播详情页",
                            map));

                } catch (Exception e) {

                }

            }
        };
        thread.start();
    }

    private void doShare(){
        VollayRequest.doShareRecord("4?session="+session+"&share=1&user_id="+userId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {


            }

            @Override
            public void onFiled(Object o) {

            }
        });

    }

}
