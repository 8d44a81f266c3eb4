/*
 * Shows a full-screen guide overlay that steps through three guide images loaded by URL. Taps on
 * rl_clicked show image one, two and three in turn, hiding the other two each time. A fourth tap
 * stores "live_list_hint1" as true and dismisses. init, called from onCreate, binds the views,
 * starts all three image loads and attaches the tap listener, so the images can be ready before
 * their step appears. A touch outside the overlay also closes it without storing the flag.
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
import com.velmetix.bjh.common.util.Utils;

public class GuideLiveListDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ImageView ivClose1,ivClose2,ivClose3;
    private ClickListenerInterface clickListenerInterface;


    private RelativeLayout rlClicked;
    private SharedPreferences.Editor editor;
    /**
     * Values 1 to 3 select which image the next tap shows; 4, or any other value, marks the final
     * tap.
     */
    private int step = 1;//当前引导步骤

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clicked:
                // The first tap is the one that shows image one, so until the user taps, the
                // screen shows whatever visibility the layout file declares.
                if (step==1){
                    ivClose1.setVisibility(View.VISIBLE);
                    ivClose3.setVisibility(View.GONE);
                    ivClose2.setVisibility(View.GONE);
                    step=2;
                }else if (step==2){
                    ivClose2.setVisibility(View.VISIBLE);
                    ivClose3.setVisibility(View.GONE);
                    ivClose1.setVisibility(View.GONE);
                    step=3;
                }else if (step==3){
                    ivClose3.setVisibility(View.VISIBLE);
                    ivClose2.setVisibility(View.GONE);
                    ivClose1.setVisibility(View.GONE);
                    step=4;
                }else {
                    // The hint flag is put only on the final tap, after all three images have been
                    // shown.
                    editor.putBoolean("live_list_hint1",true);
                    dismiss();
                }
                // commit runs after every branch, but only the final branch puts a value, so the
                // first three taps commit an edit with no changes.
                editor.commit();
                break;
        }

    }


    public GuideLiveListDialog(Context context) {
        // Uses the app's R.style.dialog theme.
        super(context, R.style.dialog);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init needs the window that super.onCreate sets up.
        init();
    }

    public void init() {

       View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_live_list, null);//自定义提示框布局
        setContentView(view);   //将自定义布局设置在提示框上
        // One editor instance serves every tap.
        editor = BJHApplication.sp.edit();
        ivClose3 = view.findViewById(R.id.iv_close3);
        ivClose1 = view.findViewById(R.id.iv_close1);
        ivClose2 = view.findViewById(R.id.iv_close2);
        rlClicked = view.findViewById(R.id.rl_clicked);

        // All three images are requested up front through Utils.showImgUrlNoCrop, one per
        // ImageView, so each has had time to load by the step that reveals it.
        Utils.showImgUrlNoCrop(context,"https://assets.example/brandlive/guide1.png",ivClose1);
        Utils.showImgUrlNoCrop(context,"https://assets.example/brandlive/guide2.png",ivClose2);
        Utils.showImgUrlNoCrop(context,"https://assets.example/brandlive/guide3.png",ivClose3);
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


    public interface ClickListenerInterface {
        void doLQ();


    }

    /**
     * 获取屏幕的高度
     *
     * @return 屏幕高度
     */
    private int getScreenHeight() {
        // Height in pixels of the default display.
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
        // Falls back to 0 when the status_bar_height dimen cannot be found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
