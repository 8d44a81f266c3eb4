/*
 * Builds the activity home page: a scrolling tab strip paired with a ViewPager. The first tab, 推荐,
 * shows ShopFragment, and each further tab shows GoodsTypeFragment for one category loaded from
 * the server. doFlow shows a skeleton placeholder, sends a tab-click analytics event and sizes the
 * status-bar spacer, then getData loads the categories once. The "more" button opens a popup grid
 * of the same categories that moves the pager to the chosen tab. onHiddenChanged retries the load
 * when the page is shown again with no tabs.
 */
package com.velmetix.bjh.fragment.main;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ZBGoodsListInfo;
import com.velmetix.bjh.fragment.GoodsTypeFragment;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.ethanhua.skeleton.SkeletonScreen;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityFragment extends BaseFragment {
    @BindView(R.id.siv)
    ScrollIndicatorView siv;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(cn.tallatra.bjhpm.R.id.viewBac)
    View viewBac;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Tab titles run one ahead of catBeans because of the leading 推荐 entry. Title i+1 belongs to
     * category i, and both the pager adapter and the popup rely on this offset.
     */
    private ArrayList<String> types = new ArrayList<String>();
    private SkeletonScreen skeletonScreen;
    private int unSelectTextColor;
    private List<ZBGoodsListInfo.CatBean> catBeans = new ArrayList<>();
    ZBGoodsListInfo listInfo;
    /**
     * This flag blocks overlapping category requests. It is set before the request and cleared in
     * both callbacks, so a failed request does not block later retries.
     */
    private boolean isRefreah = false;

    @Override
    public void doFlow(View v) {
        // Any exception here is only logged. If initView throws, getData is skipped and the page
        // stays on its skeleton.
        try {
            initView();
            types.clear();
            catBeans.clear();
            getData();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.i("wrr3", "activity可见了");
            // A reload happens only if no tabs were built yet, for example after the first request
            // failed. Once tabs exist, showing the fragment again does not refetch them.
            if (types.size() == 0) {
                types.clear();
                catBeans.clear();
                getData();
            }
        }
    }

    private void initView() {
        skeletonScreen = CommonUtils.setSkeletonScreen(llRoot, R.layout.fragment_activity_default);
        Map<String, String> map = new HashMap<>();
        map.put("TAB_ID", "1");
        map.put("TAB_NAME", "推荐");
        map.put("PAGE_ID", "ActHome");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "活动主页", map));
        // On KITKAT and newer, the spacer takes the status bar's height so the tab bar starts
        // below the status bar. On older versions it is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvStatus.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(layoutParams);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // The request is skipped while one is in flight or once tabs exist. Callers clear types
        // and catBeans first, so the appends in onSuccess start from empty lists.
        if (!isRefreah && types.size() == 0) {
            isRefreah = true;
            VollayRequest.getZBGoodsList("0", new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object data) {
                    isRefreah = false;
                    listInfo = (ZBGoodsListInfo) data;
                    catBeans.addAll(listInfo.getCat());
                    types.add("推荐");
                    for (ZBGoodsListInfo.CatBean bean : listInfo.getCat()) {
                        types.add(bean.getName());
                    }
                    // A category list with no entries leaves only 推荐, so the "more" button is
                    // hidden because there is nothing to choose from.
                    if (types.size() == 1) {
                        rlMore.setVisibility(View.GONE);
                    } else {
                        rlMore.setVisibility(View.VISIBLE);
                    }
                    siv.setBackgroundColor(getResources().getColor(R.color.transparent));
                    unSelectTextColor = getResources().getColor(R.color.colorGray6);
                    siv.setOnTransitionListener((new OnTransitionTextListener()).setColor(getResources().getColor(R.color.black), unSelectTextColor).setSize(19.5f,15.f));
                    // ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept
                    // alive.
                    vp.setOffscreenPageLimit(0);
                    indicatorViewPager = new IndicatorViewPager(siv, vp);
                    indicatorViewPager.setClickIndicatorAnim(false);
                    indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
                    if (!TextUtils.isEmpty("")){
                        indicatorViewPager.setCurrentItem(Integer.valueOf(0), true);
                    }
                    indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                        @Override
                        public void onIndicatorPageChange(int preItem, int currentItem) {
                            Log.e("act", currentItem + "");
                            Map<String, String> map = new HashMap<>();
                            // The pre-increment makes TAB_ID one-based, and the pre-decrement
                            // restores the index for the title lookup. For example, currentItem 2
                            // sends TAB_ID "3" and TAB_NAME types.get(2).
                            map.put("TAB_ID", ++currentItem + "");
                            map.put("TAB_NAME", types.get(--currentItem));
                            map.put("PAGE_ID", "ActHome");
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "活动主页", map));
                        }
                    });
                    if (skeletonScreen != null) {
                        skeletonScreen.hide();
                    }
                }

                @Override
                public void onFiled(Object data) {
                    isRefreah = false;
                }
            });
        }
    }

    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.left + bounds.width() - 100;
    }

    @OnClick(R.id.rl_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more:
                showWindow();
                break;
        }
    }

    //显示分类选择的弹窗
    private void showWindow() {
        ivIcon.setImageResource(R.drawable.live_xia_arrow);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_ip, null, false);
        // The popup needs loaded categories. Without them the click only swaps the arrow icon and
        // returns.
        if (listInfo == null || listInfo.getCat() == null) {
            return;
        }
        RecyclerView rvIp = v.findViewById(cn.tallatra.bjhpm.R.id.rv);
        // The grid uses the same category list as the tabs, so grid position i is pager tab i+1.
        MyBaseAdapter<ZBGoodsListInfo.CatBean> gridAdapter = new MyBaseAdapter<ZBGoodsListInfo.CatBean>(context, listInfo.getCat(), R.layout.list_item_ip_grid) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsListInfo.CatBean ipInfo, int position) {
                holder
                        .setImageURI(cn.tallatra.bjhpm.R.id.riv_head, TextUtils.isEmpty(ipInfo.getBanner()) ? ipInfo.getImage() : ipInfo.getBanner())
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, ipInfo.getName());
            }
        };
        rvIp.setAdapter(gridAdapter);
        rvIp.setLayoutManager(new GridLayoutManager(context, 4));
        // Passing true makes the popup focusable, and outside touches are not dispatched to it.
        PopupWindow pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // As an ARGB colour int, -1 is opaque white. A background drawable is set on the popup
        // together with its touch settings.
        ColorDrawable cw = new ColorDrawable(-1);
        pw.setBackgroundDrawable(cw);
        pw.setOutsideTouchable(false);
        pw.setTouchable(true);
        pw.showAsDropDown(llTop);
        gridAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                pw.dismiss();
                // Adding 1 skips the fixed 推荐 tab. For example, the first grid item opens pager
                // tab 1.
                indicatorViewPager.setCurrentItem(i + 1, true);
            }

            @Override
            public void onItemLongClick(View view, int i) {

            }
        });
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 关闭时隐藏遮罩并恢复图标
            @Override
            public void onDismiss() {
                viewBac.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.activity_more_type);
            }
        });

        // The dimming overlay appears with the popup, and the dismiss listener hides it and
        // restores the "more" icon.
        viewBac.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity;
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // One page per tab title, so the count is 1 plus the number of categories.
            return types.size();
        }

        @Override
        public View getViewForTab(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // A recycled tab view is reused. Otherwise a new one is inflated, and tab_top is
                // expected to be a TextView as the cast below assumes.
                convertView = getLayoutInflater().inflate(R.layout.tab_top, viewGroup, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(types.get(i));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Utils.dp2px(5);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment;
            // Page 0 is fixed. Page p maps to catBeans[p - 1], so page 2 gets the second category
            // and the position argument "2".
            if (position == 0) {
                fragment = new ShopFragment();
            } else {
                fragment = new GoodsTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("bean_id", catBeans.get(position - 1).getId() );
                bundle.putString("name", catBeans.get(position - 1).getName());
                bundle.putString("position", position + "");
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild its pages whenever the adapter is notified,
            // instead of keeping pages created for older tab data.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
