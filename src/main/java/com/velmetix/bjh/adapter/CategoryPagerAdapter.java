/*
 * Serves a fixed list of prebuilt CategoryView pages to a ViewPager, moving each page into the
 * pager's container on demand and taking each title from a parallel list of levels at the same
 * index.
 */
package com.velmetix.bjh.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velmetix.bjh.entity.HomeActivityListInfo;
import com.velmetix.bjh.view.CategoryView;

import java.util.List;

/**
 * Pages of the home category block: one CategoryView per level, titled with the level's name.
 */
public class CategoryPagerAdapter extends PagerAdapter {
    private final List<CategoryView> views;
    /**
     * Read by index in getPageTitle, so it must hold at least as many entries as views, in the
     * same order.
     */
    private final List<HomeActivityListInfo.LevelBean> list;

    public CategoryPagerAdapter(List<CategoryView> views, List<HomeActivityListInfo.LevelBean> list) {
        this.views = views;
        this.list = list;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = views.get(position);
        // The same view objects are reused rather than recreated, and addView throws
        // IllegalStateException for a view that still has a parent, so the view is detached first.
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only removes the page from the container; the view stays in views and is added again
        // when the pager asks for it.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
