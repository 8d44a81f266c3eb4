package com.velmetix.bjh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.fragment.BBMXFragment;

/**
 * 宝币 statement: three tabs (all / income / spent), each a BBMXFragment with its tab index as
 * "type"; radio buttons and pager follow each other.
 */
public class BBMXActivity extends MBaseActivity {
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bbmx;
    }

    @Override
    public void doFlow() {
        Utils.setTitleStyle(titleView, "宝币明细", this);
        final ImageView[] ivs = {iv0, iv1, iv2};
        final RadioButton[] rbs = {rb0, rb1, rb2};
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment f = new BBMXFragment();
                Bundle b = new Bundle();
                b.putInt("type", position);
                f.setArguments(b);
                return f;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < 3; i++) if (rbs[i].getId() == checkedId) vp.setCurrentItem(i);
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rbs[position].setChecked(true);
                for (int i = 0; i < 3; i++) ivs[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            }
        });
        rb0.setChecked(true);
        iv1.setVisibility(View.INVISIBLE);
        iv2.setVisibility(View.INVISIBLE);
    }
}
