/*
 * Shows the followed entries for one category id, taken from the "bean_id" argument, with
 * pull-to-refresh, tap-through to a home page and an inline unfollow option. getData1 is the one
 * loader. doFlow calls it directly, while pull-to-refresh, becoming visible and returning from the
 * add screen each clear contentList before calling it. A sequence counter drops any reply that is
 * no longer the latest. Unfollowing logs a click event and asks the server to undo the follow; on
 * success it removes the row and broadcasts "change_gz_num" with the entry's pid.
 */
package com.velmetix.bjh.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.activity.AddGZActivity;
import com.velmetix.bjh.activity.IpHomeActivity;
import com.velmetix.bjh.activity.OtherHomeActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.GZListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGZListFragment extends BaseFragment {


    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.null_view)
    NullView nullView;

    private MyBaseAdapter<GZListInfo.DataBean> contentAdapter;
    private PtrClassicFrameLayout mPtrFrame;


    private List<GZListInfo.DataBean> contentList = new ArrayList<>();
    private int page = 1;
    // Only the response of the most recent getData1 call is applied.
    private int requestSeq = 0;
    /**
     * Set when doFlow runs; until then contentAdapter is null, so visibility changes must not
     * reload.
     */
    protected boolean isCreated = false;

    /**
     * Equals parentId only between a tv_add tap and the next onResume, and is "-1" otherwise.
     */
    private String jumpId = "-1";//当前是否在添加关注页面点击
    private String parentId = "";//父类id
    @Override
    public void doFlow(View view) {
        isCreated = true;
        initView(view);
        getData1();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the view exists; this guard keeps them from touching
        // the unset adapter.
        if (!isCreated) {
            return;
        }
        Log.e("wrr", "setUserVisibleHint");
        // Each time the fragment becomes visible, the list is emptied and reloaded; becoming
        // hidden does nothing.
        if (isVisibleToUser) {
            contentList.clear();
            contentAdapter.notifyDataSetChanged();
            getData1();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Example: tapping add in category "3" sets jumpId to "3"; on return, onResume sees the
        // match, reloads and resets jumpId, so later resumes skip the reload.
        if (jumpId.equals(parentId)){
            contentList.clear();
            contentAdapter.notifyDataSetChanged();
            getData1();
            jumpId = "-1";
        }
    }

    private void initView(View view) {
        // A missing "bean_id" falls back to an empty string.
        parentId = getArguments().getString("bean_id","");
        contentAdapter = new MyBaseAdapter<GZListInfo.DataBean>(context, contentList, R.layout.list_item_my) {
            @Override
            public void convert(MyViewHolder holder, final GZListInfo.DataBean info, final int position) {
                CardUtils.setCardShadowColor((CardView) holder.getView(R.id.card_view),
                        getResources().getColor(R.color.gray_line4), getResources().getColor(R.color.transparent));
                // Fills the row from the entry's own fields; pid 1 replaces picture, names and
                // description below.
                holder.setImageURI(R.id.iv_pic, info.getThumb(),3).setText(R.id.tv_name, info.getName())
                        .setText(R.id.tv_name_en, info.getName_en())
                        .setText(R.id.tv_desc, info.getContent());
                TextView tvTag = holder.getView(R.id.tv_tag);
                final TextView tvCancelGZ = holder.getView(R.id.tv_cancel_gz);
                tvTag.setVisibility(View.VISIBLE);
                if (info.getPid() == 1){
                    tvTag.setText("大咖");

                    // Label is a comma list and only its first part shows, so "ring,gold" shows
                    // "ring"; an empty or null label shows nothing.
                    holder.setImageURI(R.id.iv_pic, info.getIp().getAvatar(),3).setText(R.id.tv_name,
                            info.getIp().getIp_name())
                            .setText(R.id.tv_name_en, TextUtils.isEmpty(info.getIp().getLabel())?"":info.getIp().getLabel().split(",")[0])
                            .setText(R.id.tv_desc, info.getIp().getIntroduction());

                }else  if (info.getPid() == 2){
                    tvTag.setText("宝石");
                }else  if (info.getPid() == 3){
                    tvTag.setText("工艺");
                }else  if (info.getPid() == 4){
                    tvTag.setText("首饰");
                }
                // The cancel icon only toggles the inline cancel text; the unfollow request is
                // sent from that text's click.
                holder.getView(R.id.iv_cancel_gz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tvCancelGZ.getVisibility() == View.VISIBLE){
                            tvCancelGZ.setVisibility(View.GONE);
                        }else{
                            tvCancelGZ.setVisibility(View.VISIBLE);
                        }
                    }
                });
                tvCancelGZ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the option before anything is sent.
                        tvCancelGZ.setVisibility(View.GONE);
                        // Analytics payload of page, column id, follow type 0 and name, passed
                        // with the click event to collectMsg; it is sent whether or not the
                        // unfollow later succeeds.
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID","MyFollow");
                        map.put("COLUMN_ID",""+info.getId());
                        map.put("FOLLOW_TYPE","0");
                        map.put("COLUMN_NAME",info.getName());

                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOW_CLICK",
                                "我的关注页", map));
                        VollayRequest.coiumnZan("" + info.getId(), 1, 2,new VollayInterface.AsynCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                Utils.showToast(o.toString());
                                // Removes by object, so the row is found even if the list shifted
                                // during the request; if a reload already dropped it, nothing is
                                // removed.
                                contentList.remove(info);

                                contentAdapter.notifyDataSetChanged();
                                // Broadcasts the entry's pid, not parentId, so receivers learn
                                // which category lost an entry.
                                Intent intent = new Intent("change_gz_num");
                                intent.putExtra("bean_id", ""+info.getPid());
                                context.sendBroadcast(intent);
                                // Rechecked here because removing the last row leaves the list
                                // empty.
                                if (contentList.size() == 0) {
                                    nullView.setVisibility(View.VISIBLE);
                                } else {
                                    nullView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFiled(Object o) {
                                Utils.showToast(o.toString());
                            }
                        });
                    }
                });
            }
        };

        rv1.setAdapter(contentAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv1.setLayoutManager(manager);
        contentAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while the list is empty, for example between a clear and the reload
                // filling it.
                if (contentList.size() == 0){
                    return;
                }
                // pid 1 entries open IpHomeActivity and all others open OtherHomeActivity, each
                // given the entry id as a string.
                if (contentList.get(position).getPid() == 1){
                    Utils.startActivity(context, IpHomeActivity.class, "" + contentList.get(position).getId());
                }else{
                    Utils.startActivity(context, OtherHomeActivity.class, "" + contentList.get(position).getId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                contentList.clear();
                contentAdapter.notifyDataSetChanged();
                // A pull also resets page to 1 before reloading.
                page = 1;
                getData1();

            }
        });

    }
    @OnClick({R.id.tv_add})
    public void onViewClicked(View v){
        switch (v.getId()){
            case R.id.tv_add:
                Utils.startActivity(context,AddGZActivity.class);
                // Marks this category so that onResume, on return from the add screen, triggers
                // one reload.
                jumpId = parentId;
                break;
        }
    }

    private void getData1() {

        // Each call takes a new number. For example, a pull during the first load makes seq 2, so
        // the late reply for seq 1 is dropped instead of being appended to the cleared list as
        // duplicate rows.
        final int seq = ++requestSeq;
        VollayRequest.getGZList(parentId, page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Called before the staleness check, so the refresh indicator stops for every
                // reply, stale or not.
                mPtrFrame.refreshComplete();
                if (seq != requestSeq) {
                    return;
                }
                GZListInfo bean = (GZListInfo) o;

                contentList.addAll(bean.getData());
                contentAdapter.notifyDataSetChanged();
                if (contentList.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
                if (seq != requestSeq) {
                    return;
                }
                // On failure the existing rows stay, and the empty view still reflects whether any
                // remain, showing for example when a first load fails.
                Utils.showToast(o.toString());
                if (contentList.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }
        });
    
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain rv1, null_view, tv_add and the refresh frame.
        return R.layout.fragment_my_gz_list;
    }

}
