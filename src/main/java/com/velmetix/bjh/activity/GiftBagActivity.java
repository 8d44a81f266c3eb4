/*
 * Shows a titled screen whose pager holds a coupon page and, when the server says so, a goods
 * page. getData's callbacks decide the pages by filling fragments and then attach
 * InnerFragmentAdapter, which reads that list. The radio tabs and the pager keep each other in
 * step through two listeners. initView must run before getData because the adapters are built from
 * the fragmentManager it sets.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velmetix.bjh.entity.YHQListInfo;
import com.velmetix.bjh.fragment.GoodsFragment;
import com.velmetix.bjh.fragment.YHQFragment;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class GiftBagActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.vp)
    ViewPager vp;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    private void getData() {
        // On failure other than "888" only the coupon page is shown, without the tab row.
        VollayRequest.getYHQList(1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // A null info leaves the pager with no adapter and so no pages.
                YHQListInfo info = (YHQListInfo) o;
                if (info != null) {
                    // The fragment list is filled in the callbacks, before the adapter is created. The
                    // adapter reads this list directly.
                    fragments.add(new YHQFragment());
                    // is_goods 1 gives two pages and shows the tab row; any other value, e.g. 0,
                    // gives only the coupon page and hides the row.
                    if (info.getIs_goods() == 1) {
                        fragments.add(new GoodsFragment());
                        llTab.setVisibility(View.VISIBLE);
                    } else {
                        llTab.setVisibility(View.GONE);
                    }
                    InnerFragmentAdapter adapter = new InnerFragmentAdapter(fragmentManager);
                    vp.setAdapter(adapter);
                }
            }

            @Override
            public void onFiled(Object o) {
                // "888" (token renewed) asks again, as the other screens do.
                if (Constants.NEED_AGAIN_REQUEST.equals(o.toString())) {
                    getData();
                    return;
                }
                fragments.add(new YHQFragment());
                llTab.setVisibility(View.GONE);
                vp.setAdapter(new InnerFragmentAdapter(fragmentManager));
            }
        });
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "拍卖大礼包", this);
        // Kept for the adapters built in getData's callbacks.
        fragmentManager = getSupportFragmentManager();
        setListener();
    }

    private void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab taps move the pager; the tab row is hidden whenever only the coupon page
                // exists.
                switch (checkedId) {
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change checks the matching tab and shows only that tab's indicator, iv0
                // for page 0 and iv1 for page 1.
                switch (position) {
                    case 0:
                        rb0.setChecked(true);
                        iv0.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        rb1.setChecked(true);
                        iv0.setVisibility(View.INVISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_bag;
    }

    /**
     * Pages come straight from fragments, so the count is 1 or 2 depending on getData's result,
     * and the list must be filled before setAdapter.
     */
    private class InnerFragmentAdapter extends FragmentPagerAdapter {

        public InnerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances already held in fragments rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
