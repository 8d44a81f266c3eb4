package com.velmetix.bjh.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rotating chat preview of a live row on the live channel page (NewLiveFragment); it works as
 * LiveChatView.
 */
public class NewLiveChatView extends LiveChatView {

    public NewLiveChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewLiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
