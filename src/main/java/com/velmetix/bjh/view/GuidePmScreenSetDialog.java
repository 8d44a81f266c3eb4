/*
 * Shows a full-screen, undimmed, transparent guide overlay: its four surrounding views dismiss it,
 * and its icon dismisses it and hands control to a listener set by the caller. init builds the
 * views and the window once from onCreate. onStart and onStop then arm and disarm a delayed
 * runnable that starts an endless bounce on the hint text. The runnable and the running animator
 * are kept in fields so onStop can stop both. setClicklistener must be called before an icon tap
 * has any effect.
 */
package com.velmetix.bjh.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.bjh.R;

public class GuidePmScreenSetDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private ImageView ivIcon;
    private TextView tvTS;
    private Runnable guideRunnable;
    private ObjectAnimator bounceAnimator;

    /**
     * Called after the icon tap has already dismissed the dialog.
     */
    public interface ClickListenerInterface {

        void doShowScreenSet();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Taps on view1 to view4 only close the overlay. With no listener set, an icon tap does
        // nothing, not even dismiss.
        switch (id) {
            case R.id.view1:
            case R.id.view2:
            case R.id.view3:
            case R.id.view4:
                dismiss();
                break;
            case R.id.iv_icon:
                if (clickListenerInterface != null) {
                    dismiss();
                    clickListenerInterface.doShowScreenSet();
                }
                break;
        }
    }


    public GuidePmScreenSetDialog(Context context) {
        super(context, R.style.tranDialog);
        this.context = context;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_guide_screen_set, null);
        setContentView(v);

        // tvTS is the view the runnable animates. ivIcon doubles as the handler target for posting
        // and removing the runnable.
        ivIcon=v.findViewById(R.id.iv_icon);
        tvTS=v.findViewById(R.id.tv_ts);

        View v1=v.findViewById(R.id.view1);
        View v2=v.findViewById(R.id.view2);
        View v3=v.findViewById(R.id.view3);
        View v4=v.findViewById(R.id.view4);

        v1.setOnClickListener(this::onClick);
        v2.setOnClickListener(this::onClick);
        v3.setOnClickListener(this::onClick);
        v4.setOnClickListener(this::onClick);
        ivIcon.setOnClickListener(this::onClick);




        // Starts 2000 ms after the dialog is shown. Seven values over 3000 ms give six 500 ms steps: tvTS bounces
        // twice in the first 2000 ms, then rests at 0 for 1000 ms. A repeat count of -1 repeats
        // forever.
        guideRunnable = new Runnable() {
            @Override
            public void run() {
                // Endlessly bounce the hint text up and down
                ObjectAnimator  bounce = ObjectAnimator.ofFloat(tvTS, "translationY", 0f,30f,0f,30f, 0f, 0f,0f);
                // Kept so onStop can cancel it. Each run builds a new animator and replaces this
                // reference.
                bounceAnimator = bounce;
                bounce.setRepeatCount(ObjectAnimator.INFINITE);
                bounce.setInterpolator(new BounceInterpolator());
                bounce.setDuration(3000);
                bounce.start();

            }
        };
        // On first show onCreate runs before onStart, and onStart removes this post and re-posts
        // it, so only one delayed start is pending.
        ivIcon.postDelayed(guideRunnable, 2000);


        Window dialogWindow = this.getWindow();

        DisplayMetrics d = new DisplayMetrics();

        dialogWindow.setLayout(d.widthPixels, this.getWindow().getAttributes().height);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT in both directions makes the window cover the screen. With dimAmount 0 and
        // a transparent background, the content behind stays fully visible.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not cancel the dialog, so closing by tap goes through onClick.
        setCanceledOnTouchOutside(false);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (ivIcon != null) {
            // Removing before posting keeps a re-shown dialog from stacking a second delayed
            // start.
            ivIcon.removeCallbacks(guideRunnable);
            ivIcon.postDelayed(guideRunnable, 2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ivIcon != null) {
            // Clears a start that has not fired yet, and the next block stops a bounce already
            // running, so nothing keeps animating a hidden dialog.
            ivIcon.removeCallbacks(guideRunnable);
        }
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bounceAnimator = null;
        }
    }

    /**
     * Replaces any previous listener; passing null makes the icon tap a no-op.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;

    }
}
