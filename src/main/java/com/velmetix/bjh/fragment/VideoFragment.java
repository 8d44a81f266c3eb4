/*
 * Shows a featured video in a player above a two-column grid of video items, which loads page by
 * page with pull-to-refresh and pull-to-load-more. doFlow builds the grid and asks for the
 * featured video once. onResume and every refresh reset to page 1, clear the list and fetch again,
 * while load-more raises currPage before fetching. A generation counter goes up on every reset, so
 * a late reply that belongs to an earlier list is dropped instead of being appended to the newly
 * cleared one. Leaving the screen releases all video players.
 */
package com.velmetix.bjh.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;
import cn.jzvd.Jzvd;

import com.velmetix.bjh.activity.VideoDetailActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.VideoInfo;
import com.velmetix.bjh.view.MyJzvdStd;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */

public class VideoFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;
    @BindView(R.id.tv_name)
    TextView tvName;
    private List<VideoInfo> list = new ArrayList<>();
    private MyBaseAdapter<VideoInfo> adapter;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * The page most recently requested. It starts at 1, is raised before a load-more request and
     * may be lowered again when that request fails.
     */
    private int currPage = 1;
    /**
     * Counts list resets. Each request captures this value when sent, and success appends only if
     * it is unchanged. For example, a page-2 request sent at generation 3 that returns after a
     * refresh made it 4 is discarded.
     */
    private int listGeneration;

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    public void doFlow(View view) {
        initView(view);
        getHeadVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is loaded here rather than in doFlow, so every return to the screen starts
        // again from page 1. This needs the adapter that initView builds.
        currPage = 1;
        listGeneration++;
        list.clear();
        adapter.notifyDataSetChanged();
        getVideoList();
    }

    private void getVideoList() {
        // Snapshots the generation and page at send time, so the callbacks can tell whether the
        // list or page has since moved on.
        final int generation = listGeneration;
        final int page = currPage;
        VollayRequest.getVideoList(currPage, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object map) {
                // Runs before the generation check, so the pull indicator stops even when the
                // reply is stale.
                mPtrFrame.refreshComplete();
                if (generation != listGeneration) {
                    return;
                }
                list.addAll((List<VideoInfo>) map);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object map) {
                mPtrFrame.refreshComplete();
                // The page is stepped back only for the current list and only if no later request
                // changed currPage, and page 1 is never lowered. Example: a load-more for page 3
                // fails while currPage is still 3, so it becomes 2 and the next pull asks for 3
                // again.
                if (generation == listGeneration && page > 1 && page == currPage) {
                    currPage--;
                }
            }
        });
    }

    private void initView(View view) {
        adapter = new MyBaseAdapter<VideoInfo>(context, list, R.layout.list_item_video) {
            @Override
            public void convert(MyViewHolder holder, VideoInfo info, int position) {
                holder.setImageURI(R.id.iv_pic, info.getMp4_img(), 6).setText(R.id.tv_title, info.getTitle())
                        .setText(R.id.tv_see, info.getRead()).setText(R.id.tv_tag, info.getIconList());
            }
        };
        rv.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter shows, so it picks the tapped
                // item's article id.
                String article_id = list.get(position).getArticle_id();
                Utils.startActivity(context, VideoDetailActivity.class, article_id + "");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                currPage++;
                getVideoList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh also asks for the featured video again, so two requests finish it.
                currPage = 1;
                listGeneration++;
                list.clear();
                adapter.notifyDataSetChanged();
                getHeadVideo();
                getVideoList();
            }
        });
    }

    private void getHeadVideo() {
        VollayRequest.getHeadVideo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Called here too because a refresh waits on both requests, and whichever returns
                // first stops the indicator.
                mPtrFrame.refreshComplete();
                VideoInfo videoInfo = (VideoInfo) result;
                myJzvdStd.setUp(videoInfo.getMp4_url(), "", 0);
                Utils.showImgUrl(context, videoInfo.getMp4_img(), myJzvdStd.posterImageView);
                tvName.setText(videoInfo.getTitle());
            }

            @Override
            public void onFiled(Object result) {
                mPtrFrame.refreshComplete();
            }
        });
    }


}
