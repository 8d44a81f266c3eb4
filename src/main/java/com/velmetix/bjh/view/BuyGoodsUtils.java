/*
 * Starts a purchase for a goods detail. Items with a store count of 1, no specs and no
 * configuration are bought directly, while every other item goes through a GoodsSkuDialog for
 * picking spec and quantity. Both paths call doBuyRequest, whose success chains to doSelectCart,
 * whose success opens MakeOrderActivity; a failure at either request only shows its message. All
 * methods are static and asynchronous, and the context is cast to Activity, so callers must pass
 * one.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.activity.MakeOrderActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.volleyutils.VollayInterface;

public class BuyGoodsUtils {
    public static void doBuy(Context context, ZBGoodsDetailInfo info, String act_id) {
        // Falls back to an empty string when no phone is stored.
        String phone = BJHApplication.sp.getString("user_phone", "");
        // A direct buy needs a store count of exactly 1, an empty spec list and an
        // is_no_made_configure of 0. It then buys quantity 1 with selectId "0" and empty JSON
        // options. Integer.valueOf requires the store count to be a decimal integer string.
        if (Integer.valueOf(info.getGoods().getStore_count()) == 1 && info.getGoods_spec_list().size() == 0 && info.getGoods().getIs_no_made_configure() == 0) {
            doBuyRequest(context, info, phone, 1, "0", "", act_id);
        } else {
            // When the activity is finishing, no dialog is shown and nothing is bought.
            if (!((Activity) context).isFinishing()) {
                // Local reference: each call holds its own dialog, which the
                // confirm callback dismisses.
                final GoodsSkuDialog dialog = new GoodsSkuDialog(context, info);
                dialog.show();
                dialog.setClicklistener(new GoodsSkuDialog.ClickListenerInterface() {
                    @Override
                    public void doComfire(String selectId, int buyNum, String jsonStr) {
                        dialog.dismiss();
                        doBuyRequest(context, info, phone, buyNum, selectId, jsonStr, act_id);
                    }
                });
            }
        }
    }

    private static void doBuyRequest(Context context, ZBGoodsDetailInfo info, String phone, int buyNum, String selectId, String jsonStr, String act_id) {
        // The goods id is sent as a string; the promotion type comes from the goods, and act_id
        // and phone pass through unchanged.
        VollayRequest.doBuy("" + info.getGoods().getGoods_id(), buyNum, selectId, jsonStr, info.getGoods().getProm_type(), act_id, phone, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                doSelectCart(context, info, selectId);
            }

            @Override
            public void onFiled(Object msg) {
                Utils.showToast(msg.toString());
            }
        });
    }

    private static void doSelectCart(Context context, ZBGoodsDetailInfo info, String selectId) {
        // Uses the same selectId as the buy request, so the cart selection matches the purchased
        // spec.
        VollayRequest.doSeclectCart("" + info.getGoods().getGoods_id(), selectId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                BaseApplication.getContext().getActivityManage().removeCustemPage("MakeOrderActivity");
                Intent intent = new Intent(context, MakeOrderActivity.class);
                // The three web-origin extras are added only when the info has a non-empty from
                // value; otherwise MakeOrderActivity starts without extras.
                if (!TextUtils.isEmpty(info.getFrom())) {
                    intent.putExtra("webFrom", info.getFrom());
                    intent.putExtra("eventId", info.getEventId());
                    intent.putExtra("goodsId", "" + info.getGoods().getId());
                }
                context.startActivity(intent);
            }

            @Override
            public void onFiled(Object msg) {
                Log.i("wrr", msg.toString());
                Utils.showToast(msg.toString());
            }
        });


    }


}
