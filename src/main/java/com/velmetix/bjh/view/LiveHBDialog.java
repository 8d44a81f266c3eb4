/*
 * Drives the open-a-red-envelope flow in a live room. After show() runs init, the dialog displays
 * the unopened envelope using the two images from LiveHBInfo. Tapping the open image passes the
 * envelope id to the listener's open, and results reach the dialog only through setHBData.
 * setHBData switches by status to a claimed-amount panel, a sold-out panel or an error panel. For
 * a claimed envelope with send_type 1, it instead dismisses itself and shows a
 * LiveHBPublicDetailDialog. The listener and the last LiveHBOpenInfo are the state shared between
 * these calls.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.LiveHBInfo;
import com.velmetix.bjh.entity.LiveHBOpenInfo;

/**
 * describtion:主播红包对话框
 */
public class LiveHBDialog extends AlertDialog implements View.OnClickListener {
    private RelativeLayout rlInOpen, rlOpen;
    private ImageView ivOpen, ivLogo, ivClose, ivOpenBac;
    private RoundImageView rivHead,rivCauseHead;
    private TextView tvSee,tvOpenTitle, tvOpenContent, tvMoney,tvCauseTital,tvCause;
    private Context context;
    private LiveHBInfo liveHBInfo;
    private ClickListenerInterface clickListenerInterface;
    private LiveHBOpenInfo liveHBOpenInfo;
    /**
     * Keeps the last public detail dialog so that a later setHBData with send_type 1 can dismiss
     * it before opening a new one.
     */
    LiveHBPublicDetailDialog liveHBPublicDetailDialog;

    /**
     * Callbacks for the two actions this dialog does not handle itself. open receives the envelope
     * id, and doSee receives whatever was last passed to setHBData.
     */
    public interface ClickListenerInterface {

        public void open(String id);

