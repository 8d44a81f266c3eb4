/*
 * Shows a full-screen hint whose flow depends on the type passed to the constructor. With type 1,
 * ivClose is shown with a looping finger animation on ivHand, and one tap stores "my_casket_hint"
 * and closes. With type 2, ivClose1 is shown with the animation on ivHand1 and init moves type to
 * 3 at once. Its first tap then leaves only ivClose2 visible (type 4), and the second tap stores
 * "my_casket_hint1" and closes. The editor is committed after every tap.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;

public class GuideMyCasketDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ImageView ivClose,ivClose1,ivClose2;
    private ClickListenerInterface clickListenerInterface;
    private LottieAnimationView ivHand,ivHand1;


    private RelativeLayout rlClicked;
    private SharedPreferences.Editor editor;
    /**
     * Set by the constructor, then changed by init and by onClick, so it holds the current step
     * rather than only the starting mode.
     */
    private int type;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clicked:
                if (type==1){
                    editor.putBoolean("my_casket_hint",true);
                    dismiss();
                }else if (type==2){
                    type=3;
                }else if (type==3){
                    // Third state: only ivClose2 stays visible and both hand animations are
                    // hidden, so the next tap lands in the final branch.
                    type=4;
                    ivClose2.setVisibility(View.VISIBLE);
                    ivClose.setVisibility(View.GONE);
                    ivClose1.setVisibility(View.GONE);
                    ivHand.setVisibility(View.GONE);
                    ivHand1.setVisibility(View.GONE);
                }else {
                    editor.putBoolean("my_casket_hint1",true);
                    dismiss();
                }

                // Runs after every branch, so a tap that puts no flag, such as the type 3 step,
                // commits an empty edit.
                editor.commit();
                break;
        }

    }


    public GuideMyCasketDialog(Context context,int type) {
        super(context, R.style.dialog);
        this.context = context;
        this.type=type;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

       View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_my_casket, null);//自定义提示框布局
        setContentView(view);   //将自定义布局设置在提示框上
        editor = BJHApplication.sp.edit();
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivClose1 = view.findViewById(R.id.iv_close1);
        ivClose2 = view.findViewById(R.id.iv_close2);
        ivHand = view.findViewById(R.id.iv_hand);
        ivHand1 = view.findViewById(R.id.iv_hand2);
        rlClicked = view.findViewById(R.id.rl_clicked);

        // Type 1 setup: only ivClose and the finger animation on ivHand are shown.
        if (type==1){
            ivClose.setVisibility(View.VISIBLE);
            ivClose1.setVisibility(View.GONE);
            ivClose2.setVisibility(View.GONE);
            ivHand1.setVisibility(View.GONE);
            ivHand.setVisibility(View.VISIBLE);
            ivHand.setAnimation("finger.json");
            ivHand.setRepeatCount(LottieDrawable.INFINITE);
            ivHand.playAnimation();
        }else if (type==2){
            // Type 2 is turned into 3 here, before the click listener is attached, so the first
            // tap already runs the type 3 branch.
            type=3;
            ivClose1.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
            ivClose2.setVisibility(View.GONE);
            ivHand.setVisibility(View.GONE);
            ivHand1.setVisibility(View.VISIBLE);
            ivHand1.setAnimation("finger.json");
            ivHand1.setRepeatCount(LottieDrawable.INFINITE);
            ivHand1.playAnimation();
        }

        // The listener is attached only after the type-specific setup, so no tap can see a
        // half-prepared state.
        rlClicked.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        context.getResources().getDisplayMetrics();
        // 提示框宽高铺满屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //可点消失
        setCanceledOnTouchOutside(true);


    }

    //    点击事件监听回调接口实现的DIalog的set方法

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    public interface ClickListenerInterface {
        void doLQ();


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
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the status_bar_height dimen is not found.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
