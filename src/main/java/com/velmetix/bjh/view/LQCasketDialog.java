/*
 * A dialog that plays a one-shot Lottie animation chosen by level, with a looping hand animation
 * on top. Taps on the view_click area are passed to the listener set through setClicklistener. A
 * tap outside does not close it.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.velmetix.bjh.R;

/**
 * 领取宝箱动效
 */
public class LQCasketDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private int level;
    private LottieAnimationView lav,ivHand;
    private View viewClick;


    public LQCasketDialog(Context context,int level) {
        super(context, R.style.dialog);
        this.context = context;
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_lq_casket, null);
        setContentView(v);
        String filmCover="";
        // Levels 1 to 6 each select their own asset file; any other level keeps the initial value.
        switch (level){
            case 1:
                filmCover="casket_bm.json";
                break;
            case 2:
                filmCover="casket_zsbm.json";
                break;
            case 3:
                filmCover="casket_tgbm.json";
                break;
            case 4:
                filmCover="casket_my.json";
                break;
            case 5:
                filmCover="casket_fsmy.json";
                break;
            case 6:
                filmCover="casket_zzmy.json";
                break;
        }
        lav = v.findViewById(R.id.la_aw);
        ivHand = v.findViewById(R.id.iv_hand);
        viewClick = v.findViewById(R.id.view_click);
        lav.setVisibility(View.VISIBLE);
        lav.setAnimation(filmCover);
        // A repeat count of 0 plays the level animation once; the hand animation below repeats
        // with no end.
        lav.setRepeatCount(0);
        lav.playAnimation();
        // Both views share this handler, but only the view_click id reaches the listener, so taps
        // on the animation itself do nothing.
        lav.setOnClickListener(this::onClick);
        viewClick.setOnClickListener(this::onClick);
        ivHand.setVisibility(View.VISIBLE);
        ivHand.setAnimation("finger.json");
        ivHand.setRepeatCount(LottieDrawable.INFINITE);
        ivHand.playAnimation();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Outside taps are ignored; this call does not change whether the back key can cancel the
        // dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before view_click is tapped, because it is called with no null
        // check.
        if (v.getId()== R.id.view_click){
            clickListenerInterface.doClicked();
        }
    }


    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doClicked();
    }

    /**
     * Replaces any earlier listener; only the last one set is called.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
