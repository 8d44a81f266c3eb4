/*
 * Shows a full-height side panel, 130dp wide and pinned to the right edge, with certificate,
 * share, message, coupon and clarity buttons. Each button is forwarded to a ClickListenerInterface
 * that the caller supplies. The constructor only stores which rows to show and the clarity label.
 * onCreate runs init, which finds the views, and showType then applies those values: it hides or
 * shows the certificate row (rl3) and the coupon row (rl1) and writes the label into the clarity
 * button. setShowType reapplies new values at once, so it needs the views that init has already
 * found.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

public class FullPmMsgDialog extends AlertDialog implements View.OnClickListener {


    private Context context;
    private boolean isHaveCertificate;
    private boolean isShowCoupon;
    private String clarityName;

    @Override
    public void onClick(View v) {

        // Dispatches on the view id. tv_share is resolved from the cn.tallatra.bjhpm R class, not
        // this package's R, so the inflated layout must hold a view with that id. The listener is
        // used directly, so setClicklistener has to be called before any button can be tapped.
        switch (v.getId()) {

            case R.id.tv_certificate:
                clickListenerInterface.doSeeCertificate();
                break;

            case cn.tallatra.bjhpm.R.id.tv_share:
                clickListenerInterface.doShare();
                break;

            case R.id.tv_pp_msg:
                clickListenerInterface.doSeePPMsg();
                break;

            case R.id.tv_coupon:
                clickListenerInterface.doSeeCoupon();
                break;

            case R.id.tv_qxd:
                clickListenerInterface.doQXD();
                break;

            default:
                break;
        }
    }

    /**
     * One callback per button, called from onClick on the UI thread.
     */
    public interface ClickListenerInterface {

        public void doSeeCertificate();

        public void doShare();

        public void doSeePPMsg();

        public void doSeeCoupon();

        public void doQXD();

    }

    private ClickListenerInterface clickListenerInterface;
    private TextView tvCertificate, tvShare, tvPPMsg, tvCoupon, tvQXD;
    private RelativeLayout rl1, rl2, rl3, rl4, rl5;

    /**
     * Uses the right_dialog style. The flags and the name wait in fields until showType applies
     * them after onCreate.
     */
    public FullPmMsgDialog(Context context, boolean isHaveCertificate, boolean isShowCoupon, String clarityName) {
        super(context, R.style.right_dialog);
        this.context = context;

        this.isHaveCertificate = isHaveCertificate;
        this.isShowCoupon = isShowCoupon;
        this.clarityName = clarityName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * Called once from onCreate. Order matters: the views must be found before showType and before
     * the listeners are set, and the window is sized last.
     */
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_full_pm_msg, null);
        setContentView(view);
        tvCertificate = view.findViewById(R.id.tv_certificate);
        tvShare = view.findViewById(cn.tallatra.bjhpm.R.id.tv_share);
        tvPPMsg = view.findViewById(R.id.tv_pp_msg);
        tvCoupon = view.findViewById(R.id.tv_coupon);
        tvQXD = view.findViewById(R.id.tv_qxd);
        rl1 = view.findViewById(R.id.rl1);
        rl2 = view.findViewById(R.id.rl2);
        rl3 = view.findViewById(R.id.rl3);
        rl4 = view.findViewById(R.id.rl4);
        rl5 = view.findViewById(R.id.rl5);

        // showType reads rl1, rl3 and tvQXD, so it has to run after every findViewById above.
        showType();

        tvCertificate.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvPPMsg.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        tvQXD.setOnClickListener(this);


        //设置窗口大小及位置
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        //让弹窗显示在右端
        dialogWindow.setGravity(Gravity.RIGHT);

        //弹窗宽度固定为130dp，高度占满屏幕
        lp.width = Utils.dp2px(130);
        // The fixed 130dp width comes from Utils.dp2px and the height is full screen. Together
        // with the RIGHT gravity, this makes the panel a strip along the right edge.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Changes made to lp have no effect on the window until they are written back here.
        dialogWindow.setAttributes(lp);
        //设置当触摸窗口外面的时候关闭弹窗

        setCanceledOnTouchOutside(true);
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Valid only after onCreate, because showType uses views that init assigns.
     */
    public void setShowType(boolean isHaveCertificate, boolean isShowCoupon, String clarityName) {
        this.isHaveCertificate = isHaveCertificate;
        this.isShowCoupon = isShowCoupon;
        this.clarityName = clarityName;
        showType();
    }

    /**
     * GONE takes a row out of the layout entirely, so the remaining rows close up. For example,
     * isHaveCertificate=false and isShowCoupon=true leaves the coupon row but drops the
     * certificate row.
     */
    private void showType() {
        if (isHaveCertificate) {
            rl3.setVisibility(View.VISIBLE);
        } else {
            rl3.setVisibility(View.GONE);
        }

        if (isShowCoupon) {
            rl1.setVisibility(View.VISIBLE);
        } else {
            rl1.setVisibility(View.GONE);
        }

        tvQXD.setText(clarityName);
    }
}
