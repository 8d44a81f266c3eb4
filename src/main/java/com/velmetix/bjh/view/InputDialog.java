/*
 * Shows a bottom, full-width chat input dialog that passes filtered text to an OnTextSendListener
 * and closes itself when the keyboard goes away. show starts a polling runnable that tracks the
 * input bar's screen position and dismisses the dialog once the bar moves down. The send button
 * runs preSendMessage, which checks the network and the length and then posts a message to
 * mWeakHandler; the handler rejects blank text and calls sendMessage, which hands the text to the
 * listener, clears the field and dismisses. dismiss hides the keyboard and removes every pending
 * handler message and callback, which also stops the polling.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.SensitiveWordsUtils;
import com.velnetro.common_base.utils.NetUtil;

public class InputDialog extends Dialog implements View.OnClickListener {

    private static final int MSG_SEND = 1;
    private static final int MSG_NO_INTERNET = 2;
    private static final int MSG_OVER_MAX = 3;
    private static final int MSG_SHOW_KEYBOARD = 4;
    /**
     * The starting value is always replaced in onCreate, with 200 when inPM is set and 20
     * otherwise.
     */
    private int MAX_CHAT_INPUT_LENGTH = 600;

    private TextView mSendBtn;
    private EditText mEditText;
    private LinearLayout llParent;
    private Activity mActivity;
    private boolean inPM;

    /**
     * The last recorded screen position of llParent; a y of 0 means no baseline has been taken
     * yet.
     */
    int[] location = new int[2];

    // 轮询输入栏位置，输入栏下移（键盘收起）时关闭对话框
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            int[] currentLocation = new int[2];
            llParent.getLocationOnScreen(currentLocation);
            Log.i("wrr", "获取位置" + currentLocation[0] + "/" + currentLocation[1]);
            // Comparisons start only after a baseline exists. A change in y is then either
            // recorded or treated as the keyboard closing.
            if (location[1] != currentLocation[1] && location[1] != 0) {


                // A negative difference means the bar moved down; for example, recorded 900 and
                // now 1500 gives -600, so the dialog dismisses. Going from 1500 to 900 only
                // updates the baseline.
                if (location[1] - currentLocation[1] < 0) {
                    Log.d("wrr", "收起");
                    location = currentLocation;
                    InputDialog.this.dismiss();
                    return;
                } else {
                    Log.d("wrr", "弹出");
                    location = currentLocation;

                }

            }
            // The first run after show stores the baseline, and polling continues from there.
            if (location[1] == 0) {
                location = currentLocation;
            }

            // Re-posts itself every 50 ms. Polling stops when dismiss clears this handler's
            // callbacks or when this run dismisses the dialog.
            mWeakHandler.postDelayed(runnable, 50);
        }
    };

    private Handler mWeakHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND:
                    // Blank or whitespace-only text shows a toast and sends nothing, so the dialog
                    // stays open.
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
                    // The limit is read when the message is handled, so the toast shows 20 or 200
                    // depending on inPM.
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

    /**
     * Field initialisers run after the Dialog constructor, so getContext already returns the
     * activity here.
     */
    private InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);


    private String mWillSendMsg = "";
    private OnTextSendListener mOnTextSendListener;

    public InputDialog(Activity activity) {
        super(activity, R.style.tranDialog);
        mActivity = activity;
    }
    public InputDialog(Activity activity, boolean inPM) {
        super(activity, R.style.tranDialog);
        mActivity = activity;
        this.inPM = inPM;
    }

    @Override
    public void show() {
        super.show();
        // Polling starts 100 ms after the window is shown, which gives the layout time to place
        // llParent before the first position is read.
        mWeakHandler.postDelayed(runnable, 100);
    }


    @Override
    protected void onStart() {
        super.onStart();
        setWindow();

    }

    private void setWindow() {
        Window window = getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        window.setLayout(metrics.widthPixels, this.getWindow().getAttributes().height);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ADJUST_NOTHING stops the window from being resized for the keyboard, and
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard as soon as the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置对话框无标题
        setContentView(R.layout.layout_bottom_chat_input);

        llParent = findViewById(R.id.ll_parent);
        mSendBtn = findViewById(R.id.tv_send);
        mEditText = findViewById(R.id.et_chat);
        mEditText.requestFocus();
        if(inPM){
            mSendBtn.setBackgroundResource(R.drawable.btn_main_z);
            MAX_CHAT_INPUT_LENGTH = 200;
        }else{
            MAX_CHAT_INPUT_LENGTH = 20;
        }
        // Focus is requested again after 500 ms, once the window is up; dismiss removes this
        // message if the dialog closes first.
        mWeakHandler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 500);
        mSendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                preSendMessage();
                break;
            default:
                break;
        }
    }

    /**
     * 预处理数据
     */
    private void preSendMessage() {
        Message msg = Message.obtain();
        //如果没有网络
        if (-1 == NetUtil.getNetWorkState(mActivity)) {
            msg.what = MSG_NO_INTERNET;
            mWeakHandler.sendMessage(msg);
        }
        //如果超出最大长度
        else if (MAX_CHAT_INPUT_LENGTH < mEditText.getText().toString().length()) {
            msg.what = MSG_OVER_MAX;
            mWeakHandler.sendMessage(msg);
        } else {
            mWillSendMsg = mEditText.getText().toString();
            msg.what = MSG_SEND;
            mWeakHandler.sendMessage(msg);
        }
    }

    @Override
    public void dismiss() {
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); // 隐藏键盘
        }
        // Passing null removes every pending message and the polling runnable, so nothing fires
        // after the dialog is gone.
        mWeakHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    public void setOnTextSendListener(OnTextSendListener mOnTextSendListener) {
        this.mOnTextSendListener = mOnTextSendListener;
    }

    /**
     * 监听发送消息的操作。
     */
    public interface OnTextSendListener {
        /**
         * 监听新发送消息
         *
         * @param msg 新消息
         */
        void onTextSend(String msg);
    }

    /**
     * 发送信息
     */
    public void sendMessage(String msg) {
        // With no listener set, nothing happens: the text stays in the field and the dialog stays
        // open. Sensitive words are replaced with "*" before the listener sees the text.
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(SensitiveWordsUtils.replaceSensitiveWord(msg,"*"));
            mEditText.setText("");
            dismiss();
        }
    }
}
