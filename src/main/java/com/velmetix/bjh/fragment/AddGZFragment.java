/*
 * Shows a pull-to-refresh list of columns from getUNGZList for one category and lets the user
 * follow or unfollow each row. doFlow runs initView, which builds the adapter, refresh handler and
 * click handler, and then getData, which appends the response to list. list is the single store
 * that the adapter, the item click handler and doGZ all read by position. A follow click calls
 * doGZ, whose callback updates the button and the row's is_follow only if that row is still at its
 * position. A refresh clears list first, because getData appends rather than replaces.
 */
package com.velmetix.bjh.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.activity.IpHomeActivity;
import com.velmetix.bjh.activity.OtherHomeActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.UnGZListInfo;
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

public class AddGZFragment extends BaseFragment {


    private MyBaseAdapter<UnGZListInfo> adapter;
    private List<UnGZListInfo> list = new ArrayList<>();
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * This default never reaches a request, because doFlow calls initView, which overwrites ids,
     * before getData.
     */
    private String ids = "1,2,3,4";

    @BindView(R.id.rv)
    RecyclerView rv;


    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_add_gz;
    }

    @Override
    public void doFlow(View view) {
        initView(view);
        getData();
    }

    private void initView(View view) {
        // Arguments must exist and hold "bean_id", or ids.equals throws. Values "4" and "3" are
        // swapped, so bean_id "4" queries with "3" and "3" queries with "4", while any other value
        // passes unchanged.
        String bean_id = getArguments().getString("bean_id");
        ids = bean_id;
        if (ids.equals("4")){
            ids = "3";
        }else if (ids.equals("3")){
            ids = "4";
        }
        adapter = new MyBaseAdapter<UnGZListInfo>(context, list, com.velmetix.bjh.R.layout.list_item_gz) {
            @Override
            public void convert(MyViewHolder holder, final UnGZListInfo info, final int position) {
                CardUtils.setCardShadowColor((CardView) holder.getView(com.velmetix.bjh.R.id.card_view), getResources().getColor(com.velmetix.bjh.R.color.gray_line4), getResources().getColor(com.velmetix.bjh.R.color.transparent));

                // Name, picture and text come from the item itself first. For pid 1 they are
                // overwritten below with the nested ip data.
                holder.setImageURI(R.id.iv_pic, info.getThumb(), 3)
                        .setText(R.id.tv_name, info.getName())
                        .setText(com.velmetix.bjh.R.id.tv_name_en, info.getName_en())
                        .setText(com.velmetix.bjh.R.id.tv_desc, info.getContent());
                final TextView tvTag = holder.getView(com.velmetix.bjh.R.id.tv_tag);
                tvTag.setVisibility(View.VISIBLE);
                if (info.getPid() == 1) {
                    tvTag.setText("大咖");
                    // When pid is 1, getIp() must be non-null. Only the first label is shown:
                    // "a,b,c" gives "a", and an empty or null label gives "".
                    holder.setImageURI(R.id.iv_pic, info.getIp().getAvatar(), 3)
                            .setText(R.id.tv_name, info.getIp().getIp_name())
                            .setText(com.velmetix.bjh.R.id.tv_name_en, TextUtils.isEmpty(info.getIp().getLabel()) ? "" : info.getIp().getLabel().split(",")[0])
                            .setText(com.velmetix.bjh.R.id.tv_desc, info.getIp().getIntroduction());
                } else if (info.getPid() == 2) {
                    tvTag.setText("宝石");
                } else if (info.getPid() == 3) {
                    tvTag.setText("工艺");
                } else if (info.getPid() == 4) {
                    tvTag.setText("首饰");
                }
                final TextView tvGz = holder.getView(com.velmetix.bjh.R.id.tv_gz);
                // The button shows the followed state only for is_follow 1. Any other value shows
                // "+关注" with the main-colour background.
                if (info.getIs_follow() == 1) {
                    tvGz.setText("已关注");
                    tvGz.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_gray_cir);
                } else {
                    tvGz.setText("+关注");
                    tvGz.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_main_cir_selector);
                }
                tvGz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String,Object> map = new HashMap<>();
                        map.put("PAGE_ID","AddFollow");
                        map.put("COLUMN_ID",info.getId()+"");
                        map.put("COLUMN_NAME",info.getName());
                        // A fast repeat click sends no follow request, yet the analytics event
                        // below is still sent, without FOLLOW_TYPE.
                        if (!DoubleUtils.isFastDoubleClick()){
                            // The request type comes from the row's current is_follow, which doGZ
                            // flips on success: followed rows send 2 to unfollow, others send 1 to
                            // follow. Repeated clicks therefore alternate.
                            if (info.getIs_follow() == 1) {
                                doGZ(2, info.getId() + "", tvGz, position);
                                map.put("FOLLOW_TYPE","0");
                            } else {
                                doGZ(1, info.getId() + "", tvGz, position);
                                map.put("FOLLOW_TYPE","1");
                            }
                        }
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(AddGZFragment.this.context, "TE_FOLLOW_CLICK", "添加关注页",map));
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);
        mPtrFrame = view.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        //设置刷新参数
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // The list is cleared and the adapter notified; rows reappear only when getData
        // succeeds and notifies.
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
            public void onItemClick(View item, int position) {
                // Positions past the end of list are ignored, for example a click that lands after
                // a refresh has cleared it. pid 1 opens IpHomeActivity and every other pid opens
                // OtherHomeActivity, each given the row id as a string.
                if (list.size() > 0){
                    if (position <= list.size() - 1){
                        if (list.get(position).getPid() == 1){
                            Utils.startActivity(context,IpHomeActivity.class,list.get(position).getId() + "");
                        }else {
                            Utils.startActivity(context,OtherHomeActivity.class,list.get(position).getId() + "");
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View Item, int position) {

            }
        });
    }


    /**
     * Type 1 marks the row followed, any other type unfollowed. position indexes list when the
     * response arrives; the update is skipped if the list no longer holds that row there.
     */
    private void doGZ(final int type, final String id, final TextView tvGz, final int position) {
        // The response text is toasted on both success and failure, but only success changes the
        // button or the row.
        VollayRequest.coiumnZan(id, 1, type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                Utils.showToast(object.toString());
                // Example: if a refresh empties list before the reply, position is at least 0 and
                // size is 0, so the guard returns without touching the view.
                if (position >= list.size() || !id.equals(list.get(position).getId() + "")) return;
                if (type == 1) {
                    tvGz.setText("已关注");
                    tvGz.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_gray_cir);
                    list.get(position).setIs_follow(1);
                } else {
                    tvGz.setText("+关注");
                    tvGz.setBackgroundResource(com.velmetix.bjh.R.drawable.btn_main_cir_selector);
                    list.get(position).setIs_follow(0);
                }
            }

            @Override
            public void onFiled(Object object) {
                Utils.showToast(object.toString());
            }
        });
    }

    private void getData() {
        VollayRequest.getUNGZList(ids, 10, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // refreshComplete runs on both outcomes so the pull spinner always stops. Results
                // are appended, so an initial load fills the empty list and a refresh depends on
                // the handler having cleared it. The response must be a List of UnGZListInfo, or
                // the cast throws.
                mPtrFrame.refreshComplete();
                list.addAll((List<UnGZListInfo>) object);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {
                mPtrFrame.refreshComplete();
            }
        });
    }
}
