/*
 * Shows a payment-success popup filled from one LivePayPopInfo. The constructor only stores the
 * context and the data, and onCreate runs init, which inflates the layout, binds the views, shows
 * the intimacy gain and then calls showTypeView with the info's type. showTypeView chooses which
 * view groups are visible and sets the background image, height and icon margin. Taps go to
 * onClick, which forwards them to the ClickListenerInterface and may dismiss. The listener must be
 * set through setClicklistener before the dialog is shown, because showTypeView calls it during
 * onCreate and no call site checks it for null.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LivePayPopInfo;
import com.velmetix.bjh.entity.UserLevelBean;

public class LivePayOkDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Popup data read by init, showTypeView and onClick. It is dereferenced with no null check, so
     * it must be non-null when the dialog is created.
     */
    private LivePayPopInfo livePayPopInfo;
    private ImageView ivClose;
    private ImageView ivIcon;
    private ImageView ivTS;
    private ImageView ivBac;
    private TextView tvSee;
    private TextView tvGoodsName;
    private TextView tvTSMsg;
    private TextView tvKeepWatch;
    private TextView tvKeepWatch2;
    private TextView tvQMDNum;
    private Group gpUp;
    private Group gpNone;
    private Context context;

    /**
     * Receives every callback from this dialog. It is used without a null check in showTypeView
     * and in onClick.
     */
    private ClickListenerInterface clickListenerInterface;

    /**
     * Callbacks the host supplies: sharing the purchase, updating a medal image, and opening two
     * other views.
     */
    public interface ClickListenerInterface {

        public void shareHappy(String text, UserLevelBean data);

        public void updataMedalPic(String intimacyImg);

        public void doSeeQMD();

        public void doSeeLadySeat();

    }

    public LivePayOkDialog(Context context, LivePayPopInfo livePayPopInfo) {
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context = context;
        this.livePayPopInfo = livePayPopInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views exist only after this runs, which happens when the dialog is first shown.
        // Calling showTypeView from outside before then would dereference null views.
        init();
    }

    /**
     * Types 1, 2 and 3 show gpUp and hide gpNone, and only type 1 also shows tvSee. Every other
     * value, 4 included, shows gpNone, puts the text into the goods name and hides the icon. The
     * second block then sizes the background: for a type other than 4 with share switch 1, the
     * height is 352dp and the icon margin is 95dp, and the second button is shown. Otherwise the
     * height is 308dp, the margin is 45dp and the second button is hidden.
     */
    public void showTypeView(int type) {
        tvTSMsg.setText(livePayPopInfo.getText());
        Utils.showImgUrlNoCrop(context, livePayPopInfo.getContentImg(), ivTS);
        Utils.showImgUrlNoCrop(context, livePayPopInfo.getLevelImg(), ivIcon);
        ivIcon.setVisibility(View.VISIBLE);
        // Fires on every call, so the host's medal image is refreshed whenever this view is
        // rebuilt.
        clickListenerInterface.updataMedalPic(livePayPopInfo.getIntimacyImg());
        // These casts require ivBac and ivIcon to sit directly inside a ConstraintLayout in the
        // layout file.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBac.getLayoutParams();
        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) ivIcon.getLayoutParams();
        if (type == 3) {
            gpNone.setVisibility(View.GONE);
            gpUp.setVisibility(View.VISIBLE);
            tvSee.setVisibility(View.GONE);
        } else if (type == 2) {
            gpNone.setVisibility(View.GONE);
            gpUp.setVisibility(View.VISIBLE);
            tvSee.setVisibility(View.GONE);
        } else if (type == 1) {
            gpNone.setVisibility(View.GONE);
            gpUp.setVisibility(View.VISIBLE);
            tvSee.setVisibility(View.VISIBLE);
        } else {
            gpNone.setVisibility(View.VISIBLE);
            gpUp.setVisibility(View.GONE);
            tvSee.setVisibility(View.GONE);
            tvGoodsName.setText(livePayPopInfo.getText());
            ivIcon.setVisibility(View.GONE);
        }
        // Type 4 takes the gpNone branch above and also this else-branch. That means it always
        // gets the small background and shows its share choice on the first button instead of the
        // second.
        if (type != 4) {
            if (livePayPopInfo.getPayShareSwitch() == 1) {
                Utils.showImgUrlNoCrop(context, livePayPopInfo.getBackgroundBigImg(), ivBac);
                layoutParams.height = Utils.dp2px(352);
                iconParams.bottomMargin = Utils.dp2px(95);
                tvKeepWatch2.setVisibility(View.VISIBLE);
            } else {
                Utils.showImgUrlNoCrop(context, livePayPopInfo.getBackgroundImg(), ivBac);
                layoutParams.height = Utils.dp2px(308);
                iconParams.bottomMargin = Utils.dp2px(45);
                tvKeepWatch2.setVisibility(View.GONE);
            }

        } else {
            Utils.showImgUrlNoCrop(context, livePayPopInfo.getBackgroundImg(), ivBac);
            layoutParams.height = Utils.dp2px(308);
            iconParams.bottomMargin = Utils.dp2px(45);
            tvKeepWatch2.setVisibility(View.GONE);
            if (livePayPopInfo.getPayShareSwitch() == 1) {
                // With sharing on, the first button gets the share label, and onClick makes it
                // share before dismissing.
                tvKeepWatch.setText("分享喜悦");
            } else {
                Utils.setDrawableLeft(context, tvKeepWatch, -1);
                tvKeepWatch.setText("继续观看");
            }
        }
        // Writing the edited params back is what makes the new height and margin take effect.
        ivIcon.setLayoutParams(iconParams);
        ivBac.setLayoutParams(layoutParams);
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(com.velmetix.bjh.R.layout.layout_live_pay_ok, null);
        setContentView(view);
        ivClose = view.findViewById(R.id.iv_close);
        tvKeepWatch = view.findViewById(com.velmetix.bjh.R.id.tv_keep_watch);
        tvKeepWatch2 = view.findViewById(com.velmetix.bjh.R.id.tv_keep_watch2);
        tvQMDNum = view.findViewById(com.velmetix.bjh.R.id.tv_qmd_num);
        gpUp = view.findViewById(com.velmetix.bjh.R.id.gp_up);
        gpNone = view.findViewById(com.velmetix.bjh.R.id.gp_none);
        ivIcon = view.findViewById(com.velmetix.bjh.R.id.iv_icon);
        ivTS = view.findViewById(com.velmetix.bjh.R.id.iv_ts);
        tvTSMsg = view.findViewById(com.velmetix.bjh.R.id.tv_ts_msg);
        tvSee = view.findViewById(com.velmetix.bjh.R.id.tv_see);
        tvGoodsName = view.findViewById(com.velmetix.bjh.R.id.tv_goods_name);
        ivBac = view.findViewById(R.id.iv_bac);
        // A positive value shows, for example, "亲密度 +5" for 5. Zero or a negative value uses
        // INVISIBLE rather than GONE, so the label keeps its space in the layout.
        if (livePayPopInfo.getIntimacyValue() > 0) {
            tvQMDNum.setVisibility(View.VISIBLE);
            tvQMDNum.setText("亲密度 +" + livePayPopInfo.getIntimacyValue());
        } else {
            tvQMDNum.setVisibility(View.INVISIBLE);
        }
        // Loads the small background early when one is present. showTypeView loads a background
        // into ivBac again just after.
        if (!TextUtils.isEmpty(livePayPopInfo.getBackgroundImg())) {
            Utils.showImgUrlNoCrop(context, livePayPopInfo.getBackgroundImg(), ivBac);
        }
        // Must run after every findViewById above, since it touches most of these views.
        showTypeView(livePayPopInfo.getType());
        tvKeepWatch.setOnClickListener(this::onClick);
        tvKeepWatch2.setOnClickListener(this::onClick);
        ivClose.setOnClickListener(this);
        tvQMDNum.setOnClickListener(this);
        tvSee.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // The window wraps its content in both directions, so the dialog's size follows the
        // background height chosen in showTypeView.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(true);

    }


    @Override
    public void onClick(View v) {
        // tv_keep_watch shares only when the share switch is 1 and then always dismisses.
        // tv_keep_watch2 dismisses first and then shares with no check, because it is visible only
        // when sharing is on. In both cases the share tip is toasted only when it is non-empty.
        switch (v.getId()) {
            case com.velmetix.bjh.R.id.tv_see:
                clickListenerInterface.doSeeLadySeat();
                break;
            case com.velmetix.bjh.R.id.tv_keep_watch:
                if (livePayPopInfo.getPayShareSwitch() == 1) {
                    if (!TextUtils.isEmpty(livePayPopInfo.getShare_tip())) {
                        Utils.showToast(livePayPopInfo.getShare_tip());
                    }
                    clickListenerInterface.shareHappy(livePayPopInfo.getGoods_name(), livePayPopInfo.getConsumeLevel());
                }
                dismiss();
                break;
            case com.velmetix.bjh.R.id.tv_keep_watch2:
                dismiss();

                if (!TextUtils.isEmpty(livePayPopInfo.getShare_tip())) {
                    Utils.showToast(livePayPopInfo.getShare_tip());
                }
                clickListenerInterface.shareHappy(livePayPopInfo.getGoods_name(), livePayPopInfo.getConsumeLevel());
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case com.velmetix.bjh.R.id.tv_qmd_num:
                // Does not dismiss, so the popup stays open behind whatever the host opens.
                clickListenerInterface.doSeeQMD();
                break;
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
