/*
 * Shows a two-page ViewPager holding a JSFragment and a DKJSFragment, kept in step with a
 * two-button RadioGroup. doFlow runs initView, which sets the title, fills the fragment list and
 * attaches an adapter that serves pages from that list. setListener then links the two controls
 * both ways: checking rb0 or rb1 moves the pager to page 0 or 1, and selecting a page checks the
 * matching button.
 */
package com.velmetix.bjh.activity;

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
import com.velmetix.bjh.fragment.DKJSFragment;
import com.velmetix.bjh.fragment.JSFragment;

import java.util.ArrayList;
import java.util.List;

public class GoVelnetroHomeActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    /**
     * List order is page order, with JSFragment at 0 and DKJSFragment at 1; the adapter reads it
     * by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "走进BOJEM宝姐", this);
        fragmentManager = getSupportFragmentManager();
        JSFragment jsFragment = new JSFragment();
        DKJSFragment dkjsFragment = new DKJSFragment();
        fragments.add(jsFragment);
        fragments.add(dkjsFragment);
        // The adapter reads the fragments list when pages are requested, so both fragments must be
        // added before it is attached to vp.
        InnerFragmentAdapter fragmentAdapter = new InnerFragmentAdapter(fragmentManager);
        vp.setAdapter(fragmentAdapter);
        setListener();
    }

    private void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; any other id matches no case and leaves
                // the pager where it is.
                switch (i) {
                    case R.id.rb0:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.rb1:
                        vp.setCurrentItem(1);
                        break;
                }
            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Checking a button here fires onCheckedChanged, which asks the pager for the page
                // it is already on.
                switch (i) {
                    case 0:
                        rb0.setChecked(true);
                        break;
                    case 1:
                        rb1.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_go_velnetro_home;
    }

    /**
     * A non-static inner class, so getItem reads the activity's fragments list directly.
     */
    private class InnerFragmentAdapter extends FragmentPagerAdapter {

        public InnerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two fragments added in initView; getItem indexes the list
            // directly, so it must hold at least this many entries.
            return 2;
        }
    }
}
