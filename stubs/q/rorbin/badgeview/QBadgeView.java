// Stand-in for QBadgeView (not served): bindTarget wraps the target in a frame (taking its place and layout params)
// and draws the count in a round badge at its top-right corner; 0 hides it, non-exact mode shows "99+" above 99.
// The shown text is also the badge's content description.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class QBadgeView extends View {
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private boolean exact;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        back.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
    }

    private float px(float v, int unit) {
        return TypedValue.applyDimension(unit, v, getResources().getDisplayMetrics());
    }

    public QBadgeView bindTarget(View target) {
        if (!(target.getParent() instanceof ViewGroup)) return this;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent.getTag() != QBadgeView.class) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.setTag(QBadgeView.class);
            if (parent instanceof RelativeLayout) frame.setId(target.getId());
            parent.addView(frame, index, params);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent = frame;
        }
        if (getParent() != parent) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        invalidate();
        return this;
    }

    private String shown() {
        // A negative number gives an empty string and so no badge at all in this stub, unlike the
        // library's QBadgeView, which shows a small dot without text for a negative number.
        return number <= 0 ? "" : !exact && number > 99 ? "99+" : String.valueOf(number);
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        setContentDescription(shown());
        invalidate();
        return this;
    }

    public QBadgeView setExactMode(boolean exact) {
        this.exact = exact;
        return setBadgeNumber(number);
    }

    /**
     * The argument is ignored and no shadow is ever drawn, unlike the library's QBadgeView, whose
     * setShowShadow turns the badge's shadow on or off.
     */
    public QBadgeView setShowShadow(boolean show) {
        return this;
    }

    public QBadgeView setGravityOffset(float x, float y, boolean isDp) {
        offsetX = isDp ? px(x, TypedValue.COMPLEX_UNIT_DIP) : x;
        offsetY = isDp ? px(y, TypedValue.COMPLEX_UNIT_DIP) : y;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        back.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSp) {
        text.setTextSize(isSp ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String s = shown();
        if (s.isEmpty()) return;
        float h = text.getTextSize() * 1.4f, w = Math.max(h, text.measureText(s) + h / 2);
        RectF r = new RectF(getWidth() - offsetX - w, offsetY, getWidth() - offsetX, offsetY + h);
        canvas.drawRoundRect(r, h / 2, h / 2, back);
        canvas.drawText(s, r.centerX(), r.centerY() - (text.descent() + text.ascent()) / 2, text);
    }
}
