/*
 * Attached to the content pager, each scroll callback turns the content pager's absolute scroll
 * offset into the link pager's coordinates and moves the link pager with scrollTo.
 */
package com.velnetro.common_base.weight;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a linked ViewPager scrolled in step with the content ViewPager, by the ratio of their page strides.
 */
public class BaseLinkPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ViewPager contentViewPager, linkViewPager;

    public BaseLinkPageChangeListener(ViewPager contentViewPager, ViewPager linkViewPager) {
        this.contentViewPager = contentViewPager;
        this.linkViewPager = linkViewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int stride = contentViewPager.getWidth() + contentViewPager.getPageMargin();
        if (stride == 0) return;
        // With a 1000 px content stride and a 500 px link stride, page 2 plus 300 px gives 2300 ×
        // 500 / 1000 = 1150.
        int x = (stride * position + positionOffsetPixels) * (linkViewPager.getWidth() + linkViewPager.getPageMargin()) / stride;
        linkViewPager.scrollTo(x, 0);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
