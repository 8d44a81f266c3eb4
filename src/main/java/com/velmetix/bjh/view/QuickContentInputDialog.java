/*
 * A full-width chat input dialog anchored to the bottom of the screen: the user either types and
 * taps send, or taps a quick-content item in a horizontal list to send that item's name directly.
 * Send taps go through preSendMessage, which checks the network and the length limit and posts a
 * code to mWeakHandler; the handler shows a toast or calls sendMessage. sendMessage masks
 * sensitive words, passes the text to the listener, clears the field and dismisses. After show(),
 * a runnable on the same handler polls llParent's screen position and dismisses once the panel
 * moves down. dismiss clears every handler callback, which ends that poll.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.SensitiveWordsUtils;
import com.velmetix.bjh.entity.BaseInfo;
import com.velnetro.common_base.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播快捷发言dialog
 */

public class QuickContentInputDialog extends Dialog implements View.OnClickListener {
    /**
     * Message codes handled in mWeakHandler; preSendMessage posts the first three, and onCreate
     * posts MSG_SHOW_KEYBOARD.
     */
    private static final int MSG_SEND = 0x01;
    private static final int MSG_NO_INTERNET = 0x02;
    private static final int MSG_OVER_MAX = 0x03;
    private static final int MSG_SHOW_KEYBOARD = 0x04;
    /**
     * Starts at 600, which the one-argument constructor copies into live_speak_num_limit; onCreate
     * then replaces it with 200 or with live_speak_num_limit, and both the length check and the
     * over-limit toast read it.
     */
    private int MAX_CHAT_INPUT_LENGTH = 600;//发言最大字数
    private TextView mSendBtn;
    private EditText mEditText;
    private OnTextSendListener mOnTextSendListener;
    private Activity mActivity;
    private RecyclerView rvQuickContent;
    private LinearLayout llParent;
    /**
     * Set by the constructors; the one-argument constructor keeps the default limit. When inPM
     * is false, onCreate copies it into MAX_CHAT_INPUT_LENGTH.
     */
    private int live_speak_num_limit;//可发言的字符个数
    /**
     * When true, onCreate changes the send button background and caps input at 200 characters.
     */
    private boolean inPM;
    private MyBaseAdapter<BaseInfo> quickContentAdapter;

    /**
     * Keeps the default 600 limit and the empty quick-content list, so onCreate hides the list
     * row.
     */
    public QuickContentInputDialog(Activity context) {
        super(context, R.style.tranDialog);
        this.live_speak_num_limit = MAX_CHAT_INPUT_LENGTH;
        mActivity = context;
    }

    /**
     * Field initializers, including the empty quickContents list, run before this body, so a
     * non-null list replaces it and is kept by reference; a null list leaves it empty.
     */
    public QuickContentInputDialog(Activity context, int live_speak_num_limit, List<BaseInfo> list) {
        super(context, R.style.tranDialog);
        this.live_speak_num_limit = live_speak_num_limit;
        mActivity = context;
        if (list != null) {
            this.quickContents = list;
        }
    }

    /**
     * Field initializers run after the Dialog super constructor, so getContext() already returns
     * the dialog's context here.
     */
    private InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    /**
     * Text captured by preSendMessage for the MSG_SEND branch of the handler.
     */
    private String mWillSendMsg = "";
    private List<BaseInfo> quickContents = new ArrayList<>();


