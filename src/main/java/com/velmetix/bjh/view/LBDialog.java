/*
 * A popup that shows the gift inside LBData's slides: a content text with an optional color, a
 * background image and a button image loaded from URLs. The views are filled in init, which
 * onCreate calls, so the data passed to the constructor must already be complete. The close icon
 * dismisses the dialog, and a tap on the button is passed to the listener set through
 * setClicklistener.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LBData;

public class LBDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private LBData data;
    private ImageView ivClose, ivBac, tvLQ;
    private TextView tvContent;

    public LBDialog(Context context, LBData  data) {
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // With a null parent, the layout params on the layout's root are not applied; the window
        // size is set further down.
        View v = LayoutInflater.from(context).inflate(com.velmetix.bjh.R.layout.layout_lb, null);
        setContentView(v);
        ivClose = v.findViewById(R.id.iv_close);
        ivBac = v.findViewById(R.id.iv_bac);
        tvContent = v.findViewById(R.id.tv_content);
        tvLQ = v.findViewById(com.velmetix.bjh.R.id.tv_lq);
        // The color is stored without a leading '#', e.g. "FF0000" becomes "#FF0000".
        // Color.parseColor accepts RRGGBB or AARRGGBB. When the color is empty, the layout's own
        // text color stays.
        if (!TextUtils.isEmpty(data.getSlides().getGift().getContent_color()))
            tvContent.setTextColor(Color.parseColor("#" + data.getSlides().getGift().getContent_color()));
        tvContent.setText("本礼包详情：\n"+data.getSlides().getGift().getContent());
        Utils.showImgUrlNoCrop(context, data.getSlides().getGift().getPic(), ivBac);
        Utils.showImgUrlNoCrop(context, data.getSlides().getGift().getButton_pic(), tvLQ);
        // Only when deposit_stat is not 1 and stat is 1 is the button disabled and the
        // activate_pic image loaded into it in place of button_pic.
        if (data.getSlides().getDeposit_stat()!=1){
            if (data.getSlides().getStat()==1){
                tvLQ.setEnabled(false);
                Utils.showImgUrlNoCrop(context, data.getSlides().getGift().getActivate_pic(), tvLQ);
            }
        }
        ivClose.setOnClickListener(this);
        tvLQ.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width =ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // A tap outside the popup cancels it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two ids come from different R classes, the same ones init used to look the views up.
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == com.velmetix.bjh.R.id.tv_lq) {
            clickListenerInterface.doLQ();
        }
    }


    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doLQ();
    }

    /**
     * Must be set before the button can be tapped, since onClick calls the listener directly.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
