/*
 * Shows a two-column grid of article and video entries loaded page by page, with pull-to-refresh
 * and load-more. doFlow builds the adapter and handlers, then requests from offset 0. jsList is
 * shared by the adapter, the paging offset and click handling, and every response appends to it.
 * Refresh empties the list and fetches from 0 again. Load-more uses the current list size as the
 * offset. Tapping an entry opens an article or video detail screen depending on its type, and logs
 * a click message.
 */
package com.velmetix.bjh.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.HomeAllVideoInfo;
import com.velmetix.bjh.entity.HomeVideoListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllJSVideoActivity extends MBaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(com.velmetix.bjh.R.id.tv_more_video)
    TextView tvMoreVideo;
    private PtrClassicFrameLayout mPtrFrame;
    private MyBaseAdapter<HomeVideoListInfo> jsAdapter;
    private List<HomeVideoListInfo> jsList = new ArrayList<>();
    /**
     * Set true on the first load-more and never reset. It lets the "more video" view appear only
     * after the user has paged at least once.
     */
    private boolean isFristLoad = false;

    @Override
    public void doFlow() {
        initView();
        getData(0);
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "珠宝鉴赏", this);
        // The adapter reads jsList in place, so each change to the list must be followed by
        // notifyDataSetChanged.
        jsAdapter = new MyBaseAdapter<HomeVideoListInfo>(context, jsList, com.velmetix.bjh.R.layout.list_item_js_colume) {
            @Override
            public void convert(MyViewHolder holder, HomeVideoListInfo data, int position) {
                CardUtils.setCardShadowColor((CardView) holder.getView(com.velmetix.bjh.R.id.card_view), getResources().getColor(com.velmetix.bjh.R.color.gray_line4), (getResources().getColor(com.velmetix.bjh.R.color.transparent)));
                holder.setImageURI(com.velmetix.bjh.R.id.siv_pic, data.getThumb(), 3)
                        .setText(R.id.tv_name, data.getTitle());
            }
        };
        rv.setAdapter(jsAdapter);
        // Two spans, so entries are laid out two per row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);
        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isFristLoad = true;
                // The offset equals the number of items already held. For example, after two pages
                // of 20 entries the next request starts at 40.
                getData(jsList.size());
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cleared before fetching so that addAll in onSuccess starts from
                // empty and does not append duplicates. The grid is notified at once, so it stops
                // showing items that no longer exist.
                jsList.clear();
                jsAdapter.notifyDataSetChanged();
                getData(0);
            }
        });
        jsAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Repeated fast taps are ignored, so one tap opens only one detail screen and logs
                // one message.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "TreasureVideo");
                    map.put("I_INDEX", "1");
                    map.put("SHARE_TITLE", jsList.get(position).getTitle());
                    // Type 0 opens an article detail screen, and any other type opens a video
                    // detail screen. In both cases the resource id is passed as a string, and the
                    // matching id key is added to the log map.
                    if (jsList.get(position).getType() == 0) {
                        Utils.startActivity(context, ArticleDetailActivity.class, jsList.get(position).getResource_id() + "");
                        map.put("ARTICLE_ID", jsList.get(position).getResource_id() + "");
                        map.put("SHARE_URL", "com.velmetix.bjh.activity.ArticleDetailActivity");
                    } else {
                        Utils.startActivity(context, VideoDetailActivity.class, jsList.get(position).getResource_id() + "");
                        map.put("VIDEO_ID", jsList.get(position).getResource_id() + "");
                        map.put("SHARE_URL", "com.velmetix.bjh.activity.VideoDetailActivity");
                    }
                    // Sends the click event with the map built above, whichever branch ran.
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_VIDEOLIST_CLICK", "视频专栏页", map));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void getData(int post) {
        // post is the list offset: 0 on the first load or a refresh, jsList.size() on load-more.
        VollayRequest.getHomeAllVideoList("5", post, 20, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Ends the refresh or load-more indicator before the result is handled.
                mPtrFrame.refreshComplete();
                // The success result is cast directly, so this callback expects a
                // HomeAllVideoInfo.
                HomeAllVideoInfo info = (HomeAllVideoInfo) result;
                jsList.addAll(info.getData());
                // The empty-state view reflects the whole accumulated list, not just this page.
                if (jsList.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                jsAdapter.notifyDataSetChanged();
                // When the list size equals the server total, everything has been loaded. Example:
                // with a total of 25, a first page of 20 hides the view; a load-more bringing 5
                // reaches 25, and the view shows because isFristLoad is true. If the totals match
                // but the user never paged, the view's visibility is left unchanged.
                if (jsList.size() == info.getTotal()) {
                    if (isFristLoad) {
                        tvMoreVideo.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvMoreVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object result) {
                mPtrFrame.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_all_jsvideo;
    }
}
