/*
 * Shows one tab of auction goods in a RecyclerView that switches between a one-column list and a
 * three-column grid, and lets the user set or cancel a reminder on each good. doFlow builds the
 * views and then calls getData, whose callback copies the entry at index `type` (taken from the
 * fragment arguments) into `contents`, the list the adapter draws. changeLayout reads the layout
 * choice from shared preferences, both at setup and when a "change_layout" broadcast arrives; the
 * receiver is registered in onResume and unregistered in onPause. Pull-to-refresh clears both
 * lists, reloads and broadcasts "change_yz_tab", while item clicks and successful reminders send
 * analytics maps through collectMsg.
 */
package com.velmetix.bjh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.YZDetailActivity;
import com.velmetix.bjh.adapter.YZChangeItemAdapter;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.RemindInfo;
import com.velmetix.bjh.entity.YZItemDetailInfo;
import com.velmetix.bjh.entity.YZItemDetailListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.ethanhua.skeleton.SkeletonScreen;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YZChildFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rvContent;

    @BindView(R.id.null_view)
    NullView nullView;

    private YZChangeItemAdapter contentAdapter;
    /**
     * Items of the selected tab that the adapter draws; the adapter is given this same list, so it
     * is cleared and refilled in place rather than replaced.
     */
    private List<YZItemDetailInfo.ItemsBean> contents = new ArrayList<>();
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * A new receiver is created in every onResume and unregistered in onPause, so it only listens
     * while the fragment is resumed.
     */
    private ChangeLayoutRecivier recivier;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Three spans per row; changeLayout swaps between this manager and the linear one, both
     * created once in initView.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Index into `types` taken from the "type" argument; analytics report it as TAB_ID = type + 1,
     * so index 0 is sent as "1".
     */
    private int type = 0;
    /**
     * 0 makes convert bind list rows and 1 makes it bind grid cells; changeLayout keeps it in step
     * with the adapter's own type.
     */
    private int itemType = 0;
    /**
     * All tabs from the last load; getData appends to it, so it must be emptied before a reload to
     * keep each index matching its tab.
     */
    private List<YZItemDetailInfo> types = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_yz_child;
    }

    @Override
    public void doFlow(View rootView) {
        initView(rootView);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        recivier = new ChangeLayoutRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("change_layout");
        context.registerReceiver(recivier, filter);
    }

    private void initView(View rootView) {

        // Requires an arguments bundle; if the "type" key is missing, getInt returns 0, the first
        // tab.
        type = getArguments().getInt("type");

        gridLayoutManager = new GridLayoutManager(context, 3);
        linearLayoutManager = new LinearLayoutManager(context);
        // convert picks the binding per item from itemType, so after a layout switch a
        // notifyDataSetChanged is enough to rebind every row.
        contentAdapter = new YZChangeItemAdapter(context, contents) {
            @Override
            public void convert(MyViewHolder holder, YZItemDetailInfo.ItemsBean itemsBean, int position) {
                if (itemType == 0) {
                    setListData(holder, itemsBean, position);
                } else {
                    setGridData(holder, itemsBean);
                }
            }
        };
        rvContent.setAdapter(contentAdapter);
        rvContent.setLayoutManager(linearLayoutManager);
        // Applies the stored layout at once, replacing the linear manager when grid is stored, and
        // shows a skeleton because contents is still empty here.
        changeLayout();
        contentAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                jump2Detail(position);
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });

        mPtrFrame = rootView.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both lists are emptied before reloading, because getData appends to types and
                // would otherwise shift tab indices.
                contents.clear();
                types.clear();
                contentAdapter.notifyDataSetChanged();
                getData();

                // Tells other receivers that this tab was refreshed.
                Intent intent = new Intent("change_yz_tab");
                context.sendBroadcast(intent);

            }
        });
    }


    /**
     * Placeholder that changeLayout shows while contents is empty; it stays null until that call
     * and is hidden when data arrives.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * 加载数据
     */
    private void getData() {
        // The full tab list is fetched each time, but only the entry at `type` is shown, so the
        // response must contain at least type + 1 tabs.
        VollayRequest.getYZData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                // The refresh indicator is stopped on success and on failure alike.
                mPtrFrame.refreshComplete();
                YZItemDetailListInfo info = (YZItemDetailListInfo) result;
                types.addAll(info.getList());
                contents.clear();
                contents.addAll(types.get(type).getItemList());
                contentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFiled(Object result) {
                // On failure only the indicator stops; contents and types keep whatever they held.
                mPtrFrame.refreshComplete();
            }
        });


    }


    /**
     * 点击预约或取消预约
     *
     * @param id       商品id
     * @param position 商品所在数据中的位置
     */
    private void setOrCancelRemind(String id, int position) {
        // One request toggles the reminder, and the server's RemindInfo type says which way it
        // went.
        VollayRequest.setOrCancelRemind(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                RemindInfo info = (RemindInfo) result;
                Utils.showToast(info.getMessage());
                // The list may have been refreshed while the request was pending, so a position
                // past the end is ignored.
                if (position >= contents.size()) {
                    return;
                }
                //1先预约在取消预约

                if (info.getType() == 1) {
                    // Type 1 means the reminder was cancelled: alert 2 makes setListData show
                    // "预约提醒" again, and the count drops by one, e.g. 6 to 5.
                    contents.get(position).setAlert(2);
                    contents.get(position).setUser_num(contents.get(position).getUser_num() - 1);
                    // Refreshes every item, not only the changed one.
                    contentAdapter.notifyItemRangeChanged(0, contents.size());
                } else {
                    // Otherwise a reminder was set: alert 1 shows "已预约", the count rises, e.g. 5
                    // to 6, and a success event is logged.
                    contents.get(position).setAlert(1);
                    contents.get(position).setUser_num(contents.get(position).getUser_num() + 1);
                    contentAdapter.notifyItemRangeChanged(0, contents.size());

                    //                  统计预约成功
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "AuctionHome");

                    //位置从第0个开始的,type从0开始
                    map.put("TAB_ID", "" + (type + 1));

                    // Tab name and auction id come from the current tab's entry in types, so that
                    // entry must be loaded.
                    map.put("TAB_NAME", types.get(type).getName());
                    map.put("GOODS_ID", id);

                    //哪个拍卖会
                    map.put("AUCTION_ID", types.get(type).getId());


                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_AUCTIONBOOK_SUCCESS", "拍卖主页", map));

                }
            }

            @Override
            public void onFiled(Object result) {
                // The failure result's string form is used as a status code.
                String code = result.toString();

                if (code.equals(Constants.NEED_LOGIN)) {

                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (code.equals(Constants.NEED_AGAIN_REQUEST)) {
                    // Resends with the same id and position each time this code comes back.
                    setOrCancelRemind(id, position);
                } else {
                    Utils.showToast(context, code);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Null only if onResume never ran; otherwise this undoes the registration made there.
        if (recivier != null) {
            context.unregisterReceiver(recivier);
        }

    }


    /**
     * Inner class so that onReceive can call changeLayout on the enclosing fragment.
     */
    private class ChangeLayoutRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("change_layout")) {
                changeLayout();
            }
        }
    }

    /**
     * 改变布局
     */
    private void changeLayout() {
        // "yz_layout" defaults to 1 (list); any other stored value selects the grid.
        int layoutType = BJHApplication.sp.getInt("yz_layout", 1);
        Log.e("wrr", "改变布局" + layoutType + "type" + type);
        if (layoutType == 1) {
            itemType = 0;
            contentAdapter.setType(0);
            rvContent.setLayoutManager(linearLayoutManager);
            contentAdapter.notifyDataSetChanged();

        } else {
            itemType = 1;
            contentAdapter.setType(1);
            rvContent.setLayoutManager(gridLayoutManager);
            contentAdapter.notifyDataSetChanged();
        }

        // The skeleton is shown only while there is no data: 5 placeholder rows for the list, or
        // 12 cells (four rows of three) for the grid.
        if (contents.size() == 0) {
            skeletonScreen = CommonUtils.setSkeletonScreen(rvContent, contentAdapter, (layoutType == 1 ? com.velmetix.bjh.R.layout.list_item_yz_new_content_default : com.velmetix.bjh.R.layout.list_item_yz_gird_default),
                    (layoutType == 1 ? 5 : 12));
        }

    }


    /**
     * 跳转到商品详情
     *
     * @param position 点击的商品位置
     */
    private void jump2Detail(int position) {
        // Rejects an empty list or an index past the end, e.g. size 3 with position 3.
        if (contents.size() == 0 || contents.size() - 1 < position) {
            return;
        }
        Utils.startActivity(context, YZDetailActivity.class, contents.get(position).getId());

        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "AuctionHome");
        //位置从第0个开始的,type从0开始
        map.put("PAGE_PARAM", "" + type);

        //位置
        map.put("TAB_ID", "" + (type + 1));

        map.put("F_ID", "10021");
        map.put("F_NAME", "goodList");
        // 1-based, so position 0 is reported as "1".
        map.put("I_INDEX", "" + (position + 1));
        // Needs types to be loaded, because the tab name is read from it.
        map.put("TAB_NAME", types.get(type).getName());

        map.put("SHARE_URL", "com.velmetix.bjh.activity.YZDetailActivity");
        map.put("SHARE_TITLE", "商品详情");
        map.put("SHARE_PARAM", contents.get(position).getId());

        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "拍卖主页", map));

    }


    /**
     * 设置网格数据
     *
     * @param holder 视图容器
     * @param info   数据
     */
    private void setGridData(MyViewHolder holder, YZItemDetailInfo.ItemsBean info) {
        holder.setImageURI(com.velmetix.bjh.R.id.siv, info.getThumbnail(), 8)
                .setText(R.id.tv_name, info.getName());
        TextView tv = holder.getView(com.velmetix.bjh.R.id.tv_yyy);
        // Grid cells only show or hide the tv_yyy badge: it is hidden for alert 2 and shown for
        // any other value.
        if (info.getAlert() == 2) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置列表数据
     *
     * @param holder 视图容器
     * @param info   数据
     */
    private void setListData(MyViewHolder holder, YZItemDetailInfo.ItemsBean info, int position) {
        holder.setImageURI(com.velmetix.bjh.R.id.siv, info.getThumbnail(), 8)
                .setText(R.id.tv_name, info.getName())
                .setText(com.velmetix.bjh.R.id.tv_qpj, "起拍价：¥" + info.getInitial_price())
                .setText(com.velmetix.bjh.R.id.tv_scj, "市场价：¥" + info.getMarket_price())
                .setText(com.velmetix.bjh.R.id.tv_yy_num, info.getUser_num() + "人预约");
        TextView tvYy = holder.getView(com.velmetix.bjh.R.id.tv_yy);

        //是否已售罄
        if (info.getIs_sell() == 1) {
            // Checks run in order: sold out wins over stat 3 or 4, and only when none of these
            // apply does alert choose between "预约提醒" (2) and "已预约" (any other value).
            tvYy.setEnabled(false);
            tvYy.setText("已售罄");
            tvYy.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGrayc9));
            tvYy.setBackgroundResource(com.velmetix.bjh.R.drawable.border_c9_cir20);

        } else if (info.getStat() == 3) {
            //正在拍卖中
            tvYy.setEnabled(false);
            tvYy.setText("拍卖中");
            tvYy.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGrayc9));
            tvYy.setBackgroundResource(com.velmetix.bjh.R.drawable.border_c9_cir20);

        } else if (info.getStat() == 4) {
            //拍卖结束
            tvYy.setEnabled(false);
            tvYy.setText("已结束");
            tvYy.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGrayc9));
            tvYy.setBackgroundResource(com.velmetix.bjh.R.drawable.border_c9_cir20);
        } else if (info.getAlert() == 2) {
            //没有预约
            tvYy.setEnabled(true);
            tvYy.setText("预约提醒");
            tvYy.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
            tvYy.setBackgroundResource(com.velmetix.bjh.R.drawable.border_main_cirf);

        } else {
            tvYy.setEnabled(true);
            tvYy.setText("已预约");
            tvYy.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGrayc9));
            tvYy.setBackgroundResource(com.velmetix.bjh.R.drawable.border_c9_cir20);
        }


        // The listener is set again on every bind, so a recycled view always acts on the item and
        // position of its latest bind.
        tvYy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //仅状态为1或2时可预约或取消预约
                if (info.getStat() == 1 || info.getStat() == 2) {
                    setOrCancelRemind(info.getId(), position);
                }

            }
        });

    }

}
