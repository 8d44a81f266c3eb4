/*
 * setImageResources copies the URL list, builds one dot per picture, installs a fresh adapter and
 * starts the timer. The adapter, the page listener, showDot and the turn Runnable all read that
 * one shared list. With more than one picture, the adapter reports Integer.MAX_VALUE pages and
 * every position is reduced modulo the list size, so forward paging never runs out. Pressing the
 * pager pauses the timer, releasing it restarts it, and detaching from the window stops it.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless picture carousel with dot indicators that turns every 3 seconds while started. Type 1
 * draws pill dots (normal/selected width and height in dp); any other type uses line drawables.
 */
public class ImageCarouselLayout extends LinearLayout {
    public ViewPager mAdvPager;
    private final ViewGroup mGroup;
    private final List<String> urls = new ArrayList<>();
    private ImageCycleViewListener listener;
    /**
     * The defaults give type 1 round dots 6 dp wide and high with the white drawables.
     */
    private int type = 1, drawableNormal = R.drawable.bac_cir_whitetran, drawableSelect = R.drawable.bac_cir_white;
    private int normalWidth = 6, selectWidth = 6, dotHeight = 6;
    /**
     * Advances one page only when there are two or more pictures, but reposts itself either way.
     * Once posted, it keeps running until removeCallbacks.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
            postDelayed(this, 3000);
        }
    };

    public ImageCarouselLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
        mAdvPager = findViewById(R.id.adv_pager);
        mGroup = findViewById(R.id.viewGroup);
        // Pager positions are reduced to list indexes. For example, with 3 pictures, position 3001
        // selects dot 1.
        mAdvPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards the modulo against a zero list size.
                if (urls.isEmpty()) return;
                showDot(position % urls.size());
                if (listener != null) listener.onImageChange(position % urls.size());
            }
        });
        // Returning false leaves the swipe itself to the pager; the listener only pauses and
        // resumes the timer.
        mAdvPager.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) startImageTimerTask();
            else if (e.getAction() == MotionEvent.ACTION_DOWN) stopImageTimerTask();
            return false;
        });
    }

    public ImageCarouselLayout(Context context, int type) {
        this(context);
        this.type = type;
    }

    /**
     * Widths and height are in dp and are converted by Utils.dp2px when the dots are drawn.
     */
    public ImageCarouselLayout(Context context, int type, int drawableNormal, int drawableSelect, int normalWidth, int selectWidth, int dotHeight) {
        this(context, type);
        this.drawableNormal = drawableNormal;
        this.drawableSelect = drawableSelect;
        this.normalWidth = normalWidth;
        this.selectWidth = selectWidth;
        this.dotHeight = dotHeight;
    }

    /**
     * A null list is treated as empty, which gives no dots and a zero-page adapter.
     */
    public void setImageResources(List<String> imageUrls, ImageCycleViewListener imageCycleViewListener) {
        listener = imageCycleViewListener;
        urls.clear();
        if (imageUrls != null) urls.addAll(imageUrls);
        mGroup.removeAllViews();
        // The size check in the loop condition means a single picture gets no dots.
        for (int i = 0; urls.size() > 1 && i < urls.size(); i++) {
            View dot = new View(getContext());
            // Every dot starts at the normal width; showDot later widens the selected one.
            LayoutParams p = type == 1 ? new LayoutParams(Utils.dp2px(normalWidth), Utils.dp2px(dotHeight))
                    : new LayoutParams(Utils.dp2px(12), Utils.dp2px(2));
            p.leftMargin = Utils.dp2px(3);
            mGroup.addView(dot, p);
        }
        mAdvPager.setAdapter(new Adapter());
        // Starting at size*1000 lands on picture 0 and leaves room to swipe backward. For example,
        // 4 pictures give 4000, and 4000 % 4 = 0.
        mAdvPager.setCurrentItem(urls.size() > 1 ? urls.size() * 1000 : 0, false);
        // Marks the first dot to match the starting page.
        showDot(0);
        startImageTimerTask();
    }

    /**
     * Does nothing when there are no dots, such as with zero or one picture.
     */
    private void showDot(int pos) {
        for (int i = 0; i < mGroup.getChildCount(); i++) {
            View dot = mGroup.getChildAt(i);
            boolean sel = i == pos;
            if (type == 1) {
                dot.setBackgroundResource(sel ? drawableSelect : drawableNormal);
                // The existing layout params are edited in place, so requestLayout is needed for
                // the new width to show.
                dot.getLayoutParams().width = Utils.dp2px(sel ? selectWidth : normalWidth);
                dot.requestLayout();
            } else {
                dot.setBackgroundResource(sel ? R.drawable.ad_line_select : R.drawable.ad_line);
            }
        }
    }

    public void startImageCycle() {
        startImageTimerTask();
    }

    public void pushImageCycle() {
        stopImageTimerTask();
    }

    /**
     * Removes any pending turn first, so repeated starts leave a single chain rather than several
     * pages per tick.
     */
    public void startImageTimerTask() {
        stopImageTimerTask();
        if (urls.size() > 1) postDelayed(turn, 3000);
    }

    public void stopImageTimerTask() {
        removeCallbacks(turn);
    }

    /**
     * Stopping here keeps the self-reposting Runnable from running on after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopImageTimerTask();
        super.onDetachedFromWindow();
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // An empty list gives 0 pages, so instantiateItem never takes a modulo by zero.
            return urls.size() > 1 ? Integer.MAX_VALUE : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int pos = position % urls.size();
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image loads only through the listener; with no listener the ImageView stays
            // empty.
            if (listener != null) listener.displayImage(urls.get(pos), iv);
            iv.setOnClickListener(v -> {
                // pos is the list index, not the pager position.
                if (listener != null) listener.onImageClick(pos, v);
            });
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) {
            container.removeView((View) o);
        }
    }

    public interface ImageCycleViewListener {
        void onImageClick(int position, View imageView);

        default void onImageChange(int position) {
        }

        /**
         * By default the image is loaded through Utils.showImgUrl with the view's own context.
         */
        default void displayImage(String imageURL, ImageView imageView) {
            Utils.showImgUrl(imageView.getContext(), imageURL, imageView);
        }
    }
}
