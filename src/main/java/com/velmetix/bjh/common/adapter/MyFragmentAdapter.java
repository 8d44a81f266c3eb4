/*
 * Feeds ViewPager2 from its own copy of a fragment list, which update() replaces wholesale. Item
 * ids are the fragments' identity hash codes, and containsItem checks an id against the current
 * list, so after a swap FragmentStateAdapter can tell which pages are new and which old fragments
 * to drop.
 */
package com.velmetix.bjh.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** ViewPager2 pages made of a list of fragments that update() may replace. */
public class MyFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public MyFragmentAdapter(FragmentManager fm, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fm, lifecycle);
        this.fragments.addAll(fragments);
    }

    /** Takes a new page list; the caller then calls notifyDataSetChanged. */
    public void update(List<Fragment> list) {
        fragments.clear();
        fragments.addAll(list);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The id belongs to the fragment object itself, so the same instance keeps its id wherever
        // it moves in the list.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment f : fragments) if (System.identityHashCode(f) == itemId) return true;
        return false;
    }
}
