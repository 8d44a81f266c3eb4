/*
 * Bottom-sheet gift picker with two tabs: giftType 1 uses the appearance balance yzNum and list,
 * and 2 uses the velnetro coin balance bbNum and list. setGift fills the carousel from the current
 * tab's list and records the tapped gift in giftListInfo. The send button checks that the gift
 * belongs to the tab, throttles presses to one per 2 s, and compares the balance with the price
 * before doSend calls VollayRequest.doSendGift. On success the returned value becomes the tab's
 * balance, the listener is told, and the dialog dismisses. Balances are kept as strings and parsed
 * only when sending.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.GiftLayoutCarouselLayout;
import com.velmetix.bjh.entity.AllGiftListInfo;
import com.velmetix.bjh.entity.GiftListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

public class LiveGiftDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private GiftLayoutCarouselLayout giftLayoutCarouselLayout;
    private String yzNum,bbNum;
    private TextView tvNum,tvSend,tvYZGift,tvBBGift;
    private LinearLayout llAdv;
    private ImageView ivClose;
    /**
     * 1 selects the appearance balance and gift list (getAppearance); 2 selects the velnetro_coin
     * ones.
     */
    private int giftType=1;
    /**
     * Last tapped gift. It survives tab switches, which is why send checks that its pay type
     * matches giftType.
     */
    private GiftListInfo giftListInfo;
    private String session;
    private AllGiftListInfo allGiftListInfo;
    private boolean isOpen;
    /**
     * Time of the last accepted send press; presses within 2000 ms after it are ignored without a
     * toast.
     */
    private long preTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bb_gift:
                giftType=2;
                setGift();
                Utils.setTextBold(tvYZGift,false);
                Utils.setTextBold(tvBBGift,true);
                tvYZGift.setTextSize(15f);
                tvBBGift.setTextSize(18f);
                break;
            case R.id.tv_send:
                if(giftListInfo != null){
                    // A gift picked on the other tab counts as no choice and gets the same prompt
                    // as having none.
                    if(giftListInfo.getGift_pay_type() ==giftType){
                        if (System.currentTimeMillis() - preTime > 2000) {
                            // preTime moves before the balance check, so a press refused for low
                            // balance still opens the 2 s window: refused at t=0, a press at
                            // t=1500 does nothing.
                            preTime = System.currentTimeMillis();
                            if (giftListInfo.getGift_pay_type() == 1) {
                                // Balance and price are parsed as integers, and sending needs
                                // balance ≥ price: 50 against 60 is refused, 60 against 60 goes
                                // ahead.
                                if (Integer.valueOf(yzNum) < Integer.valueOf(giftListInfo.getGift_price())) {
                                    Utils.showToast("颜值不足");
                                    return;
                                }
                            } else {
                                if (Integer.valueOf(bbNum) < Integer.valueOf(giftListInfo.getGift_price())) {
                                    Utils.showToast("宝币不足");
                                    return;
                                }
                            }
                            doSend();
                        }
                    }
                    else{
                        Utils.showToast("请选择礼物");
                    }
                }
                else{
                    Utils.showToast("请选择礼物");
                }
                break;
            case R.id.tv_yz_gift:
                giftType=1;
                setGift();
                Utils.setTextBold(tvYZGift,true);
                Utils.setTextBold(tvBBGift,false);
                tvYZGift.setTextSize(18f);
                tvBBGift.setTextSize(15f);
                break;
        }
    }

    /**
     * session is passed to the send request; isOpen false makes doSend return without sending.
     */
    public LiveGiftDialog(Context context,AllGiftListInfo allGiftListInfo,String yzNum,String bbNum,String session,boolean isOpen) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.allGiftListInfo=allGiftListInfo;
        this.yzNum=yzNum;
        this.bbNum=bbNum;
        this.session=session;
        this.isOpen=isOpen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_list, null);
        setContentView(view);
        tvNum=view.findViewById(R.id.tv_num);
        tvSend=view.findViewById(R.id.tv_send);
        tvYZGift=view.findViewById(R.id.tv_yz_gift);
        tvBBGift=view.findViewById(R.id.tv_bb_gift);
        llAdv=view.findViewById(R.id.ll_adv);


        Utils.setTextBold(tvYZGift,true);
        Utils.setTextBold(tvBBGift,false);
        tvYZGift.setTextSize(18f);
        tvBBGift.setTextSize(15f);

        // The carousel is built in code and placed into the llAdv container.
        giftLayoutCarouselLayout=new GiftLayoutCarouselLayout(context);
        llAdv.addView(giftLayoutCarouselLayout);

        Utils.getSplitList(8,allGiftListInfo.getAppearance());


        tvBBGift.setOnClickListener(this);
        tvYZGift.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        // Runs after the tab styling above so the first view shows tab 1's balance and gifts.
        setGift();

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // Anchored to the bottom at full width and content height; outside touches cancel it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setClicklistener(ClickListenerInterface clickInterface) {
        this.clickListenerInterface = clickInterface;
    }

    public interface ClickListenerInterface {
        public void doSendGift(String img,String giftName,String gold);
    }


    private void setGift()
    {
        if(giftType==1){
            tvNum.setText("我的颜值："+yzNum);
        }else{
            tvNum.setText("我的宝币："+bbNum);
        }
        // Rebuilds the carousel from the current tab's list through Utils.getSplitList with 8 and
        // replaces the tap callback; giftListInfo is not cleared, so the old choice stays until
        // another tap.
        giftLayoutCarouselLayout.setImageResources(Utils.getSplitList(8,giftType==1?allGiftListInfo.getAppearance():allGiftListInfo.getVelnetro_coin()), new GiftLayoutCarouselLayout.ImageCycleViewListener() {

            @Override
            public void onClick(GiftListInfo listInfo) {
                giftListInfo=listInfo;
            }
        });

    }

    private void doSend()
    {
        // With isOpen false nothing is sent and the dialog stays open, though the press has
        // already updated preTime.
        if(!isOpen)
        {
          return;
        }
        VollayRequest.doSendGift(giftListInfo.getId(), session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
               Utils.showToast("赠送成功");
               if(giftType==1){
                   // The callback's result, as a string, replaces the balance of the tab that is
                   // showing.
                   yzNum=o.toString();
                   tvNum.setText("我的颜值："+yzNum);
               }else{
                   bbNum=o.toString();
                   tvNum.setText("我的宝币："+bbNum);
               }
                // The listener must be set before a send can succeed, since it is called without a
                // null check.
                clickListenerInterface.doSendGift(giftListInfo.getGift_img(),giftListInfo.getGift_name(),bbNum);
                dismiss();
            }

            @Override
            public void onFiled(Object o) {
                // On failure only the message is shown; balances and the dialog stay as they were.
                Utils.showToast(o.toString());
            }
        });
    }

}
