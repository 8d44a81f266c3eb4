package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmetix.bjh.R;

public class CancelGZDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String text;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chos_camera:
                clickListenerInterface.doCamera();
                break;
            case R.id.btn_cancel:
                clickListenerInterface.doCancel();
                break;
        }
    }

    public CancelGZDialog(Context context) {
        super(context, R.style.floag_dialog);
        this.context = context;
    }


    public CancelGZDialog(Context context, String text) {
        super(context, R.style.floag_dialog);
        this.context = context;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.gz_cancel_choose, null);
        setContentView(view);

        TextView tvCamera = view.findViewById(R.id.chos_camera);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);

        if (!TextUtils.isEmpty(text)) {
            tvCamera.setText(text);
        }

        tvCamera.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams attri = window.getAttributes();
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        window.setGravity(Gravity.BOTTOM);
        attri.width = (int) ((double) dm.widthPixels * '\u0001');
        window.setAttributes(attri);
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;

    }


    public interface ClickListenerInterface {
        void doCamera();

        void doCancel();
    }


}
