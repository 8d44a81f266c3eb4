/*
 * Shows an image loaded from a URL in a wrap-content dialog, with a close view that dismisses it.
 * A second image view runs the anim_guang_rotate animation. The URL is stored by the constructor
 * and used only when onCreate runs init, where Utils.showImgUrlNoCrop loads it into the picture
 * view. Outside touches do not close the dialog, but back does.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

public class TrumpetTSDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String img;

    public TrumpetTSDialog(Context context, String img) {
        super(context, R.style.dialog_trumpet);
        this.context = context;
        this.img = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private ImageView ivPic;
    private ImageView ivClose;

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_trumpet_ts, null);
        setContentView(view);
        // The picture and close ids are looked up in cn.tallatra.bjhpm.R while the layout and iv_g
        // come from com.velmetix.bjh.R, so the inflated layout must contain both.
        ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ImageView iv_g = view.findViewById(R.id.iv_g);

        Utils.showImgUrlNoCrop(context, img, ivPic);

        ivClose.setOnClickListener(this::onClick);


        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_guang_rotate);
        // A linear interpolator keeps the animation's rate constant over its whole duration
        // instead of the default easing.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_g.startAnimation(operatingAnim);


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Both dimensions wrap content, so the window follows the inflated layout and the image
        // size rather than the screen size.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the close view has this listener, so this and the back key are the two ways the
            // dialog is dismissed from within this class.
            case cn.tallatra.bjhpm.R.id.iv_close:
                dismiss();
                break;
        }
    }
}
