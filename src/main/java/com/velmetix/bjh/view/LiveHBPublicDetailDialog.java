/*
 * Shows a claimed envelope in a single-claimant form: the sender's avatar, name and title, the
 * amount from getMoney(), and one claimant row built from the first log entry. LiveHBDialog opens
 * it for claimed envelopes whose send_type is 1. While it is shown, it listens on the given
 * context for a broadcast with action "close", so other code can close it by sending that action.
 * The receiver is registered in init when onCreate runs and unregistered in dismiss. Both the
 * close button and the broadcast go through dismiss.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.LiveHBOpenInfo;

/**
 * describtion:平台红包详情对话框
 */
public class LiveHBPublicDetailDialog extends AlertDialog implements View.OnClickListener {
    private RoundImageView rivHead, rivSendHead;
    private TextView tvTitle, tvContent, tvMoney, tvTime, tvHBMoney, tvName;
    private Context context;
    private LiveHBOpenInfo info;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Non-null only between registration in init and the first dismiss. dismiss uses it as a flag
     * so the receiver is unregistered once.
     */
    private CloseRecivier closeRecivier;

    public interface ClickListenerInterface {

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public LiveHBPublicDetailDialog(Context context, LiveHBOpenInfo info) {
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context = context;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View contentview = LayoutInflater.from(context).inflate(com.velmetix.bjh.R.layout.layout_live_hb_public_detail, null);
        setContentView(contentview);
        // Registered on the context passed to the constructor, so that same context is the one
        // dismiss must unregister from.
        closeRecivier = new CloseRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("close");
        context.registerReceiver(closeRecivier, filter);
        // rivHead, bound to riv_send_header, takes the sender avatar. rivSendHead, bound to
        // riv_header, takes the first log entry's avatar.
        rivHead = contentview.findViewById(com.velmetix.bjh.R.id.riv_send_header);
        rivSendHead = contentview.findViewById(com.velmetix.bjh.R.id.riv_header);
        tvTitle = contentview.findViewById(com.velmetix.bjh.R.id.tv_open_title);
        tvContent = contentview.findViewById(com.velmetix.bjh.R.id.tv_open_content);
        tvMoney = contentview.findViewById(R.id.tv_money);
        tvTime = contentview.findViewById(R.id.tv_time);
        tvHBMoney = contentview.findViewById(com.velmetix.bjh.R.id.tv_hb_money);
        tvName = contentview.findViewById(R.id.tv_name);
        findViewById(R.id.iv_close).setOnClickListener(this);
        Utils.showImgUrl(context, info.getInfo().getSend_avatar(), rivHead);
        // getLog() must contain at least one entry, since get(0) throws IndexOutOfBoundsException
        // on an empty list. Only that first entry is displayed.
        Utils.showImgUrl(context, info.getLog().get(0).getUser_avatar(), rivSendHead);
        tvTitle.setText(info.getInfo().getSend_name());
        tvContent.setText(info.getInfo().getTitle());
        tvMoney.setText(info.getMoney());
        tvName.setText(info.getLog().get(0).getUser_nickname());
        tvTime.setText(info.getLog().get(0).getGet_time());
        tvHBMoney.setText(info.getLog().get(0).getGet_money() + "元");
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();// 获取屏幕尺寸
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true); // 外部点击取消
    }

    /**
     * The null check makes repeated dismiss calls harmless, because unregistering a receiver that
     * is no longer registered throws IllegalArgumentException.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (closeRecivier != null) {
            context.unregisterReceiver(closeRecivier);
            closeRecivier = null;
        }

    }

    /**
     * A receiver registered without a handler is delivered on the main thread, so calling dismiss
     * from onReceive touches the dialog on the UI thread.
     */
    private class CloseRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("close".equals(action)) {
                dismiss();
            }
        }
    }

}
