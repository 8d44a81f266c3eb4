/*
 * A full-screen hint dialog that is meant to be shown once. onCreate calls init, which inflates
 * the layout, takes an editor from BJHApplication.sp, makes the window match the parent in both
 * directions and turns off closing on outside touches. Tapping the close icon dismisses the dialog
 * and writes "1" under "is_first_show_zs", recording that it has been shown.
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

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;

/**
 * 公共弹出提示,这里用于第一次弹出,关闭后记录已显示
 */
public class RemindFirsrZSDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private SharedPreferences.Editor editor;
    private ImageView iv_close;

    @Override
    public void onClick(View v) {
        // The flag is written with a synchronous commit after dismissing. The editor exists
        // because init runs in onCreate, before any tap.
        if (v.getId() == R.id.iv_close) {
            dismiss();
            editor.putString("is_first_show_zs", "1");
            editor.commit();
        }
    }

    public RemindFirsrZSDialog(Context context) {
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(com.velmetix.bjh.R.layout.layout_firsr_zs, null);
        setContentView(view);
        editor = BJHApplication.sp.edit();
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        // An outside touch can't close it, but the back key still can, and that path leaves
        // "is_first_show_zs" unwritten.
        this.setCanceledOnTouchOutside(false);
    }

    public interface ClickListenerInterface {


        void doLQ();


    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
