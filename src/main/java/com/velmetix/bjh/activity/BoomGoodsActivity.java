/*
 * Shows a ranked list of hot goods from the server under a title bar that fades in as the page
 * scrolls. doFlow runs initView and then getData. initView sets up the status-bar spacer, a
 * "jump_home" receiver, the scroll listener, the adapter, pull-to-refresh, item clicks and a
 * skeleton placeholder. The field list is shared by the adapter, getData and the refresh handler:
 * a refresh empties it before getData appends the server's goods, so rows are never doubled. The
 * receiver registered in initView is unregistered in onDestroy.
 */
package com.velmetix.bjh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.ActivityGoodsInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.view.MoneyTextView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.ethanhua.skeleton.SkeletonScreen;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoomGoodsActivity extends MBaseActivity {
    /**
     * Looked up with findViewById in initView rather than bound; it must be set before getData's
     * callbacks call refreshComplete, which the initView-then-getData order in doFlow ensures.
     */
    private PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    /**
     * The adapter is built on this same list object, so in-place changes show up once notify is
     * called.
     */
    private List<ZBGoodsInfo> list = new ArrayList<>();
    private MyBaseAdapter<ZBGoodsInfo> adapter;
    private DoJumpRecivier recivier;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_st)
    TextView tvSt;
    @BindView(R.id.ivB)
    ImageView ivB;
    @BindView(cn.tallatra.bjhpm.R.id.iv_bac)
    ImageView ivBac;
    /**
     * Placeholder rows created at the end of initView; getData hides them after a successful load.
     */
    private SkeletonScreen skeletonScreen;

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    private void initView() {

        // From KitKat on, tvSt becomes a spacer exactly as tall as the status bar, so the content
        // under it starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tvSt.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvSt.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvSt.setLayoutParams(layoutParams);
        }
        // Lets a "jump_home" broadcast close this screen; onDestroy unregisters it.
        recivier = new DoJumpRecivier();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jump_home");
        registerReceiver(recivier, intentFilter);
        Utils.setTitleStyle(titleView, "爆品排行榜", this);
        // The title starts fully transparent; the scroll listener below raises its alpha.
        titleView.setAlpha(0);
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("wrr", "i:" + scrollX + "  i1:" + scrollY + "   i2" + oldScrollX + "   i3:" + oldScrollY);
                float al = 1;
                // Alpha follows the vertical offset scrollY over the first 350 px, e.g. scrollY = 175 gives
                // 0.5f. From 350 on, the title is opaque and the back image ivB is hidden.
                if (scrollY >= 350) {
                    al = 1;
                    ivB.setVisibility(View.GONE);
                } else {
                    al = scrollY / 350f;
                    ivB.setVisibility(View.VISIBLE);
                }
                titleView.setAlpha(al);
            }
        });
        adapter = new MyBaseAdapter<ZBGoodsInfo>(context, list, R.layout.list_item_bk_good_subject) {


            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo info, int location) {
                holder.setImageURI(R.id.siv, info.getOriginal_img(), 3)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, info.getGoods_name())
                        .setText(R.id.tv_desc, info.getGoods_remark())
                        .setText(R.id.tv_zan_num, "已售" + info.getSales_sum_base() + "件");
                MoneyTextView moneyTextView = holder.getView(cn.tallatra.bjhpm.R.id.mtv);
                moneyTextView.setText(info);
                TextView tvBtn = holder.getView(R.id.tv_btn);
                // store_count is held as text and parsed here; 0 gives the sold-out label and
                // drawable, and any other number gives the buy label.
                int kc = Integer.valueOf(info.getStore_count());
                if (kc == 0) {
                    tvBtn.setText("已售罄");
                    tvBtn.setBackgroundResource(R.drawable.btn_ysq);
                } else {
                    tvBtn.setText("去抢购");
                    tvBtn.setBackgroundResource(R.drawable.btn_qg);
                }
                TextView tvRand = holder.getView(cn.tallatra.bjhpm.R.id.tv_rand);

                // location is the adapter position, so only the first three rows get NO.1 to NO.3
                // badges. Other rows clear both the text and the background, because recycled
                // views would otherwise keep an earlier row's badge.
                if (location == 0) {
                    tvRand.setText("NO.1");
                    tvRand.setBackgroundResource(R.drawable.bac_bk_frist);
                } else if (location == 1) {
                    tvRand.setText("NO.2");
                    tvRand.setBackgroundResource(R.drawable.bac_bk_second);
                } else if (location == 2) {
                    tvRand.setText("NO.3");
                    tvRand.setBackgroundResource(R.drawable.bac_bk_third);
                } else {
                    tvRand.setText("");
                    tvRand.setBackground(null);
                }


            }
        };
        rv.setAdapter(adapter);
        // A one-column grid lays rows out like a vertical list. Nested scrolling is turned off, so
        // the outer NestedScrollView does the scrolling and its listener drives the title fade.
        GridLayoutManager ll = new GridLayoutManager(context, 1);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(ll);
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The list is emptied and the adapter told before reloading, because getData only
                // appends.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//跳转至商品详情
                // Repeated fast taps are dropped, so one tap opens only one detail screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // Ignores positions that are no longer in the list.
                if (list.size() > position) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("bean_id", "" + list.get(position).getGoods_id());
                    intent.putExtra("bean_id", "" + list.get(position).getGoods_id());
                    intent.putExtra("act_id", "" + list.get(position).getActivity_id());
                    intent.putExtra("from", 3);
                    startActivity(intent);
                    // After opening the detail screen, a click event is sent with the activity id,
                    // the goods id and a 1-based index, e.g. position 0 is sent as "1".
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "PositiveList");
                    map.put("PAGE_PARAM", "" + list.get(position).getActivity_id());
                    map.put("GOODS_ID", "" + list.get(position).getGoods_id());
                    map.put("I_INDEX", "" + (position + 1));
                    map.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                    map.put("SHARE_TITLE", list.get(position).getGood_name());
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ACTIVITY_CLICK", "爆品排行榜商品列表", map));
                }
            }


            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Five placeholder rows in the default layout cover rv until the first successful load.
        skeletonScreen = CommonUtils.setSkeletonScreen(rv, adapter, R.layout.list_item_bk_good_subject_default, 5);
    }


    /**
     * On success, shows the server's reply as a toast, marks the item recommended and adds one to
     * its count, e.g. "12" becomes "13". A count containing 万 is left unchanged because it cannot
     * be parsed as an integer. Every row is then refreshed.
     */
    private void doZan(int actId, final int position) {

        VollayRequest.doActiveZan(actId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object entity) {
                Utils.showToast(entity.toString());
                list.get(position).setIs_recommend(true);
                if (!list.get(position).getFictitious_recommend_num().contains("万")) {

                    list.get(position).setFictitious_recommend_num("" + (Integer.valueOf(list.get(position).getFictitious_recommend_num()) + 1));
                }
                adapter.notifyItemRangeChanged(0, list.size());

            }

            @Override
            public void onFiled(Object entity) {

            }
        });
    }

    /**
     * Fetches the goods list. On success it sets the header background from the server's image
     * URL, or the bundled boom_bac drawable when the URL is empty, appends the goods and hides the
     * skeleton. On failure it only ends the refresh, and the list is left as it was.
     */
    private void getData() {

        VollayRequest.getBoomGoodsList(2, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object entity) {
                // Both callbacks end the refresh, so the pull-to-refresh header stops on either
                // outcome.
                mPtrFrame.refreshComplete();
                ActivityGoodsInfo goodsInfo = (ActivityGoodsInfo) entity;
                if (!TextUtils.isEmpty(goodsInfo.getHotGoodsBgImg())) {
                    Utils.showImgUrlNoCrop(context, goodsInfo.getHotGoodsBgImg(), ivBac);
                } else {
                    ivBac.setImageResource(R.drawable.boom_bac);
                }
                // Appends without clearing; the refresh handler does the clearing first.
                list.addAll(goodsInfo.getGoods());
                adapter.notifyDataSetChanged();
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
            }

            @Override
            public void onFiled(Object entity) {
                mPtrFrame.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boom_goods;
    }

    /**
     * Closes this screen when it receives the "jump_home" action that initView registered for.
     */
    private class DoJumpRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("jump_home".equals(intent.getAction())) {
                finish();
            }
        }
    }

    /**
     * Handles taps on the back image ivB; fast repeat taps are ignored before the screen closes.
     */
    @OnClick(R.id.ivB)
    public void onViewCLicked(View v) {
        switch (v.getId()) {

            case R.id.ivB:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                finish();

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recivier is set only in initView, so the null check covers a destroy that comes before
        // setup.
        if (recivier != null) {
            unregisterReceiver(recivier);
        }
    }
}
