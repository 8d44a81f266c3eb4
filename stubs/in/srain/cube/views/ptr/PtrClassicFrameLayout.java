// Stand-in for ultra-ptr's PtrClassicFrameLayout that adds the pull-up (load more) of its load-more fork (not served):
// compiled after build/unpack-aars.sh has put the served 1.0.11 classes into target/classes, it replaces the served
// PtrClassicFrameLayout there. The served PtrFrameLayout still does the pull-down refresh and the classic header.
// A pull-up past the touch slop while the content can't scroll further down (header at rest, no refresh running)
// starts a PtrDefaultHandler2's onLoadMoreBegin once; refreshComplete() ends it. The footerView a caller set is shown
// at the bottom while loading more and while the pulling finger stays down. The served header scroll re-posts itself
// through post(): here it steps once a frame (postOnAnimation), which also lets it end under Robolectric's paused clock.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private PtrClassicDefaultHeader mPtrClassicHeader;
    private PtrDefaultHandler2 mLoadMoreHandler;
    private boolean mHeaderAtRest = true, mLoadingMore, mPulledUp;
    private float mPullUpFrom = Float.NaN;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
        // refreshComplete() is final in the served frame; it starts by resetting this hook, which ends a load more
        setRefreshCompleteHook(new PtrUIHandlerHook() {
            @Override
            public void reset() {
                super.reset();
                if (!mLoadingMore) return;
                mLoadingMore = false;
                if (!mPulledUp) showFooter(false); // else when the finger lifts
            }

            @Override
            public void run() {
                resume(); // the served completion goes on unheld
            }
        });
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        mLoadMoreHandler = ptrHandler instanceof PtrDefaultHandler2 ? (PtrDefaultHandler2) ptrHandler : null;
        super.setPtrHandler(ptrHandler);
    }

    @Override
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator indicator) {
        super.onPositionChange(isInTouching, status, indicator);
        mHeaderAtRest = indicator.isInStartPosition();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPulledUp = false;
            mPullUpFrom = Float.NaN;
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (mPulledUp && !mLoadingMore) showFooter(false);
            mPulledUp = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (mLoadMoreHandler == null || mPulledUp || mLoadingMore || !mHeaderAtRest || isRefreshing() || !isEnabled()
                    || mContent == null || mContent.canScrollVertically(1)) {
                mPullUpFrom = Float.NaN;
            } else if (Float.isNaN(mPullUpFrom) || e.getY() > mPullUpFrom) {
                mPullUpFrom = e.getY();
            } else if (mPullUpFrom - e.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                mPulledUp = mLoadingMore = true;
                showFooter(true);
                mLoadMoreHandler.onLoadMoreBegin(this);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    private void showFooter(boolean show) {
        View footer = PtrFooterKt.getFooterView(this);
        if (footer == null) return;
        if (footer.getParent() == null) addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean post(Runnable action) {
        postOnAnimation(action);
        return true;
    }

    // the served frame measures and places only the header and the content; the footer sits at the bottom
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View footer = PtrFooterKt.getFooterView(this);
        if (footer != null && footer.getParent() == this) measureChild(footer, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View footer = PtrFooterKt.getFooterView(this);
        if (footer == null || footer.getParent() != this) return;
        int bottom = getMeasuredHeight() - getPaddingBottom();
        footer.layout(getPaddingLeft(), bottom - footer.getMeasuredHeight(), getPaddingLeft() + footer.getMeasuredWidth(), bottom);
    }
}
