/*
 * onCreate inflates the input, wires send and buy to onClick, and opens the sheet at the bottom,
 * at full width, with the keyboard up. onClick reports to the listener set by setClicklistener; no
 * code in the dialog calls dismiss.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

/**
 * Input for a golden-trumpet message: send hands over the typed text (the caller closes the dialog
 * once it is sent), buy opens the trumpet packages.
 */
public class EditTrumpetDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    /**
     * Assigned in onCreate, so onClick works only once the dialog has been shown.
     */
    private EditText etContent;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doSend(String trumpetContent);

        void doBuy();
    }

    public EditTrumpetDialog(Context context) {
        super(context, R.style.bottom_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_trumpet, null);
        setContentView(view);
        etContent = view.findViewById(R.id.et_content);
        etContent.setHint("使用黄金喇叭，让全场都看到你的消息");
        view.findViewById(R.id.tv_send).setOnClickListener(this);
        view.findViewById(R.id.tv_buy).setOnClickListener(this);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // AlertDialog blocks the soft keyboard unless these flags are cleared.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the keyboard to be shown when the window gets focus, so the user can type at
        // once.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Without a listener both buttons do nothing, not even the empty-text toast.
        if (clickListenerInterface == null) return;
        // Buy is checked before the text, so it works with an empty field.
        if (v.getId() == R.id.tv_buy) {
            clickListenerInterface.doBuy();
            return;
        }
        // Trimmed: ' hi ' is sent as 'hi', and spaces alone count as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Utils.showToast("请输入内容");
            return;
        }
        clickListenerInterface.doSend(content);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
