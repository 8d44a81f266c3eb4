/*
 * Shows a centred phone-binding form with a phone field, an SMS code field, a send-code TimeButton
 * and commit, switch and close actions, and hands the results to a caller-set
 * ClickListenerInterface. onCreate runs init, which inflates the layout, routes every clickable
 * view to the shared onClick handler and sizes the window. onClick checks input locally and
 * forwards only values that pass. The send-code path calls VollayRequest.getNewVCode and toggles
 * the TimeButton around that request. setClicklistener must be called before any switch or commit
 * tap, because onClick calls the listener directly.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TimeButton;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

public class BindPhoneDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView ivClose;
    /**
     * tvcCommit is the commit action and is routed to the tv_commit case of onClick.
     */
    private TextView tvChange, tvcCommit;
    private EditText etPhone, etCode;
    /**
     * Set through setClicklistener and read only in the switch and commit cases.
     */
    private ClickListenerInterface clickListenerInterface;
    private TimeButton tb;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Dismisses before notifying, so the caller receives doChange while this dialog is
            // already closing.
            case com.velmetix.bjh.R.id.tv_change:
                dismiss();
                clickListenerInterface.doChange();
                break;
            case com.velmetix.bjh.R.id.tv_commit:
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Accepts exactly 11 digits where the first is 1 and the second is 1 to 9, e.g.
                // 13812345678 passes while 10812345678 or a 10-digit number fails; getVCode checks
                // the same pattern.
                if (TextUtils.isEmpty(phone) || !phone.matches("[1][123456789]\\d{9}")) {
                    Utils.showToast("请输入正确的手机号");
                    return;
                }

                // The code is only checked for being non-empty after trimming; its length and
                // format are left to whoever handles doCommit.
                if (TextUtils.isEmpty(code)) {
                    Utils.showToast("请输入短信验证码");
                    return;
                }

                // The dialog stays open after a successful commit; closing it is left to the
                // listener.
                clickListenerInterface.doCommit(phone, code);
                break;
            case com.velmetix.bjh.R.id.tb:
                getVCode();
                break;
        }
    }

    public BindPhoneDialog(Context context) {
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        View view = LayoutInflater.from(context).inflate(com.velmetix.bjh.R.layout.layout_bind_phone, null);
        setContentView(view);

        ivClose = view.findViewById(R.id.iv_close);
        tvChange = view.findViewById(com.velmetix.bjh.R.id.tv_change);
        tvcCommit = view.findViewById(com.velmetix.bjh.R.id.tv_commit);
        etPhone = view.findViewById(com.velmetix.bjh.R.id.et_phone);
        etCode = view.findViewById(com.velmetix.bjh.R.id.et_code);
        tb = view.findViewById(com.velmetix.bjh.R.id.tb);

        tb.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvcCommit.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams attri = window.getAttributes();
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        window.setGravity(Gravity.CENTER);
        // Width is 90% of the screen width, truncated to int, e.g. 1080 px gives 972 px; height
        // follows the content.
        attri.width = (int) ((double) dm.widthPixels * 0.9D);
        attri.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attri);
        // A tap outside the dialog closes it just like the close icon.
        setCanceledOnTouchOutside(true);
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;

    }


    public interface ClickListenerInterface {
        void doChange();

        void doCommit(String phone, String code);
    }


    /**
     * Reads and validates only the phone field, so a code can be requested before anything is
     * typed into the code field.
     */
    private void getVCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !phone.matches("[1][123456789]\\d{9}")) {
            Utils.showToast("请输入正确的手机号");
            return;
        }

        // The button stays disabled while the request is in flight, so repeated taps cannot start
        // overlapping requests.
        tb.setEnabled(false);

        VollayRequest.getNewVCode(phone, "86", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                // Re-enabled on both outcomes; only success starts the button's countdown through
                // onTimeStart.
                tb.setEnabled(true);
                Utils.showToast("验证码已发送");
                tb.onTimeStart();
            }

            @Override
            public void onFiled(Object msg) {
                tb.setEnabled(true);
                // On failure the message object returned by the request is shown as a toast.
                Utils.showToast(context, msg.toString());
            }
        });
    }

}
