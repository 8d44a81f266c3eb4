/*
 * Shows a full-screen, three-step guide overlay. Each tap on the rl_clicked area advances currStep
 * and swaps which guide image is visible. On the third tap it writes the "add_casket_hint" flag as
 * true through the editor from BJHApplication.sp, then closes. onCreate has to run init before any
 * tap can arrive, because onClick relies on the views and the editor that init binds. A touch
 * outside the overlay also dismisses it, but that path writes no flag.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;

public class GuideAddCasketDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ImageView ivClose,ivClose1,ivClose2;
    private ClickListenerInterface clickListenerInterface;


    private RelativeLayout rlClicked;
    private SharedPreferences.Editor editor;
    /**
     * Guide step, starting at 1 and moving 1, 2, 3; any value other than 1 or 2 is treated as the
     * last step.
     */
    private int currStep = 1;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clicked:
                // Trace: the first tap hides ivClose and shows ivClose1 (step 2), the second hides
                // ivClose1 and shows ivClose2 (step 3), and the third saves the flag and
                // dismisses.
                if (currStep==1){
                    ivClose.setVisibility(View.GONE);
                    ivClose1.setVisibility(View.VISIBLE);
                    currStep=2;
                }else if (currStep==2){
                    ivClose1.setVisibility(View.GONE);
                    ivClose2.setVisibility(View.VISIBLE);
                    currStep=3;
                }else {
                    // The flag is written only when the user taps through all three steps, so an
                    // outside-touch dismissal leaves it unset; commit writes it synchronously
                    // before the dialog closes.
                    editor.putBoolean("add_casket_hint",true).commit();
                    dismiss();
                }
                break;
        }

    }


    public GuideAddCasketDialog(Context context) {
        // Uses the app's R.style.dialog theme instead of the default AlertDialog look.
        super(context, R.style.dialog);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate, so the dialog window already exists when setContentView
        // and getWindow are called.
        init();
    }

    public void init() {

       View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_add_casket, null);//自定义提示框布局
        setContentView(view);   //将自定义布局设置在提示框上
        // The editor is taken once here and reused by every tap in onClick.
        editor = BJHApplication.sp.edit();
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivClose1 = view.findViewById(R.id.iv_close1);
        ivClose2 = view.findViewById(R.id.iv_close2);
        rlClicked = view.findViewById(R.id.rl_clicked);

        rlClicked.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        context.getResources().getDisplayMetrics();
        // 提示框宽高铺满屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //可点消失
        setCanceledOnTouchOutside(true);


    }

    //    点击事件监听回调接口实现的DIalog的set方法

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * Callback type stored by setClicklistener.
     */
    public interface ClickListenerInterface {
        void doLQ();


    }

    /**
     * 获取屏幕的高度
     *
     * @return 屏幕高度
     */
    private int getScreenHeight() {
        // Returns the default display's height in pixels, read through the WindowManager system
        // service.
        WindowManager windowManager = ((WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE));
        // 得到屏幕高度
        return windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * 获取状态栏的高度
     *
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, so in that
        // case the method returns 0 instead of a size.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
