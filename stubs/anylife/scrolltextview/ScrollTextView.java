// Stand-in for ScrollTextView (not served): a one-line marquee; setTimes(n) scrolls the text from the right edge
// out past the left edge n times at an even speed.
package anylife.scrolltextview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class ScrollTextView extends TextView {
    private ObjectAnimator scroll;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setTimes(int times) {
        if (scroll != null) scroll.cancel();
        post(() -> {
            int textWidth = (int) getPaint().measureText(getText().toString());
            scroll = ObjectAnimator.ofInt(this, "scrollX", -getWidth(), textWidth);
            scroll.setDuration((getWidth() + textWidth) * 8L);
            scroll.setInterpolator(new LinearInterpolator());
            scroll.setRepeatCount(times <= 0 ? ValueAnimator.INFINITE : times - 1);
            scroll.start();
        });
    }
}
