/*
 * Shows a two-column grid of video entries for one column and loads them 20 at a time from
 * getHomeAllVideoList, using the column id read from the fragment arguments. doFlow calls
 * initView, which reads the arguments and wires up the adapter, grid, click handler and
 * pull-to-refresh frame, and then loads from offset 0. Every successful response is appended to
 * the shared videoList, and the adapter is told to redraw. Pull-to-refresh clears that list and
 * reloads from 0, while load-more asks for the next page at an offset equal to the list's current
 * size. Tapping a cell opens the video detail screen and sends a click-tracking message with the
 * column id and name.
 */
package com.velmetix.bjh.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.activity.VideoDetailActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.HomeAllVideoInfo;
import com.velmetix.bjh.entity.HomeVideoListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPJSFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    private MyBaseAdapter<HomeVideoListInfo> adapter;


    /**
     * Filled from the "bean_id" and "name" arguments; id is both the query key for the list
     * request and the COLUMN_ID in tracking, and name is sent as COLUMN_NAME.
     */
    private String id = "";
    private String name = "";

    /**
     * The same list object is handed to the adapter, so every change made here is followed by
     * notifyDataSetChanged to keep the grid in step.
     */
    private List<HomeVideoListInfo> videoList = new ArrayList<>();


    @Override
    public void doFlow(View contentView) {
        // initView must run first, because getVideoData uses id, and its callbacks use adapter and
        // mPtrFrame, all of which initView sets.
        initView(contentView);
        getVideoData(0);
    }

    private void initView(View contentView) {
        id = getArguments().getString("bean_id");
        name = getArguments().getString("name");
        nullView.setNullText("暂无相关鉴赏哦");
        adapter = new MyBaseAdapter<HomeVideoListInfo>(context, videoList, com.velmetix.bjh.R.layout.list_item_js_colume) {

            @Override
            public void convert(MyViewHolder holder, HomeVideoListInfo info, int position) {
                // The card shadow colours are set again on every bind because recycled cells pass
                // through convert each time.
                CardUtils.setCardShadowColor((CardView) holder.getView(com.velmetix.bjh.R.id.card_view), getResources().getColor(com.velmetix.bjh.R.color.gray_line4), getResources().getColor(com.velmetix.bjh.R.color.transparent));
                holder.setImageURI(com.velmetix.bjh.R.id.siv_pic, info.getThumb(), 3)
                        .setText(R.id.tv_name, info.getTitle());
            }
        };
        rv.setAdapter(adapter);
        GridLayoutManager llm = new GridLayoutManager(context, 2);
        rv.setLayoutManager(llm);

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The guard keeps an empty list from being indexed; position is used directly as
                // the index into videoList.
                if (videoList.size() > 0) {
                    // This local int id hides the field, so the tracking lines below use
                    // IPJSFragment.this.id to reach the column id.
                    int id = videoList.get(position).getResource_id();
                    Utils.startActivity(context, VideoDetailActivity.class, id + "");
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "ColumnDetail");
                    params.put("PAGE_PARAM", IPJSFragment.this.id);
                    params.put("COLUMN_ID", IPJSFragment.this.id);
                    params.put("COLUMN_NAME", IPJSFragment.this.name);
                    params.put("TAB_ID", "1");
                    params.put("TAB_NAME", "视频");
                    // The index is one-based: tapping the first cell (position 0) sends "1".
                    params.put("I_INDEX", "" + (position + 1));
                    params.put("VIDEO_ID", "" + videoList.get(position).getResource_id());
                    params.put("SHARE_TITLE", "VideoDetail");

                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_COLUMN_CLICK", "栏目详情页", params));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mPtrFrame = contentView.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The offset is the number of items already held, so after two full pages of 20
                // the next request starts at 40 and the results are appended after them.
                getVideoData(videoList.size());
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing before refetching from 0 keeps the addAll in onSuccess from putting the
                // first page in twice.
                videoList.clear();
                adapter.notifyDataSetChanged();
                getVideoData(0);
            }
        });
    }

    private PtrClassicFrameLayout mPtrFrame;

    private void getVideoData(int low) {
        // Asks for 20 items of column id, starting at offset low.
        VollayRequest.getHomeAllVideoList(id, low, 20, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object d) {
                // The refresh indicator is closed on both success and failure, so the pull header
                // never stays open.
                mPtrFrame.refreshComplete();
                HomeAllVideoInfo homeList = (HomeAllVideoInfo) d;
                videoList.addAll(homeList.getData());
                adapter.notifyDataSetChanged();
                // The empty view depends on the whole list after appending, so a load-more that
                // returns nothing leaves the existing items shown.
                if (videoList.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object d) {
                mPtrFrame.refreshComplete();
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_ip_js;
    }
}
