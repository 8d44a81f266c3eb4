/*
 * Detects the soft keyboard opening and closing by comparing the window's visible frame with the
 * root view's height on every layout pass of the content view. The constructor registers this
 * object right away. onGlobalLayout keeps the last state in showing and calls the optional
 * listener only when that state flips.
 */
package com.velmetix.bjh.common.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard opens or closes, from the visible height of the page. */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View content;
    private KeyBoardListener listener;
    private boolean showing;

    public KeyboardChangeListener(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int screen = content.getRootView().getHeight();
        int keyboard = screen - r.bottom;
        // Open means the hidden strip is more than a quarter of the root height. For example, a
        // 2000 px root with r.bottom at 1200 leaves 800, and 800 > 500 counts as open.
        boolean show = keyboard > screen / 4;
        if (show != showing) {
            showing = show;
            // On close the height is reported as 0, not the leftover strip.
            if (listener != null) listener.onKeyboardChange(show, show ? keyboard : 0);
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
