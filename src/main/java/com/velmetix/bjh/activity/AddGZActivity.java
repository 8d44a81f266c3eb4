/*
 * Shows four pages in a ViewPager under a RadioGroup of four tabs, keeping the two in step and
 * bolding only the checked tab. Each page is a new AddGZFragment whose bean_id argument is its
 * page index plus one. Checking a button moves the pager, and selecting a page checks the matching
 * button. The cycle ends because checking an already-checked button raises no further callback.
 */
package com.velmetix.bjh.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.fragment.AddGZFragment;

public class AddGZActivity extends MBaseActivity {

    private FragmentManager fragmentManager;

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_gz;
    }

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        // rb1 starts bold to match page 0, which the pager shows first.
        Utils.setTitleStyle(titleView, "添加关注", this);
        Utils.setTextBold(rb1, true);
        fragmentManager = getSupportFragmentManager();
        InnerFragmentAdapter adapter = new InnerFragmentAdapter(fragmentManager);
        vp.setAdapter(adapter);
        setListener();
    }

    private void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch moves the pager to the tab's index and bolds that tab alone; button
                // order rb1 to rb4 must match page order 0 to 3.
                switch (checkedId) {
                    case R.id.rb1:
                        vp.setCurrentItem(0);
                        Utils.setTextBold(rb1, true);
                        Utils.setTextBold(rb2, false);
                        Utils.setTextBold(rb3, false);
                        Utils.setTextBold(rb4, false);
                        break;
                    case R.id.rb2:
                        vp.setCurrentItem(1);
                        Utils.setTextBold(rb2, true);
                        Utils.setTextBold(rb1, false);
                        Utils.setTextBold(rb3, false);
                        Utils.setTextBold(rb4, false);
                        break;
                    case R.id.rb3:
                        vp.setCurrentItem(2);
                        Utils.setTextBold(rb3, true);
                        Utils.setTextBold(rb1, false);
                        Utils.setTextBold(rb2, false);
                        Utils.setTextBold(rb4, false);
                        break;
                    case R.id.rb4:
                        vp.setCurrentItem(3);
                        Utils.setTextBold(rb4, true);
                        Utils.setTextBold(rb1, false);
                        Utils.setTextBold(rb2, false);
                        Utils.setTextBold(rb3, false);
                        break;
                }
            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb1.setChecked(true);
                        break;
                    case 1:
                        rb2.setChecked(true);
                        break;

                    case 2:
                        rb3.setChecked(true);
                        break;

                    case 3:
                        rb4.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private class InnerFragmentAdapter extends FragmentPagerAdapter {
        public InnerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem runs only when the FragmentManager has no fragment for that position yet, so
            // arguments are fixed at creation: position 2 gets bean_id "3".
            Fragment rf = new AddGZFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bean_id", "" + (position + 1));
            rf.setArguments(bundle);
            return rf;
        }

        @Override
        public int getCount() {
            // Must equal the number of radio buttons, since onPageSelected maps only positions 0
            // to 3.
            return 4;
        }
    }
}
