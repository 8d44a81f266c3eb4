/*
 * Shows two pages in a ViewPager, a YZMXFragment and then a YZExchangeRecordFragment, with a radio
 * group acting as tabs. Checking a radio moves the pager. A page change checks the matching radio,
 * moves the indicator image and sends a page-item click event through VollayRequest.collectMsg.
 * fragments is filled in initView before the adapter is set, because the adapter reads it directly
 * and always reports two pages.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.velmetix.bjh.fragment.YZExchangeRecordFragment;
import com.velmetix.bjh.fragment.YZMXFragment;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YZMXActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.vp)
    ViewPager vp;
    private FragmentManager fragmentManager;
    /**
     * The pager's pages in tab order: index 0 and 1 match rb0 and rb1 and the positions handled in
     * onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yz_mx;
    }

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "颜值明细", this);
        fragmentManager = getSupportFragmentManager();
        fragments.add(new YZMXFragment());
        fragments.add(new YZExchangeRecordFragment());
        // The adapter reads fragments on demand, so both entries must be added before setAdapter.
        InnerFragmentAdapter adapter = new InnerFragmentAdapter(fragmentManager);
        vp.setAdapter(adapter);
        setListener();
    }

    private void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Moving the pager fires onPageSelected, which checks the same radio again. That
                // does not loop, because checking an already checked RadioButton does not notify
                // the group.
                switch (checkedId) {
                    case R.id.rb0:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.rb1:
                        vp.setCurrentItem(1);
                        break;
                    default:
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
                // Both cases send the same event name and page title. Only ITEM_ID and ITEM_NAME
                // differ, so page 1 sends ITEM_ID 2.
                switch (position) {
                    case 0:
                        rb0.setChecked(true);
                        // The indicators use INVISIBLE rather than GONE, so each keeps its space
                        // in the layout.
                        iv0.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.INVISIBLE);
                        Map<String, String> pageBaseParame1 = new HashMap<>();
                        pageBaseParame1.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "YZMXActivity");
                        pageBaseParame1.put("ITEM_ID", "1");
                        pageBaseParame1.put("ITEM_NAME", "颜值明细");
                        String collectMsgParame1 = Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "颜值明细", pageBaseParame1);
                        VollayRequest.collectMsg(collectMsgParame1);
                        break;
                    case 1:
                        rb1.setChecked(true);
                        iv0.setVisibility(View.INVISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        Map<String, String> pageBaseParame2 = new HashMap<>();
                        pageBaseParame2.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "YZMXActivity");
                        pageBaseParame2.put("ITEM_ID", "2");
                        pageBaseParame2.put("ITEM_NAME", "兑换记录");
                        String collectMsgParame2 = Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "颜值明细", pageBaseParame2);
                        VollayRequest.collectMsg(collectMsgParame2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * An inner class so it can read the activity's fragments list. FragmentPagerAdapter keeps
     * created fragments in the FragmentManager and calls getItem only for a page it does not hold
     * yet.
     */
    private class InnerFragmentAdapter extends FragmentPagerAdapter {

        public InnerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two fragments added in initView and the two radio buttons.
            return 2;
        }
    }
}
