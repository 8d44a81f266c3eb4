/*
 * Shows a full-screen guide overlay that advances one hint per tap on rl_clicked. currStep runs
 * from 1 to 4. Each of the first three taps hides one ivClose image and shows the next. The third
 * tap also starts a looping finger animation and records add_casket_detail_hint as true in the
 * app's shared preferences. The fourth tap dismisses the overlay.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;

public class GuideAddCasketDetailDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Starts at 1 and goes up by one per tap until it reaches 4. The next tap after that dismisses
     * the dialog.
     */
    private int currStep = 1;
    private Context context;
    private RelativeLayout rlClicked;
    private ImageView ivClose, ivClose1, ivClose2, ivClose3;
    private LottieAnimationView ivHand;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_clicked:
                // Trace: step 1 swaps ivClose for ivClose1, step 2 swaps ivClose1 for ivClose2,
                // and step 3 swaps ivClose2 for ivClose3 and starts the hand animation. Any later
                // tap dismisses.
                if (currStep==1){
                    ivClose.setVisibility(View.GONE);
                    ivClose1.setVisibility(View.VISIBLE);
                    currStep=2;
                }else if(currStep==2){
                    currStep=3;
                    ivClose1.setVisibility(View.GONE);
                    ivClose2.setVisibility(View.VISIBLE);
                }else if (currStep==3){
                    currStep=4;
                    ivClose2.setVisibility(View.GONE);
                    ivClose3.setVisibility(View.VISIBLE);
                    ivHand.setVisibility(View.VISIBLE);
                    // Loads finger.json from the app assets and, with INFINITE repeats, loops it
                    // until the overlay goes away.
                    ivHand.setAnimation("finger.json");
                    ivHand.setRepeatCount(LottieDrawable.INFINITE);
                    ivHand.playAnimation();

                    // The flag is written on the third tap, not on dismiss. commit writes it
                    // synchronously on this thread.
                    editor.putBoolean( "add_casket_detail_hint", true);
                    editor.commit();

                }else {
                    dismiss();
                }



                break;


            default:
                break;
        }
    }

    public interface ClickListenerInterface {

        public void doLQ();
    }

    private ClickListenerInterface clickListenerInterface;
    private SharedPreferences.Editor editor;

    public GuideAddCasketDetailDialog(Context context) {
        // Uses the dialog style, and everything else is built in init.
        super(context, R.style.dialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_add_casket_detail, null);
        setContentView(view);
        // BJHApplication.sp must already be initialised when onCreate runs. The editor is kept for
        // the write in onClick.
        editor = BJHApplication.sp.edit();
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivClose1 = view.findViewById(R.id.iv_close1);
        ivClose2 = view.findViewById(R.id.iv_close2);
        ivClose3 = view.findViewById(R.id.iv_close3);
        // Looked up through the dialog's own findViewById, which works because setContentView has
        // already run.
        ivHand = findViewById(R.id.iv_hand);
        rlClicked = findViewById(R.id.rl_clicked);
        rlClicked.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        //设置弹窗的宽度和高度为全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Width and height both MATCH_PARENT, so the overlay covers the whole screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Returns the default display's height in pixels, looked up through the window service.
     */
    private int getScreenHeight() {
        return ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
    }

    /**
     * Looks up Android's status_bar_height dimension by name. An id of 0 means it was not found,
     * and the method then returns 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
