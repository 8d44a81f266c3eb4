/*
 * Shows a two-column grid of goods for the category id passed as "bean_id", with a banner image
 * and pull-down refresh but no paging. doFlow sets up the adapter, refresh handler and a broadcast
 * receiver, then loads. getData fetches the whole list and appends the first category's goods. A
 * "tab_activity_refreah" broadcast scrolls to the top and triggers a refresh, at most once per 3
 * seconds and only while the fragment is resumed. The receiver registered in initView is
 * unregistered in onDestroy. Tapping an item opens its detail screen and sends a click event when
 * a user id is stored, and otherwise opens login.
 */
package com.velmetix.bjh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.entity.ZBGoodsListInfo;
import com.velmetix.bjh.view.MoneyTextView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsTypeFragment extends BaseFragment {
    @BindView(cn.tallatra.bjhpm.R.id.null_view)
    NullView nullView;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(cn.tallatra.bjhpm.R.id.nsv)
    NestedScrollView nsv;
    private List<ZBGoodsInfo> list = new ArrayList<>();
    private MyBaseAdapter<ZBGoodsInfo> adapter;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Category id taken from the arguments and sent with every request.
     */
    private String id;
    private RefreahRecivier recivier;
    /**
     * Time in milliseconds of the last broadcast-driven refresh. It starts at 0, so the first
     * broadcast always passes the 3-second check.
     */
    private long refreshTime = 0;
    /**
     * True between onResume and onPause, so broadcasts received while the fragment is paused are
     * ignored.
     */
    private boolean isCanAutoRefresh = true;

    @Override
    public void doFlow(View view) {
        initView(view);
        list.clear();
        getData();
    }

    private void initView(View view) {
        id = (String) getArguments().get("bean_id");
        recivier = new RefreahRecivier();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tab_activity_refreah");
        // Registered on context and paired with the unregister in onDestroy.
        context.registerReceiver(recivier, intentFilter);
        adapter = new MyBaseAdapter<ZBGoodsInfo>(context, list, R.layout.list_item_goods_type) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo bean, int position) {
                holder.setImageURI(R.id.siv, bean.getOriginal_img(), 3, RoundedCornersTransformation2.CornerType.TOP);
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, bean.getGoods_name());
                MoneyTextView mtv = holder.getView(cn.tallatra.bjhpm.R.id.mtv);
                // The whole bean is handed over so the view can build its own price text.
                mtv.setText(bean);
            }
        };
        rv.setAdapter(adapter);
        final GridLayoutManager manager = new GridLayoutManager(context, 2);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);
        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Refresh only, with no load-more. Each refresh clears the list and refetches everything
        // for the id.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (list.size() > 0) {
                    // A non-empty stored user_id counts as logged in.
                    if (!TextUtils.isEmpty(BJHApplication.sp.getString("user_id", ""))) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("bean_id", list.get(position).getGoods_id() + "");
                        intent.putExtra("act_id", "" + 0);
                        intent.putExtra("from", 0);
                        startActivity(intent);

                        Map<String, String> mapParmeters = new HashMap<>();
                        mapParmeters.put("PAGE_ID", "ActHome");
                        // The position argument is a string; it is parsed and raised by one, so
                        // "0" is sent as "1". A non-numeric value would make Integer.valueOf
                        // throw.
                        mapParmeters.put("PAGE_PARAM", (Integer.valueOf((String) getArguments().get("position")) + 1) + "");
                        mapParmeters.put("TAB_ID", (Integer.valueOf((String) getArguments().get("position")) + 1) + "");
                        mapParmeters.put("F_ID", "10017");
                        mapParmeters.put("F_NAME", "goodList");
                        mapParmeters.put("TAB_NAME", (String) getArguments().get("name"));
                        mapParmeters.put("SHARE_URL", "com.velmetix.bjh.activity.BoomGoodsActivity");
                        mapParmeters.put("SHARE_TITLE", list.get(position).getGoods_name());
                        mapParmeters.put("SHARE_PARAM", list.get(position).getGoods_id() + "");
                        // The click event is sent after the detail screen is started.
                        VollayRequest.collectMsg(
                                Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "活动主页", mapParmeters));
                    } else {
                        Utils.startActivityNoSameActivity(context, LoginActivity.class);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    //加载数据
    private void getData() {
        VollayRequest.getZBGoodsList(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The pull indicator is ended first, before the response is read.
                mPtrFrame.refreshComplete();
                ZBGoodsListInfo zbGoodsListInfo = (ZBGoodsListInfo) object;
                // Only the first category entry is used. Its banner shows only when it has goods;
                // otherwise the banner is hidden and nothing is appended.
                if (zbGoodsListInfo.getCat().get(0).getGoodsList().getGoods().size() !=0) {
                    Utils.showImgUrl(context, zbGoodsListInfo.getCat().get(0).getImage(), ivBanner);
                    ivBanner.setVisibility(View.VISIBLE);
                    list.addAll(zbGoodsListInfo.getCat().get(0).getGoodsList().getGoods());
                } else {
                    ivBanner.setVisibility(View.GONE);
                }
                // Judged on the whole list after appending, so the empty-state view shows only
                // when no goods exist at all.
                if (list.size() != 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {
                // On failure only the indicator is ended. If a refresh had cleared the list it
                // stays empty, and the empty-state view keeps its previous visibility.
                mPtrFrame.refreshComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the fragment being destroyed before initView registered the
        // receiver.
        if (recivier != null) {
            context.unregisterReceiver(recivier);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isCanAutoRefresh = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isCanAutoRefresh = false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goods_type;
    }

    private class RefreahRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("tab_activity_refreah".equals(intent.getAction())) {
                // Both conditions must hold. For example, a refresh at 1000 ms ignores a broadcast
                // at 3500 ms (2500 ms elapsed) but accepts one at 4500 ms (3500 ms elapsed).
                if (System.currentTimeMillis() - refreshTime > 3000L && isCanAutoRefresh) {
                    refreshTime = System.currentTimeMillis();
                    // Scrolling to the top first keeps the view from staying at the old offset
                    // while autoRefresh runs onRefreshBegin, which clears and reloads the grid.
                    nsv.scrollTo(0, 0);
                    mPtrFrame.autoRefresh();
                }
            }
        }
    }
}
