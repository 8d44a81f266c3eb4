/*
 * Plays a full-screen level-up celebration: a one-shot Lottie animation, a badge image chosen by
 * the level index, a congratulation line with the level name, and a bounce-in scale of the center
 * block. All of this runs in init from onCreate, so everything starts when the dialog is first
 * shown. The tv_know button dismisses it, while taps outside are ignored.
 */
package com.velmetix.bjh.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LiveInitInfo;

/**
 * describtion:升级
 */
public class LiveLevelUpDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private String name, img;
    private LinearLayout rlCenter;
    private TextView ivClose;
    private TextView tvName;
    private ImageView ivPic;
    private ClickListenerInterface clickListenerInterface;
    private static final float SCAL_START = 0.5f;  //初始放大的比例
    private static final float SCAL_END = 1.0f;   //放大后的最后比例
    private static final int SCAL_ANIM_TIME = 800;  //放大动画播放时间
    /**
     * May be null, in which case init skips the badge image and text and only plays the
     * animations.
     */
    LiveInitInfo.LevelBean levelBean;

    public interface ClickListenerInterface {

        void doClicked();


    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_know) {
            this.dismiss();
        }
    }

    public LiveLevelUpDialog(Context context, LiveInitInfo.LevelBean levelBean) {
        super(context, R.style.dialog);
        this.context = context;
        this.levelBean = levelBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View contentview = LayoutInflater.from(context).inflate(R.layout.layout_live_sj, null);
        setContentView(contentview);
        ivClose = contentview.findViewById(R.id.tv_know);
        rlCenter = contentview.findViewById(R.id.ll_center);
        ivPic = contentview.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        tvName = contentview.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
        // Looked up on the dialog rather than on contentview, which works because setContentView
        // has already run. setAnimation with a String loads that file by name from the app's
        // assets.
        LottieAnimationView lottieAnimationView = findViewById(R.id.la_aw);
        //设置动画名
        lottieAnimationView.setAnimation("星光.json");
        //只播放一次，不循环
        lottieAnimationView.setRepeatCount(0);
        //开始播放动画
        lottieAnimationView.playAnimation();
        if (levelBean != null) {
            // Indexes 0 to 3 each map to one drawable. Any other index leaves ivPic as the layout
            // defined it, while the congratulation text below is still set.
            int index = levelBean.getIndex();
            if (index == 0) {
                Utils.showImgUrl(context, R.drawable.xf_sj, ivPic);
            } else if (index == 1) {
                Utils.showImgUrl(context, R.drawable.tf_sj, ivPic);
            } else if (index == 2) {
                Utils.showImgUrl(context, R.drawable.zf_sj, ivPic);
            } else if (index == 3) {
                Utils.showImgUrl(context, R.drawable.zaf_sj, ivPic);
            }
            tvName.setText("恭喜成为" + levelBean.getLevel());
        }
        // Both axes animate together on ll_center from SCAL_START to SCAL_END. The overshoot
        // interpolator carries the scale past 1.0 before it settles back, going 0.5, then slightly
        // above 1.0, then 1.0 within SCAL_ANIM_TIME.
        ObjectAnimator scalXAnimation = ObjectAnimator.ofFloat(rlCenter, "ScaleX", SCAL_START, SCAL_END);
        ObjectAnimator scalYAnimation = ObjectAnimator.ofFloat(rlCenter, "ScaleY", SCAL_START, SCAL_END);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scalXAnimation, scalYAnimation);
        //这个方法控制动画的回弹效果
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(SCAL_ANIM_TIME);
        animatorSet.start();
        ivClose.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();// 获取屏幕尺寸
        // MATCH_PARENT in both directions makes this window fill the screen, unlike the red
        // envelope dialogs, which wrap their content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(false); // 外部点击不取消
    }


}
