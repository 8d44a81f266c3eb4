/*
 * Shows a red-packet popup built from a ChatRecordInfo, using a compact or full-screen layout
 * chosen by isScreenFull, with three visual states set through showWhat. Tapping the open icon
 * first checks that a user_id is stored and that the user may claim, then hides the icon and asks
 * the caller's listener to claim. The "see all" links open HBListInfoActivity for the stored id
 * and close the dialog a second later through a Handler created in init. Constructor arguments
 * must be set before the dialog is shown, because init reads them in onCreate.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.HBListInfoActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ChatRecordInfo;
import com.luck.picture.lib.tools.DoubleUtils;

public class HBDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvMoney;
    private TextView tvSeeAll;
    private TextView tvSeeAll2;
    private TextView tvContent;
    private LinearLayout llBG;
    private LinearLayout llOpen;

    private ImageView ivOpen;

    private LinearLayout llSee;
    private ChatRecordInfo hbInfo;
    private ClickListenerInterface clickListenerInterface;
    private String id;

    public interface ClickListenerInterface {

        void doLQ();
    }

    /**
     * Only state 1 lets the open icon trigger doLQ. init resets it to 1 each time the dialog is
     * created.
     */
    private int currType = 1;// 1:未领取 2：已领取 3：已领完

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;

            case R.id.iv_open:
                // An empty or missing user_id in the shared preferences means not logged in: the
                // code shows a "please log in first" toast, opens the login screen and closes the
                // popup.
                if (TextUtils.isEmpty(BJHApplication.sp.getString("user_id", ""))) {
                    Utils.showToast("请先登录");
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                    this.dismiss();
                    return;
                }
                // Claiming is allowed when userStat is 2 or type is 1. For example, userStat 0
                // with type 1 passes, while userStat 0 with type 0 gets the "only approved users"
                // toast.
                if (userStat != 2 && type != 1) {
                    Utils.showToast("审核通过的用户才能抢红包");
                    this.dismiss();
                    return;
                }
                if (currType == 1) {
                    // Hiding the icon before calling doLQ keeps a second tap from claiming again.
                    ivOpen.setVisibility(View.GONE);
                    if (clickListenerInterface != null) {
                        clickListenerInterface.doLQ();
                    }
                }
                break;

            case R.id.tv_see_all:
            case R.id.tv_see_all2:
                // The double-click guard only blocks opening the list; the delayed dismiss below
                // is still posted on every tap.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, HBListInfoActivity.class, id);
                }
                // handler is created in init, so this branch relies on onCreate having run. The
                // popup stays visible for 1000 ms while the list activity opens.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HBDialog.this.dismiss();
                    }
                }, 1000);
                break;
        }
    }

    /**
     * type widens who may claim (see onClick); isScreenFull picks the layout and the backgrounds.
     */
    public HBDialog(Context context, int userStat, ChatRecordInfo hbInfo, String id, int type, boolean isScreenFull) {
        super(context, R.style.dialog);
        this.context = context;
        this.userStat = userStat;
        this.hbInfo = hbInfo;
        this.id = id;
        this.type = type;
        this.isScreenFull = isScreenFull;
    }

    /**
     * Leaves type at 0, so claiming then needs userStat 2.
     */
    public HBDialog(Context context, int userStat, ChatRecordInfo hbInfo, String id, boolean isScreenFull) {
        super(context, R.style.dialog);
        this.context = context;
        this.userStat = userStat;
        this.hbInfo = hbInfo;
        this.id = id;
        this.isScreenFull = isScreenFull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private int userStat = 0;// 2 审核通过 可以抢红包
    private int type = 0;
    private Handler handler;

    private boolean isScreenFull = false;

    public void init() {
        int layoutId = R.layout.layout_hb;
        // The full-screen layout must define the same view ids, since the lookups below are shared
        // by both layouts.
        if (isScreenFull) {
            layoutId = R.layout.layout_hb_full;
        }
        View v = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(v);
        // Created without a Looper argument, so it posts to the thread that runs onCreate.
        handler = new Handler();
        ivClose = v.findViewById(R.id.iv_close);
        ImageView ivHead = v.findViewById(R.id.riv_head);
        ImageView ivHead2 = v.findViewById(R.id.riv_head2);
        tvTitle = v.findViewById(R.id.tv_title);
        tvMoney = v.findViewById(R.id.tv_money);
        tvSeeAll = v.findViewById(R.id.tv_see_all);
        tvSeeAll2 = v.findViewById(R.id.tv_see_all2);
        tvContent = v.findViewById(R.id.tv_content);
        ivOpen = v.findViewById(R.id.iv_open);
        llOpen = v.findViewById(R.id.ll_open);
        llSee = v.findViewById(R.id.ll_see);
        llBG = v.findViewById(R.id.ll_bg);
        // hbInfo must be non-null here. Its content becomes the title and its head image fills
        // both avatar views.
        tvTitle.setText(hbInfo.getContent());
        money = hbInfo.getMoney();
        currType = 1;
        Utils.showImgUrl(context, hbInfo.getHead(), ivHead);
        Utils.showImgUrl(context, hbInfo.getHead(), ivHead2);
        // Starts in the unopened state; the empty money string is not read for state 1.
        showWhat(currType, "");
        ivClose.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
        tvSeeAll2.setOnClickListener(this);
        tvSeeAll.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Wrap-content sizing lets the chosen layout decide the popup size, and outside taps close
        // it.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private String money;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Here type is the state code and shadows the field of the same name. 1 shows the closed
     * packet with the open icon, and 2 writes money into tvMoney and shows the received panel. Any
     * other value, such as 3, shows the "too slow, all handed out" text with the second see-all
     * link. It does not update currType.
     */
    public void showWhat(int type, String money) {
        if (type == 1) {
            if (isScreenFull) {
                llBG.setBackgroundResource(R.drawable.red_bg_full);
            } else {
                llBG.setBackgroundResource(R.drawable.red_bg);
            }
            llOpen.setVisibility(View.VISIBLE);
            llSee.setVisibility(View.GONE);
            tvContent.setText("发来一个红包");
            ivOpen.setVisibility(View.VISIBLE);
            tvSeeAll2.setVisibility(View.GONE);
        } else if (type == 2) {
            tvMoney.setText(money);
            if (isScreenFull) {
                llBG.setBackgroundResource(R.drawable.red_received_bg_full);
            } else {
                llBG.setBackgroundResource(R.drawable.red_received_bg);
            }
            llOpen.setVisibility(View.GONE);
            llSee.setVisibility(View.VISIBLE);
        } else {
            if (isScreenFull) {
                llBG.setBackgroundResource(R.drawable.red_bg_full);
            } else {
                llBG.setBackgroundResource(R.drawable.red_bg);
            }
            llOpen.setVisibility(View.VISIBLE);
            llSee.setVisibility(View.GONE);
            tvContent.setText("手慢了，红包派完了");
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
            ivOpen.setVisibility(View.INVISIBLE);
            tvSeeAll2.setVisibility(View.VISIBLE);
        }
    }
}
