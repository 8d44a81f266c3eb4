/*
 * Shows a modal picker for a payment method, 80% of the screen wide, that cannot be dismissed by
 * the back key or an outside touch. The constructor stores the context and a usage mode, and
 * onCreate inflates the layout, decides whether rb2 is visible and wires the listeners. Radio
 * changes update payType and the checkbox updates isChecked. Tapping pay hands payType to the
 * registered ClickListenerInterface and, if the box is ticked, saves it to shared preferences,
 * while tapping back calls doClose. Either tap then dismisses the dialog, so setClicklistener must
 * be called before the user can tap.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velnetro.common_base.utils.Constants;

public class PayTypeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RadioGroup rg;
    private RadioButton rb2;
    private ImageView ivBack;
    private TextView tvPay;
    /**
     * Starts equal to the rb0 value, so pay reports this string if the radio group never reports a
     * change.
     */
    private String payType = "weixin";
    /**
     * Mirrors the checkbox and is read only in doSelect to decide whether the choice is saved.
     */
    private boolean isChecked = false;
    private CheckBox cb;
    private SharedPreferences.Editor editor;
    /**
     * Picks which application flag controls rb2: 1 uses IS_IN_LIVE_BANKSHOW, 2 uses
     * IS_IN_SHOP_BANKSHOW, and any other value hides rb2.
     */
    private int whereUse;


    public PayTypeDialog(Context context,int whereUse) {
        super(context, R.style.dialog);
        this.context = context;
        this.whereUse = whereUse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_pay_type, null);
        setContentView(view);

        editor = BJHApplication.sp.edit();

        rg = view.findViewById(R.id.rg);
        rb2 = view.findViewById(R.id.rb2);
        // rb2 is shown only when the flag for this mode equals 1; for example whereUse 2 with
        // IS_IN_SHOP_BANKSHOW 0 hides it.
        if(whereUse==1){
            if (BJHApplication.IS_IN_LIVE_BANKSHOW==1){
                rb2.setVisibility(View.VISIBLE);
            }else {
                rb2.setVisibility(View.GONE);

            }
        }else if (whereUse==2){
            if (BJHApplication.IS_IN_SHOP_BANKSHOW==1){
                rb2.setVisibility(View.VISIBLE);
            }else {
                rb2.setVisibility(View.GONE);
            }
        }else {
            rb2.setVisibility(View.GONE);
        }

        // This id comes from cn.tallatra.bjhpm.R, and onClick compares against the same class.
        ivBack = view.findViewById(cn.tallatra.bjhpm.R.id.iv_back);
        tvPay = view.findViewById(R.id.tv_pay);

        ivBack.setOnClickListener(this::onClick);
        tvPay.setOnClickListener(this::onClick);

        cb = view.findViewById(R.id.cb);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isChecked = b;
            }
        });

        // An id other than the three listed leaves payType as it was.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb0:
                        payType = "weixin";
                        break;
                    case R.id.rb1:
                        payType = "aliPay";
                        break;
                    case R.id.rb2:
                        payType = "unionPay";
                        break;
                }
            }
        });

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a display 1080 pixels wide gives 864.0, which the cast turns into 864 pixels.
        double windowWith =0.8* context.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) windowWith;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        // With both calls, the shown code closes the dialog only from onClick.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == cn.tallatra.bjhpm.R.id.iv_back) {
            clickListenerInterface.doClose();
        } else if (id == R.id.tv_pay) {
            doSelect();
        }
        // Runs after the callback for both buttons, so the listener is called while the dialog is
        // still showing.
        dismiss();
    }

    private PayTypeDialog.ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {

        void doClose();
        void dopayType(String payType);

    }

    public void setClicklistener(PayTypeDialog.ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;

    }

    /**
     * The callback fires on every pay tap. Saving happens only when the box is ticked, and it
     * writes payType and the marker "1" with commit, which writes to storage before returning.
     */
    public void doSelect(){
        clickListenerInterface.dopayType(payType);
        if (isChecked){
            editor.putString(Constants.PAY_TYPE,payType);
            editor.putString(Constants.PAY_FIRST,"1");
            editor.commit();
        }
    }
}