    /**
     * 监听软键盘的弹出与收起
     */
    int[] location = new int[2];
    /**
     * Compares llParent's current screen y with the y stored in location. While the stored y is 0,
     * it only records the current position. A larger y means the panel moved down: e.g. stored
     * 900, now 1700, 900 - 1700 < 0, so it dismisses. A smaller y (stored 1700, now 900) is
     * recorded and polling continues.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int[] locationMy = new int[2];
            llParent.getLocationOnScreen(locationMy);
            Log.i("wrr", "获取位置" + locationMy[0] + "/" + locationMy[1]);
            if (location[1] != locationMy[1] && location[1] != 0) {
                if (location[1] - locationMy[1] < 0) {
                    Log.d("wrr", "收起");
                    location = locationMy;
                    dismiss();
                    return;
                } else {
                    Log.d("wrr", "弹出");
                    location = locationMy;
                }

            }
            if (location[1] == 0) {
                location = locationMy;
            }
            // Reschedules itself until it dismisses the dialog, or removeCallbacksAndMessages in
            // dismiss() stops it.
            mWeakHandler.postDelayed(runnable, 50);
        }
    };

    @Override
    public void show() {
        super.show();
        // The first poll runs 100 ms after showing, and each later one 50 ms after the previous
        // one.
        mWeakHandler.postDelayed(runnable, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setWindow();
    }

    /**
     * Makes the window full width, wrap-content high, anchored to the bottom, with no dimming and
     * a transparent background.
     */
    private void setWindow() {
        final Window win = getWindow();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        this.mActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        win.setLayout(localDisplayMetrics.widthPixels, this.getWindow()
                .getAttributes().height);

        // Zero decor padding lets the content reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams wlp = win.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        wlp.dimAmount = 0f;
        win.setAttributes(wlp);
        win.setBackgroundDrawable(new ColorDrawable(0x0));
        // Asks for the keyboard to be shown when the window gets focus, and resizes the window
        // for it.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        setContentView(R.layout.layout_bottom_chat_input_quick_content);
        llParent = findViewById(R.id.ll_parent);
        mSendBtn = findViewById(R.id.tv_send);
        mEditText = findViewById(R.id.et_chat);
        mEditText.requestFocus();
        rvQuickContent = findViewById(R.id.rv_quick_content);
        // Picks the length limit once per creation; preSendMessage compares the input against it.
        if (inPM) {
            mSendBtn.setBackgroundResource(R.drawable.btn_main_z);

            MAX_CHAT_INPUT_LENGTH = 200;
        } else {

            MAX_CHAT_INPUT_LENGTH = live_speak_num_limit;
        }
        // Each row shows the item's name; the adapter holds the same list that the click handler
        // indexes.
        quickContentAdapter = new MyBaseAdapter<BaseInfo>(mActivity, quickContents, R.layout.list_item_quick_content_in_live) {
            @Override
            public void convert(MyViewHolder holder, BaseInfo baseInfo, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_content, baseInfo.getName());
            }
        };
        rvQuickContent.setAdapter(quickContentAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvQuickContent.setLayoutManager(llm);
        // An empty list hides the quick-content row entirely.
        if (quickContents.size() > 0) {
            rvQuickContent.setVisibility(View.VISIBLE);
        } else {
            rvQuickContent.setVisibility(View.GONE);
        }
        quickContentAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap sends the name straight to sendMessage, skipping the network and length
                // checks of preSendMessage.
                sendMessage(quickContents.get(position).getName());

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Requests focus again 500 ms later; dismiss removes this message if the dialog closes
        // first.
        mWeakHandler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 500);
        mSendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            preSendMessage();
        }
    }


    /**
     * Checks the network first, then the length. A network state of -1 means no connection. Length
     * is String.length(), so with a limit of 600, 601 characters gives MSG_OVER_MAX. Empty text
     * passes here and is rejected by the handler.
     */
    private void preSendMessage() {
        Message msg = Message.obtain();
        int netState = NetUtil.getNetWorkState(mActivity);

        if (-1 == netState) {
            msg.what = MSG_NO_INTERNET;
            mWeakHandler.sendMessage(msg);
        } else if (MAX_CHAT_INPUT_LENGTH < mEditText.getText().toString().length()) {
            msg.what = MSG_OVER_MAX;
            mWeakHandler.sendMessage(msg);
        } else {
            mWillSendMsg = mEditText.getText().toString();
            msg.what = MSG_SEND;
            mWeakHandler.sendMessage(msg);
        }
    }

    /**
     * Built with the looper of the thread that constructs the dialog; the poll runnable and all
     * message codes run through it.
     */
    private Handler mWeakHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND:

                    // Text that is empty or only whitespace gets a toast and the dialog stays
                    // open.
                    if (mWillSendMsg.isEmpty() || mWillSendMsg.trim().isEmpty()) {
                        Utils.showToast("请输入聊天内容");
                    } else {
                        sendMessage(mWillSendMsg);

                    }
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


                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Hides the keyboard using the edit text's window token, then drops the pending poll and
     * messages so nothing runs on the closed dialog.
     */
    @Override
    public void dismiss() {

        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        mWeakHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    /**
     * Without a listener nothing happens: the text stays in the field and the dialog stays open.
     * Otherwise sensitive words become "*" before the listener sees the text.
     */
    public void sendMessage(String str) {
        if (null != mOnTextSendListener) {
            str = SensitiveWordsUtils.replaceSensitiveWord(str, "*");
            mOnTextSendListener.onTextSend(str);
            mEditText.setText("");
            dismiss();
        }
    }
}
