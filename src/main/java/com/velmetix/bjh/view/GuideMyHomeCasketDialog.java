/*
 * Shows a single-step, full-screen hint with a looping finger animation. One tap on rl_clicked
 * stores "my_home_casket_hint" as true through the editor from BJHApplication.sp and then
 * dismisses the dialog. A touch outside the overlay closes it without storing the flag. init, run
 * from onCreate, binds the views and editor and starts the animation before any tap is possible.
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

public class GuideMyHomeCasketDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ImageView ivClose;
    private ClickListenerInterface clickListenerInterface;
    private LottieAnimationView ivHand;


    private RelativeLayout rlClicked;
    private SharedPreferences.Editor editor;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clicked:
                // commit writes the flag synchronously, before dismiss closes the dialog.
                editor.putBoolean("my_home_casket_hint",true).commit();
                dismiss();
                break;
        }

    }


    public GuideMyHomeCasketDialog(Context context) {
        // Uses the app's R.style.dialog theme.
        super(context, R.style.dialog);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init needs the window created by super.onCreate.
        init();
    }

    public void init() {

       View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_my_home_casket, null);//自定义提示框布局
        setContentView(view);   //将自定义布局设置在提示框上
        editor = BJHApplication.sp.edit();
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivHand = view.findViewById(R.id.iv_hand);
        rlClicked = view.findViewById(R.id.rl_clicked);
        // The animation starts in init, so it is already playing when the dialog first appears;
        // the INFINITE repeat count keeps it looping until the dialog is closed.
        ivHand.setAnimation("finger.json");
        ivHand.setRepeatCount(LottieDrawable.INFINITE);
        ivHand.playAnimation();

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
        // Height in pixels of the default display.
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
        // A resource id of 0 means the platform dimen is missing, and then the result stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
