/*
 * Shows the user's orders as five swipeable tabs, each an OrderListFragment filtered by a status
 * string. doFlow builds the title and registers a receiver that closes the screen on a jump_home
 * broadcast. It then links a ScrollIndicatorView tab strip to the ViewPager through
 * IndicatorViewPager and MyAdapter. An optional bean_id extra picks the starting tab, and
 * onDestroy unregisters the receiver.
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

import com.velmetix.bjh.common.activity.BaseFragmentActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.fragment.OrderListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class OrderListActivity extends BaseFragmentActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.vp)
    ViewPager viewPager;
    private DoJumpRecivier recivier;
    /**
     * Tab labels. Their length sets the tab count, and their order must match the type strings
     * chosen in getFragmentForPage.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private ScrollIndicatorView scrollIndicatorView;
    private int unSelectTextColor;
    private LayoutInflater inflate;
    IndicatorViewPager indicatorViewPager;
    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_order_list;
    }

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "我的订单", this);
        titleView.setStatusBarGone();
        titleView.setHintViewLine();

        // Registered here and unregistered in onDestroy; recivier stays null until this runs,
        // which is why onDestroy checks it before unregistering.
        recivier = new DoJumpRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_home");
        registerReceiver(recivier,filter);

        scrollIndicatorView = findViewById(com.velmetix.bjh.R.id.moretab_indicator);
        scrollIndicatorView.setBackgroundColor(getResources().getColor(com.velmetix.bjh.R.color.white));
        // Selected tab text and the underline bar use main_color, and the other tabs use
        // colorGray4.
        ColorBar colorBar = new ColorBar(context, getResources().getColor(com.velmetix.bjh.R.color.main_color), 6);
        colorBar.setWidth(90);
        scrollIndicatorView.setScrollBar(colorBar);
        unSelectTextColor = getResources().getColor(com.velmetix.bjh.R.color.colorGray4);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(com.velmetix.bjh.R.color.main_color), unSelectTextColor));

        // Keeps two pages on each side of the current one alive, so nearby tab fragments are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);

        // Must be set before setAdapter, because the adapter builds tab views through
        // getViewForTab, which uses this inflater.
        inflate = LayoutInflater.from(context);

        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        // bean_id holds a tab index as text; for example "2" opens 待发货, which lists WAITSEND
        // orders. A missing or empty extra leaves the first tab selected.
        String beanId = getIntent().getStringExtra("bean_id");
        if(!TextUtils.isEmpty(beanId)){
            indicatorViewPager.setCurrentItem(Integer.valueOf(beanId),true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(recivier != null){
            unregisterReceiver(recivier);
        }
    }


    // The UnionPay plug-in answers this activity; the tab that started the payment handles it.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives the result, not only the one that asked for it, so each
        // one sees every requestCode.
        for (Fragment f : getSupportFragmentManager().getFragments()) f.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calls finish when the jump_home broadcast arrives; any other action is ignored.
     */
    private class DoJumpRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("jump_home".equals(action)){
                finish();
            }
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
            // Reuses the tab view the indicator passes back and inflates tab_top_normal only when
            // there is none; the cast below assumes that layout's root is a TextView.
            if (convertView == null) {
                convertView = inflate.inflate(com.velmetix.bjh.R.layout.tab_top_normal,container,false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            // Adds 10dp, converted to pixels, on the left and right and none on the top and
            // bottom.
            int padding = Utils.dp2px(10f);
            textView.setPadding(padding,0,padding,0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Position 0 keeps the empty type for 全部 (all orders), and positions 1 to 4 map to
            // status filters in titles order; for example, position 3 gives WAITRECEIVE for 待收货.
            // Each call builds a new fragment that carries this value under the key type.
            String type = "";
            if(position == 0){
                type = "";
            }else if(position == 1){
                type = "WAITPAY";
            }else if(position == 2){
                type = "WAITSEND";
            }else if(position == 3){
                type = "WAITRECEIVE";
            }else if(position == 4){
                type = "FINISH";
            }
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",type);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as removed whenever the adapter
            // reports a data change, so the pages are rebuilt instead of reused.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
