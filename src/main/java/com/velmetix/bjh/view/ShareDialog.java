/*
 * A bottom sheet offering two share targets and a cancel button. A share tap loads imgUrl as a
 * bitmap through Glide, then passes it with url, title and content to WxShareUtils.shareWeb, with
 * the second target sharing as a moment. The same tap records the share of url through
 * VollayRequest and dismisses the dialog, and the optional listener is notified afterwards. The
 * second constructor adds isShare2Mini; when it is true, the first target only notifies the
 * listener and skips the built-in share.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Describe:分享dialog
 */

public class ShareDialog extends AlertDialog implements View.OnClickListener {
    private String title;
    private String content;
    private String url;
    private Context context;
    private String imgUrl;
    /**
     * Defaults to false, so with the five-argument constructor the first target always runs the
     * built-in share.
     */
    private boolean isShare2Mini = false;

    public interface ClickListenerInterface {

        public void shareWechat();

        public void shareWechatMoment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                //微信好友
                if (!isShare2Mini) showShare(false);
                // The listener is optional; both share paths check it for null before calling it.
                if (clickListenerInterface != null) clickListenerInterface.shareWechat();
                break;
            // Unlike the first target, the moment target ignores isShare2Mini and always runs the
            // built-in share.
            case R.id.tv2:
                //朋友圈
                showShare(true);
                if (clickListenerInterface != null) clickListenerInterface.shareWechatMoment();
                break;
            case R.id.tv_share_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Leaves isShare2Mini false; both constructors only store their arguments, and the views are
     * built later in init.
     */
    public ShareDialog(Context context, String title, String content, String url, String imgUrl) {

        super(context, R.style.floag_dialog);
        this.context = context;
        this.content = content;
        this.title = title;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public ShareDialog(Context context, String title, String content, String url, String imgUrl, boolean isShare2Mini) {

        super(context, R.style.floag_dialog);
        this.context = context;
        this.content = content;
        this.title = title;
        this.url = url;
        this.imgUrl = imgUrl;
        this.isShare2Mini = isShare2Mini;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }


    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_share, null);


        setContentView(view);
        TextView cancle = view.findViewById(R.id.tv_share_cancel);
        TextView wechat = view.findViewById(R.id.tv1);
        TextView wechatMoment = view.findViewById(R.id.tv2);
        cancle.setOnClickListener(this);
        wechat.setOnClickListener(this);
        wechatMoment.setOnClickListener(this);

        Display d = this.getWindow().getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        Window dialogWindow = this.getWindow();
        // Removing the decor view's padding lets the content reach the screen edges at the width
        // set below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // A tap outside dismisses the sheet without sharing or notifying the listener.
        this.setCanceledOnTouchOutside(true);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private ClickListenerInterface clickListenerInterface;

    /**
     * ismem selects the moment target when true. Glide loads the bitmap asynchronously, so
     * shareWeb runs only after this method has already sent the share record and dismissed the
     * dialog. The record request goes out whether or not the image loads, and both of its
     * callbacks do nothing.
     */
    private void showShare(boolean ismem) {
        Glide.with(context).asBitmap().load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WxShareUtils.shareWeb(context, url, title, content, resource, ismem);
                    }


                });
        VollayRequest.doShareRecord(url, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object info) {
            }

            @Override
            public void onFiled(Object error) {
            }
        });
        dismiss();
    }

    /**
     * Sends only the share record for url, without loading the image or opening any share.
     */
    private void doShare() {
        VollayRequest.doShareRecord(url, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object info) {


            }

            @Override
            public void onFiled(Object error) {
            }
        });
    }
}
