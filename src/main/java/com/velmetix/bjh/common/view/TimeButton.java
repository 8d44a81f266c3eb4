package com.velmetix.bjh.common.view;

import android.content.Context;
import android.util.AttributeSet;

/** The SMS-code countdown button (NewTimeButton) under the name the bind-phone dialog uses. */
public class TimeButton extends NewTimeButton {
    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
