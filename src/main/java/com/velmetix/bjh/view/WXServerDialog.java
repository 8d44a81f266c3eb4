/*
 * A dialog that shows a contact picture and number taken from a WeChatServerInfo, with copy, save
 * and chat actions passed to a ClickListenerInterface. The constructor stores the info and a
 * full-screen flag. onCreate calls init, which picks one of two layouts by that flag, fills the
 * views and sizes the window. Copy passes the number, save passes the picture and chat passes
 * nothing. The listener must be set before a button is tapped.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.SquareImageView;
import com.velmetix.bjh.entity.WeChatServerInfo;

public class WXServerDialog extends AlertDialog implements View.OnClickListener {
    private SquareImageView sivPic;
    private TextView tvWXNum, tvCopy, tvSave, tvChat;
    private Context context;
    private WeChatServerInfo info;
    private boolean isScreenFull;

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doCopy(String num);

        void doSave(String pic);

        void doChat();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Copy and save match ids from com.velmetix.bjh.R, while chat matches the imported
        // cn.tallatra.bjhpm.R. No branch dismisses the dialog.
        if (id == com.velmetix.bjh.R.id.tv_copy) {
            clickListenerInterface.doCopy(info.getNum());
        } else if (id == com.velmetix.bjh.R.id.tv_save) {
            clickListenerInterface.doSave(info.getPic());
        } else if (id == R.id.tv_chat) {
            clickListenerInterface.doChat();
        }
    }

    public WXServerDialog(Context context, WeChatServerInfo info, boolean isScreenFull) {
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context = context;
        this.info = info;
        this.isScreenFull = isScreenFull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(isScreenFull ? com.velmetix.bjh.R.layout.layout_wx_server_full : com.velmetix.bjh.R.layout.layout_wx_server, null);
        setContentView(view);
        sivPic = view.findViewById(com.velmetix.bjh.R.id.siv_pic);
        tvWXNum = view.findViewById(com.velmetix.bjh.R.id.tv_wx_num);
        tvCopy = view.findViewById(com.velmetix.bjh.R.id.tv_copy);
        tvSave = view.findViewById(com.velmetix.bjh.R.id.tv_save);
        tvChat = view.findViewById(R.id.tv_chat);

        // The picture and number are read from info here and again on each click, so info must not
        // be null.
        Utils.showImgUrl(context, info.getPic(), sivPic);
        // Html.fromHtml renders the number larger and in orange, after a label and two
        // non-breaking spaces.
        tvWXNum.setText(Html.fromHtml("微信号&nbsp&nbsp<font color='#FFA500'><big>" + info.getNum() + "</big></font>"));

        tvCopy.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvChat.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Full-screen mode wraps both dimensions to the layout. Otherwise the width is 85% of the
        // screen, for example 918 px on a 1080 px wide display, and the height is wrapped.
        if (isScreenFull) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) (d.widthPixels * 0.85);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        dialogWindow.setAttributes(lp);

        // Outside taps close this dialog without calling any listener method.
        setCanceledOnTouchOutside(true);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