        public void doSee(LiveHBOpenInfo info);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        // Both listener branches call clickListenerInterface without a null check, so
        // setClicklistener must run before iv_open or tv_see can be tapped. doSee receives null if
        // setHBData has not run yet.
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == com.velmetix.bjh.R.id.iv_open) {
            clickListenerInterface.open(liveHBInfo.getId());
        } else if (id == com.velmetix.bjh.R.id.tv_see) {
            clickListenerInterface.doSee(liveHBOpenInfo);
        }
    }

    public LiveHBDialog(Context context, LiveHBInfo liveHBInfo) {
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context = context;
        this.liveHBInfo = liveHBInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View contentview = LayoutInflater.from(context).inflate(com.velmetix.bjh.R.layout.layout_live_hb_open, null);
        setContentView(contentview);
        rlInOpen = contentview.findViewById(com.velmetix.bjh.R.id.rl_in_open);
        rlOpen = contentview.findViewById(com.velmetix.bjh.R.id.rl_open);
        ivOpen = contentview.findViewById(com.velmetix.bjh.R.id.iv_open);
        ivLogo = contentview.findViewById(R.id.iv_logo);
        ivClose = contentview.findViewById(R.id.iv_close);
        ivOpenBac = contentview.findViewById(com.velmetix.bjh.R.id.iv_open_bac);
        tvSee = contentview.findViewById(com.velmetix.bjh.R.id.tv_see);
        tvOpenTitle = contentview.findViewById(com.velmetix.bjh.R.id.tv_open_title);
        tvOpenContent = contentview.findViewById(com.velmetix.bjh.R.id.tv_open_content);
        tvMoney = contentview.findViewById(R.id.tv_money);
        rivHead = contentview.findViewById(R.id.riv_head);
        rivCauseHead = contentview.findViewById(com.velmetix.bjh.R.id.riv_cause_head);
        tvCauseTital = contentview.findViewById(com.velmetix.bjh.R.id.tv_cause_title);
        tvCause = contentview.findViewById(com.velmetix.bjh.R.id.tv_cause);
        // pic_1 loads into iv_open_bac, and pic_2 loads into iv_open, the view whose tap triggers
        // open.
        Utils.showImgUrl(context, liveHBInfo.getPic_1(), ivOpenBac);
        Utils.showImgUrl(context, liveHBInfo.getPic_2(), ivOpen);
        // The dialog starts in the unopened state: rl_in_open with both envelope images visible
        // and rl_open hidden. setHBData later hides or replaces these.
        rlInOpen.setVisibility(View.VISIBLE);
        rlOpen.setVisibility(View.GONE);
        ivOpen.setVisibility(View.VISIBLE);
        ivOpenBac.setVisibility(View.VISIBLE);
        tvSee.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();// 获取屏幕尺寸
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true); // 外部点击取消
    }


    /**
     * Must be called after the dialog has been shown, because the panels and text views it writes
     * are only bound in init. The data is also stored here for the tv_see callback.
     */
    public void setHBData(LiveHBOpenInfo liveHBOpenInfo) {
        this.liveHBOpenInfo = liveHBOpenInfo;
        if (liveHBOpenInfo.getStatus() == 1) {
            // send_type 1 does not reuse this dialog's panels. This dialog is dismissed, any
            // earlier public detail dialog is dismissed, and a new one is shown with the same
            // data.
            if (liveHBOpenInfo.getInfo().getSend_type() == 1) {
                dismiss();
                if(liveHBPublicDetailDialog!=null)
                {
                    liveHBPublicDetailDialog.dismiss();
                }
                liveHBPublicDetailDialog = new LiveHBPublicDetailDialog(context,liveHBOpenInfo);
                liveHBPublicDetailDialog.show();
            } else {
                // Other send types flip to rl_open and show the amount, sender and title, with
                // tv_see made visible for the detail action.
                rlOpen.setVisibility(View.VISIBLE);
                rlInOpen.setVisibility(View.GONE);
                tvMoney.setText(liveHBOpenInfo.getMoney());
                Utils.showImgUrl(context, liveHBOpenInfo.getInfo().getSend_avatar(), rivHead);
                tvOpenTitle.setText(liveHBOpenInfo.getInfo().getSend_name());
                tvOpenContent.setText(liveHBOpenInfo.getInfo().getTitle());
                tvSee.setVisibility(View.VISIBLE);
            }
        } else if(liveHBOpenInfo.getStatus() == 0){
                // Status 0 stays on rl_in_open but hides both envelope images, showing the sender
                // with a fixed sold-out message.
                rlInOpen.setVisibility(View.VISIBLE);
                rlOpen.setVisibility(View.GONE);
                ivOpenBac.setVisibility(View.GONE);
                ivOpen.setVisibility(View.GONE);
                Utils.showImgUrl(context, liveHBOpenInfo.getInfo().getSend_avatar(), rivCauseHead);
                tvCauseTital.setText(liveHBOpenInfo.getInfo().getSend_name());
                tvCause.setText("手慢了，红包派完了");
            // For send_type 1 the tv_see link is hidden and iv_logo is shown; other send types
            // keep tv_see available and hide the logo.
            if (liveHBOpenInfo.getInfo().getSend_type() == 1) {
                tvSee.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
            } else {
                tvSee.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
            }
        }
        else
        {
            // Any other status shows the same sender header with two error lines joined by a
            // newline. getError_text() must hold at least two entries, or get(1) throws
            // IndexOutOfBoundsException.
            rlInOpen.setVisibility(View.VISIBLE);
            rlOpen.setVisibility(View.GONE);
            ivOpenBac.setVisibility(View.GONE);
            ivOpen.setVisibility(View.GONE);
            Utils.showImgUrl(context, liveHBOpenInfo.getInfo().getSend_avatar(), rivCauseHead);
            tvCauseTital.setText(liveHBOpenInfo.getInfo().getSend_name());
            tvCause.setText(liveHBOpenInfo.getError_text().get(0)+"\n"+liveHBOpenInfo.getError_text().get(1));
        }

    }

}
