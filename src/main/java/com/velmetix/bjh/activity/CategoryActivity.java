/*
 * Lists the goods of one category, whose id and title come from the "bean_id" and "name" intent
 * extras. doFlow runs initView, empties the list and loads it with getData; pull-to-refresh clears
 * the list and loads again. A tap sends a user with no stored user_id to LoginActivity. For a
 * logged-in user it opens GoodsDetailActivity and sends a click event. A "jump_home" broadcast
 * closes the screen, and its receiver is unregistered in onDestroy.
 */
package com.velmetix.bjh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.entity.ZBGoodsListInfo;
import com.velmetix.bjh.view.MoneyTextView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends MBaseActivity {

    /**
     * The category id taken from the intent; it is sent as the request parameter and as PAGE_PARAM
     * in click events.
     */
    private String id;
    private MyBaseAdapter<ZBGoodsInfo> adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;

    private List<ZBGoodsInfo> list = new ArrayList<>();
    private PtrClassicFrameLayout mPtrFrame;
    private DoJumpRecivier recivier;
    @BindView(R.id.title_view)
    TitleView titleView;

    @Override
    public void doFlow() {

        initView();
        // getData only appends, so the list is emptied before the first load.
        list.clear();
        getData();
    }


    private void initView() {
        recivier = new DoJumpRecivier();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jump_home");
        registerReceiver(recivier, intentFilter);
        String name = getIntent().getStringExtra("name");
        Utils.setTitleStyle(titleView, name, this);
        id = getIntent().getStringExtra("bean_id");


        // Each row shows the image, the name, the sales count and the stock count, with the price
        // in a MoneyTextView.
        adapter = new MyBaseAdapter<ZBGoodsInfo>(context, list, com.velmetix.bjh.R.layout.list_item_zb_good) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo goodInfo, int location) {

                holder.setImageURI(com.velmetix.bjh.R.id.siv, goodInfo.getOriginal_img(), 3)
                        .setText(R.id.tv_name, goodInfo.getGoods_name())
                        .setText(com.velmetix.bjh.R.id.tv_sale_num, "已售" + goodInfo.getSales_sum_base() + "件")
                        .setText(com.velmetix.bjh.R.id.tv_kc, "库存" + goodInfo.getStore_count());
                MoneyTextView moneyTextView = holder.getView(R.id.mtv);
                moneyTextView.setText(goodInfo, true);
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager ll = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(ll);
        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A user_id that is missing or empty in the shared preferences means no logged-in
                // user; the login screen opens instead of the details.
                if (TextUtils.isEmpty(BJHApplication.sp.getString("user_id", ""))) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("bean_id", "" + list.get(position).getGoods_id());
                // For category items, act_id and from are both sent as the string "0".
                intent.putExtra("act_id", "0");
                intent.putExtra("from", "0");

                startActivity(intent);
                // The click event carries the category id and a 1-based index, e.g. position 2 is
                // sent as "3".
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "GoodsList");
                map.put("PAGE_PARAM", id);
                map.put("GOODS_ID", "" + list.get(position).getGoods_id());
                map.put("I_INDEX", "" + (position + 1));
                map.put("SHARE_URL", "com.velmetix.bjh.activity.CategoryActivity");
                map.put("SHARE_TITLE", list.get(position).getGoods_name());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_GOODSLIST_CLICK", "商品分类列表", map));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    private void getData() {

        VollayRequest.getZBGoodsList(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object entity) {
                mPtrFrame.refreshComplete();
                ZBGoodsListInfo zbGoodsListInfo = (ZBGoodsListInfo) entity;
                // Only the first category's goods are taken; an empty cat list adds nothing.
                if (zbGoodsListInfo.getCat().size() != 0) {
                    list.addAll(zbGoodsListInfo.getCat().get(0).getGoodsList().getGoods());
                }

                // The empty view is shown when nothing was loaded, e.g. a refresh clears the list
                // and the server returns no categories.
                if (list.size() != 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFiled(Object entity) {
                // A failed request only stops the refresh indicator; the list and the empty view
                // stay as they were.
                mPtrFrame.refreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recivier != null) {
            unregisterReceiver(recivier);
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_category;
    }

    private class DoJumpRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("jump_home".equals(intent.getAction())) {
                finish();
            }
        }
    }
}
