/*
 * Shows a pull-to-refresh, single-column list of goods loaded by VollayRequest.getBoomGoodsList(1,
 * ...), under a title bar that fades in as the page scrolls. doFlow first sets up the views and
 * then loads data. A refresh clears the shared list and loads again. Tapping an item opens
 * GoodsDetailActivity and sends a click tracking event. A "jump_home" broadcast finishes the
 * screen, and the receiver is unregistered in onDestroy.
 */
package com.velmetix.bjh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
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
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUserGoodsActivity extends MBaseActivity {


    @BindView(R.id.ivB)
    ImageView ivB;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_st)
    TextView tvSt;
    /**
     * Looked up with findViewById in initView rather than bound, so it is null until initView
     * runs; getData's callbacks use it.
     */
    private PtrClassicFrameLayout mPtrFrame;
    private MyBaseAdapter<ZBGoodsInfo> adapter;
    /**
     * Shared with the adapter: getData only appends, so the refresh handler clears it first to
     * avoid duplicate rows.
     */
    private List<ZBGoodsInfo> list = new ArrayList<>();
    private DoJumpRecivier recivier;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_user_goods;
    }

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= 19) {
            tvSt.setVisibility(View.VISIBLE);
            //获取状态栏高度
            ViewGroup.LayoutParams layoutParams = tvSt.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvSt.setLayoutParams(layoutParams);
        }
        recivier = new DoJumpRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_home");
        // Registered on the activity and paired with unregisterReceiver in onDestroy.
        registerReceiver(recivier, filter);
        Utils.setTitleStyle(titleView, "新人专享",this);
        // The title starts fully transparent; the scroll listener raises its alpha.
        titleView.setAlpha(0);
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("wrr", "i:"+scrollX+"  i1:"+scrollY+"   i2"+oldScrollX+"   i3:"+oldScrollY);
                float alpha = 0;
                // Alpha grows linearly up to 350 px of scroll, e.g. scrollY 175 gives 175 / 350f =
                // 0.5. From 350 on, the title is fully opaque and the ivB back image is hidden.
                if (scrollY >= 350) {
                    alpha = 1;
                    ivB.setVisibility(View.GONE);
                } else {
                    alpha = scrollY / 350f;
                    ivB.setVisibility(View.VISIBLE);
                }
                titleView.setAlpha(alpha);
            }
        });
        adapter = new MyBaseAdapter<ZBGoodsInfo>(context, list, R.layout.list_item_new_user) {

            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo bean, int positon) {
                holder.setImageURI(R.id.siv, bean.getOriginal_img(), 3)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, bean.getGoods_name())
                        .setText(cn.tallatra.bjhpm.R.id.tv_market_price, "¥" + bean.getMarket_price().replace(".00", ""));
                MoneyTextView mtv = holder.getView(cn.tallatra.bjhpm.R.id.mtv);
                mtv.setText(bean);
                TextView tvPrice = holder.getView(cn.tallatra.bjhpm.R.id.tv_market_price);
                tvPrice.getPaint().setAntiAlias(true);
                // Strikes through the market price; setFlags replaces the paint's flags with
                // strike-through plus anti-alias.
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The stock count string is parsed here, so a non-numeric value throws
                // NumberFormatException. A count of zero shows the sold-out label and hides the
                // buy button.
                if (Integer.valueOf(bean.getStore_count()) == 0) {
                    holder.getView(R.id.tv_sale_null).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_buy).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_sale_null).setVisibility(View.GONE);
                    holder.getView(R.id.tv_buy).setVisibility(View.VISIBLE);
                }
            }
        };
        rv.setAdapter(adapter);
        // A grid with one span gives a single column; nested scrolling is off so the
        // NestedScrollView does the scrolling.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is emptied and the adapter notified before the request, so rows
                // disappear while reloading.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tap debounce: a tap that follows too closely on the previous one neither
                // navigates nor sends tracking.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // Ids are sent as strings; "from" = 4 is passed along to the detail screen.
                    intent.putExtra("bean_id", "" + list.get(position).getGoods_id());
                    intent.putExtra("act_id", "" + list.get(position).getSecond_id());
                    intent.putExtra("from", 4);
                    startActivity(intent);
                    //收集埋点
                    Map map = new HashMap<>();
                    map.put("PAGE_ID", "NewList");
                    map.put("GOODS_ID", list.get(position).getGoods_id() + "");
                    map.put("PAGE_PARAM", list.get(position).getId() + "");
                    // One-based position, e.g. the first row (position 0) sends "1".
                    map.put("I_INDEX", (position+1) + "");
                    map.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                    map.put("SHARE_TITLE", list.get(position).getGoods_name());
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ACTIVITY_CLICK", "新人专享商品列表", map));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * Always asks for page 1 and appends the result. Both callbacks end the refresh indicator, and
     * success casts the result to ActivityGoodsInfo.
     */
    private void getData() {
        VollayRequest.getBoomGoodsList(1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                mPtrFrame.refreshComplete();
                ActivityGoodsInfo actInfo = (ActivityGoodsInfo) result;
                list.addAll(actInfo.getGoods());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object result) {
                mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * Wired by the generated binding's debounced click listener on ivB.
     */
    @OnClick({R.id.ivB})
    public void onViewCLicked(View view) {
        switch (view.getId()) {
            case R.id.ivB:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(recivier!=null){
            unregisterReceiver(recivier);
        }
    }

    /**
     * Finishes this screen on "jump_home", the only action in its filter.
     */
    private class DoJumpRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("jump_home".equals(action)) {
                finish();
            }
        }
    }
}
