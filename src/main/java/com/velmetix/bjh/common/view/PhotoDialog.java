/*
 * Shows a bottom sheet with camera, album and cancel choices, built as a full-width AlertDialog
 * anchored to the bottom of the screen. Each tap is routed through onClick to the matching method
 * of a ClickListenerInterface. The captions of the first two choices can be replaced through the
 * four-argument constructor.
 */
package com.velmetix.bjh.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmetix.bjh.R;

/**
 * 从相册/相机选择图片
 */
public class PhotoDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private Activity activity;
    private String text1;
    private String text2;

    @Override
    public void onClick(View v) {

        // Ids not listed here are ignored. The listener is called without a null check, so
        // setClicklistener must run before the user can tap a choice.
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            //取消
            clickListenerInterface.doCancel();
        } else if (id == R.id.chos_camera) {
            //相机
            clickListenerInterface.doCamera();
        } else if (id == R.id.pic_lib) {
            //相册
            clickListenerInterface.doPiclb();
        }

    }

    public PhotoDialog(Context context, Activity activity) {
        // Both constructors use the floag_dialog theme. This one keeps the layout's default
        // captions.
        super(context, R.style.floag_dialog);
        this.context = context;
        this.activity = activity;
    }

    public PhotoDialog(Context context, Activity activity, String text1, String text2) {
        super(context, R.style.floag_dialog);
        this.context = context;
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is built when the dialog is first created, which happens when it is
        // shown, not in the constructor.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.pic_choose, null);
        setContentView(view);
        //相机
        TextView chosCamera = view.findViewById(R.id.chos_camera);
        //相册
        TextView picLib = view.findViewById(R.id.pic_lib);
        //取消
        TextView btnCancel = view.findViewById(R.id.btn_cancel);

        // Only text1 is checked. Once it is non-empty, text2 is applied as given, so the two
        // captions are meant to be passed together.
        if (!TextUtils.isEmpty(text1)) {
            chosCamera.setText(text1);
            picLib.setText(text2);
        }

        chosCamera.setOnClickListener(this);
        picLib.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // 获取对话框当前的参数值
        Window window = getWindow();
        // The attributes are read, changed and written back with setAttributes, because the width
        // change applies only once it is written back.
        WindowManager.LayoutParams p = window.getAttributes();
        //设置显示位置
        window.setGravity(android.view.Gravity.BOTTOM);
        context.getResources().getDisplayMetrics();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度设置全屏 宽度充满屏幕
        window.setAttributes(p);
    }

    private ClickListenerInterface clickListenerInterface;

    /**
     * One callback per choice. The dialog does not dismiss itself, so the callbacks decide whether
     * to close it.
     */
    public interface ClickListenerInterface {

        public void doCamera();

        public void doPiclb();

        public void doCancel();

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
