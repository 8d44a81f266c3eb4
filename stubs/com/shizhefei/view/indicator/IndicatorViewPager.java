// Stand-in for the indicator library's IndicatorViewPager (not served): joins a ScrollIndicatorView to a ViewPager;
// the adapter gives each page's fragment and tab view, a tab click turns the pager, a page change selects the tab.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Joins a ScrollIndicatorView to a ViewPager, but moves the tab selection and bar only when
 * onPageSelected fires, so they jump once a page settles, unlike the library, where they follow
 * the pager's scroll offset while it is dragged.
 */
public class IndicatorViewPager {
    private final ScrollIndicatorView indicator;
    private final ViewPager viewPager;
    private boolean clickAnim = true;
    private OnIndicatorPageChangeListener listener;

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.onTabClick = position -> viewPager.setCurrentItem(position, clickAnim);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pre = indicator.current;
                indicator.select(position);
                if (listener != null) listener.onIndicatorPageChange(pre, position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter.pager);
        View[] views = new View[adapter.getCount()];
        for (int i = 0; i < views.length; i++) views[i] = adapter.getViewForTab(i, null, indicator.tabs);
        indicator.setTabs(views);
        indicator.select(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicator.select(viewPager.getCurrentItem());
    }

    public void setClickIndicatorAnim(boolean anim) {
        clickAnim = anim;
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.listener = listener;
    }

    public abstract static class IndicatorFragmentPagerAdapter {
        final FragmentPagerAdapter pager;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pager = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }
}
