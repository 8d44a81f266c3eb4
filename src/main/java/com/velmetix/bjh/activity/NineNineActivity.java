/*
 * Shows a two-column grid of discounted goods, with pull-to-refresh and a title bar that fades in
 * as the page scrolls. doFlow runs initView before getData, because getData's callbacks use the
 * adapter, skeleton screen and refresh frame that initView creates. The shared list backs the
 * adapter and also serves item clicks, which open the goods detail page and send a click report. A
 * "jump_home" broadcast or a tap on the back image closes the page.
 */
package com.velmetix.bjh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.CardUtils;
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

public class NineNineActivity extends MBaseActivity {
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_st)
    TextView tvSt;
    @BindView(R.id.ivB)
    ImageView ivB;
    /**
     * Backs the adapter. getData replaces its contents, and the click listener reads entries by
     * adapter position, so the list and the adapter must stay in step.
     */
    private List<ZBGoodsInfo> list = new ArrayList<>();
    private MyBaseAdapter<ZBGoodsInfo> adapter;
    private SkeletonScreen skeletonScreen;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private DoJumpRecivier recivier;

    @Override
    public void doFlow() {
        // initView must come first, because getData's callbacks use adapter, skeletonScreen and
        // mPtrFrame, which initView sets.
        initView();
        getData();
    }

    private void initView() {
        // On API 19 and up, the status bar spacer is shown and given the status bar's height, so
        // the content below it moves down by exactly that height.
        if (Build.VERSION.SDK_INT >= 19) {
            tvSt.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = tvSt.getLayoutParams();
            lp.height = Utils.getStatusBarHeight(context);
            tvSt.setLayoutParams(lp);
        }
        // Lets another screen close this one by broadcasting the "jump_home" action.
        recivier = new DoJumpRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_home");
        registerReceiver(recivier, filter);

        // The title starts fully transparent, and the scroll listener below raises its alpha.
        titleView.setAlpha(0.0f);
        Utils.setTitleStyle(titleView,"天天特价",this);
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("wrr", "i:" + scrollX + "  i1:" + scrollY + "   i2" + oldScrollX + "   i3:" + oldScrollY);
                float alpha;
                // scrollY is the vertical scroll in pixels, and alpha rises linearly over the first 350
                // px. For example, scrollY = 175 gives 0.5. From 350 on, alpha stays at 1 and ivB is
                // hidden; below 350, ivB is visible again.
                if (scrollY >= 350) {
                    alpha = 1;
                    ivB.setVisibility(View.GONE);
                } else {
                    alpha = (float) scrollY / 350;
                    ivB.setVisibility(View.VISIBLE);
                }
                titleView.setAlpha(alpha);
            }
        });
        adapter = new MyBaseAdapter<ZBGoodsInfo>(context, list, R.layout.list_item_nine_nine) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo info, int position) {
                // Every bind sets the sold count first, so a recycled cell that showed the
                // sold-out label gets its count back before the stock check below runs.
                holder.setImageURI(R.id.siv, info.getOriginal_img(), 4)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, info.getGoods_name())
                        .setText(R.id.tv_sale_num, "已售" + info.getSales_sum() + "件");
                MoneyTextView tvMoney = holder.getView(cn.tallatra.bjhpm.R.id.mtv);
                tvMoney.setText(info);
                CardUtils.setCardShadowColor((CardView) holder.getView(R.id.card_view),
                        getResources().getColor(R.color.gray_line4), getResources().getColor(R.color.transparent));
                // A store count of 0 replaces the sold text with the sold-out label.
                if (Integer.valueOf(info.getStore_count()) == 0) {
                    holder.setText(R.id.tv_sale_num, "已售罄");
                }
            }
        };
        rv.setAdapter(adapter);

        // Two columns. Nested scrolling is off, so the grid moves with the outer NestedScrollView,
        // and that scroll drives the title fade.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);
        // The skeleton placeholder stays on screen until the first successful load hides it in
        // getData. A failed load leaves it shown.
        skeletonScreen = CommonUtils.setSkeletonScreen(rv, adapter, R.layout.list_item_nine_nine_default, 6);

        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // A pull-down reloads through getData, and both of its callbacks call refreshComplete to
        // stop the refresh header.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores a second tap that comes too soon, so the detail page is not opened
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The ids are passed as strings by concatenation with an empty string, while
                // "from" is passed as the int 1.
                intent.putExtra("bean_id", "" + list.get(position).getGoods_id());
                intent.putExtra("act_id", "" + list.get(position).getActivity_id());
                intent.putExtra("from", 1);
                startActivity(intent);
                // Click report. I_INDEX is 1-based, so the first cell sends "1". GOODS_ID carries
                // the goods id and PAGE_PARAM carries the entry's own id.
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "NineList");
                map.put("GOODS_ID", "" + list.get(position).getGoods_id());
                map.put("PAGE_PARAM", "" + list.get(position).getId());
                map.put("I_INDEX", "" + (position + 1));
                map.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                map.put("SHARE_TITLE", list.get(position).getGoods_name());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ACTIVITY_CLICK", "天天特价商品列表", map));

            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
    }

    private void getData() {
        // Requests the goods list with argument 3. On success the result is cast to
        // ActivityGoodsInfo, and its getGoods fills the grid.
        VollayRequest.getBoomGoodsList(3, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                mPtrFrame.refreshComplete();
                ActivityGoodsInfo info = (ActivityGoodsInfo) object;
                // The list is cleared here, not when the reload starts, so a failed refresh keeps
                // the shown goods. Without the clear, every refresh would duplicate the goods.
                list.clear();
                list.addAll(info.getGoods());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {
                // On failure only the refresh header stops; the list and the skeleton stay as they
                // were.
                mPtrFrame.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nine_nine;
    }


    @OnClick({R.id.ivB})
    public void onViewCLicked(View view) {
        // ivB is the only bound click id. A fast double tap is ignored, so finish runs once.
        switch (view.getId()) {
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
        // unregisterReceiver throws for a receiver that was never registered, so the null check
        // matches the registration made in initView.
        if (recivier != null) {
            unregisterReceiver(recivier);
        }
    }

    /**
     * Closes the page when the "jump_home" action arrives. The action check repeats the filter set
     * in initView.
     */
    private class DoJumpRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("jump_home".equals(intent.getAction())) {
                finish();
            }
        }
    }
}
