/*
 * Shows a right-edge side panel, 130dp wide and full height, with two share buttons. A tap calls
 * showShare, which loads imgUrl as a bitmap with Glide. Once the bitmap arrives, showShare passes
 * url, title, content and the bitmap to WxShareUtils.shareWeb. It also reports url through
 * VollayRequest.doShareRecord and dismisses the dialog. After that the optional
 * ClickListenerInterface is notified. The four share values are fixed in the constructor.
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
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class FullShareDialog extends AlertDialog implements View.OnClickListener {
    private Context context;

    private boolean isShare2Mini = false;

    @Override
    public void onClick(View v) {
        // tv1 passes false to showShare and tv2 passes true. The listener runs after showShare has
        // already dismissed the dialog, and it is skipped when none was set.
        switch (v.getId()) {
            case R.id.tv1:
                showShare(false);
                if (clickListenerInterface != null) {
                    clickListenerInterface.shareWechat();
                }
                break;
            case R.id.tv2:
                showShare(true);
                if (clickListenerInterface != null) {
                    clickListenerInterface.shareWechatMoment();
                }
                break;

            default:
                break;
        }
    }

    public interface ClickListenerInterface {

        public void shareWechat();

        public void shareWechatMoment();
    }

    private ClickListenerInterface clickListenerInterface;
    private String title;//分享的标题
    private String content;//分享的内容
    private String url;//分享的url
    private String imgUrl;//分享的图片

    /**
     * Stores the share data unchanged; the dialog neither reads nor changes them until a button is
     * tapped.
     */
    public FullShareDialog(Context context, String title, String content, String url, String imgUrl) {
        super(context, R.style.right_dialog);
        this.context = context;
        this.content = content;
        this.title = title;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * Called once from onCreate. It wires both buttons and then sizes the window like the other
     * side panels: RIGHT gravity, 130dp wide via Utils.dp2px, full height.
     */
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_full_share, null);
        setContentView(view);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);

        Display d = getWindow().getWindowManager().getDefaultDisplay();

        Window dialogWindow = getWindow();
        //去掉窗口内边距
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.RIGHT);

        lp.width = Utils.dp2px(130);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // The size and gravity settings in lp only apply once they are written back here.
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }



    /**
     * ismem is forwarded as shareWeb's last argument, with tv2 passing true. The Glide load is
     * asynchronous, so shareWeb runs only when the bitmap is ready, which can be after dismiss. If
     * the image never loads, onResourceReady is not called and nothing is shared, but the share
     * record is still sent.
     */
    private void showShare(final boolean ismem) {
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)// 传入Glide的数据
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Runs later on Glide's callback. It uses the context stored at
                        // construction, not the dismissed dialog.
                        WxShareUtils.shareWeb(context, url, title, content, resource, ismem);
                    }
                });

        // Both callbacks are empty, so whether the record request succeeds or fails has no effect
        // on the dialog.
        VollayRequest.doShareRecord(url, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFiled(Object obj) {

            }
        });
        // The dialog closes immediately; it does not wait for the image load or the record
        // request.
        dismiss();
    }

    /**
     * Sends the same share record as showShare, but loads no image and does not dismiss.
     */
    private void doShare() {
        //统计分享次数
        VollayRequest.doShareRecord(url, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFiled(Object obj) {

            }
        });

    }
}
