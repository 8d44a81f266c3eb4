/*
 * Shows the user's coupons on three swipeable pages under a scrolling tab indicator. The i-th tab
 * is labelled titles[i] and shows a MyYHQFragment given type i. An optional "bean_id" extra picks
 * the page to open on. The screen closes itself when a "jump_activity" or "jump_live_list"
 * broadcast arrives, and the receiver is unregistered in onDestroy.
 */
package com.velmetix.bjh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.velmetix.bjh.fragment.MyYHQFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class MyYHQActivity extends MBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.vp)
    ViewPager viewPager;
    private ScrollIndicatorView scrollIndicatorView;
    /**
     * The array length sets the tab count, and each index is also the "type" passed to that page's
     * fragment.
     */
    private String[] titles = {"待使用", "已使用", "已失效"};
    private int unSelectTextColor;
    IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    private DoJumpRecivier recivier;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_my_yhq;
    }

    @Override
    public void doFlow() {
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recivier != null) {
            unregisterReceiver(recivier);
        }
    }

    private void initView() {
        recivier = new DoJumpRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_activity");
        filter.addAction("jump_live_list");
        context.registerReceiver(recivier, filter);
        Utils.setTitleStyle(titleView, "优惠券", this);
        scrollIndicatorView = findViewById(com.velmetix.bjh.R.id.moretab_indicator);
        scrollIndicatorView.setBackgroundColor(getResources().getColor(com.velmetix.bjh.R.color.white));
        ColorBar colorBar = new ColorBar(context, getResources().getColor(com.velmetix.bjh.R.color.main_color), 6);
        colorBar.setWidth(90);
        scrollIndicatorView.setScrollBar(colorBar);
        unSelectTextColor = getResources().getColor(com.velmetix.bjh.R.color.colorGray4);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(com.velmetix.bjh.R.color.main_color), unSelectTextColor));
        // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        inflate = LayoutInflater.from(context);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // The extra must be a numeric string such as "1"; Integer.valueOf throws
        // NumberFormatException on any other non-empty value.
        String id = getIntent().getStringExtra("bean_id");
        if (!TextUtils.isEmpty(id)) {
            indicatorViewPager.setCurrentItem(Integer.valueOf(id), true);
        }
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given; the inflated layout's root must be a
            // TextView because of the cast below.
            if (convertView == null) {
                convertView = inflate.inflate(com.velmetix.bjh.R.layout.tab_top_normal, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            // Adds 10dp of horizontal padding to each tab so the labels do not crowd each other.
            int padding = Utils.dp2px(10);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = new MyYHQFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Closes this screen when either broadcast it listens for arrives.
     */
    private class DoJumpRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("jump_activity".equals(action) || "jump_live_list".equals(action)) {
                finish();
            }
        }
    }
}
