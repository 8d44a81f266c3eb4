/*
 * with creates the helper and fetches the input method service, so it must be the first call. The
 * bind methods store views, attach listeners and return the helper for chaining. Each listener
 * checks the views it needs at event time and skips any still null, so the views may be bound in
 * any order.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Input bar of the service chat: the send button replaces the add button while there is text, the
 * add button toggles the photo/video panel, and typing closes that panel.
 */
public class ChatUiHelper {

    private Activity activity;
    private InputMethodManager imm;
    private LinearLayout contentLayout;
    private TextView sendButton;
    private EditText editText;
    private RelativeLayout bottomLayout;
    private LinearLayout addLayout;
    private ImageView addButton;

    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.activity = activity;
        helper.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindttToSendButton(TextView sendButton) {
        this.sendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        this.editText = editText;
        // Focus is requested at once, so the field takes input as soon as it is bound.
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            // Returning false lets the field still handle the touch (cursor, focus) after the
            // panel has been closed and the keyboard asked for.
            if (event.getAction() == MotionEvent.ACTION_UP) hideBottomLayout(true);
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces alone still leave the add button showing instead of send.
                boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                if (sendButton != null) sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                if (addButton != null) addButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        this.addLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        this.addButton = addButton;
        addButton.setOnClickListener(v -> {
            if (addLayout == null) return;
            // A tap while the panel is open closes it and brings the keyboard back. Otherwise the
            // keyboard is hidden before the panel and bottom area are shown.
            if (addLayout.getVisibility() == View.VISIBLE) {
                hideBottomLayout(true);
            } else {
                hideSoftInput();
                addLayout.setVisibility(View.VISIBLE);
                if (bottomLayout != null) bottomLayout.setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    /**
     * Closes the add panel; showSoftInput then opens the keyboard on the text field.
     */
    public void hideBottomLayout(boolean showSoftInput) {
        if (addLayout != null) addLayout.setVisibility(View.GONE);
        // Without a bound field, only the panel closes.
        if (showSoftInput && editText != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    public void hideSoftInput() {
        // Uses the field's window token when the field is bound, else the focused view's; with
        // neither, the keyboard is left as it is.
        View focus = editText != null ? editText : activity.getCurrentFocus();
        if (focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
