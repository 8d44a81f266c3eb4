/*
 * Raises the elevation, and optionally the scale, of CardViews in a ViewPager as the user scrolls,
 * blending between the current card and the next by the scroll offset. It takes effect because the
 * constructor registers it as a page-change listener; the adapter supplies the cards and their
 * base elevation.
 */
package com.velmetix.bjh.cardstyle;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * 卡片翻页效果：当前卡片抬高阴影（开启缩放时再放大），随滑动移向下一张卡片。
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private final CardAdapter mAdapter;
    /**
     * Off by default, so cards change only their elevation until enableScaling(true) is called.
     */
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example, at position 3 with offset 0.25, card 3 gets lift 0.75 and card 4 gets lift
        // 0.25; at offset 0, card 3 is fully lifted.
        float base = mAdapter.getBaseElevation();
        // The current card fades from full lift to none while the next one rises.
        setCard(position, 1 - positionOffset, base);
        // The last page has no next card, so only the current card is updated there.
        if (position + 1 < mAdapter.getCount()) setCard(position + 1, positionOffset, base);
    }

    private void setCard(int position, float lift, float base) {
        CardView card = mAdapter.getCardViewAt(position);
        // The adapter may return null for a card that does not exist yet, and that card is
        // skipped.
        if (card == null) return;
        // Lift 1 scales the card to 1.1, lift 0.5 to 1.05, and lift 0 back to 1.
        float scale = mScalingEnabled ? 1 + 0.1f * lift : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
        // Elevation runs linearly from base at lift 0 to base times MAX_ELEVATION_FACTOR at lift
        // 1.
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * lift);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void transformPage(View page, float position) {
    }
}
