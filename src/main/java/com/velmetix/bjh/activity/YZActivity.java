/*
 * Shows auction items grouped by type, with a row of type tabs and a list of the chosen type's
 * items. Every onResume empties types and calls getData. The reply fills types, picks the tab at
 * currPostion and copies that type's item list into contents, and the two adapters render types
 * and contents. currPostion is the shared selection: it is kept across refreshes and changed by
 * tab clicks and by setCurrPostion. Each item row can toggle a reminder through setOrCancelRemind,
 * which edits the matching row's alert flag and user count in place.
 */
package com.velmetix.bjh.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.RemindInfo;
import com.velmetix.bjh.entity.YZItemDetailInfo;
import com.velmetix.bjh.entity.YZItemDetailListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

public class YZActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(cn.tallatra.bjhpm.R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    /**
     * types and contents are never reassigned, only cleared and refilled, and each change is
     * followed by notifyDataSetChanged on the matching adapter.
     */
    private MyBaseAdapter<YZItemDetailInfo> typeAdapter;
    private List<YZItemDetailInfo> types = new ArrayList<>();
    private MyBaseAdapter<YZItemDetailInfo.ItemsBean> contentAdapter;
    private List<YZItemDetailInfo.ItemsBean> contents = new ArrayList<>();
    /**
     * Index into types of the selected tab. It survives refreshes and is reset to 0 in getData
     * when it no longer fits the new list.
     */
    private int currPostion = 0;

    @Override
    public void doFlow() {
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yz;
    }

    @Override
    public void onResume() {
        super.onResume();
        // types is emptied before the request so the reply's addAll does not duplicate tabs.
        // contents is left as is until a reply replaces it.
        types.clear();
        getData();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "拍卖预展", this);
        typeAdapter = new MyBaseAdapter<YZItemDetailInfo>(context, types, R.layout.list_item_yz_tyoe) {
            @Override
            public void convert(MyViewHolder holder, YZItemDetailInfo info, int position) {
                TextView typeView = holder.getView(cn.tallatra.bjhpm.R.id.tv_type);
                TextView timeView = holder.getView(cn.tallatra.bjhpm.R.id.tv_time);
                holder.setText(cn.tallatra.bjhpm.R.id.tv_type, info.getName()).setText(cn.tallatra.bjhpm.R.id.tv_time, info.getDate());
                // The checked tab is drawn black, bold and 15sp, and the others gray, normal and
                // 13sp. Both branches set every property because recycled rows keep whatever the
                // previous binding gave them.
                if (info.isChecked()) {
                    timeView.setTextColor(getResources().getColor(R.color.black));
                    typeView.setTextColor(getResources().getColor(R.color.black));
                    Utils.setTextBold(timeView, true);
                    Utils.setTextBold(typeView, true);
                    typeView.setTextSize(15);
                    timeView.setTextSize(15);
                } else {
                    timeView.setTextColor(getResources().getColor(R.color.colorGray6));
                    typeView.setTextColor(getResources().getColor(R.color.colorGray6));
                    Utils.setTextBold(timeView, false);
                    Utils.setTextBold(typeView, false);
                    typeView.setTextSize(13);
                    timeView.setTextSize(13);
                }
            }
        };
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The loop leaves only the clicked tab checked, and the item list is then swapped
                // for that tab's items.
                if (types.size() != 0) {
                    currPostion = position;
                    for (int i = 0; i < types.size(); i++) {
                        if (i ==position){
                            types.get(i).setChecked(true);
                        }else{
                            types.get(i).setChecked(false);
                        }
                    }
                    types.get(position).setChecked(true);
                    contents.clear();
                    contents.addAll(types.get(position).getItemList());
                    contentAdapter.notifyDataSetChanged();
                }
                // typeAdapter is refreshed even when types is empty.
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        contentAdapter = new MyBaseAdapter<YZItemDetailInfo.ItemsBean>(context, contents, R.layout.list_item_yz_new_content) {

            @Override
            public void convert(MyViewHolder holder, YZItemDetailInfo.ItemsBean info, final int position) {
                holder.setImageURI(R.id.siv, info.getPic()).setText(cn.tallatra.bjhpm.R.id.tv_name, info.getName())
                        .setText(R.id.tv_qpj, "起拍价：¥" + info.getInitial_price()).setText(R.id.tv_scj, "市场价：¥" + info.getMarket_price())
                        .setText(R.id.tv_yy_num, info.getUser_num() + "人预约");
                // Alert 2 enables the button and makes a click call setOrCancelRemind. Any other
                // value disables the button and changes its label. A successful toggle switches
                // the row between 2 and 1.
                if (info.getAlert() == 2) {
                    holder.getView(R.id.tv_yy).setEnabled(true);
                    holder.setText(R.id.tv_yy, "预约提醒");
                    holder.getView(R.id.tv_yy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the row index captured when the row was bound. The reply
                            // callback looks the row up in contents by id.
                            setOrCancelRemind(info.getId(), position);
                        }
                    });
                } else {
                    holder.getView(R.id.tv_yy).setEnabled(false);
                    holder.setText(R.id.tv_yy, "已预约");
                }


            }
        };
        rvContent.setAdapter(contentAdapter);
        // A grid with one column, so the items stack one per row.
        final GridLayoutManager manager = new GridLayoutManager(context, 1);
        rvContent.setNestedScrollingEnabled(true);
        rvContent.setLayoutManager(manager);
        contentAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked item's id is handed to YZDetailActivity through Utils.startActivity.
                Utils.startActivity(context, YZDetailActivity.class, contents.get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void getData() {
        VollayRequest.getYZData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The reply is cast to YZItemDetailListInfo, and its list is appended to types,
                // which onResume emptied.
                YZItemDetailListInfo yeMXListInfo = (YZItemDetailListInfo) object;
                types.addAll(yeMXListInfo.getList());
                // span count must be at least 1, even when the list is empty
                GridLayoutManager manager = new GridLayoutManager(context, Math.max(types.size(), 1));
                // The span count equals the tab count, so each tab gets one cell in a single row.
                // With 3 types, the row is split into 3 equal cells.
                rvType.setLayoutManager(manager);
                // Zero types shows the placeholder. One type hides the tab row and shows its name
                // as plain text. Two or more types show the tab row.
                if (types.size() == 0) {
                    rlNull.setVisibility(View.VISIBLE);
                } else {
                    rlNull.setVisibility(View.GONE);
                    if (types.size() == 1) {
                        tvTypeName.setText(types.get(0).getName());
                        tvTypeName.setVisibility(View.VISIBLE);
                        rvType.setVisibility(View.GONE);
                    } else {
                        tvTypeName.setVisibility(View.GONE);
                        rvType.setVisibility(View.VISIBLE);
                    }
                    // If the new list is shorter than before, for example currPostion was 2 and
                    // only 2 types came back, the selection falls back to 0 so the get below stays
                    // in range.
                    if (currPostion >= types.size()) {
                        currPostion = 0;
                    }
                    // If the selected type has no items, contents and the checked flags are left
                    // untouched, so the previously shown items stay visible and no tab is
                    // highlighted.
                    if (types.get(currPostion).getItemList().size() != 0) {
                        types.get(currPostion).setChecked(true);
                        contents.clear();
                        contents.addAll(types.get(currPostion).getItemList());
                        contentAdapter.notifyDataSetChanged();
                    }
                }
                typeAdapter.notifyDataSetChanged();

            }

            // On failure, the tabs emptied in onResume are shown empty with the placeholder.
            @Override
            public void onFiled(Object object) {
                rlNull.setVisibility(View.VISIBLE);
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Selects the type whose id matches, or else the first one. An empty id unchecks the others
     * and picks index 0. Nothing happens when types is empty.
     */
    public void setCurrPostion(String id) {
        if (types.size() != 0) {
            int position = 0;
            boolean isFind = false;
            for (int i = 0; i < types.size(); i++) {
                if (TextUtils.isEmpty(id)) {
                    position = 0;
                    types.get(i).setChecked(false);
                } else {
                    // If several types share the id, each match stays checked but position ends on
                    // the last one.
                    if (id.equals(types.get(i).getId())) {
                        types.get(i).setChecked(true);
                        isFind = true;
                        position = i;
                    } else {
                        types.get(i).setChecked(false);
                    }
                }
            }
            // fall back to the first type when no id matches
            if (!isFind) {
                position = 0;
            }
            // Unlike the tab click, this path reloads contents even when the chosen type has no
            // items, which leaves an empty list.
            currPostion = position;
            types.get(position).setChecked(true);
            contents.clear();
            contents.addAll(types.get(position).getItemList());
            contentAdapter.notifyDataSetChanged();
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * position is only passed on to the retry call. The row to update is found by id, because
     * contents may hold another type's items by the time the reply arrives.
     */
    private void setOrCancelRemind(final String id, final int position) {
        VollayRequest.setOrCancelRemind(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                RemindInfo remindInfo = (RemindInfo) object;
                Utils.showToast(remindInfo.getMessage());
                int row = -1;
                for (int i = 0; i < contents.size(); i++) {
                    if (id.equals(contents.get(i).getId())) {
                        row = i;
                        break;
                    }
                }
                // If the item is no longer in contents, for example after a tab switch, the toast
                // is still shown but nothing is changed.
                if (row < 0) {
                    return;
                }
                // Any type other than 1 sets alert 1 and raises the count, so a count of 5 becomes
                // 6. Type 1 restores alert 2 and lowers the count by one.
                if (remindInfo.getType() == 1) {//取消预约提醒
                    contents.get(row).setAlert(2);
                    contents.get(row).setUser_num(contents.get(row).getUser_num() - 1);
                    contentAdapter.notifyDataSetChanged();
                } else {
                    contents.get(row).setAlert(1);
                    contents.get(row).setUser_num(contents.get(row).getUser_num() + 1);
                    contentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFiled(Object object) {
                String errorMsg = object.toString();
                // A login error opens the login screen, and the retry code reissues the same
                // request with the same id and position. Any other message is shown as a toast.
                if (errorMsg.equals(Constants.NEED_LOGIN)) {//未登录
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (errorMsg.equals(Constants.NEED_AGAIN_REQUEST)) {
                    setOrCancelRemind(id, position);
                } else {
                    Utils.showToast(context, errorMsg);
                }
            }
        });
    }
}
