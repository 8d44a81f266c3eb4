/*
 * A bottom-anchored, full-width chat input dialog asks for the soft keyboard when it opens. A
 * delayed handler message toggles the edit box between a one-line and a tall height as text
 * changes. Tapping send runs preSendMessage, whose network and length checks post a message to
 * mWeakHandler, which either shows a toast or calls sendMessage. sendMessage masks sensitive
 * words, hands the text to the listener, then clears the box and dismisses. From show until
 * dismiss, a runnable re-posts itself to sample the parent layout's screen position.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.SensitiveWordsUtils;
import com.velnetro.common_base.utils.NetUtil;

public class WebInputDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private OnTextSendListener mOnTextSendListener;

    private TextView mSendBtn;
    private EditText mEditText;

    private static final int    MSG_SEND           = 0x0001;
    private static final int    MSG_NO_INTERNET    = 0x0002;
    private static final int    MSG_OVER_MAX       = 0x0003;
    private static final int    MSG_SHOW_KEYBOARD  = 0x0004;
    private static final int CHANGE_EDIT_HEIGHT = 0x0005;
    /**
     * The check in preSendMessage is strict: 600 characters are accepted, and 601 post
     * MSG_OVER_MAX.
     */
    private int MAX_CHAT_INPUT_LENGTH = 600;
    private ConstraintLayout llParent;
    /**
     * Holds the last sampled screen x/y of llParent. A y of 0 means nothing has been recorded yet.
     */
    int[]location = new int[2];
    private String hideText;
    /**
     * Re-posts itself every 50 ms through mWeakHandler. It keeps running until dismiss clears the
     * handler queue.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int[]currentLocation = new int[2];
            llParent.getLocationOnScreen(currentLocation);
            final int x1 = currentLocation[0];
            final int y1 = currentLocation[1];
            //获取位置
            Log.i("wrr", "获取位置" + x1 + "/" + y1);
            if (location[1] != y1 && location[1] != 0) {//当上次的y坐标和这次获取的y坐标不一致，且上次的y坐标不为0
                // A negative difference means the layout's y grew, so it moved down on screen. In
                // both branches the newest position is stored for the next comparison.
                if (location[1] - y1 < 0) {
                    Log.d("wrr", "收起");
                    location = currentLocation;
                } else {
                    //键盘弹出
                    Log.d("wrr", "弹出");
                    location = currentLocation;
                }
            }
            // Seeds the first sample, so later runs have a baseline to compare against.
            if (location[1] == 0) {
                location = currentLocation;
            }
            mWeakHandler.postDelayed(runnable, 50);
        }
    };


    public WebInputDialog(Activity ctx) {
        super(ctx, R.style.tranBlackDialog);
        mActivity = ctx;
    }

    public WebInputDialog(Activity ctx, String hintText) {
        super(ctx, R.style.tranBlackDialog);
        mActivity = ctx;
        hideText  = hintText;
    }

    @Override
    public void show() {
        super.show();
        // Starts the position polling only after the window is shown, so llParent has a real
        // location.
        mWeakHandler.postDelayed(runnable, 100);
    }

    @Override
    protected void onStart()  {
        super.onStart();
        // Runs on every start, so the bottom gravity, full width and dim are applied each time the
        // dialog reappears.
        setWindow();
    }

    private void setWindow() {
        Window window = this.getWindow();
        DisplayMetrics win = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(win);
        // The width set here from the display metrics is replaced by MATCH_PARENT in the params
        // applied below.
        window.setLayout(win.widthPixels, getWindow().getAttributes().height);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens.
        // STATE_VISIBLE requests the keyboard when the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_bottom_chat_input_in_web);

        llParent = findViewById(R.id.ll_parent);
        mSendBtn = findViewById(R.id.tv_send);
        mEditText = findViewById(R.id.et_chat);
        mEditText.requestFocus();
        if (!TextUtils.isEmpty(hideText)) {
            mEditText.setHint(hideText);
        }
        // Focus is requested again after 500 ms through MSG_SHOW_KEYBOARD, once the window is
        // attached.
        mWeakHandler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD,500);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables sending, even text made only of spaces. Whitespace is
                // rejected later in the MSG_SEND handler.
                if (s.length() > 0) {
                    mSendBtn.setEnabled(true);
                } else {
                    mSendBtn.setEnabled(false);
                }
                // Each edit queues a resize check 200 ms later. By then the EditText has laid out
                // its new text, so getLineCount reflects it.
                mWeakHandler.sendEmptyMessageDelayed(CHANGE_EDIT_HEIGHT, 200);
            }
        });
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
    private void preSendMessage() {
        Message msg = Message.obtain();
        // A state of -1 from NetUtil is taken as no connection, and the send stops here.
        if(-1 == NetUtil.getNetWorkState(mActivity)) {
            msg.what = MSG_NO_INTERNET;
            mWeakHandler.sendMessage(msg);
            return;
        }
        if(MAX_CHAT_INPUT_LENGTH < mEditText.getText().toString().length()) {
            msg.what = MSG_OVER_MAX;
            mWeakHandler.sendMessage(msg);
            return;
        }
        // The text is captured before posting, so the handler sends exactly what passed the length
        // check.
        mWillSendMsg = mEditText.getText().toString();
        msg.what = MSG_SEND;
        mWeakHandler.sendMessage(msg);
    }

    /**
     * Built with a Handler.Callback on the looper of the thread that constructs the dialog. Every
     * case returns false after it handles the message.
     */
    private Handler mWeakHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND:
                    // Whitespace-only input, for example three spaces, shows a toast and sends
                    // nothing.
                    if(mWillSendMsg.isEmpty() || mWillSendMsg.trim().isEmpty()) {
                        Utils.showToast("请输入聊天内容");
                        return false;
                    }
                    sendMessage(mWillSendMsg);
                    break;
                case MSG_NO_INTERNET:
                    Utils.showToast("当前无网络连接");
                    break;
                case MSG_OVER_MAX:
                    Utils.showToast("最多只能输入" + MAX_CHAT_INPUT_LENGTH + "个文字哦");
                    break;
                case MSG_SHOW_KEYBOARD:
                    if (mEditText != null) {
                        mEditText.requestFocus();
                    }
                    break;
                case CHANGE_EDIT_HEIGHT:
                    // The line field makes this case act only on a change. Going from 1 line to 2+
                    // sets 140 dp, and going back to 1 line sets 36 dp. Repeated messages with the
                    // same line count leave the layout alone.
                    if (mEditText.getLineCount() > 1) {
                        if (line == 1) {
                            line = 2;
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mEditText.getLayoutParams();
                            layoutParams.height = Utils.dp2px(140);
                            mEditText.setLayoutParams(layoutParams);
                        }
                    } else {
                        if (line == 2) {
                            line = 1;
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mEditText.getLayoutParams();
                            layoutParams.height = Utils.dp2px(36);
                            mEditText.setLayoutParams(layoutParams);
                        }
                    }
                    break;
                    default:
                        break;
            }
            return false;
        }
    });

    /**
     * Initialized as a field after the Dialog constructor has run, so getContext is already
     * available.
     */
    private InputMethodManager mInputMethodManager =
            (InputMethodManager)getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);

    private String mWillSendMsg = "";
    /**
     * Either 1 or 2. It tracks which of the two EditText heights is currently applied.
     */
    private int line = 1;


    @Override
    public void dismiss() {
        if (mInputMethodManager != null) {
            // Hides the keyboard using the edit box's window token before the window goes away.
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        // Removes the polling runnable and any pending messages, so nothing runs after dismissal.
        mWeakHandler.removeCallbacksAndMessages(null);
        super.dismiss();
        Log.i("wrr", "dismiss了");

    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
    /**
     * When no listener is set, nothing is delivered and the dialog stays open with its text.
     * Otherwise sensitive words are replaced with "*" before the listener gets the text.
     */
    public void sendMessage(String msg) {
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(SensitiveWordsUtils.replaceSensitiveWord(msg, "*"));
            mEditText.setText("");
            dismiss();
        }
    }
}
