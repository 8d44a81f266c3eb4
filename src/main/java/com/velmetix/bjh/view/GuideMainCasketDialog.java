/*
 * Shows a full-screen guide that neither the back key nor an outside touch can close, and it keeps
 * its progress in currStyle. Any start style other than 1 loops the "pl.json" animation on
 * ivHand2; after 8 seconds a posted runnable swaps in ivClose1 and the looping "finger.json"
 * animation on ivHand3. Style 1 skips that intro and opens on the picture step. Taps on tv_next or
 * rl_clicked move currStyle 0 to 1, 1 to 2 and 2 to 3, and one more tap dismisses the dialog and
 * sends CasketVolleyRequest.doHintComplete. The listener set through setClicklistener is called
 * from that request's success callback, so it must be set before the guide finishes.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.velmetix.bjh.R;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.PrinterTextView;

public class GuideMainCasketDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ImageView ivClose, ivClose1, ivPic;
    private LottieAnimationView ivHand, ivHand2,ivHand3;
    private ClickListenerInterface clickListenerInterface;
    private PrinterTextView printerTextView;
    private TextView tvNext;
    private RelativeLayout rlClicked;
    /**
     * Used only to post the delayed intro swap in init; handleMessage adds nothing beyond the
     * default.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
            case R.id.rl_clicked:
                // In state 0, taps do nothing while ivHand2 is still visible, which means they are
                // ignored until the 8-second runnable hides it.
                if (currStyle == 0) {
                    if (ivHand2.getVisibility() == View.GONE) {
                        currStyle = 1;
                        ivClose1.setVisibility(View.GONE);
                        ivPic.setVisibility(View.VISIBLE);
                        tvNext.setVisibility(View.VISIBLE);
                        ivHand3.setVisibility(View.GONE);
                        tvNext.setVisibility(View.VISIBLE);

                    }

                } else if (currStyle == 1) {
                    // Moving from 1 to 2: INVISIBLE hides ivPic but keeps its layout space, while
                    // GONE removes ivClose and ivHand; the text view is then given its message and
                    // started.
                    currStyle = 2;
                    ivPic.setVisibility(View.INVISIBLE);
                    ivClose.setVisibility(View.GONE);
                    ivHand.setVisibility(View.GONE);
                    tvNext.setVisibility(View.VISIBLE);
                    printerTextView.setVisibility(View.VISIBLE);
                    printerTextView.setPrintText("原来是宝迷的心愿瓶，星星姐有没有帮助该宝迷完成心愿呢？快去看看吧~");
                    printerTextView.startPrint();
                }else if (currStyle==2){
                    // Moving from 2 to 3: the text and the Next button are hidden, and ivClose is
                    // shown with the finger animation looping on ivHand.
                    currStyle=3;
                    ivPic.setVisibility(View.INVISIBLE);
                    ivClose.setVisibility(View.VISIBLE);
                    ivHand.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.GONE);
                    printerTextView.setVisibility(View.GONE);
                    ivHand.setVisibility(View.VISIBLE);
                    ivHand.setAnimation("finger.json");
                    ivHand.setRepeatCount(LottieDrawable.INFINITE);
                    ivHand.playAnimation();
                }else {
                    // Any state after 3 dismisses first and then reports completion; the dialog is
                    // already closed while the request runs.
                    dismiss();
                    doHintComplete();
                }
                break;
        }

    }



    private void doHintComplete(){
        // onSuccess calls the listener's doClose. onFiled is empty, so a failed request leaves the
        // listener uncalled.
        CasketVolleyRequest.doHintComplete(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object s) {
                clickListenerInterface.doClose();
            }

            @Override
            public void onFiled(Object s) {

            }
        });
    }

    /**
     * Guide state from 0 to 3. The constructor overwrites it with the caller's style, and onClick
     * advances it.
     */
    private int currStyle = 0;

    /**
     * A style of 1 starts on the picture step; any other value plays the animated intro and
     * behaves as state 0.
     */
    public GuideMainCasketDialog(Context context,int style) {
        super(context, R.style.dialog);
        this.context = context;
        this.currStyle = style;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

       View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_main_casket, null);//自定义提示框布局
        setContentView(view);   //将自定义布局设置在提示框上
        ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        printerTextView = view.findViewById(cn.tallatra.bjhpm.R.id.tv_content);
        tvNext = view.findViewById(R.id.tv_next);
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivClose1 = view.findViewById(R.id.iv_close1);
        ivHand = view.findViewById(R.id.iv_hand);
        ivHand2 = view.findViewById(R.id.iv_hand2);
        ivHand3 = view.findViewById(R.id.iv_hand3);

        rlClicked= view.findViewById(R.id.rl_clicked);
        // Both tv_next and rl_clicked share one handler, so tapping either one advances the same
        // state.
        tvNext.setOnClickListener(this);
        rlClicked.setOnClickListener(this);

        // Style 1 sets up the same visibilities that the state-0 tap produces, so the next tap
        // goes on to the text step.
        if (currStyle==1){
            ivHand2.setVisibility(View.GONE);
            ivClose1.setVisibility(View.GONE);
            ivHand3.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.VISIBLE);
        }else {
            ivHand2.setAnimation("pl.json");
            ivHand2.setRepeatCount(LottieDrawable.INFINITE);
            ivHand2.playAnimation();
            // After 8000 ms ivHand2 is hidden and the finger animation starts on ivHand3; hiding
            // ivHand2 is also what lets taps in state 0 take effect.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivHand2.setVisibility(View.GONE);
                    ivClose1.setVisibility(View.VISIBLE);
                    ivHand3.setVisibility(View.VISIBLE);
                    ivHand3.setAnimation("finger.json");
                    ivHand3.setRepeatCount(LottieDrawable.INFINITE);
                    ivHand3.playAnimation();
                }
            }, 8000);
        }


        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        context.getResources().getDisplayMetrics();
        // 提示框宽高铺满屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions match the parent, so the overlay covers the whole window.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //点击外部不消失
        setCanceledOnTouchOutside(false);


    }

    //    点击事件监听回调接口实现的DIalog的set方法

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    public interface ClickListenerInterface {
        void doClose();


    }

    /**
     * 获取屏幕的高度
     *
     * @return 屏幕高度
     */
    private int getScreenHeight() {
        // Returns the default display's height in pixels.
        WindowManager windowManager = ((WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE));
        // 得到屏幕高度
        return windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * 获取状态栏的高度
     *
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Returns 0 if the platform has no status_bar_height dimen.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * super.onBackPressed is not called, so the default cancel on back never happens.
     */
    @Override
    public void onBackPressed() {
        // 引导期间屏蔽返回键
    }
}
