/*
 * Shows a pull-to-refresh list of followed entries for the id passed in the "bean_id" argument,
 * and lets each entry be unfollowed after a confirmation dialog. doFlow builds the adapter and the
 * refresh handler first and then calls getData. The getData callback appends the server's entries
 * to the shared list, redraws the adapter and toggles the empty view. Unfollowing a row goes
 * through CancelGZDialog to VollayRequest.coiumnZan; on success the row leaves the same list and a
 * "doaction" broadcast carries this fragment's id.
 */
package com.velmetix.bjh.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.GZListInfo;
import com.velmetix.bjh.view.CancelGZDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGZFragment extends BaseFragment {


    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Backed by the list field itself, so edits to list appear only after a notifyDataSetChanged
     * call.
     */
    private MyBaseAdapter<GZListInfo.DataBean> adapter;

    private PtrClassicFrameLayout mPtrFrame;

    private String id = "";

    private List<GZListInfo.DataBean> list = new ArrayList<>();
    /**
     * Page number sent with each list request.
     */
    private int page = 1;

    @Override
    public void doFlow(View view) {
        // initView must run first, because the getData callbacks use adapter and mPtrFrame, which
        // it assigns.
        initView(view);
        getData();
    }

    private void initView(View view) {
        // The arguments must carry "bean_id"; its value keys both the list request and the
        // unfollow broadcast.
        id = getArguments().getString("bean_id");
        adapter = new MyBaseAdapter<GZListInfo.DataBean>(context, list, R.layout.list_item_my) {
            @Override
            public void convert(MyViewHolder holder, final GZListInfo.DataBean info, final int position) {
                CardUtils.setCardShadowColor((CardView) holder.getView(R.id.card_view),
                        getResources().getColor(R.color.gray_line), getResources().getColor(R.color.transparent));
                // Fills the row from the entry's own thumb, names and content; for pid 1 the code
                // below overwrites most of these.
                holder.setImageURI(R.id.iv_pic, info.getThumb(),3).setText(R.id.tv_name, info.getName())
                        .setText(R.id.tv_name_en, info.getName_en())
                        .setText(R.id.tv_desc, info.getContent());
                TextView tvTag = holder.getView(R.id.tv_tag);
                tvTag.setVisibility(View.VISIBLE);
                // pid picks the tag text for values 1 to 4; any other value leaves the tag visible
                // with whatever text the recycled row last held.
                if (info.getPid() == 1){
                    tvTag.setText("大咖");

                    // For pid 1, the picture, name and English-name fields come from the nested IP
                    // object instead, while the description keeps the entry's content.
                    holder.setImageURI(R.id.iv_pic, info.getIp().getAvatar(),3).setText(R.id.tv_name,
                            info.getIp().getIp_name())
                            .setText(R.id.tv_name_en, info.getIp().getLabel());


                }else  if (info.getPid() == 2){
                    tvTag.setText("宝石");
                }else  if (info.getPid() == 3){
                    tvTag.setText("工艺");
                }else  if (info.getPid() == 4){
                    tvTag.setText("首饰");
                }

                holder.getView(R.id.iv_cancel_gz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is made per click and its callbacks close over this row's
                        // info, so confirming acts on the tapped entry.
                        final CancelGZDialog cancelGZDialog = new CancelGZDialog(context);
                        cancelGZDialog.show();
                        cancelGZDialog.setClicklistener(new CancelGZDialog.ClickListenerInterface() {
                            @Override
                            public void doCamera() {
                                // doCamera is the confirm path, and the dialog closes before the
                                // request is sent.
                                cancelGZDialog.dismiss();
                                VollayRequest.coiumnZan("" + info.getId(), 1, 2,new VollayInterface.AsynCallBack() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        Utils.showToast(o.toString());
                                        // Removes by object rather than position, so the right row
                                        // leaves even if positions shifted while the request was
                                        // running.
                                        list.remove(info);

                                        adapter.notifyDataSetChanged();
                                        // Tells receivers of "doaction" which fragment id lost an
                                        // entry.
                                        Intent intent=new Intent("doaction");
                                        intent.putExtra("bean_id", id);
                                        context.sendBroadcast(intent);
                                    }

                                    @Override
                                    public void onFiled(Object o) {
                                        // On failure the row stays, and only the server message is
                                        // shown.
                                        Utils.showToast(o.toString());
                                    }
                                });
                            }

                            @Override
                            public void doCancel() {
                                cancelGZDialog.dismiss();
                            }
                        });
                    }
                });
            }
        };

        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);

        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull clears the rows first, so the append in getData refills the list instead
                // of duplicating it.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    private void getData() {

        VollayRequest.getGZList(id, page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Stops the refresh indicator on both outcomes, whether or not a pull started the
                // load.
                mPtrFrame.refreshComplete();
                GZListInfo bean = (GZListInfo) o;
                list.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                // The empty view shows only when nothing is left after the append, for example
                // when a first load returns zero rows.
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        // This layout must contain null_view, rv and the refresh frame that the code looks up.
        return R.layout.fragment_ip_video;
    }
}
