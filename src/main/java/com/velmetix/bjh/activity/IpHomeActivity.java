/*
 * Shows the detail page for the column whose ID arrives in the intent extra "bean_id". doFlow sets
 * up the title bar and page listener, then requests the detail data; its success callback fills
 * the header views, starts a live-status lookup and builds one tab and fragment per returned
 * column. Follow clicks send a follow or unfollow request and, on success, flip the button and
 * adjust the shown fan count locally. onResume stamps start times that onPause uses to report stay
 * time and to add to today's stored usage total, while page changes and pausing release every
 * video player.
 */
package com.velmetix.bjh.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IP首页
 */
public class IpHomeActivity extends MBaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.vp)
    ViewPager vp;
    @BindView(com.velmetix.bjh.R.id.siv)
    ScrollIndicatorView siv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.velmetix.bjh.R.id.ll_living)
    LinearLayout llLiving;
    @BindView(com.velmetix.bjh.R.id.iv_living)
    ImageView ivLiving;
    @BindView(com.velmetix.bjh.R.id.tv_gz)
    TextView tvGZ;
    @BindView(com.velmetix.bjh.R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(com.velmetix.bjh.R.id.tv_tag)
    TextView tvTag;
    @BindView(com.velmetix.bjh.R.id.tv_signture)
    TextView tvSigntrue;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * Tab titles appended from the detail response's columns; their count is the adapter's page
     * count, and each position must line up with ipDetailInfo.getColumns(), which
     * getFragmentForPage indexes directly.
     */
    private ArrayList<String> types = new ArrayList<>();
    private int unSelectTextColor;
    private IndicatorViewPager indicatorViewPager;
    private String columnId;
    /**
     * Null until the detail request succeeds, and the follow click handler returns early while it
     * is still null.
     */
    private IPDetailInfo ipDetailInfo;

    @BindView(R.id.iv_bac)
    ImageView ivBac;
    /**
     * Start of the current visible stretch, set in onResume; onPause subtracts it from the current
     * time to report the stay time.
     */
    private long enterTime = 0;

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both stamps reset on every resume, so each pause measures only the latest stretch:
        // resume at 10,000 ms and pause at 25,500 ms reports STAY_TIME "15" after integer division
        // and adds 15,500 ms to today's total.
        enterTime = System.currentTimeMillis();
        lastUseTime = System.currentTimeMillis();
    }

    private void initView() {
        //重置列表自动播放位置
        AutoPlayUtils.positionInList = -1;

        titleView.setLeftIcon(com.velmetix.bjh.R.drawable.ic_back_white);
        // getStringExtra gives null when the extra is absent; the value is reused by the detail
        // request, the follow request and the analytics maps.
        columnId = getIntent().getStringExtra("bean_id");
        titleView.setBgColor(getResources().getColor(com.velmetix.bjh.R.color.transparent));
        titleView.setTitle("");
        titleView.setRightIcon(com.velmetix.bjh.R.drawable.three_point);
        titleView.setStatusBarVisible();

        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                PopupWindowUtils.showMorePopup(context, titleView.getBelowView());
            }
        });
        // Lets onPageSelected release videos whenever the user switches tabs.
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_ip_home;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        //切换页面时释放视频
        AutoPlayUtils.positionInList = -1;
        Jzvd.releaseAllVideos();
    }



    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void getData() {
        VollayRequest.getIPDetail(columnId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The request layer is expected to deliver an IPDetailInfo here, and the cast
                // fails on any other type.
                ipDetailInfo = (IPDetailInfo) result;
                tvName.setText(ipDetailInfo.getIp().getIp_name());
                tvFansNum.setText("粉丝：" + ipDetailInfo.getIp().getFans_cardinality());
                if (TextUtils.isEmpty(ipDetailInfo.getIp().getPlatform_label())) {
                    tvTag.setVisibility(View.GONE);
                } else {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(ipDetailInfo.getIp().getPlatform_label());
                }
                Utils.showImgUrl(context, ipDetailInfo.getIp().getBackground_image(), ivBac);
                tvSigntrue.setText(ipDetailInfo.getIp().getIntroduction());
                // Only is_follow 1 shows the followed state, and any other value shows "+关注"; the
                // click handler later reads this button text to pick follow or unfollow.
                if (ipDetailInfo.getIs_follow()==1) {
                    tvGZ.setText("已关注");
                    tvGZ.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_gray_cir);
                    tvGZ.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.white));
                } else {
                    tvGZ.setText("+关注");
                    tvGZ.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_pink_cir);
                    tvGZ.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                }
                // The live lookup uses the IP's numeric id, not columnId.
                getIsLiving(ipDetailInfo.getIp().getId());
                for (int i = 0; i < ipDetailInfo.getColumns().size(); i++) {
                    types.add(ipDetailInfo.getColumns().get(i).getName());
                }
                // With no columns the empty-state view is shown instead of tabs.
                if (types.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                ColorBar colorBar = new ColorBar(context, IpHomeActivity.this.getResources().getColor(com.velmetix.bjh.R.color.main_color), 6);
                colorBar.setWidth(60);
                siv.setScrollBar(colorBar);
                unSelectTextColor = IpHomeActivity.this.getResources().getColor(com.velmetix.bjh.R.color.colorGray6);
                siv.setOnTransitionListener(new OnTransitionTextListener()
                        .setColor(IpHomeActivity.this.getResources().getColor(com.velmetix.bjh.R.color.black), unSelectTextColor)
                        .setSize(16.5f, 15));
                // ViewPager raises values below 1 to 1, so one neighbouring page on each side is
                // still kept alive.
                vp.setOffscreenPageLimit(0);
                indicatorViewPager = new IndicatorViewPager(siv, vp);
                indicatorViewPager.setClickIndicatorAnim(false);
                indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                if (!TextUtils.isEmpty("")) {
                    indicatorViewPager.setCurrentItem(Integer.valueOf(0), true);
                }
            }

            @Override
            public void onFiled(Object result) {

            }
        });
    }

    /**
     * Parses the result as JSON: liveStatus 1 loads the live icon and shows the indicator row, any
     * other value hides it. A parse error or a missing key only prints the stack trace and leaves
     * visibility unchanged.
     */
    private void getIsLiving(int id) {
        VollayRequest.getIsLiving(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject obj = new JSONObject(result.toString());
                    if (obj.getInt("liveStatus") == 1) {
                        Utils.showImgUrl(context, com.velmetix.bjh.R.drawable.ic_living, ivLiving);
                        llLiving.setVisibility(View.VISIBLE);
                    } else {
                        llLiving.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFiled(Object result) {

            }
        });
    }

    @OnClick(com.velmetix.bjh.R.id.tv_gz)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.velmetix.bjh.R.id.tv_gz:
                if (ipDetailInfo == null) {
                    return;
                }
                // The button text decides the action: "已关注" means unfollow (type 2, FOLLOW_TYPE
                // "0"); anything else means follow (type 1, FOLLOW_TYPE "1").
                String s = tvGZ.getText().toString().trim().trim();
                Map<String, String> map = new HashMap<String, String>();
                map.put("PAGE_ID", "ColumnDetail");//页面id
                map.put("COLUMN_ID", columnId);//ip id
                map.put("COLUMN_NAME", ipDetailInfo.getName());//ip名称
                if (s.equals("已关注")) {//取消关注
                    doGZ(2);
                    map.put("FOLLOW_TYPE", "0");//订阅取消
                } else {//关注
                    doGZ(1);
                    map.put("FOLLOW_TYPE", "1");//订阅
                }
                // The click event is reported right away, whatever the outcome of the follow
                // request.
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOW_CLICK", "栏目详情", map));
                break;
        }
    }

    /**
     * 关注
     *
     * @param type 1 关注，2 取消关注
     */
    private void doGZ(final int type) {
        // On success the server message is toasted and the button is switched; on failure only the
        // message is toasted and the button keeps its state.
        VollayRequest.coiumnZan(columnId, 1, type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                if (type == 1) {
                    tvGZ.setText("已关注");
                    tvGZ.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_gray_cir);
                    tvGZ.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.white));
                    //直接+1
                    if (!ipDetailInfo.getIp().getFans_cardinality().contains("w") && !ipDetailInfo.getIp().getFans_cardinality().contains("万")) {
                        // The count changes only when it is a plain number: "128" becomes "129"
                        // here or "127" on unfollow, while abbreviated values such as "1.2w" or
                        // ones containing "万" are left as they are.
                        ipDetailInfo.getIp().setFans_cardinality("" + (Integer.valueOf(ipDetailInfo.getIp().getFans_cardinality()) + 1));
                        tvFansNum.setText("粉丝：" + ipDetailInfo.getIp().getFans_cardinality());
                    }
                } else {
                    tvGZ.setText("+关注");
                    tvGZ.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                    tvGZ.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_pink_cir);
                    //直接-1
                    if (!ipDetailInfo.getIp().getFans_cardinality().contains("w") && !ipDetailInfo.getIp().getFans_cardinality().contains("万")) {
                        ipDetailInfo.getIp().setFans_cardinality("" + (Integer.valueOf(ipDetailInfo.getIp().getFans_cardinality()) - 1));
                        tvFansNum.setText("粉丝：" + ipDetailInfo.getIp().getFans_cardinality());
                    }
                }
            }

            @Override
            public void onFiled(Object result) {
                Utils.showToast(result.toString());
            }
        });
    }

    /**
     * Supplies one tab view and one fragment per entry in types, with the fragment type picked
     * from the column's tag.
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
            // The tab_top layout root must be a TextView, because the reused or newly inflated
            // view is cast to one.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(com.velmetix.bjh.R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(types.get(position));
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            if (ipDetailInfo.getColumns().get(position).getTag() == 3) {//视频
                fragment = new IPVideoFragment();
            } else if (ipDetailInfo.getColumns().get(position).getTag() == 4) {//金师
                fragment = new IPJSFragment();
            } else if (ipDetailInfo.getColumns().get(position).getTag() == 5) {//直播
                fragment = new IPLiveFragment();
            }else if (ipDetailInfo.getColumns().get(position).getTag() == 2) {//课程
                fragment = new IPClassFragment();
            } else {
                fragment = new Fragment();
            }
            Bundle bundle = new Bundle();
            // Live pages receive the IP's id as bean_id, and all other pages receive their
            // column's own id; every page also gets the IP name under "name".
            if (ipDetailInfo.getColumns().get(position).getTag() == 5) {
                bundle.putString("bean_id", ipDetailInfo.getIp().getId() + "");
            } else {
                bundle.putString("bean_id", ipDetailInfo.getColumns().get(position).getId() + "");
            }
            bundle.putString("name", ipDetailInfo.getIp().getIp_name());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so all pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Start of the current foreground stretch, added to today's usage total in onPause.
     */
    private long lastUseTime;

    @Override
    protected void onPause() {
        // Reports a page-show event with the column id, the previous page name read from
        // preferences (the key itself is the fallback value), and the stay time in whole seconds.
        Map<String, String> map = new HashMap<String, String>();
        map.put("PAGE_ID", "ColumnDetail");//页面id
        map.put("PAGE_PARAM", columnId);
        map.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        map.put("STAY_TIME", (System.currentTimeMillis() - enterTime) / 1000 + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "栏目详情页", map));
        super.onPause();
        Jzvd.releaseAllVideos();

        saveTodayPlayTime(context, System.currentTimeMillis() - lastUseTime);


    }

    // 保存今日应用使用时长
    private void saveTodayPlayTime(Context context, long increasedForegroundTime) {
        Log.i("wrr", "保存了时间");
        // The key is "Video" plus today's start time. For example, a stored 60,000 plus an
        // increment of 15,500 is written back as 75,500.
        SharedPreferences.Editor editor = BJHApplication.sp.edit();
        // 获得现在存储的使用时长
        long foregroundTime = BJHApplication.sp.getLong(String.valueOf("Video" + Utils.getTodayStartTime()), 0);
        // 更新使用时长
        editor.putLong(String.valueOf("Video" + Utils.getTodayStartTime()), foregroundTime + increasedForegroundTime);
        // 昨天的数据可以删除了
        long previousTime = BJHApplication.sp.getLong(
                String.valueOf("Video" + (Utils.getTodayStartTime() - 1000 * 60 * 60 * 24)), 0);
        // Yesterday's key sits exactly 86,400,000 ms before today's start; it is removed only when
        // a positive value is stored under it.
        if (previousTime > 0) {
            editor.remove(String.valueOf("Video" + (Utils.getTodayStartTime() - 1000 * 60 * 60 * 24)));
        }
        // commit writes the edits synchronously before returning.
        editor.commit();
    }
}
