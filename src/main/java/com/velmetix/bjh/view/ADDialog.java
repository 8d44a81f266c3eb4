/*
 * Shows a popup dialog whose picture is loaded from an image URL, with a close icon and a tappable
 * picture. The constructors only store the context, the URL and an optional width. The layout is
 * built in init, which onCreate runs when the dialog is first created. A nonzero width switches
 * modes: the picture gets that width, the close icon is hidden and an outside touch cancels. Width
 * 0 keeps the close icon and ignores outside touches. A tap on the picture is passed to the
 * listener given through setClicklistener.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

public class ADDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private ImageView ivClose, ivPic;

    /**
     * Image address handed to Utils.showImgUrlNoCrop in init.
     */
    private String img;
    /**
     * Zero keeps the picture's layout width and the close icon; any other value is applied as the
     * picture width in pixels.
     */
    private int width = 0;//主动弹出图片宽度

    public ADDialog(Context context, String img) {
        super(context, R.style.dialog);
        this.context = context;
        this.img = img;
    }


    public ADDialog(Context context, String img, int width) {
        super(context, R.style.dialog);
        this.context = context;
        this.img = img;
        this.width = width;
    }

    public interface ClickListenerInterface {
        void doClicked();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon and the picture register this handler. A picture tap does not
        // dismiss the dialog; it calls doClicked, so setClicklistener must be called before the
        // dialog is shown.
        switch (v.getId()) {
            case cn.tallatra.bjhpm.R.id.iv_close:
                this.dismiss();
                break;
            case R.id.iv:
                clickListenerInterface.doClicked();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_ad, null);
        setContentView(view);

        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivPic = view.findViewById(R.id.iv);
        // Example: width 600 gives a 600 px wide picture and no close icon. The cast requires the
        // picture's parent in layout_ad to be a RelativeLayout.
        if (width != 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
            lp.width = width;
            ivPic.setLayoutParams(lp);
            ivClose.setVisibility(View.GONE);
        }
        ivClose.setOnClickListener(this::onClick);
        ivPic.setOnClickListener(this::onClick);

        Utils.showImgUrlNoCrop(context, img, ivPic);
        // FIT_XY stretches the image to the view bounds, so a fixed width with a different aspect
        // ratio distorts it.
        ivPic.setScaleType(ImageView.ScaleType.FIT_XY);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Wrapping content in both directions makes the dialog window follow the picture's size.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Outside-touch cancelling is tied to the same width mode that hides the close icon, so
        // the dialog always has some way to close.
        if (width != 0) {
            this.setCanceledOnTouchOutside(true);
        } else {
            this.setCanceledOnTouchOutside(false);
        }


    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
