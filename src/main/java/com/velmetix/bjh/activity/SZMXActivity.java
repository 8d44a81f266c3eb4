/*
 * Builds a screen with three tabs, where each tab holds one SZMXFragment that receives its tab
 * index as the "type" argument. initView styles the tab strip and joins it to the ViewPager
 * through an IndicatorViewPager. It then installs MyAdapter, which supplies both the tab labels
 * and the page fragments from the titles array. An optional "bean_id" intent extra picks the
 * starting tab.
 */
package com.velmetix.bjh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.fragment.SZMXFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class SZMXActivity extends MBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.vp)
    ViewPager viewPager;


    private ScrollIndicatorView scrollIndicatorView;

    IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;

    private int unSelectTextColor;

    /**
     * Its length sets the page count, and each index is both a tab label position and the "type"
     * passed to that page's fragment.
     */
    private String[] titles = new String[] {"全部", "收入", "支出"};


    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        Utils.setTitleStyle(titleView,"余额明细",this);
        scrollIndicatorView = findViewById(R.id.moretab_indicator);
        scrollIndicatorView.setBackgroundColor(getResources().getColor(R.color.white));
        ColorBar slideBar = new ColorBar(context, getResources().getColor(R.color.main_color), 6);
        slideBar.setWidth(90);
        scrollIndicatorView.setScrollBar(slideBar);
        unSelectTextColor = getResources().getColor(R.color.colorGray4);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.main_color), unSelectTextColor));
        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        inflate = LayoutInflater.from(context);

        indicatorViewPager.setAdapter(new MyAdapter( getSupportFragmentManager()));
        // The extra is read as a tab index, such as "1" for the second tab. A non-numeric value
        // makes Integer.valueOf throw NumberFormatException, and an empty or absent value leaves
        // the first tab selected.
        String bean_id = getIntent().getStringExtra("bean_id");
        if (!TextUtils.isEmpty(bean_id)){
            indicatorViewPager.setCurrentItem( Integer.valueOf(bean_id),true);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_szmx;
    }


    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter( FragmentManager fragmentManager) {
            super( fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Only inflated when there is no view to reuse. The cast below requires the root
                // of tab_top_normal to be a TextView.
                convertView = inflate.inflate(R.layout.tab_top_normal, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            int padding = Utils.dp2px(10);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is built per request, and its Bundle carries the position (0, 1 or 2)
            // under "type".
            Fragment fragment = new SZMXFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so a data set change makes the ViewPager drop and
            // rebuild its pages instead of keeping them.
            return PagerAdapter.POSITION_NONE;
        }

    }




}
