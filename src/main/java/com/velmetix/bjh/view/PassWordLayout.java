/*
 * An invisible number EditText with no cursor sits over the row of boxes and covers it, so taps
 * reach the field while only the boxes show. afterTextChanged copies the text into the boxes, one
 * character each, and then tells the listener. removeAllPwd clears the field, which goes through
 * the same watcher.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-box code entry: one number field lies over six boxes that each show one digit. The
 * listener hears every change, an emptied field, and the sixth digit (onFinished).
 */
public class PassWordLayout extends FrameLayout {
    private static final int COUNT = 6;
    private final TextView[] boxes = new TextView[COUNT];
    private final EditText editText;
    private pwdChangeListener listener;

    public interface pwdChangeListener {
        void onChange(String pwd);

        void onNull();

        void onFinished(String pwd);
    }

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes below are in dp scaled by the screen density: a 1 dp border, 4 dp corners, a 44 dp
        // box height and 4 dp side margins.
        float d = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable bac = new GradientDrawable();
            bac.setStroke((int) d, Color.LTGRAY);
            bac.setCornerRadius(4 * d);
            box.setBackground(bac);
            // Width 0 with weight 1 splits the row evenly among the six boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * d), 1);
            lp.setMargins((int) (4 * d), 0, (int) (4 * d), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter holds the text to six characters, so onFinished fires exactly when the
        // sixth is entered.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                for (int i = 0; i < COUNT; i++) {
                    // Boxes past the text length are cleared, so "123" fills the first three boxes
                    // and blanks the other three, and deleting a digit also empties its box.
                    boxes[i].setText(i < pwd.length() ? String.valueOf(pwd.charAt(i)) : "");
                }
                if (listener == null) {
                    return;
                }
                // An emptied field gets onNull instead of onChange; a six-digit text gets onChange
                // first and then onFinished.
                if (pwd.isEmpty()) {
                    listener.onNull();
                } else {
                    listener.onChange(pwd);
                    if (pwd.length() == COUNT) {
                        listener.onFinished(pwd);
                    }
                }
            }
        });
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        this.listener = listener;
    }

    public void removeAllPwd() {
        // Triggers the watcher, so the boxes are blanked and a listener, if set, hears onNull.
        editText.setText("");
    }
}
