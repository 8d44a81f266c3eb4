/*
 * onCreate inflates the form and sends the confirm and close buttons to onClick. Confirm trims the
 * three fields, then either shows a toast or hands them to the listener. A successful confirm
 * leaves the dialog open, so the listener dismisses it when needed.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

/**
 * 领取实物礼包时填写收货人、电话和地址，三项都填后交给 doSuccess。
 */
public class WriteAddressDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Null until onCreate runs; onClick is only reached from views made there.
     */
    private EditText etName, etPhone, etAddress;

    public WriteAddressDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_write_address, null);
        setContentView(view);
        etName = view.findViewById(R.id.et_name);
        etPhone = view.findViewById(R.id.et_phone);
        etAddress = view.findViewById(R.id.et_address);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // AlertDialog keeps the keyboard away from its fields unless this flag is cleared.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void onClick(View v) {
        // Only the close and confirm views use this listener, so any other id is handled as
        // confirm.
        if (v.getId() == R.id.iv_close) {
            dismiss();
            return;
        }
        // Trimmed first, so a field of only spaces counts as empty; the phone is checked only for
        // being empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            Utils.showToast("请填写收货人、手机号和地址");
        } else if (clickListenerInterface != null) {
            clickListenerInterface.doSuccess(name, phone, address);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doSuccess(String name, String phone, String address);
    }
}
