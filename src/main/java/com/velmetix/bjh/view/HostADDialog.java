/*
 * A promo dialog that shows either a looping Lottie animation (type 1 or 2, each with its own
 * asset) or a remote image for any other type, with a different close icon for each mode. init
 * builds the content from onCreate. Tapping the image or animation forwards to the
 * ClickListenerInterface, and tapping either close icon dismisses the dialog. The window wraps its
 * content and ignores touches outside it.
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
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

public class HostADDialog extends AlertDialog implements View.OnClickListener{
    private ImageView ivClose;
    private ImageView ivClose1;
    private ImageView ivPic;
    private LottieAnimationView lav;

    private Context context;
    private String img;
    private int type;//1、2 播放对应动画，其余显示图片

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both close icons dismiss; init makes only one of them visible, depending on type.
            case cn.tallatra.bjhpm.R.id.iv_close:
            case R.id.iv_close1:
                dismiss();
                break;
            // Forwards the tap without a null check, so setClicklistener must be called before the
            // dialog can be tapped.
            case R.id.iv:
            case R.id.la_aw:
                clickListenerInterface.doClicked();
                break;
        }
    }

    private ClickListenerInterface clickListenerInterface;

    public  interface ClickListenerInterface {
        void doClicked();
    }
    /**
     * img is only used for the image mode; types 1 and 2 load fixed animation assets instead.
     */
    public HostADDialog(Context context,String img,int type) {
        super(context, R.style.dialog);
        this.context = context;
        this.img = img;
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs here, so the views and setContentView exist only once the dialog is first
        // shown.
        init();
    }

    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_host_ad, null);
        setContentView(view);
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivClose1 = view.findViewById(R.id.iv_close1);
        ivPic = view.findViewById(R.id.iv);
        lav = view.findViewById(R.id.la_aw);

        // The animated modes keep ivClose; the image branch swaps it for ivClose1.
        ivClose.setVisibility(View.VISIBLE);
        ivClose1.setVisibility(View.GONE);

        if(type==1){
            ivPic.setVisibility(View.GONE);
            lav.setVisibility(View.VISIBLE);
            // Loaded by file name from the app assets, then repeated forever until the dialog goes
            // away.
            lav.setAnimation("宝姐弹窗.json");
            lav.setRepeatCount(LottieDrawable.INFINITE);
            lav.playAnimation();
        }else if(type==2){
            ivPic.setVisibility(View.GONE);
            lav.setVisibility(View.VISIBLE);
            lav.setAnimation("十七弹窗.json");
            lav.setRepeatCount(LottieDrawable.INFINITE);
            lav.playAnimation();
        }else{
            ivClose.setVisibility(View.GONE);
            ivClose1.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.VISIBLE);
            lav.setVisibility(View.GONE);
            Utils.showImgUrlNoCrop(context,img,ivPic);
            // FIT_XY stretches the image to the view bounds, ignoring its aspect ratio.
            ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        ivClose.setOnClickListener(this);
        ivClose1.setOnClickListener(this);
        ivPic.setOnClickListener(this);
        lav.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();

        // Both dimensions wrap the inflated layout instead of taking the theme's default dialog
        // width.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Outside touches do not dismiss the dialog, so the close icons are the only on-screen way
        // out.
        setCanceledOnTouchOutside(false);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


}
