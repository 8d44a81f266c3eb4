/*
 * Shows another user's column page: a header with name, follower count, images and signature, a
 * follow button, and tabs over a ViewPager whose pages are fragments chosen per column. doFlow
 * sets up the title bar and pager, then getData fetches the detail for the bean_id intent extra.
 * Only its success callback fills the header, the tab names in types and the pager adapter, which
 * reads ipDetailInfo for each page. The follow button's label, set by that callback and by doGZ,
 * decides the next follow action. onResume starts the timers that onPause uses for stay-time
 * logging and today's stored usage.
 */
package com.velmetix.bjh.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;
import cn.jzvd.Jzvd;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.IPDetailInfo;
import com.velmetix.bjh.fragment.IPClassFragment;
import com.velmetix.bjh.fragment.IPJSFragment;
import com.velmetix.bjh.fragment.IPLiveFragment;
import com.velmetix.bjh.fragment.IPVideoFragment;
import com.velmetix.bjh.view.PopupWindowUtils;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.AutoPlayUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 他人主页
 */
public class OtherHomeActivity extends MBaseActivity {

    @BindView(R.id.iv_bac)
    ImageView ivBac;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.siv)
    ScrollIndicatorView siv;
    @BindView(com.velmetix.bjh.R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.velmetix.bjh.R.id.tv_gz)
    TextView tvGZ;
    @BindView(com.velmetix.bjh.R.id.iv_la)
    ImageView ivLA;
    @BindView(com.velmetix.bjh.R.id.tv_signture)
    TextView tvSigntrue;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(com.velmetix.bjh.R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(com.velmetix.bjh.R.id.tv_num)
    TextView tvNum;
    @BindView(com.velmetix.bjh.R.id.iv_thumb)
    ImageView ivThunb;

    /**
     * Tab titles, one per column of ipDetailInfo in the same order, so a tab index is also a
     * column index in MyAdapter.
     */
    private ArrayList<String> types = new ArrayList<>();
    private IndicatorViewPager indicatorViewPager;
    private int unSelectTextColor;
    private IPDetailInfo ipDetailInfo;
    private String columnId;
    /**
     * Set together with enterTime in onResume. onPause adds the time since then, in milliseconds,
     * to today's usage record.
     */
    private long lastUseTime;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_other_home;
    }

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    /**
     * Start of the current visible stretch. onPause turns the difference into whole seconds, so
     * 95,400 ms is logged as STAY_TIME 95.
     */
    private long enterTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
        lastUseTime = System.currentTimeMillis();
    }

    private void initView() {

        // Resets the shared autoplay position so that no list item is treated as playing when this
        // page opens.
        AutoPlayUtils.positionInList = -1;
        //标题栏
        titleView.setLeftIcon(com.velmetix.bjh.R.drawable.ic_back_white);
        // Column id used by getIPDetail, doGZ and the log events. It comes only from this intent
        // extra.
        columnId = getIntent().getStringExtra("bean_id");
        titleView.setBgColor(getResources().getColor(com.velmetix.bjh.R.color.transparent));
        titleView.setTitle("");
        titleView.setStatusBarVisible();
        titleView.setRightIcon(com.velmetix.bjh.R.drawable.three_point);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                PopupWindowUtils.showMorePopup(context, titleView.getBelowView());
            }
        });
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching tabs resets the autoplay position and stops every player, so a video
                // started on the previous page does not keep playing.
                AutoPlayUtils.positionInList = -1;
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vp.setOffscreenPageLimit(0);
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume the back press first, such as leaving full screen, before
        // the activity finishes.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void getData() {
        VollayRequest.getIPDetail(columnId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // All header and tab setup runs here, after the response arrives, because the tab
                // adapter reads ipDetailInfo's columns.
                ipDetailInfo = (IPDetailInfo) result;
                tvName.setText(ipDetailInfo.getName());
                tvFansNum.setText(ipDetailInfo.getExpand().getFollows() + "人关注");
                Utils.showImgUrl(context, ipDetailInfo.getBackground(), ivBac);
                Utils.showImgUrl(context, ipDetailInfo.getThumb(), ivThunb, 6);
                tvSigntrue.setText(ipDetailInfo.getContent() + Html.fromHtml("<br><br><br>"));
                // is_follow 1 means already following and shows the grey 已关注 button; any other
                // value shows the pink +关注 button. onViewClicked later reads this label to choose
                // between follow and unfollow.
                if (ipDetailInfo.getIs_follow() == 1) {
                    tvGZ.setText("已关注");
                    tvGZ.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_gray_cir);
                    tvGZ.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.white));
                } else {
                    tvGZ.setText("+关注");
                    tvGZ.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_pink_cir);
                    tvGZ.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                }

                // types is appended to, not reset, so after the single getData call from doFlow it
                // holds one name per column.
                for (int i = 0; i < ipDetailInfo.getColumns().size(); i++) {
                    types.add(ipDetailInfo.getColumns().get(i).getName());
                }

                // No columns means no tabs, so the empty view is shown instead.
                if (types.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }

                // The underline bar uses the main colour and is 6 high and 60 wide. Selected tab
                // text is black at 16.5 and the other tabs are grey at 15.
                ColorBar colorBar = new ColorBar(context, getResources().getColor(com.velmetix.bjh.R.color.main_color), 6);
                colorBar.setWidth(60);
                siv.setScrollBar(colorBar);
                unSelectTextColor = getResources().getColor(com.velmetix.bjh.R.color.colorGray6);
                siv.setOnTransitionListener(new OnTransitionTextListener()
                        .setColor(getResources().getColor(com.velmetix.bjh.R.color.black), unSelectTextColor).setSize(16.5f, 15));

                vp.setOffscreenPageLimit(0);

                // The adapter is attached only after types is filled, so getCount and the tab
                // views see the loaded names.
                indicatorViewPager = new IndicatorViewPager(siv, vp);
                indicatorViewPager.setClickIndicatorAnim(false);
                indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

                String barId = "";

                if (!TextUtils.isEmpty(barId)) {
                    indicatorViewPager.setCurrentItem(Integer.valueOf(barId), true);
                }
            }

            @Override
            public void onFiled(Object result) {
                // On failure types stays empty and the pager never gets an adapter, so the empty
                // view and the server message are shown.
                nullView.setVisibility(View.VISIBLE);
                Utils.showToast(String.valueOf(result));
            }
        });
    }

    @OnClick({com.velmetix.bjh.R.id.rl_more, com.velmetix.bjh.R.id.tv_gz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.velmetix.bjh.R.id.rl_more:
                // Toggles the signature between 3 lines and 100. Any max-line value other than 3
                // is treated as expanded and collapses to 3.
                if (tvSigntrue.getMaxLines() == 3) {
                    ivLA.setImageResource(com.velmetix.bjh.R.drawable.other_home_sl);
                    tvSigntrue.setMaxLines(100);
                } else {
                    ivLA.setImageResource(com.velmetix.bjh.R.drawable.other_home_xl);
                    tvSigntrue.setMaxLines(3);
                }
                break;
            case com.velmetix.bjh.R.id.tv_gz:
                // Ignored until getData has succeeded, because the log entry needs the column
                // name.
                if (ipDetailInfo == null) {
                    break;
                }
                // The current label decides the action. 已关注 sends doGZ(2) to unfollow and logs
                // FOLLOW_TYPE 0, and any other label sends doGZ(1) and logs 1.
                String tvText = tvGZ.getText().toString().trim().trim();
                Map<String, String> logMapData = new HashMap<>();
                logMapData.put("PAGE_ID", "ColumnDetail");//页面标签
                logMapData.put("COLUMN_ID", columnId);//栏目id
                logMapData.put("COLUMN_NAME", ipDetailInfo.getName());//栏目名称
                if (tvText.equals("已关注")) {
                    doGZ(2);
                    logMapData.put("FOLLOW_TYPE", "0");//是否关注
                } else {
                    doGZ(1);
                    logMapData.put("FOLLOW_TYPE", "1");//是否关注
                }

                // The click is logged as soon as it is made, before doGZ's request has answered.
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOW_CLICK", "栏目详情", logMapData));
                break;
        }
    }

    /**
     * Type 1 follows and type 2 unfollows. The button label and follower count change only in
     * onSuccess, so a failed request leaves them as they were.
     */
    private void doGZ(int type) {
        VollayRequest.coiumnZan(columnId, 1, type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                if (type == 1) {
                    tvGZ.setText("已关注");
                    tvGZ.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_gray_cir);
                    tvGZ.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.white));
                    // Counts containing w or 万 are abbreviated and are left unchanged. A plain
                    // count such as 12 becomes 13, and the label then reads 13人关注.
                    if (!ipDetailInfo.getExpand().getFollows().contains("w") && !ipDetailInfo.getExpand().getFollows().contains("万")) {
                        ipDetailInfo.getExpand().setFollows("" + (Integer.valueOf(ipDetailInfo.getExpand().getFollows()) + 1));
                        tvFansNum.setText(ipDetailInfo.getExpand().getFollows() + "人关注");
                    }


                } else {
                    tvGZ.setText("+关注");
                    tvGZ.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                    tvGZ.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_pink_cir);
                    if (!ipDetailInfo.getExpand().getFollows().contains("w") && !ipDetailInfo.getExpand().getFollows().contains("万")) {
                        // Same rule as following, but counting down, so 12 becomes 11.
                        ipDetailInfo.getExpand().setFollows("" + (Integer.valueOf(ipDetailInfo.getExpand().getFollows()) - 1));
                        tvFansNum.setText(ipDetailInfo.getExpand().getFollows() + "人关注");
                    }
                }
            }

            @Override
            public void onFiled(Object result) {
                Utils.showToast(result.toString());
            }
        });
    }

    @Override
    protected void onPause() {
        // Logs a page-show event with the seconds since onResume and the source page name read
        // from shared preferences.
        Map<String, String> logMapData = new HashMap<>();
        logMapData.put("PAGE_ID", "ColumnDetail");//页面标签
        logMapData.put("PAGE_PARAM", columnId);//栏目id
        logMapData.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));//访问来源页面标签
        logMapData.put("STAY_TIME", (System.currentTimeMillis() - enterTime) / 1000 + "");//停留时间秒
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "栏目详情页", logMapData));
        super.onPause();
        Jzvd.releaseAllVideos();
        // Adds this visible stretch to today's total, in milliseconds.
        saveTodayPlayTime(context, System.currentTimeMillis() - lastUseTime);
    }

    /**
     * 累加今天的使用时长，并删除前一天的记录
     */
    private void saveTodayPlayTime(Context context, long time) {
        // Keys are Video plus the day start, and 86,400,000 ms is one day, so the second key is
        // the previous day's record. For example, a 30,000 ms visit on top of a stored 60,000
        // leaves 90,000 under today's key.
        SharedPreferences.Editor edit = BJHApplication.sp.edit();
        long l = BJHApplication.sp.getLong(String.valueOf("Video" + Utils.getTodayStartTime()), 0);
        edit.putLong(String.valueOf("Video" + Utils.getTodayStartTime()), l + time);
        //删除前一天记录
        if (BJHApplication.sp.getLong("Video" + String.valueOf(Utils.getTodayStartTime() - 24 * 60 * 60 * 1000), 0) > 0) {
            edit.remove("Video" + String.valueOf(Utils.getTodayStartTime() - 24 * 60 * 60 * 1000));
        }
        // commit writes synchronously, so the total is stored before onPause returns.
        edit.commit();
    }


    /**
     * Pages for the ViewPager, one per entry in types, each built from the matching column of
     * ipDetailInfo.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The root of the tab_top layout must be a TextView, because the view is cast
                // below. A recycled tab view is reused and only its text is changed.
                convertView = getLayoutInflater().inflate(com.velmetix.bjh.R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(types.get(position));
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page whenever the adapter
            // is notified of a change.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;

            // Only tags 2, 3, 4 and 5 map to a page fragment; any other tag gets an empty page.
            if (ipDetailInfo.getColumns().get(position).getTag() == 3) {
                fragment = new IPVideoFragment();
            } else if (ipDetailInfo.getColumns().get(position).getTag() == 4) {
                fragment = new IPJSFragment();
            } else if (ipDetailInfo.getColumns().get(position).getTag() == 5) {
                fragment = new IPLiveFragment();
            } else if (ipDetailInfo.getColumns().get(position).getTag() == 2) {
                fragment = new IPClassFragment();
            } else {
                fragment = new Fragment();
            }

            Bundle bundle = new Bundle();
            // Tag 5 pages get the IP's id as bean_id, and every other page gets its column's id.
            // Each page also receives the detail's name under name.
            if (ipDetailInfo.getColumns().get(position).getTag() == 5) {
                bundle.putString("bean_id", ipDetailInfo.getIp().getId() + "");
            } else {
                bundle.putString("bean_id", ipDetailInfo.getColumns().get(position).getId() + "");
            }
            bundle.putString("name", ipDetailInfo.getName());
            fragment.setArguments(bundle);

            return fragment;
        }
    }
}
