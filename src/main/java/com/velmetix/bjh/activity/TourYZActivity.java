/*
 * Shows a preview screen of auction lots split into categories, with a row of category tabs above
 * a ViewPager that holds one child fragment per category. One shared list, types, backs both the
 * tab adapter and the pager adapter, so the same index means the same category in both. A tab
 * click moves the pager, and a page swipe re-marks the tab, which keeps the two in step. getData
 * fills the list from a network response, and its result decides whether only the tabs are
 * refreshed or the whole set of pages is rebuilt.
 */
package com.velmetix.bjh.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.StickHeadScrollView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.YZItemDetailInfo;
import com.velmetix.bjh.entity.YZItemDetailListInfo;
import com.velmetix.bjh.fragment.YZChildTourFragment;
import com.velmetix.bjh.view.ADDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

public class TourYZActivity extends MBaseActivity {
    /**
     * Holds the last successful response and stays null until one arrives, which is why the rule
     * button checks it before opening the dialog.
     */
    YZItemDetailListInfo yzItemDetailListInfo;
    @BindView(com.velmetix.bjh.R.id.rv_type)
    RecyclerView rvType;
    @BindView(com.velmetix.bjh.R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(com.velmetix.bjh.R.id.rl_topView)
    RelativeLayout rlHead;
    @BindView(com.velmetix.bjh.R.id.vp)
    ViewPager vp;
    @BindView(com.velmetix.bjh.R.id.sv)
    StickHeadScrollView sv;
    /**
     * The same list instance is handed to the pager adapter, so clearing or filling it here is
     * also what the pages and page titles read.
     */
    private List<YZItemDetailInfo> types = new ArrayList<>();
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.title_view)
    TitleView titleView;
    private MyBaseAdapter<YZItemDetailInfo> typeAdapter;
    InnerFragmentAdapter adapter;
    /**
     * Index of the selected category, updated by both tab clicks and page changes, and read on
     * reload to re-mark that category as checked.
     */
    private int currPostion = 0;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_tour_yz;
    }

    @Override
    public void doFlow() {
        // Setup and the first fetch share one try block, so a failure in either is only logged and
        // the screen stays as far as it got.
        try {
            initView();
            types.clear();
            getData();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }

    }

    private void initView() {
        Utils.setTitleStyle(titleView, "拍品预展", this);
        titleView.setBgColor(getResources().getColor(com.velmetix.bjh.R.color.transparent));
        sv.resetHeight(rlHead,vp);
        // The pager starts with zero pages because types is still empty; the pages appear once
        // getData calls RefreshFragments.
        adapter = new InnerFragmentAdapter(getSupportFragmentManager(), types);
        vp.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so swiping between nearby
        // categories does not recreate their fragments.
        vp.setOffscreenPageLimit(3);
        typeAdapter = new MyBaseAdapter<YZItemDetailInfo>(context, types, com.velmetix.bjh.R.layout.list_item_yz_tyoe) {
            @Override
            public void convert(MyViewHolder holder, YZItemDetailInfo yzItemDetailInfo, int postion) {
                TextView tvType = holder.getView(R.id.tv_type);
                TextView tvTime = holder.getView(R.id.tv_time);

                holder.setText(R.id.tv_type, yzItemDetailInfo.getName())
                        .setText(R.id.tv_time, yzItemDetailInfo.getDate());

                    // The checked flag decides the highlighted look: the main colour for the date,
                    // and white text on the round main-colour background for the name.
                    if (yzItemDetailInfo.isChecked()) {
                        tvTime.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                        tvType.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.white));
                        tvType.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_main_cir);
                    } else {
                        tvTime.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.black));
                        tvType.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray4_5));
                        tvType.setBackground(null);
                    }
                // Only the last tab hides its separator, e.g. with 3 categories position 2 hides
                // it while positions 0 and 1 show it.
                if (postion == types.size() - 1) {
                    holder.getView(com.velmetix.bjh.R.id.view_line).setVisibility(View.GONE);
                } else {
                    holder.getView(com.velmetix.bjh.R.id.view_line).setVisibility(View.VISIBLE);
                }

            }
        };
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try{
                    // Unchecks every category except the clicked one, then redraws all tabs; any
                    // exception here is swallowed.
                    if (types.size() != 0) {
                        currPostion = position;
                        for (int i = 0; i < types.size(); i++) {
                            if (i == position) {
                                types.get(i).setChecked(true);
                            } else {
                                types.get(i).setChecked(false);
                            }
                        }

                        types.get(position).setChecked(true);
                    }
                    typeAdapter.notifyDataSetChanged();
                    // Changing the page also fires onPageSelected below, which repeats the same
                    // check marking for the same position.
                    vp.setCurrentItem(position);
                }catch (Exception e){

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        //设置ViewPager切换监听
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            //跳转事件结束后的监听
            @Override
            public void onPageSelected(int position) {
                // Mirrors the click handler, so a swipe highlights the matching tab even when no
                // tab was clicked.
                if (types.size() != 0) {
                    currPostion = position;
                    for (int i = 0; i < types.size(); i++) {
                        if (i == position) {
                            types.get(i).setChecked(true);
                        } else {
                            types.get(i).setChecked(false);
                        }
                    }

                    types.get(position).setChecked(true);
                }
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void getData() {
        VollayRequest.getYZData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                yzItemDetailListInfo = (YZItemDetailListInfo) data;

                Utils.showImgUrl(context, yzItemDetailListInfo.getPic(), ivPic);

                // A response with the same non-zero number of categories as now is treated as a
                // reload: entries are replaced and only the tab rows are redrawn, keeping the
                // existing pages and current page. Any other count rebuilds the pages, e.g. 3
                // shown and 3 received takes this branch, while 3 shown and 4 received, or a first
                // load into an empty list, takes the else branch.
                if (types.size() != 0 && types.size() == yzItemDetailListInfo.getList().size()) {
                    types.clear();
                    types.addAll(yzItemDetailListInfo.getList());

                    // The fresh entries arrive unchecked, so the remembered selection is
                    // re-marked, but only if that category has items.
                    if(types.get(currPostion).getItemList().size()!=0){
                        types.get(currPostion).setChecked(true);
                    }
                    typeAdapter.notifyItemRangeChanged(0, types.size());
                } else {
                    types.clear();
                    types.addAll(yzItemDetailListInfo.getList());
                    // Creates one fresh fragment per new entry and jumps back to the first page.
                    adapter.RefreshFragments(types);
                    vp.setCurrentItem(0);
                    // With no categories the whole header with the tabs is hidden.
                    if (types.size() == 0) {
                        rlHead.setVisibility(View.GONE);
                    } else {
                        // The grid's span count equals the number of categories so all tabs share
                        // one row, e.g. 4 categories give 4 equal columns.
                        GridLayoutManager manager = new GridLayoutManager(context, types.size());
                        rvType.setLayoutManager(manager);
                        rlHead.setVisibility(View.VISIBLE);
                        // With a single category the tab row is swapped for a plain text label
                        // holding that category's name.
                        if (types.size() == 1) {  //如果只有一个拍品则显示文字
                            tvTypeName.setVisibility(View.VISIBLE);
                            tvTypeName.setText(types.get(0).getName());
                            rvType.setVisibility(View.GONE);
                        } else {
                            tvTypeName.setVisibility(View.GONE);
                            rvType.setVisibility(View.VISIBLE);
                        }
                        if(types.get(currPostion).getItemList().size()!=0){
                            types.get(currPostion).setChecked(true);
                        }

                    }
                }

            }

            @Override
            public void onFiled(Object error) {

            }
        });

    }

    //Fragment适配器
    class InnerFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private List<YZItemDetailInfo> list = new ArrayList<>();
        private FragmentManager fm;

        public InnerFragmentAdapter(FragmentManager fm, List<YZItemDetailInfo> list) {
            super(fm);
            this.fm = fm;
            this.list = list;
            fragments = new ArrayList<>();
            initFragments();
        }


        /**
         * Each time a page is requested, its fragment gets its own position under the "type" key,
         * which is how a child page learns which category it stands for.
         */
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            Bundle args = new Bundle();
            args.putInt("type", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Returning POSITION_NONE makes the pager drop and recreate every page on
         * notifyDataSetChanged, which RefreshFragments needs because it replaces all the fragment
         * objects.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the entry list; it has the same size as fragments, since
            // initFragments builds one fragment per entry.
            YZItemDetailInfo bean = list.get(position);
            return bean.getName();
        }


        public void initFragments() {
            for (YZItemDetailInfo info : list) {
                fragments.add(new YZChildTourFragment());
            }
        }

        /**
         * Removes the old fragments from the manager before new ones are made, and
         * executePendingTransactions makes that removal finish right away rather than later.
         * commitAllowingStateLoss lets this run even after the activity's state has been saved.
         */
        public void RefreshFragments(List<YZItemDetailInfo> list) {
            if (fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragments) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            this.list = list;
            fragments = new ArrayList<Fragment>();
            initFragments();
            notifyDataSetChanged();
        }
    }

    @OnClick({com.velmetix.bjh.R.id.rl_yhq, com.velmetix.bjh.R.id.rl_rule})
    public void onViewCLicked(View view) {
        switch (view.getId()) {
            case com.velmetix.bjh.R.id.rl_yhq:
                Utils.startActivity(context, GiftBagActivity.class);
                break;
            case com.velmetix.bjh.R.id.rl_rule:
                if (yzItemDetailListInfo == null) {
                    break;
                }
                ADDialog dialog = new ADDialog(context,yzItemDetailListInfo.getRule_pic());
                dialog.setClicklistener(new ADDialog.ClickListenerInterface() {
                    @Override
                    public void doClicked() {

                    }
                });
                dialog.show();
                break;
        }
    }
}
