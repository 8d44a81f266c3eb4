/*
 * Shows the user's followed items as a horizontal row of five category tabs, each labelled with a
 * count, above a ViewPager holding one MyGZListFragment per tab. Tab taps and page swipes both
 * call setChecked so that only the current tab is checked, record its id in pid and move the other
 * widget to match. getData reloads the counts in headList on every onResume and on each
 * "change_gz_num" broadcast. The receiver for that broadcast is registered in initView and
 * unregistered in onDestroy.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.GZListInfo;
import com.velmetix.bjh.entity.HeadInfo;
import com.velmetix.bjh.fragment.MyGZListFragment;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

public class MyGZListActivity extends MBaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * Draws headList into the tab row; every count or selection change is pushed to it through
     * notify calls.
     */
    private MyBaseAdapter<HeadInfo> headAdapter;
    /**
     * Fixed tab list whose indexes are also the pager page indexes, so the tabs and
     * InnerFragmentAdapter depend on the same order.
     */
    private List<HeadInfo> headList = new ArrayList<>();
    private Dialog dialog;
    private ChangeNumRecivier recivier;
    GZListInfo listInfo;
    @BindView(com.velmetix.bjh.R.id.vp)
    ViewPager vp;
    /**
     * Id of the selected tab; it starts equal to the first tab's id, so that tab is checked after
     * the first load.
     */
    private String pid = "";

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_my_gzlist;
    }

    @Override
    public void doFlow() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // Counts are zeroed before the request, so a category missing from the response shows 0
        // and not an old count.
        for (HeadInfo info : headList) {
            info.setNum(0);
        }
        VollayRequest.getGZList("",1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                // With no data, every tab is redrawn with a count of 0.
                if (data == null) {
                    for (HeadInfo info : headList) {
                        info.setNum(0);
                    }
                    headAdapter.notifyItemRangeChanged(0, headList.size());
                    return;
                }
                listInfo = (GZListInfo) data;
                // Parent ids are numeric and are turned into strings for the match; a parent with
                // id 2 and child_count 7 sets the "宝石" tab to 7.
                for (GZListInfo.ParentBean bean : listInfo.getParent()) {
                    for (HeadInfo info : headList) {
                        if (info.getId().equals("" + bean.getId())) {
                            info.setNum(bean.getChild_count());
                        }
                    }
                }
                // The first tab shows the response total, not a per-parent count.
                headList.get(0).setNum(listInfo.getTotal());
                // Only sets the flag on the pid tab and clears none; the tap and page handlers
                // keep every other tab unchecked.
                for (int i = 0; i < headList.size(); i++) {
                    if (headList.get(i).getId().equals(pid)) {
                        headList.get(i).setChecked(true);
                    }
                }
                headAdapter.notifyItemRangeChanged(0, headList.size());
            }

            @Override
            public void onFiled(Object data) {
                // On failure the counts stay at the zeros set above; only the selection highlight
                // is applied again.
                for (int i = 0; i < headList.size(); i++) {
                    if (headList.get(i).getId().equals(pid)) {
                        headList.get(i).setChecked(true);
                    }
                }
                headAdapter.notifyItemRangeChanged(0, headList.size());

            }
        });
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "我的关注", this);
        titleView.setHintViewLine();
        recivier = new ChangeNumRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("change_gz_num");
        registerReceiver(recivier, filter);
        headList.add(new HeadInfo("全部", "", 0));
        headList.add(new HeadInfo("大咖", "1", 0));
        headList.add(new HeadInfo("宝石", "2", 0));
        headList.add(new HeadInfo("首饰", "4", 0));
        headList.add(new HeadInfo("工艺", "3", 0));
        // Each tab reads as "name(count)", for example "宝石(7)". A checked tab uses 16sp bold black
        // text with its underline shown; an unchecked tab uses 15sp gray text with the underline
        // gone.
        headAdapter = new MyBaseAdapter<HeadInfo>(context, headList, com.velmetix.bjh.R.layout.list_item_gz_head) {
            @Override
            public void convert(MyViewHolder holder, HeadInfo head, int position) {
                TextView view = holder.getView(R.id.tv_name);
                holder.setText(R.id.tv_name, head.getName() + "(" + head.getNum() + ")");
                if (head.isChecked()) {
                    view.setTextSize(16);
                    Utils.setTextBold(view, true);
                    view.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.black));
                    holder.getView(com.velmetix.bjh.R.id.view_line).setVisibility(View.VISIBLE);
                } else {
                    view.setTextSize(15);
                    Utils.setTextBold(view, false);
                    view.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray5));
                    holder.getView(com.velmetix.bjh.R.id.view_line).setVisibility(View.GONE);
                }
            }
        };
        rv.setAdapter(headAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(manager);
        headAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Leaves exactly one tab checked: the tapped one.
                for (int i = 0; i < headList.size(); i++) {
                    if (i == position) {
                        headList.get(position).setChecked(true);
                    } else {
                        headList.get(i).setChecked(false);
                    }
                }
                pid = headList.get(position).getId();
                headAdapter.notifyDataSetChanged();
                // When the page changes, ViewPager calls onPageSelected, which repeats the same
                // selection and also scrolls the tab row.
                vp.setCurrentItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same selection rule as a tab tap, so swiping and tapping leave the same state.
                for (int i = 0; i < headList.size(); i++) {
                    if (i == position) {
                        headList.get(position).setChecked(true);
                    } else {
                        headList.get(i).setChecked(false);
                    }
                }
                pid = headList.get(position).getId();
                headAdapter.notifyDataSetChanged();
                // Keeps the newly selected tab visible in the horizontal row.
                rv.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        InnerFragmentAdapter adapter = new InnerFragmentAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recivier != null) {
            unregisterReceiver(recivier);
        }
    }

    /**
     * Creates one page per headList entry and passes that entry's id to the fragment as "bean_id".
     */
    class InnerFragmentAdapter extends FragmentPagerAdapter {

        public InnerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new MyGZListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bean_id", headList.get(i).getId());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return headList.size();
        }
    }

    /**
     * Reloads the tab counts when any part of the app sends "change_gz_num".
     */
    private class ChangeNumRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("change_gz_num".equals(intent.getAction())) {
                getData();
            }
        }
    }
}
