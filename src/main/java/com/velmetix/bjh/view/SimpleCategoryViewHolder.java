/*
 * A RecyclerView item that holds a tab strip and a ViewPager of CategoryView pages, one page per
 * category level, sized to most of the window height. bindData builds or reuses a CategoryView for
 * each category name and hands the pages to CategoryPagerAdapter. It then links the tabs to the
 * pager with custom tab views and styles the selected tab larger, bold and black. The page-change
 * listener, set once in the constructor, keeps mCurrentRecyclerView on the visible page for
 * getCurrentChildRecyclerView, and destroy empties the name cache.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.adapter.CategoryPagerAdapter;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.HomeActivityListInfo;
import com.velmetix.bjh.entity.HomeDiscoverInfo;
import com.velnetro.common_base.utils.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleCategoryViewHolder extends RecyclerView.ViewHolder{
    private ViewPager mViewPager;
    private ConstraintLayout clVP;
    private TabLayout mTabLayout;
    /**
     * Pages keyed by category name and reused across bindData calls; when two categories share a
     * name, the later page replaces the earlier cache entry.
     */
    HashMap<String, CategoryView> cacheVies = new HashMap<>();
    /**
     * Pages in tab order for the current bind; each index matches its pager position.
     */
    ArrayList<CategoryView> viewList = new ArrayList<>();
    private ChildRecyclerView mCurrentRecyclerView;

    public SimpleCategoryViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mTabLayout = itemView.findViewById(R.id.tabs);
        mViewPager = itemView.findViewById(R.id.viewPager);
        clVP = itemView.findViewById(R.id.cl_vp);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clVP.getLayoutParams();
        Log.i("wrr",ScreenUtils.getWindowSizeHeight(context)+"/"+ Utils.getStatusBarHeight(context));
        Log.i("wrr",(ScreenUtils.getWindowSizeHeight(context)-Utils.getStatusBarHeight(context)-Utils.dp2px(75))+"/"+ Utils.getStatusBarHeight(context));
        // Window height minus 75 dp and 53 dp: on a 2000-pixel window at density 3, that is 2000 -
        // 225 - 159 = 1616 pixels.
        layoutParams.height =ScreenUtils.getWindowSizeHeight(context)-Utils.dp2px(75)-Utils.dp2px(53);
        clVP.setLayoutParams(layoutParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards against page callbacks that arrive before a bind has filled viewList.
                if (!viewList.isEmpty()){
                    mCurrentRecyclerView = viewList.get(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void bindData(Object data) {
        if (data instanceof HomeDiscoverInfo){
            HomeDiscoverInfo discoverInfo = (HomeDiscoverInfo) data;
            viewList.clear();
            ArrayList<HomeActivityListInfo.LevelBean> list = (ArrayList<HomeActivityListInfo.LevelBean>) discoverInfo.getItem();
            // The cache is cleared only when it holds more entries than the new list; otherwise
            // every cached page stays available for reuse by name.
            if (cacheVies.size()>list.size()) {
                cacheVies.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                HomeActivityListInfo.LevelBean levelInfo = list.get(i);
                CategoryView cacheView = cacheVies.get(levelInfo.getName());
                // A cached page is reused only while it is still a child of this pager; otherwise
                // a new page is built and replaces the cache entry.
                if (cacheView == null || cacheView.getParent() != mViewPager) {
                    CategoryView mCategoryView = new CategoryView(mViewPager.getContext(), levelInfo.getId(), i,list.get(i).getName());
                    cacheVies.put(levelInfo.getName(), mCategoryView);
                    cacheView = mCategoryView;
                }
                viewList.add(cacheView);
            }
            // Needs at least one category, since an empty list makes get(0) throw here.
            mCurrentRecyclerView = viewList.get(0);
            mViewPager.setAdapter(new CategoryPagerAdapter(viewList,list));
            // setupWithViewPager builds the tabs from the adapter, so the custom tab views must be
            // applied after it.
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setSelectedTabIndicatorHeight(0);

            for(int i=0;i<mTabLayout.getTabCount();i++) {
                // Each custom view copies the text that setupWithViewPager gave its tab.
                mTabLayout.getTabAt(i).setCustomView(R.layout.tab_home_class);
                ((TextView)mTabLayout.getTabAt(i).getCustomView().findViewById(cn.tallatra.bjhpm.R.id.tv_name)).setText(mTabLayout.getTabAt(i).getText());
            }


            // Tab 0 is styled as selected by hand because the listener added below is not notified
            // of the selection that already exists.
            TextView tv = (TextView)mTabLayout.getTabAt(0).getCustomView().findViewById(cn.tallatra.bjhpm.R.id.tv_name);
            tv.setTextColor(Color.parseColor("#000000"));
            Utils.setTextBold(tv, true);
            tv.setTextSize(17);
            // Selected tabs get 17sp bold black text, and unselected tabs 12sp regular grey text.
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Any exception, such as one from a tab without a custom view, is caught and
                    // ignored, so the tab switch itself still goes ahead.
                    try {
                        TextView tv = (TextView)tab.getCustomView().findViewById(cn.tallatra.bjhpm.R.id.tv_name);
                        tv.setTextColor(Color.parseColor("#000000"));
                        Utils.setTextBold(tv, true);
                        tv.setTextSize(17);
                        tv.invalidate();
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        TextView tv = (TextView)tab.getCustomView().findViewById(cn.tallatra.bjhpm.R.id.tv_name);
                        tv.setTextColor(Color.parseColor("#777777"));
                        Utils.setTextBold(tv, false);
                        tv.setTextSize(12);
                        tv.invalidate();
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Returns the pager to the first page, matching the mCurrentRecyclerView set above.
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Clears only the name cache; viewList and the pager keep their current pages.
     */
    public void destroy() {
        cacheVies.clear();
    }

    public ChildRecyclerView getCurrentChildRecyclerView(){
        return mCurrentRecyclerView;
    }
}
