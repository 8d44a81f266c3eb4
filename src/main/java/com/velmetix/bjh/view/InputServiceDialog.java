/*
 * A chat input dialog that sits at the bottom of the screen. onCreate builds the views and asks
 * for focus, and show starts polling where the input row sits on screen. The send button runs
 * preSendMessage, which checks the network and the text length and then posts a message to
 * mWeakHandler. On MSG_SEND the handler passes the text, with sensitive words masked, to the
 * listener. dismiss hides the keyboard and clears every pending handler message and runnable,
 * which also ends the poll.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.SensitiveWordsUtils;
import com.velnetro.common_base.utils.NetUtil;

/**
 * 在线客服输入框
 */
public class InputServiceDialog extends Dialog implements View.OnClickListener {

    private EditText mEditText;
    /**
     * Compared against String.length(), so it counts UTF-16 chars: 600 chars pass and 601 chars
     * post MSG_OVER_MAX.
     */
    private int MAX_CHAT_INPUT_LENGTH = 600;
    private LinearLayout llParent;
    private TextView mSendBtn;
    private ImageView ivAdd;
    /**
     * Runs during construction, after the Dialog super constructor has set the context that
     * getContext returns.
     */
    private InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    /**
     * Holds the text captured by preSendMessage until the handler's MSG_SEND case reads it.
     */
    private String mWillSendMsg = "";
    private Activity mActivity;

    public InputServiceDialog(Activity activity) {
        super(activity, R.style.tranDialog);
        mActivity = activity;
    }

    //发送消息
    private static final int MSG_SEND = 1;
    //无网络
    private static final int MSG_NO_INTERNET = 2;
    //超过最大输入
    private static final int MSG_OVER_MAX = 3;
    //获取输入焦点
    private static final int MSG_SHOW_KEYBOARD = 4;

    /**
     * It has no explicit Looper, so it runs on the looper of the thread that builds the dialog;
     * toasts, focus requests and sends all go through it in arrival order.
     */
    private Handler mWeakHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_KEYBOARD:
                    if (mEditText != null)mEditText.requestFocus();
                    break;
                case MSG_SEND:
                    // Whitespace-only input such as "   " trims to empty, so it shows the prompt
                    // toast, sends nothing and leaves the dialog open.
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
                    Utils.showToast("最多只能输入20个文字哦");
                    break;
            }
            return false;
        }
    });

    @Override
    public void show() {
        super.show();
        // The first poll runs 100 ms after showing, once the window has been laid out.
        mWeakHandler.postDelayed(runnable, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setWindow();
    }

    private void setWindow() {
        //获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width set here is replaced by MATCH_PARENT below; zero decor padding lets the
        // content reach both screen edges.
        dialogWindow.setLayout(dm.widthPixels, getWindow().getAttributes().height);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // No dimming behind the dialog, and the background is fully transparent, so only the input
        // row is visible.
        lp.dimAmount = 0;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // STATE_VISIBLE asks for the keyboard when the window gets focus; ADJUST_NOTHING stops the
        // window from resizing or panning for it.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_bottom_chat_service_input);
        llParent = findViewById(R.id.ll_parent);
        mSendBtn = findViewById(R.id.tv_send);
        mEditText = findViewById(R.id.et_chat);
        ivAdd=findViewById(R.id.iv_add);
        // Focus is requested now and again 500 ms later through MSG_SHOW_KEYBOARD.
        mEditText.requestFocus();
        mWeakHandler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 500);
        mSendBtn.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            preSendMessage();
        } else if (v.getId() == R.id.iv_add) {
            mOnTextSendListener.doAdd();
        }
    }


    private void preSendMessage() {
        Message msg = Message.obtain();
        // A return value of -1 is treated as no connection; any other value goes on to the length
        // check.
        if (-1 == NetUtil.getNetWorkState(mActivity)) {// 无网络连接
            msg.what = MSG_NO_INTERNET;
            mWeakHandler.sendMessage(msg);
            return;
        }
        // The length is checked before the text is captured, so over-long text is never stored and
        // stays in the field.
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
            // Hiding the keyboard needs the edit text's window token, so it runs before
            // super.dismiss.
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        // A null token removes all queued messages and the polling runnable, so nothing fires
        // after the dialog closes.
        mWeakHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    private OnTextSendListener mOnTextSendListener;

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public void sendMessage(String msg) {
        if (mOnTextSendListener != null) {
            // The listener gets the text with sensitive words replaced by "*". The field is
            // cleared and the dialog closed only when a listener is set.
            mOnTextSendListener.onTextSend(SensitiveWordsUtils.replaceSensitiveWord(msg, "*"));
            mEditText.setText("");
            dismiss();
        }
    }

    /**
     * Holds the last sampled screen position of llParent; a y of 0 means no sample has been stored
     * yet.
     */
    int[] location = new int[2];

    // 轮询输入区域在屏幕上的位置，位置下移说明键盘已收起，随之关闭对话框
    private Runnable runnable = new Runnable() {
        public void run() {
            int l[] = new int[2];
            llParent.getLocationOnScreen(l);
            Log.i("wrr", "获取位置" + l[0] + "/" + l[1]);
            // Example: stored y 1200 and new y 1700 gives 1200 - 1700 < 0, so the row moved down
            // and the dialog closes; a new y of 800 means it moved up, and only the position is
            // stored.
            if (location[1] != l[1] && location[1] != 0) {
                if (location[1] - l[1] < 0) {
                    Log.d("wrr", "收起");
                    location=l;
                    dismiss();
                    return;
                } else {
                    Log.d("wrr", "弹出");
                    location=l;
                }
            }
            // The first sample is stored as the reference position.
            if (location[1] == 0)
                location=l;
            // Reschedules itself every 50 ms while the dialog is open. It stops when it dismisses
            // the dialog itself, or through removeCallbacksAndMessages in dismiss.
            mWeakHandler.postDelayed(runnable, 50);
        }
    };

    /**
     * onTextSend receives the masked text from the send path; doAdd is called when the add icon is
     * tapped.
     */
    public interface OnTextSendListener {

        void onTextSend(String msg);

        void doAdd();
    }
}
