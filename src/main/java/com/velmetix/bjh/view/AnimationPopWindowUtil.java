/*
 * Shared holder for a full-screen, non-cancellable dialog that shows an animation image. Calls
 * must follow this order: initView with an activity, then showPopWindow. dismissPopWin closes the
 * dialog and drops both the dialog and the image view, so each later show needs a new initView.
 * Callers use getIvAnimPic to reach the ImageView they animate.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velmetix.bjh.R;

public class AnimationPopWindowUtil {
    private static AnimationPopWindowUtil animationPopWindowUtil;
    private Dialog mCustomProgressDialog;
    private ImageView iv_anim_pic;

    /**
     * Created on the first call, and the same object is returned afterwards.
     */
    public static AnimationPopWindowUtil getInstance() {
        if (animationPopWindowUtil == null) {
            animationPopWindowUtil = new AnimationPopWindowUtil();
        }
        return animationPopWindowUtil;
    }

    public AnimationPopWindowUtil() {

    }

    public void initView(Activity context) {
        // The dialog is bound to the given activity, and each call replaces the stored dialog and
        // image view.
        mCustomProgressDialog = new Dialog(context, R.style.CustomProgressDialog);
        mCustomProgressDialog.setContentView(R.layout.animation_pop_window);
        WindowManager.LayoutParams layoutParams = mCustomProgressDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mCustomProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        // Back presses do not close it; only dismissPopWin does.
        mCustomProgressDialog.setCancelable(false);
        mCustomProgressDialog.getWindow().setGravity(Gravity.CENTER);
        iv_anim_pic = mCustomProgressDialog.findViewById(R.id.anim_pic);
    }

    /**
     * 显示Dialog
     */
    public void showPopWindow() {
        // initView must have run since the last dismissPopWin, because the field is null
        // otherwise.
        mCustomProgressDialog.show();
    }

    /**
     * 取消Dialog
     */
    public void dismissPopWin() {
        // The null check lets dismissPopWin be called repeatedly, or before initView, without
        // effect.
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismiss();
            mCustomProgressDialog = null;
            iv_anim_pic = null;
        }
    }

    /**
     * Returns null until initView has run, and again after dismissPopWin.
     */
    public ImageView getIvAnimPic() {
        return iv_anim_pic;
    }
}
