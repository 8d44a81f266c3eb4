/*
 * Shows a row of activity tabs in a RecyclerView grid above a ViewPager of LimitTimeFragment
 * pages, with both driven by the one tabList. getData fetches the activity list, and setData
 * refills tabList, rebuilds the pages through InnerFragmentAdapter.RefreshFragments, then selects
 * a page. Tab clicks and page swipes both go through setTabClicked, which marks exactly one bean
 * checked and redraws the grid. EventBus messages from the pages report scroll distance, and
 * setMoveTab turns that into the tab row's top margin and the fade of the tab dates. Other message
 * codes trigger reloads or set flags.
 */
package com.velmetix.bjh.fragment.main;

import android.os.Build;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.CommonUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NoDataView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.LimitTimeAllInfo;
import com.velmetix.bjh.entity.LimitTimeListInfo;
import com.velmetix.bjh.entity.MomentsActivitysInfo;
import com.velmetix.bjh.fragment.LimitTimeFragment;
import com.velmetix.bjh.view.ScreenShot;
import com.velmetix.bjh.view.ScreenShotListenManager;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MomentsActivitysFragment extends BaseFragment {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(com.velmetix.bjh.R.id.vp_momber)
    ViewPager vp;
    /**
     * The same list object is handed to both the tab adapter and InnerFragmentAdapter, so setData
     * clearing and refilling it updates what both adapters read.
     */
    private ArrayList<LimitTimeAllInfo.ActiveListBean> tabList = new ArrayList<>();
    /**
     * Holds one entry per tab with the last scroll distance reported for that page, indexed by
     * page position. setData rebuilds it with zeros.
     */
    private ArrayList<EventMsg> distances = new ArrayList<>();
    private InnerFragmentAdapter adapter;
    private MyBaseAdapter<LimitTimeAllInfo.ActiveListBean> tabAdapter;
    private GridLayoutManager glm;
    private ArrayList<TextView> tvDates = new ArrayList<>();
    /**
     * Holds the last selected page, or -1 before any selection and after a 1022 message. setData
     * returns to it when it is still within range.
     */
    private int lastItem = -1;
    /**
     * Set from 1019 messages. While it is true, tab clicks are ignored.
     */
    private boolean isInScroll = false;
    /**
     * Used only by setTabClicked to post its delayed redraw.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }

    };
    /**
     * Passed to each page as its "currentposition" argument when getItem runs.
     */
    private int currPage = 0;
    /**
     * True when the list has exactly one tab. Tab dates are then hidden, the row margin stays
     * fixed, and setMoveTab does nothing.
     */
    private boolean isOnlyEnd = false;
    @BindView(R.id.iv_bac)
    ImageView ivBac;
    @BindView(R.id.no_data_view)
    NoDataView noDataView;
    /**
     * Taken once in initView. setData and setMoveTab then change its topMargin and reapply it.
     */
    ConstraintLayout.LayoutParams rvLayoutParams;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_moments_activitys;
    }

     private ScreenShotListenManager screenShotListenManager;

    @Override
    public void onStop() {
        super.onStop();
        // Stops the listener that onResume registers, so one is active only while the fragment is
        // resumed.
        if (screenShotListenManager != null)
            screenShotListenManager.stopListen();
        
    }

    @Override
    public void doFlow(View view) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener is registered on every resume.
        screenShotListenManager = ScreenShot.getInstance()
                .registerScreenShotListener(getActivity());
        // Becomes false after a 1015 message. From then on, returning to the fragment no longer
        // refetches.
        if (isCanResume)
            getData("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        Utils.setMiuiStatusBarDarkMode(getActivity(),false);
        titleView.setTitle("艺术廊活动");
        titleView.setStatusBarVisible();
        titleView.setTitleColor(com.velmetix.bjh.R.color.white);
        titleView.setBgColor(getResources().getColor(com.velmetix.bjh.R.color.transparent));
        titleView.setStatusColor(getResources().getColor(com.velmetix.bjh.R.color.transparent));
        rvLayoutParams =
                (ConstraintLayout.LayoutParams) rvTab.getLayoutParams();
        tabAdapter = new MyBaseAdapter<LimitTimeAllInfo.ActiveListBean>(context, tabList, com.velmetix.bjh.R.layout.list_item_limit_time_tab) {
            @Override
            public void convert(MyViewHolder holder, LimitTimeAllInfo.ActiveListBean bean,
                                int position) {
                holder.setText(com.velmetix.bjh.R.id.tv_date, bean.getTitle())
                        .setText(R.id.tv_name, bean.getRemark());

                TextView tvDate = holder.getView(com.velmetix.bjh.R.id.tv_date);
                TextView tvName = holder.getView(R.id.tv_name);
                // The alpha stored on the bean by setMoveTab is reapplied here, so rows rebound
                // after scrolling keep the same fade.
                tvDate.setAlpha(bean.getAlpha());
                if (isOnlyEnd) {
                    tvDate.setAlpha(0);
                }
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) tvDate.getLayoutParams();
                // Both branches set the same 5dp top margin. Only weight, size, name colour and
                // background differ.
                if (bean.getIsChecked() == 1) {
                    Utils.setTextBold(tvDate, true);
                    tvDate.setTextSize(18f);
                    tvName.setTextColor(ContextCompat.getColor(context, com.velmetix.bjh.R.color.new_main_color));
                    tvName.setBackgroundResource(com.velmetix.bjh.R.drawable.bac_limit_time_tab_name);
                    layoutParams.topMargin = Utils.dp2px(5);
                } else {
                    Utils.setTextBold(tvDate, false);
                    tvDate.setTextSize(15f);
                    tvName.setTextColor(ContextCompat.getColor(context, com.velmetix.bjh.R.color.white));
                    tvName.setBackgroundResource(com.velmetix.bjh.R.color.transparent);
                    layoutParams.topMargin = Utils.dp2px(5);
                }
                tvDate.setLayoutParams(layoutParams);
            }
        };
        glm = new GridLayoutManager(context, 2);
        rvTab.setLayoutManager(glm);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // -1 means the click had no adapter position.
                if (position == -1) return;
                if (!isInScroll) {
                    setTabClicked(position);
                    vp.setCurrentItem(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Starts with the still-empty tabList and no assistant info, so there are no pages until
        // setData runs.
        adapter = new InnerFragmentAdapter(getChildFragmentManager(),
                tabList, null);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(3);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that a later reload returns to this page.
                lastItem = position;
                JzvdStd.releaseAllVideos();
                setTabClicked(position);
                Log.i("wrrpage", distances.size() + "size");
                // Before the first data arrives the list is empty and its index would be out of
                // range.
                if (distances.size() > 0) {
                    Log.i("wrrpage", distances.get(position).getDistance() + "distance");
                    setMoveTab(distances.get(position).getDistance());
                }
                // Any exception while building the tracking map, such as an empty nested list in
                // the bean, is caught and ignored. ScreenShot.setInfo is then skipped as well.
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");
                    map.put("TAB_ID", CommonUtil.getLimitTimeStatus(tabList.get(position).getIsEnd() == 1, tabList.get(position).getBeginDiff()));
                    map.put("TAB_NAME", CommonUtil.getLimitTimeStatusName(tabList.get(position).getIsEnd() == 1, tabList.get(position).getBeginDiff()));
                    map.put("PAGE_PARAM", tabList.get(position).getList().get(0).getContentList().get(0).getActiveId());
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "限时活动", map));
                    ScreenShot.setInfo(tabList.get(position), position);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        noDataView.setClicklistener(new NoDataView.ClickListenerInterface() {
            @Override
            public void doRequest() {
                getData("");
            }
        });
    }

    private void setTabClicked(int position) {
        // Page 1016 messages are posted only when the application's current home position is 3.
        if (BJHApplication.CUR_HOME_POSITION == 3) {
            EventBus.getDefault().post(new EventMsg(1016, position));
        }
        currPage = position;
        // The flags are set in a Runnable run 10 ms later rather than inline. Exactly one bean
        // ends up checked: selecting position 2 of 4 gives flags 0,0,1,0, then the grid redraws.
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
        }, 10);

    }


    /**
     * An empty activityid is used for a plain reload. Both success and failure post a 1017
     * message, so listeners hear about every finished request.
     */
    private void getData(String activityid) {
        VollayRequest.getLimitTimeActivtysList(1, activityid, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                LimitTimeAllInfo limitTimeAllInfo = (LimitTimeAllInfo) obj;
                noDataView.setVisibility(View.GONE);
                // Above API 28 the response is also written as JSON to limitTimeList.txt.
                if (Build.VERSION.SDK_INT > 28) {
                    CommonUtils.saveFileInfo(context, JSON.toJSONString(limitTimeAllInfo), "limitTimeList.txt");
                }
                setData(limitTimeAllInfo);
                EventBus.getDefault().post(new EventMsg("", 1017));
            }

            @Override
            public void onFiled(Object obj) {
                noDataView.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventMsg("", 1017));
            }
        });
    }

    private void setData(LimitTimeAllInfo info) {
        Utils.showImgUrlNoCrop(context, info.getConfig().getBg_img(), ivBac);
        tabList.clear();
        distances.clear();
        tabList.addAll(info.getActiveList());
        // One tab gives 75dp − 25dp = 50dp, which is the same margin setMoveTab sets when fully
        // scrolled (ratio 1). isOnlyEnd then keeps setMoveTab from changing it.
        if (tabList.size() == 1) {
            isOnlyEnd = true;
            rvLayoutParams.topMargin = Utils.dp2px(75) - Utils.dp2px(25);
            rvTab.setLayoutParams(rvLayoutParams);
        } else {
            isOnlyEnd = false;
        }
        // One span per tab keeps all tabs in a single row. The floor of 1 is needed because
        // GridLayoutManager rejects a span count below 1, which an empty list would otherwise
        // give.
        glm.setSpanCount(Math.max(1, tabList.size()));
        // Pages are rebuilt before setCurrentItem, so the index below refers to the new pages.
        adapter.RefreshFragments(tabList, info.getAssistantInfo());
        // Defaults to the last bean the server marked checked, or page 0 if none is marked.
        int currentposition = 0;
        for (int i = 0; i < tabList.size(); i++) {
            EventMsg msg = new EventMsg();
            msg.setPosition(i);
            msg.setDistance(0);
            distances.add(msg);
            if (tabList.get(i).getIsChecked() == 1) {
                currentposition = i;
            }
        }
        Log.i("wrr", "last_item:" + lastItem);
        // A remembered page still within range wins over the server's checked flag, and
        // setTabClicked rewrites the flags. Otherwise the grid is simply redrawn with the server
        // flags.
        if (lastItem != -1) {
            if (tabList.size() > lastItem) {
                currentposition = lastItem;
                setTabClicked(lastItem);
            } else {
                tabAdapter.notifyDataSetChanged();
            }
        } else {
            tabAdapter.notifyDataSetChanged();
        }
        vp.setCurrentItem(currentposition);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Cleared by a 1015 message and never set back here.
     */
    boolean isCanResume = true;

    /**
     * 按活动id重新加载并跳转到对应活动
     */
    public void jumpCurrIdTab(String id) {
        getData(id);
    }

    /**
     * Dispatches on the message code. Codes not listed are ignored.
     */
    @Subscribe
    public void onGetMessage(EventMsg msg) {
        int code = msg.getCode();
        if (code == 1013) {
            // A 1013 message's position must be a valid index into distances. The stored value
            // lets onPageSelected reapply the distance when the user returns to that page.
            distances.get(msg.getPosition()).setDistance(msg.getDistance());
            setMoveTab(msg.getDistance());
            Log.i("distance", msg.getDistance() + "");
        } else if (code == 1014) {
            getData("");
        } else if (code == 1015) {
            isCanResume = false;
        } else if (code == 1019) {
            isInScroll = msg.isInScroll();
        } else if (code == 1022) {
            // Clearing lastItem makes setData pick the server-checked tab for the activity id
            // carried in the message.
            lastItem = -1;
            getData(msg.getMsg());
        }
    }

    /**
     * The ratio is distance / 35dp, capped at 1. If 25dp is 75 px, 35dp is 105 px and 75dp is 225
     * px, then a distance of 42 px gives a ratio of 0.4. That sets the margin to 225 − 75·0.4 =
     * 195 px and the date alpha to 0.6. A distance of 0 gives a 75dp margin and fully opaque
     * dates.
     */
    private void setMoveTab(int distance) {
        float moveDistance = Utils.dp2px(35);
        float tempdistance = (float) distance;
        float ratio = 1;
        if (tempdistance <= moveDistance) {
            ratio = tempdistance / moveDistance;
        }
        Log.i("wrrpage", isOnlyEnd + "isonlyend");
        if (!isOnlyEnd) {
            rvLayoutParams.topMargin = (int) (Utils.dp2px(75) - Utils.dp2px(25) * ratio);
            rvTab.setLayoutParams(rvLayoutParams);
            // Only rows with a visible holder are changed directly. The alpha saved on each bean
            // covers rows that are bound later.
            for (int i = 0; i < tabList.size(); i++) {
                MyViewHolder holder = (MyViewHolder) rvTab.findViewHolderForAdapterPosition(i);
                Log.i("wrrpage", ratio + "scale");
                if (holder != null) {
                    TextView tvdata = holder.getView(com.velmetix.bjh.R.id.tv_date);
                    float alpha = 1 - ratio;
                    Log.i("wrrpage", alpha + "alpha");
                    tabList.get(i).setAlpha(alpha);
                    Log.i("wrrlimit", alpha + "");
                    tvdata.setAlpha(alpha);
                }
            }
        }
    }

    /**
     * Keeps one LimitTimeFragment per bean in a parallel list, and replaces the whole set on each
     * refresh.
     */
    class InnerFragmentAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fm;
        private List<LimitTimeAllInfo.ActiveListBean> list = new ArrayList<>();
        private List<Fragment> fragments = new ArrayList<>();
        private LimitTimeAllInfo.AssistantInfoBean assistantInfoBean;

        public InnerFragmentAdapter(FragmentManager fm, List<LimitTimeAllInfo.ActiveListBean> list, LimitTimeAllInfo.AssistantInfoBean assistantInfoBean) {
            super(fm);
            this.fm = fm;
            this.list = list;
            fragments = new ArrayList<>();
            this.assistantInfoBean = assistantInfoBean;
            initFragments();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-created fragment at this index and sets its arguments each time the
            // pager asks for it.
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", list.get(position));
            bundle.putParcelable("info", assistantInfoBean);
            bundle.putInt("position", position);
            bundle.putInt("currentposition", currPage);
            bundle.putBoolean("is_end", isOnlyEnd);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Counts fragments rather than beans. initFragments keeps the two lists the same
            // length.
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
         * Removes every old fragment and runs the removal at once with executePendingTransactions,
         * then creates fresh ones. notifyDataSetChanged together with POSITION_NONE makes the
         * pager rebuild every page.
         */
        public void RefreshFragments(List<LimitTimeAllInfo.ActiveListBean> list, LimitTimeAllInfo.AssistantInfoBean assistantInfoBean) {
            if (fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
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
            // 每次刷新都重建所有页面
            return POSITION_NONE;
        }
    }


}
