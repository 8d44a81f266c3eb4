/*
 * onCreate writes the face value and the price into the layout. When exchange is tapped it checks
 * the typed number and passes it on only if it has the form of a mobile number. The window is set
 * to 80% of the screen width.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

/**
 * Phone top-up paid in 宝币: shows the face value and its 宝币 price, takes an 11-digit mobile
 * number and hands it to the listener (which closes the dialog on success).
 */
public class ExchangetelephoneBillDialog extends AlertDialog {
    private final Context context;
    /**
     * Shown as given with suffixes added: price 50 and integral 5000 read 50元话费 and 5000宝币.
     */
    private final String price, integral;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doExchange(String num);
    }

    public ExchangetelephoneBillDialog(Context context, String price, String integral) {
        super(context, R.style.dialog);
        this.context = context;
        this.price = price;
        this.integral = integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_exchange_telephone_bill, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_price)).setText(price + "元话费");
        ((TextView) view.findViewById(R.id.tv_integral)).setText(integral + "宝币");
        EditText etPhone = view.findViewById(R.id.et_phone);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_exchange).setOnClickListener(v -> {
            String num = etPhone.getText().toString().trim();
            // matches needs the whole text to fit: 13800138000 passes, while 1380013800 (10
            // digits) or 23800138000 fails with a toast.
            if (!num.matches("1\\d{10}")) {
                Utils.showToast("请输入正确的手机号");
            } else if (clickListenerInterface != null) {
                clickListenerInterface.doExchange(num);
            }
        });
        // An AlertDialog blocks the soft keyboard until these flags are cleared.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a screen 1080 px wide gives 864 px; the height is not changed here.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
