/*
 * Shows a weekly new-goods page: a pull-to-refresh scroll view holding a banner carousel, a paged
 * carousel of the first day's goods and a two-column grid of the second day's goods. doFlow builds
 * the views and listeners in initView, then getData fetches a NewWeekInfo. Each successful fetch,
 * including every pull-to-refresh, stores it and calls setInfo, which fills the sections from it
 * and hides the loading skeleton. The grid adapter reads the shared list field, so setInfo
 * refreshes the grid by changing that list in place. Taps on goods or banners navigate and then
 * send a click-tracking message.
 */
package com.velmetix.bjh.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.ImageCarouselLayout;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.common.view.WeekNewCarouselLayout;
import com.velmetix.bjh.entity.BannerBean;
import com.velmetix.bjh.entity.NewWeekInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.view.MarqueeView;
import com.velmetix.bjh.view.MoneyTextView;
import com.velmetix.bjh.view.SubPtrClassicFrameLayout;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CollectMsgUtils;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.ethanhua.skeleton.SkeletonScreen;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekNewActivity extends MBaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.title_view1)
    TitleView titleView1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(R.id.rl_adv)
    RelativeLayout rlAdv;
    @BindView(R.id.marqussView1)
    MarqueeView marqueeView1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_entitle1)
    TextView tvEnTitle1;

    @BindView(R.id.marqussView2)
    MarqueeView marqueeView2;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_entitle2)
    TextView tvEnTitle2;
    @BindView(R.id.iv_bac)
    ImageView ivBac;
    /**
     * Shared with the adapter, which was built over this same instance. Contents must be changed
     * in place (clear, addAll) and followed by notifyDataSetChanged; assigning a new list here
     * would leave the grid on the old one.
     */
    private List<ZBGoodsInfo> list = new ArrayList<>();
    private MyBaseAdapter<ZBGoodsInfo> adapter;
    private ImageCarouselLayout imageCarouselLayout;
    private SubPtrClassicFrameLayout mPtrFrame;
    private SkeletonScreen skeletonScreen;
    private WeekNewCarouselLayout weekNewCarouselLayout;
    /**
     * Latest successful response. It is null until the first fetch succeeds, and setInfo reads it
     * only after onSuccess has assigned it.
     */
    private NewWeekInfo newWeekInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_week_new;
    }

    @Override
    public void doFlow() {
        // initView must come first: getData's callbacks use mPtrFrame, and setInfo uses the
        // adapter and both carousels created there.
        initView();

        getData();
    }

    private void initView() {
        // A placeholder layout covers the scroll view until setInfo hides it after a successful
        // load; a failed load leaves it showing.
        skeletonScreen = CommonUtils.setSkeletonScreen(nsv, R.layout.activity_week_new_default);

        // Both carousels are built in code and added to the empty llAdv and rlAdv containers;
        // setInfo feeds them data later.
        imageCarouselLayout = new ImageCarouselLayout(context, 1);
        weekNewCarouselLayout = new WeekNewCarouselLayout(context);
        llAdv.addView(imageCarouselLayout);
        rlAdv.addView(weekNewCarouselLayout);
        // Two stacked title bars: titleView is transparent with white text and icon over the
        // header, while titleView1 is opaque white with black text and starts at alpha 0 so the
        // scroll listener can fade it in.
        titleView.setTitle("每周上新");
        titleView1.setTitle("每周上新");
        titleView.setTitleColor(R.color.white);
        titleView.setBgColor(getResources().getColor(R.color.transparent));
        titleView.setLeftIcon(R.drawable.ic_back_white);
        titleView1.setTitleColor(R.color.black);
        titleView.setStatusBarVisible();
        titleView1.setStatusBarVisible();
        titleView1.setBgColor(getResources().getColor(R.color.white));
        titleView1.setLeftIcon(R.drawable.ic_back);
        titleView1.setAlpha(0);
        // Both bars get the same back action so it works whichever one is on top.
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });


        titleView1.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });

        // fade in the solid title bar over the first 350px of scrolling
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Worked case: scrollY 175 gives 175 / 350 = 0.5, and any value from 350 up clamps
                // to 1.
                float alpha = (scrollY >= 350 ? 1 : (scrollY / 350.0f));
                titleView1.setAlpha(alpha);
            }
        });

        // Binds one grid cell per ZBGoodsInfo: image with rounded top corners, name, ￥-prefixed
        // market price styled by Utils.setZHLine, remark, the MoneyTextView price, a stock marker
        // and up to two tags.
        adapter = new MyBaseAdapter<ZBGoodsInfo>(context, list, R.layout.list_item_selected_goods) {

            @Override
            public void convert(final MyViewHolder holder, ZBGoodsInfo s, final int position) {
                holder.setImageURI(R.id.siv, s.getOriginal_img(), 8, RoundedCornersTransformation2.CornerType.TOP)
                        .setText(R.id.tv_title, s.getGoods_name())
                        .setText(R.id.tv_old_price, "￥" + s.getMarket_price())
                        .setText(R.id.tv_intro, s.getGoods_remark());
                MoneyTextView mtv = holder.getView(R.id.mtv);
                mtv.setText(s);

                // Store count arrives as a string; zero or below shows the iv_ysq marker. Both
                // branches set visibility because a recycled holder keeps whatever the previous
                // item left.
                if (Integer.valueOf(s.getStore_count()) <= 0) {
                    holder.getView(R.id.iv_ysq).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_ysq).setVisibility(View.GONE);
                }
                TextView tvMarket = holder.getView(R.id.tv_old_price);
                TextView tvFlag1 = holder.getView(R.id.tv_flag1);
                TextView tvFlag2 = holder.getView(R.id.tv_flag2);
                Utils.setZHLine(tvMarket);

                // Reset on every bind, since the else branch may have switched this recycled view
                // to week_flag2_color for an earlier item.
                tvFlag1.setTextColor(getResources().getColor(R.color.week_flag1_color));
                // is_show_days equal to 1 selects the bac_week_tag1 style; any other value selects
                // bac_week_tag2 with week_flag2_color text. In both, getAll() drives the tags:
                // empty hides both, one entry shows only the first tag, and two or more show the
                // first two entries and ignore the rest, e.g. ["a","b","c"] shows a and b.
                if (s.getIs_show_days()==1){
                    if (s.getAll().size()==0){
                        tvFlag1.setVisibility(View.GONE);
                        tvFlag2.setVisibility(View.GONE);
                    }else if (s.getAll().size()<=1){
                        tvFlag1.setVisibility(View.VISIBLE);
                        tvFlag1.setBackgroundResource(R.drawable.bac_week_tag1);
                        tvFlag1.setText(s.getAll().get(0));
                        tvFlag2.setVisibility(View.GONE);
                    }else if (s.getAll().size()>1){
                        tvFlag1.setVisibility(View.VISIBLE);
                        tvFlag1.setBackgroundResource(R.drawable.bac_week_tag1);
                        tvFlag1.setText(s.getAll().get(0));
                        tvFlag2.setVisibility(View.VISIBLE);
                        tvFlag2.setText(s.getAll().get(1));
                    }
                } else {
                    tvFlag1.setVisibility(View.GONE);
                    if (s.getAll().size()==0){
                        tvFlag1.setVisibility(View.GONE);
                        tvFlag2.setVisibility(View.GONE);
                    }else if (s.getAll().size()<=1){
                        tvFlag1.setVisibility(View.VISIBLE);
                        tvFlag1.setText(s.getAll().get(0));
                        tvFlag1.setBackgroundResource(R.drawable.bac_week_tag2);
                        tvFlag1.setTextColor(getResources().getColor(R.color.week_flag2_color));
                        tvFlag2.setVisibility(View.GONE);
                    }else if (s.getAll().size()>1){
                        tvFlag1.setVisibility(View.VISIBLE);
                        tvFlag1.setBackgroundResource(R.drawable.bac_week_tag2);
                        tvFlag1.setTextColor(getResources().getColor(R.color.week_flag2_color));
                        tvFlag1.setText(s.getAll().get(0));
                        tvFlag2.setVisibility(View.VISIBLE);
                        tvFlag2.setText(s.getAll().get(1));
                    }
                }


            }
        };
        rv.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // With nested scrolling off, scrolling is driven by the enclosing NestedScrollView, which
        // also feeds the title fade listener.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // isFastDoubleClick drops rapid repeat taps, so one tap opens one detail page and
                // sends one report. I_INDEX is 1-based (position 0 is sent as "1"), and F_INDEX
                // "3" is the same value the day-one carousel sends.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, GoodsDetailActivity.class, list.get(position).getGoods_id() + "");
                    Map<String, Object> map = new HashMap<>();
                    map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "WeekNewActivity");
                    map.put("I_INDEX", (position + 1) + "");
                    map.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                    map.put("F_INDEX", "3");
                    map.put("F_NAME", "精选新品");
                    map.put("GOODS_ID", list.get(position).getGoods_id() + "");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ACTIVITY_CLICK", "每周上新", map));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Pulling down re-runs getData; both of its callbacks call refreshComplete, so the header
        // collapses whether the request succeeds or fails.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }

        });

    }

    /**
     * Called once from doFlow and again on each pull-to-refresh; on failure the page keeps its
     * current content.
     */
    private void getData() {
        VollayRequest.getNewWeekData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {

                newWeekInfo = (NewWeekInfo) result;
                // The refresh animation ends before the UI is rebound from the new data.
                mPtrFrame.refreshComplete();
                setInfo();
            }

            @Override
            public void onFiled(Object tag) {
                mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * Banners, their timer, the background color and the skeleton are handled on every call. The
     * two day sections are filled only when getNewDay() has at least two entries; otherwise they
     * keep what an earlier load put there.
     */
    private void setInfo() {
        // images and banners are filled together, so index i of one matches index i of the other;
        // the click listener relies on that to map a tapped image back to its banner.
        ArrayList<String> images = new ArrayList<>();
        List<BannerBean> banners = new ArrayList<>();

        // Ad times are compared in seconds, hence the division by 1000. An ad is kept only
        // strictly inside its window: with add_time 100 and end_time 200, now = 150 keeps it,
        // while 100 or 200 drops it.
        long currentSeconds = System.currentTimeMillis() / 1000;
        for (BannerBean impulsive : newWeekInfo.getAd()) {
            if (currentSeconds < impulsive.getEnd_time() && currentSeconds > impulsive.getAdd_time()) {
                images.add(impulsive.getAd_code());
                banners.add(impulsive);
            }
        }
        imageCarouselLayout.setImageResources(images, new ImageCarouselLayout.ImageCycleViewListener() {

            @Override
            public void onImageClick(int postion, View imageView) {
                // A banner without an Android URL neither navigates nor reports.
                if (TextUtils.isEmpty(banners.get(postion).getAnd_url()))
                    return;
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Utils.jumpCustomPage(context, banners.get(postion % banners.size()).getAnd_url());


                Map<String, Object> map = new HashMap<>();
                map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "WeekNewActivity");
                map.put("I_INDEX", (postion + 1) + "");
                map.put("F_INDEX", "1");
                map.put("F_NAME", "轮播图");
                map.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                // GOODS_ID is taken from the banner URL by CollectMsgUtils.getAndUrlId; F_INDEX
                // "1" marks the banner section.
                map.put("GOODS_ID", CollectMsgUtils.getAndUrlId(banners.get(postion).getAnd_url()));
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ACTIVITY_CLICK", "每周上新", map));

            }

        });
        // Auto-cycling stops when exactly one banner is shown; any other count, including zero,
        // starts the timer.
        if (images.size() == 1) {
            imageCarouselLayout.stopImageTimerTask();
        } else {
            imageCarouselLayout.startImageTimerTask();
        }

        // Falls back to white when color_val is empty; a non-empty value must be a string
        // Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
        ivBac.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(newWeekInfo.getShare().getColor_val())?"#ffffff":newWeekInfo.getShare().getColor_val()));

        // Entry 0 feeds the first marquee and the carousel, entry 1 the second marquee and the
        // grid; both are read, so fewer than two entries skips the whole block.
        if (newWeekInfo.getNewDay().size() >= 2) {
            tvTitle1.setText(newWeekInfo.getNewDay().get(0).getTitle());
            tvEnTitle1.setText(newWeekInfo.getNewDay().get(0).getEn_title());
            if(newWeekInfo.getNewDay().get(0).getSub_title().size()>0){
                rl1.setVisibility(View.VISIBLE);
                marqueeView1.startWithList(newWeekInfo.getNewDay().get(0).getSub_title());
            }else{
                rl1.setVisibility(View.GONE);
            }

            // Utils.getSplitList with 3 turns the first day's goods into carousel pages; the click
            // callback picks page postion % lists.size() and item postion2 within it.
            List<List<ZBGoodsInfo>> lists = Utils.getSplitList(3, newWeekInfo.getNewDay().get(0).getGoods());
            weekNewCarouselLayout.setImageResources(lists, new WeekNewCarouselLayout.ImageCycleViewListener() {

                @Override
                public void onItemClick(int postion, int postion2) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        Utils.startActivity(context, GoodsDetailActivity.class, lists.get(postion % lists.size()).get(postion2).getGoods_id() + "");

                        Map<String, Object> map = new HashMap<>();
                        map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "WeekNewActivity");
                        // Only the 1-based slot inside the page is reported, e.g. postion2 1 sends
                        // "2" on any page.
                        map.put("I_INDEX", (postion2 + 1) + "");
                        map.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                        map.put("F_INDEX", "3");
                        map.put("F_NAME", "精选新品");
                        map.put("GOODS_ID", lists.get(postion % lists.size()).get(postion2).getGoods_id() + "");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ACTIVITY_CLICK", "每周上新", map));

                    }


                }
            });


            if (lists.size() == 1) {
                weekNewCarouselLayout.stopImageTimerTask();
            } else {
                weekNewCarouselLayout.startImageTimerTask();
            }


            tvTitle2.setText(newWeekInfo.getNewDay().get(1).getTitle());
            tvEnTitle2.setText(newWeekInfo.getNewDay().get(1).getEn_title());
            if(newWeekInfo.getNewDay().get(1).getSub_title().size()>0){
                rl2.setVisibility(View.VISIBLE);
                marqueeView2.startWithList(newWeekInfo.getNewDay().get(1).getSub_title());
            }else{
                rl2.setVisibility(View.GONE);
            }
            // Replaces the grid contents in place so the adapter, which holds this same list,
            // shows the second day's goods.
            list.clear();
            list.addAll(newWeekInfo.getNewDay().get(1).getGoods());
            adapter.notifyDataSetChanged();
        }
        // Runs after every successful load, including when the day sections were skipped.
        if (skeletonScreen != null)
            skeletonScreen.hide();

    }

}
