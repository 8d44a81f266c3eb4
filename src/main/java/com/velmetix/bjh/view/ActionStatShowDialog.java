/*
 * Shows a promotional card with a title, a subtitle, an image and an action button, and the user
 * cannot dismiss it with the back key or an outside tap. The constructor stores the four strings,
 * and init, run from onCreate, fills the views and sizes the window. The close icon dismisses the
 * card; the action button calls doGo and leaves the dialog open.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

public class ActionStatShowDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * These values are passed straight to the views in init; img is the image address loaded into
     * ivPic.
     */
    private String title, subTitle, img, btnText;
    private TextView tvGo;
    private ClickListenerInterface clickListenerInterface;

    public ActionStatShowDialog(Context context, String title, String subTitle, String img, String btnText) {
        super(context, R.style.dialog_tran80);
        this.context = context;
        this.title = title;
        this.subTitle = subTitle;
        this.img = img;
        this.btnText = btnText;
    }


    public interface ClickListenerInterface {
        void doGo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_action_stat_show, null);
        setContentView(view);

        TextView tvTitle = view.findViewById(cn.tallatra.bjhpm.R.id.tv_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
        ImageView ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        ImageView ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        tvGo = view.findViewById(R.id.tv_go);

        // Loads img into ivPic through Utils.showImgUrl.
        Utils.showImgUrl(context, img, ivPic, 5);

        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        tvGo.setText(btnText);

        tvGo.setOnClickListener(this::onClick);

        ivClose.setOnClickListener(this::onClick);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 获取屏幕尺寸
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Example: on a 1080 px wide screen the dialog is (int)(1080 * 0.8) = 864 px wide.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // With both switches off, only the close icon, the caller, or code run from doGo can
        // dismiss the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // The go button does not dismiss, so the doGo implementation decides whether to close; the
        // listener must be set before the button is tapped.
        switch (v.getId()) {
            case cn.tallatra.bjhpm.R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_go:
                clickListenerInterface.doGo();
                break;
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
