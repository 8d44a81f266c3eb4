/*
 * A bottom-anchored input dialog that collects a short message, starting from fixed prefilled
 * text, and hands it to an OnTextSendListener after sensitive-word replacement. show starts a
 * polling runnable that tracks the input bar's screen position and dismisses the dialog once the
 * bar moves down. Sending goes through preSendMessage, which checks the network and the length and
 * then posts a message to a Handler. The Handler's callback shows a toast or calls sendMessage.
 * dismiss hides the keyboard and clears every pending Handler task, which also stops the polling.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.SensitiveWordsUtils;
import com.velnetro.common_base.utils.NetUtil;

/**
 * @Describe 类似微信的聊天软键盘弹出框
 */
public class WantInputDialog extends Dialog implements View.OnClickListener {
    private TextView mSendBtn, tvName;
    private EditText mEditText;
    private Activity mActivity;
    private InputMethodManager mInputMethodManager;
    private OnTextSendListener mOnTextSendListener;
    private String mWillSendMsg = "";

    private static final int MSG_SEND = 1;

    private static final int MSG_NO_INTERNET = 2;

    private static final int MSG_OVER_MAX = 3;
    private static final int MSG_SHOW_KEYBOARD = 4;
    private boolean inPM;

    /**
     * This default is overwritten in onCreate: 200 when inPM is true and 20 otherwise. The 600
     * only applies before onCreate runs.
     */
    private int MAX_CHAT_INPUT_LENGTH = 600;

    private LinearLayout llParent;

    /**
     * Last recorded screen position of llParent. A y of 0 means no position has been recorded yet.
     */
    int[] location = new int[2];
    // 轮询布局在屏幕上的位置，布局下移说明软键盘已收起，此时关闭弹框
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int[] m_location = new int[2];
            llParent.getLocationOnScreen(m_location);
            Log.i("wrr", "获取位置" + m_location[0] + "/" + m_location[1]);
            // Example: the bar was at y 900 and now reads 1500, so move is -600, the bar went down
            // and the dialog closes. A reading of 500 gives move 400, which only updates the
            // stored position.
            if (location[1] != m_location[1] && location[1] != 0) {
                int move = location[1] - m_location[1];
                if (move < 0) {
                    Log.d("wrr", "收起");
                    location = m_location;
                    dismiss();
                    return;
                } else {
                    Log.d("wrr", "弹出");
                    location = m_location;
                }
            }
            if (location[1] == 0) {
                location = m_location;
            }
            // The check runs again every 50 ms until dismiss() removes all callbacks or this run
            // dismisses the dialog.
            mWeakHandler.postDelayed(this, 50);
        }
    };

    /**
     * The Handler is bound to the looper of the thread that builds the dialog, so toasts and view
     * calls from its callback run on that thread.
     */
    private Handler mWeakHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND:
                    // Text that is empty or only whitespace shows a toast and leaves the dialog
                    // open.
                    if (mWillSendMsg.isEmpty() || mWillSendMsg.trim().isEmpty()) {
                        Utils.showToast("请输入聊天内容");
                        return false;
                    }
                    sendMessage(mWillSendMsg);
                    break;
                case MSG_NO_INTERNET:
                    Utils.showToast("当前无网络连接");
                    break;
                case MSG_OVER_MAX:
                    // After onCreate the toast shows the limit in force, 200 or 20.
                    Utils.showToast("最多只能输入" + MAX_CHAT_INPUT_LENGTH + "个文字哦");
                    break;
                case MSG_SHOW_KEYBOARD:
                    if (mEditText != null) {
                        mEditText.requestFocus();
                    }
                    break;
            }
            return false;
        }
    });

    public WantInputDialog(Activity context) {
        super(context, R.style.floag_dialog);
        mActivity = context;
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public WantInputDialog(Activity context, boolean inPM) {
        super(context, R.style.floag_dialog);
        mActivity = context;
        this.inPM = inPM;
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void show() {
        super.show();
        // Polling starts 100 ms after showing. The first reading becomes the baseline, because
        // location still holds y 0 at that point.
        mWeakHandler.postDelayed(runnable, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setWindow();
    }

    /**
     * 设置window属性
     */
    private void setWindow() {
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is first set from the activity's display width, then overridden below to
        // MATCH_PARENT, with wrap-content height and the window at the bottom of the screen.
        window.setLayout(dm.widthPixels, getWindow().getAttributes().height);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // With ADJUST_NOTHING the window is neither resized nor panned for the keyboard.
        // STATE_VISIBLE asks for the keyboard when the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_bottom_want_chat_input);
        llParent = findViewById(R.id.ll_parent);
        mSendBtn = findViewById(R.id.tv_send);
        mEditText = findViewById(R.id.et_chat);
        tvName = findViewById(cn.tallatra.bjhpm.R.id.tv_name);
        mEditText.requestFocus();
        // The greeting reads the name from the shared preferences held by BJHApplication, with an
        // empty default.
        tvName.setText("hi " + BJHApplication.sp.getString("name", ""));
        mEditText.setText("我想要");
        // The cursor is placed after the prefilled text, so typing continues from it.
        mEditText.setSelection(mEditText.getText().toString().length());
        // inPM selects the highlighted send button and a 200-character limit. Otherwise the limit
        // is 20.
        if (inPM) {
            mSendBtn.setBackgroundResource(R.drawable.btn_main_z);
            MAX_CHAT_INPUT_LENGTH = 200;
        } else {
            MAX_CHAT_INPUT_LENGTH = 20;
        }
        //500毫秒后让输入框获取焦点
        mWeakHandler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 500);
        mSendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_send) {
            preSendMessage();
        }
    }

    /**
     * 发送消息
     * 1 没网，弹出toast
     * 2 输入超过最大字数，弹出toast
     * 3 正常消息，交给回调发送
     */
    private void preSendMessage() {
        // Whichever check fails first sets the message code. A network state of -1 takes
        // precedence over the length check, and only text within the limit is copied to
        // mWillSendMsg.
        Message msg = Message.obtain();
        if (-1 == NetUtil.getNetWorkState(mActivity)) {
            msg.what = MSG_NO_INTERNET;
            mWeakHandler.sendMessage(msg);
            return;
        }
        // Length counts UTF-16 chars. With a limit of 20, text of 21 chars is rejected and text of
        // 20 passes.
        if (MAX_CHAT_INPUT_LENGTH < mEditText.getText().toString().length()) {
            msg.what = MSG_OVER_MAX;
            mWeakHandler.sendMessage(msg);
            return;
        }
        mWillSendMsg = mEditText.getText().toString();
        msg.what = MSG_SEND;
        mWeakHandler.sendMessage(msg);
    }

    @Override
    public void dismiss() {
        if (mInputMethodManager != null) {
            // The keyboard is hidden through the edit text's window token while that window still
            // exists, before super.dismiss.
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        // Passing null removes the polling runnable and any pending MSG_SHOW_KEYBOARD, so neither
        // runs after dismissal.
        mWeakHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public void sendMessage(String content) {
        if (mOnTextSendListener != null) {
            // The listener gets the text with sensitive words replaced by '*'. The box is then
            // reset to the prefilled text and the dialog closes. With no listener, nothing happens
            // and the dialog stays open.
            mOnTextSendListener.onTextSend(SensitiveWordsUtils.replaceSensitiveWord(content, "*"));
            mEditText.setText("我想要");
            mEditText.setSelection(mEditText.getText().toString().length());
            dismiss();
        }
    }
}
