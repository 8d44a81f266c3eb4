/*
 * Shows time-limited activities as a row of tabs over a ViewPager, with one LimitTimeFragment per
 * tab, on a background image loaded from the server. Each onResume calls getData unless an event
 * with code 1015 has arrived. getData replaces tabList, rebuilds the pager's fragments, resets one
 * distance entry per tab and picks the page to show. Tab clicks and page changes both lead to
 * setTabClicked, which marks one tab as checked and sends a click-tracking message. Distances
 * posted with event code 1013 drive setMoveTab, which raises the tab row and fades its date
 * labels.
 */
package com.velmetix.bjh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.LimitTimeAllInfo;
import com.velmetix.bjh.entity.LimitTimeListInfo;
import com.velmetix.bjh.entity.MomentsActivitysInfo;
import com.velmetix.bjh.fragment.LimitTimeFragment;
import com.velmetix.bjh.view.ScreenShot;
import com.velmetix.bjh.view.ScreenShotListenManager;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.devilsen.czxing.compat.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MomentsActivitysActivity extends MBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(com.velmetix.bjh.R.id.vp_momber)
    ViewPager vp;
    @BindView(R.id.iv_bac)
    ImageView ivBac;

    /**
     * Its span count is reset to the tab count in getData, so every tab sits in a single row.
     */
    private GridLayoutManager glm;
    private MyBaseAdapter<LimitTimeAllInfo.ActiveListBean> tabAdapter;
    /**
     * The same list object is handed to the pager adapter, so the tab grid and the pager both read
     * the tabs from here.
     */
    private ArrayList<LimitTimeAllInfo.ActiveListBean> tabList = new ArrayList<>();
    /**
     * Holds one entry per tab, indexed by tab position, with the last distance reported for that
     * tab. getData rebuilds it whenever tabList is refilled.
     */
    private ArrayList<EventMsg> distances = new ArrayList<>();
    private ArrayList<TextView> tvDates = new ArrayList<>();
    private InnerFragmentAdapter adapter;
    /**
     * Stays -1 until a page has been selected. getData uses it to return to that page after a
     * reload.
     */
    private int lastItem = -1;
    /**
     * Used only to post the delayed re-check of tabs in setTabClicked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * The tab last passed to setTabClicked. The tracking event with code 1016 reads it.
     */
    private int currPage = 0;
    /**
     * True when the server returns exactly one tab. It hides the date label, fixes the tab row's
     * margin and makes setMoveTab do nothing.
     */
    private boolean isOnlyEnd = false;
    /**
     * Cleared by the event with code 1015, after which later resumes no longer reload the data.
     */
    boolean isCanResume = true;
    /**
     * Captured once in initView. getData and setMoveTab change its topMargin and then reapply it
     * to rvTab.
     */
    ConstraintLayout.LayoutParams rvLayoutParams;
    private ScreenShotListenManager screenShotListenManager;


    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_moments_activitys;
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (screenShotListenManager != null) {
            // Pairs with the registration in onResume, because a new listener is registered on
            // every resume.
            screenShotListenManager.stopListen();
        }
    }

    @Override
    public void doFlow() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenShotListenManager = ScreenShot.getInstance().registerScreenShotListener(this);

        if (isCanResume) {
            // Reloads on every resume, including the first, so the tabs are filled here and not in
            // doFlow.
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so onGetMessage receives events for the whole
        // life of the activity.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        EventBus.getDefault().register(this);
        Utils.setMiuiStatusBarDarkMode(this, false);
        titleView.setTitle("艺术廊活动");
        titleView.setStatusBarVisible();
        titleView.setTitleColor(com.velmetix.bjh.R.color.white);
        titleView.setBgColor(getResources().getColor(com.velmetix.bjh.R.color.transparent));
        titleView.setStatusColor(getResources().getColor(com.velmetix.bjh.R.color.transparent));
        titleView.setLeftIcon(com.velmetix.bjh.R.drawable.ic_back_white);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });


        // Must run before getData's callback and setMoveTab, both of which use this field without
        // checking for null.
        rvLayoutParams = (ConstraintLayout.LayoutParams) rvTab.getLayoutParams();

        tabAdapter = new MyBaseAdapter<LimitTimeAllInfo.ActiveListBean>(context, tabList, com.velmetix.bjh.R.layout.list_item_limit_time_tab) {
            @Override
            public void convert(MyViewHolder holder, LimitTimeAllInfo.ActiveListBean bean, int position) {
                // The date slot shows the tab title and the name slot shows the remark.
                holder.setText(com.velmetix.bjh.R.id.tv_date, bean.getTitle()).setText(R.id.tv_name, bean.getRemark());
                TextView tv_date = holder.getView(com.velmetix.bjh.R.id.tv_date);
                TextView tv_name = holder.getView(R.id.tv_name);

                //如果是最后一场时，或隐藏底部的时间
                if (isOnlyEnd) {
                    tv_date.setAlpha(0f);
                }

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_date.getLayoutParams();
                // A checked tab gets a bold 18sp date, the main colour and background on its name,
                // and a 2dp top margin. An unchecked tab gets a regular 15sp date, a white name
                // with a transparent background, and a 10dp margin.
                if (bean.getIsChecked() == 1) {
                    Utils.setTextBold(tv_date, true);
                    tv_date.setTextSize(18);
                    tv_name.setTextColor(ContextCompat.getColor(context, com.velmetix.bjh.R.color.new_main_color));
                    tv_name.setBackgroundResource(com.velmetix.bjh.R.drawable.bac_limit_time_tab_name);
                    layoutParams.topMargin = Utils.dp2px(2);
                } else {
                    Utils.setTextBold(tv_date, false);
                    tv_date.setTextSize(15);
                    tv_name.setTextColor(ContextCompat.getColor(context, com.velmetix.bjh.R.color.white));
                    tv_name.setBackgroundResource(com.velmetix.bjh.R.color.transparent);
                    layoutParams.topMargin = Utils.dp2px(10);
                }
                tv_date.setLayoutParams(layoutParams);
            }
        };

        // The span count of 2 lasts only until getData sets it to the number of tabs.
        glm = new GridLayoutManager(context, 2);

        rvTab.setLayoutManager(glm);
        rvTab.setAdapter(tabAdapter);


        tabAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Changing the page fires onPageSelected, which calls setTabClicked for that
                // position, so it is called here only when the page does not change.
                if (position == vp.getCurrentItem()) {
                    setTabClicked(position);
                }
                vp.setCurrentItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // When tabList is still empty, the pager has no pages until RefreshFragments runs. The
        // assistant info is null until then.
        adapter = new InnerFragmentAdapter(getSupportFragmentManager(), tabList, null);
        vp.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not rebuilt on every swipe.
        vp.setOffscreenPageLimit(3);


        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that a later getData can return to this page.
                lastItem = position;
                setTabClicked(position);
                // Restores the tab row to the offset this page last reported. Positions beyond
                // distances fall back to 0, which is the fully expanded row.
                setMoveTab(position < distances.size() ? distances.get(position).getDistance() : 0);

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }

        });
    }


    /**
     * Records the position at once. After 50 ms it marks only that tab as checked and redraws the
     * grid, and it sends a TE_TAB_CLICK tracking message.
     */
    private void setTabClicked(int position) {
        currPage = position;
        //选中加长(15¬18)
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < tabList.size(); i++) {
                    if (position == i) {
                        tabList.get(i).setIsChecked(1);
                    } else {
                        tabList.get(i).setIsChecked(0);
                    }
                }
                tabAdapter.notifyDataSetChanged();
            }
        }, 50);

        // Any exception here is caught and ignored. For example, a tab whose list or content list
        // is empty stops only the tracking message, not the selection.
        try {

            ScreenShot.setInfo(tabList.get(position),position);

            Map<String, String> params = new HashMap<>();
            params.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");
            // TAB_ID is one-based, so position 0 is sent as "1".
            params.put("TAB_ID", position + 1 + "");
            params.put("TAB_NAME", tabList.get(position).getTitle());
            // PAGE_PARAM is the active id of the first content item of the tab's first list entry.
            params.put("PAGE_PARAM", tabList.get(position).getList().get(0).getContentList().get(0).getActiveId());
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "限时活动", params));
        } catch (Exception e) {

        }
    }


    private void getData() {
        VollayRequest.getLimitTimeActivtysList(1, "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object t) {
                // Code 1017 is posted on both success and failure.
                EventBus.getDefault().post(new EventMsg("", 1017));
                LimitTimeAllInfo info = (LimitTimeAllInfo) t;

                Utils.showImgUrlNoCrop(context, info.getConfig().getBg_img(), ivBac);

                // Both lists are cleared here, and distances is refilled below to match the new
                // tab count.
                tabList.clear();
                distances.clear();
                tabList.addAll(info.getActiveList());


                if (tabList.size() == 1) {
                    isOnlyEnd = true;
                    // A single tab gets a fixed margin of 75 − 25 = 50 dp. This is the same
                    // position setMoveTab reaches when the fraction is fully 1.
                    rvLayoutParams.topMargin = Utils.dp2px(75) - Utils.dp2px(25);
                    rvTab.setLayoutParams(rvLayoutParams);
                } else {
                    isOnlyEnd = false;
                }

                // Math.max keeps the span count at least 1 when the server returns no tabs,
                // because GridLayoutManager rejects a span count below 1.
                glm.setSpanCount(Math.max(1, tabList.size()));

                // The fragments are rebuilt before any page is selected, so setCurrentItem below
                // targets the new pages.
                adapter.RefreshFragments(tabList, info.getAssistantInfo());
                int currItem = 0;
                // The default page is the last tab flagged isChecked == 1, or 0 if no tab is
                // flagged.
                for (int i = 0; i < tabList.size(); i++) {
                    EventMsg eventMsg = new EventMsg();
                    eventMsg.setPosition(i);
                    eventMsg.setDistance(0);
                    distances.add(eventMsg);
                    if (tabList.get(i).getIsChecked() == 1) {
                        currItem = i;
                    }
                }
                Log.i("wrr", "last_item:" + lastItem);
                if (lastItem != -1) {      //如果不是第一次请求
                    //上次选中的位置已不存在时，滑到默认选中的tab
                    if (tabList.size() <= lastItem) {
                        tabAdapter.notifyDataSetChanged();
                        vp.setCurrentItem(currItem);
                    } else {
                        // setTabClicked is called directly because setCurrentItem on the page
                        // already shown may not fire onPageSelected, the same rule the click
                        // listener follows.
                        setTabClicked(lastItem);
                        vp.setCurrentItem(lastItem);
                    }
                } else {
                    // On a first load, the server's own isChecked flags are drawn as they are,
                    // without going through setTabClicked.
                    tabAdapter.notifyDataSetChanged();
                    vp.setCurrentItem(currItem);
                }

            }

            @Override
            public void onFiled(Object t) {
                EventBus.getDefault().post(new EventMsg("", 1017));
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onGetMessage(EventMsg eventMsg) {
        // Only the codes listed are handled. Any other code is ignored.
        switch (eventMsg.getCode()) {
            case 1013:
                // Stores the distance for the tab at the event's position, so onPageSelected can
                // restore it later.
                distances.get(eventMsg.getPosition()).setDistance(eventMsg.getDistance());
                setMoveTab(eventMsg.getDistance());
                break;
            case 1014:  //刷新
                getData();
                break;
            case 1015:
                isCanResume = false;
                break;
            case 1016:  //统计
                Map<String, String> params = new HashMap<>();
                params.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");

                params.put("TAB_ID", currPage + 1 + "");
                params.put("TAB_NAME", tabList.get(currPage).getTitle());
                // Each nested level is checked for emptiness. If the tab has no list entries,
                // PAGE_PARAM and ACTIVITY_ID are left out.
                if (tabList.get(currPage).getList().size() > 0) {
                    params.put("PAGE_PARAM", tabList.get(currPage).getList().get(0).getId() + "");
                    if (tabList.get(currPage).getList().get(0).getContentList().size() > 0) {
                        params.put("ACTIVITY_ID", tabList.get(currPage).getList().get(0).getContentList().get(0).getActiveId() + "");
                    }
                }
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIMIT_SHOW", "限时活动", params));
                break;
        }
    }

    /**
     * Maps a distance from 0 to 35 dp onto a fraction from 0 to 1, then moves the tab row up and
     * fades its dates. At density 2, moveDis is 70 px, so a distance of 35 px gives a fraction of
     * 0.5. The margin becomes 150 − 50 × 0.5 = 125 px and the alpha becomes 0.5. Any distance past
     * 70 px clamps the fraction to 1.
     */
    private void setMoveTab(int distance) {

        float moveDis = Utils.dp2px(35);

        float absDis = distance <= moveDis ? (float) distance / moveDis : 1;
        if (!isOnlyEnd) {
            rvLayoutParams.topMargin = (int) (Utils.dp2px(75) - Utils.dp2px(25) * absDis);
            rvTab.setLayoutParams(rvLayoutParams);
            for (int i = 0; i < tabList.size(); i++) {
                // Only tabs that currently have a view holder are faded. Tabs without one keep
                // whatever alpha they get when they are bound.
                MyViewHolder holder = (MyViewHolder) rvTab.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    TextView tv_date = holder.getView(com.velmetix.bjh.R.id.tv_date);
                    tv_date.setAlpha(1-absDis);
                }
            }
        }
    }

    /**
     * Creates one fresh LimitTimeFragment per tab bean. getItemPosition returns POSITION_NONE,
     * which makes the pager drop and recreate every page whenever notifyDataSetChanged runs.
     */
    class InnerFragmentAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fm;
        private List<LimitTimeAllInfo.ActiveListBean> list = new ArrayList<>();
        private List<Fragment> fragments = new ArrayList<>();
        private LimitTimeAllInfo.AssistantInfoBean assistantInfoBean;

        public InnerFragmentAdapter(FragmentManager fm, List<LimitTimeAllInfo.ActiveListBean> list, LimitTimeAllInfo.AssistantInfoBean info) {
            super(fm);
            this.fm = fm;
            this.list = list;
            fragments = new ArrayList<>();
            this.assistantInfoBean = info;
            initFragments();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment created in advance for this position, after attaching the tab
            // bean, the assistant info, the position and the isOnlyEnd flag as its arguments.
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", list.get(position));
            bundle.putParcelable("info", assistantInfoBean);
            bundle.putInt("position", position);
            bundle.putBoolean("is_end", isOnlyEnd);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows the fragments list, which initFragments sizes to match the tab
            // list.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getTitle();
        }

        public void initFragments() {
            for (LimitTimeAllInfo.ActiveListBean bean : list) {
                fragments.add(new LimitTimeFragment());
            }
        }

        /**
         * 刷新fragment
         *
         * @param list
         */
        public void RefreshFragments(List<LimitTimeAllInfo.ActiveListBean> list, LimitTimeAllInfo.AssistantInfoBean assistantInfoBean) {
            // Removes the old fragments first. executePendingTransactions applies the removal
            // immediately, so the old fragments are gone before notifyDataSetChanged asks for new
            // pages.
            if (fragments != null) {
                final FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragments) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            this.list = list;
            this.assistantInfoBean = assistantInfoBean;
            fragments = new ArrayList<>();
            initFragments();
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every object forces each page to be replaced on refresh.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
