/*
 * Shows one tab of preview auction items in a three-column grid. doFlow reads the tab index from
 * the arguments and builds the adapter over the shared contents list. It then requests every tab's
 * data and copies the selected tab's items into contents. Clicking a cell opens the detail screen
 * and sends a click statistics record. setOrCancelRemind, which is package-visible for the
 * reminder click listener, updates an item's alert flag and count in place.
 */
package com.velmetix.bjh.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.YZDetailActivity;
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
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YZChildTourFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rvContent;
    @BindView(R.id.null_view)
    NullView nullView;

    /**
     * Created in changeLayout. It renders the contents list directly, so callers change contents
     * and then notify it.
     */
    private MyBaseAdapter<YZItemDetailInfo.ItemsBean> contentAdapter;
    private List<YZItemDetailInfo.ItemsBean> contents = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_yz_child_tour;
    }

    @Override
    public void doFlow(View view) {
        // initView must run first, because it reads type and creates contentAdapter, and getData's
        // callback notifies that adapter.
        initView(view);
        getData();
    }

    private int type = 0;
    private List<YZItemDetailInfo> types = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView(View view) {
        // The fragment must be created with arguments that hold the tab index under "type". A
        // missing key yields 0.
        type = getArguments().getInt("type");
        changeLayout();
    }

    private void getData() {

        VollayRequest.getYZData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                YZItemDetailListInfo info = (YZItemDetailListInfo) object;
                // The response holds one entry per tab, and type chooses which entry's items fill
                // the grid; for example, type 1 shows the second entry's items. The list must
                // therefore have more than type entries.
                types.addAll(info.getList());
                contents.clear();
                contents.addAll(types.get(type).getItemList());
                contentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {

            }
        });

    }

    /**
     * Toggles the reminder for item id on the server, then mirrors the result in the row at
     * position of contents.
     */
    final void setOrCancelRemind(final String id, final int position) {

        VollayRequest.setOrCancelRemind(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                RemindInfo info = (RemindInfo) object;
                Utils.showToast(info.getMessage());
                // Response type 1 sets alert to 2 and lowers the count by one. Any other type sets
                // alert to 1 and adds one, so a count of 5 becomes 6.
                if (info.getType() == 1) {
                    contents.get(position).setAlert(2);
                    contents.get(position).setUser_num(contents.get(position).getUser_num() - 1);
                    // The whole range is refreshed, not just this position, so every visible row
                    // rebinds.
                    contentAdapter.notifyItemRangeChanged(0, contents.size());
                } else {
                    contents.get(position).setAlert(1);
                    contents.get(position).setUser_num(contents.get(position).getUser_num() + 1);
                    contentAdapter.notifyItemRangeChanged(0, contents.size());
                }
            }

            @Override
            public void onFiled(Object object) {
                String code = object.toString();
                // The login code opens the login screen. The retry code repeats the same request
                // with the same id and position. Any other code is shown as a toast.
                if (code.equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (code.equals(Constants.NEED_AGAIN_REQUEST)) {
                    setOrCancelRemind(id, position);
                    return;
                } else {
                    Utils.showToast(context, code);
                    return;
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
    }

    /**
     * 改变布局,里面有适配器的绑定和刷新，以及布局管理器的设置
     */
    private void changeLayout() {
        Log.e("wrr", "改变布局2type" + type);
        // Cells show only the image and the name. The tv_yyy marker is hidden when alert is 2 and
        // shown otherwise, so an alert change from setOrCancelRemind toggles the marker after the
        // refresh.
        contentAdapter = new MyBaseAdapter<YZItemDetailInfo.ItemsBean>(context,
                contents, com.velmetix.bjh.R.layout.list_item_yz_gird) {
            @Override
            public void convert(MyViewHolder holder, YZItemDetailInfo.ItemsBean item,
                                int position) {
                holder.setImageURI(com.velmetix.bjh.R.id.siv, item.getPic(), 8)
                        .setText(R.id.tv_name, item.getName());
                TextView tvYy = holder.getView(com.velmetix.bjh.R.id.tv_yyy);
                if (item.getAlert() == 2) {
                    tvYy.setVisibility(View.GONE);
                } else {
                    tvYy.setVisibility(View.VISIBLE);
                }
            }
        };
        rvContent.setAdapter(contentAdapter);
        /*
         * 设置布局管理器
         */
        GridLayoutManager gridHome = new GridLayoutManager(context, 3);
        rvContent.setNestedScrollingEnabled(true);
        rvContent.setLayoutManager(gridHome);

        contentAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Ignores a click whose index is past the end of contents, including any click
                // while the list is empty.
                if (contents.size() == 0 || contents.size() - 1 < i) {
                    return;
                }

                Utils.startActivity(context, YZDetailActivity.class, contents.get(i).getId());
                /**统计*/
                Map<String, String> params = new HashMap<>();
                params.put("PAGE_ID", "AuctionHome");//当前页面id
                params.put("PAGE_PARAM", "" + type);//页面参数
                params.put("TAB_ID", "1");//点击tab的编号
                params.put("F_ID", "1");//商品所在楼层id
                params.put("F_NAME", "预展商品列表");//商品所在楼层name
                params.put("I_INDEX", "" + (i + 1));//商品下标，从1开始
                params.put("TAB_NAME", "预展");//tab名称

                params.put("SHARE_URL", "com.velmetix.bjh.activity.YZDetailActivity");//跳转页面
                params.put("SHARE_TITLE", contents.get(i).getName());
                params.put("GOODS_ID", contents.get(i).getId());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "拍卖主页", params));
            }

            @Override
            public void onItemLongClick(View view, int i) {
            }
        });
    }
}
