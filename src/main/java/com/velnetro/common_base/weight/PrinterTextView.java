/*
 * setPrintText only stores the text. startPrint clears the view and posts a Runnable that shows
 * one more character on each run, 100 ms apart, until the whole string is on screen.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that types its text out one character at a time.
 */
public class PrinterTextView extends AppCompatTextView {
    private static final long INTERVAL = 100;
    private String printText = "";
    private int shown;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            setText(printText.substring(0, ++shown));
            if (shown < printText.length()) postDelayed(this, INTERVAL);
        }
    };

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrintText(String text) {
        printText = text == null ? "" : text;
    }

    public void startPrint() {
        // Cancels a print already in progress, so a restart does not interleave two runs.
        removeCallbacks(next);
        shown = 0;
        setText("");
        if (!printText.isEmpty()) post(next);
    }
}
