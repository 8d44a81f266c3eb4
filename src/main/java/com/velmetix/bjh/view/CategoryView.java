/*
 * Shows one tab of a two-column staggered feed, loaded page by page from either the home
 * recommendation list (when typeId is empty) or the category list for typeId. The first page loads
 * only when onUserVisibleChange reports the view visible. After that, a scroll listener asks for
 * the next page once any column's last visible position is within four of the item count. Both
 * loaders append to mDataList, which the adapter shares by reference, keep a trailing type-3 "no
 * more" entry, and clear isOnLoading when the request ends. Tapping a type-2 entry raises a
 * numeric view count, opens a screen chosen by the entry's own type, and reports the click as an
 * analytics message and as a resource click.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.ArticleDetailActivity;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.WKTVideoActivity;
import com.velmetix.bjh.adapter.HomeDiscoverAdapter;
import com.velmetix.bjh.adapter.TagViewSellingPointsAdapter;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.HomeDiscoverInfo;
import com.velmetix.bjh.entity.HomeRecInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CollectMsgUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CategoryView extends ChildRecyclerView  implements OnUserVisibleChange{
    /**
     * Set only by the four-argument constructor; the adapter, the Glide loads, the Activity cast
     * in setRecData and every page launch read it.
     */
    private Context context;
    //数据渲染
    private ArrayList<HomeDiscoverInfo> mDataList = new ArrayList<>();
    /**
     * An empty or null value selects the recommendation source and the thumb, title and
     * resource_id fields; any other value selects the category source and original_img, goods_name
     * and goods_id.
     */
    private String typeId; // 分类 ID
    /**
     * Set once by initData, so later visibility changes do not reload the first page.
     */
    boolean hasLoadData = false;
    /**
     * Zero-based tab position; the analytics TAB_ID sends it plus one, so index 0 is reported as
     * "1".
     */
    private int currIndex = 0;
    private String tabName = "";
    /**
     * Number of the last requested page; loadMore increments it before the request, and a failed
     * request rolls it back, never below 1.
     */
    private int page = 1;
    /**
     * True from the start of a request until its callback runs; getData and loadMore both return
     * early while it is set, so at most one page request is in flight.
     */
    private boolean isOnLoading = false;

    public CategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor stores the context and tab data and runs init, so the layout manager,
     * adapter and load-more listener exist only for views built through it.
     */
    public CategoryView(@NonNull Context context, String typeId, int currIndex, String tabName) {
        super(context);
        this.context = context;
        this.typeId = typeId;
        this.currIndex = currIndex;
        this.tabName = tabName;

        init();

    }

    /**
     * The layout manager and adapter are set before the scroll listener is added;
     * tryLoadMoreIfNeed returns early while there is no adapter.
     */
    private void init() {
        initRecyclerView();
        initLoadMore();
    }

    private void initLoadMore() {
        // Load-more is checked on each scroll-state change rather than in onScrolled, so the check
        // runs when a drag starts, when a fling settles and when scrolling stops.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                tryLoadMoreIfNeed();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Reads the last visible position of each span and calls loadMore as soon as one is at or past
     * itemCount - 4, then stops. Example: with 20 items and span positions {15, 17}, 15 >= 16
     * fails but 17 >= 16 triggers a load.
     */
    private void tryLoadMoreIfNeed() {
        if (getAdapter() == null) return;

        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(into);
            for (int findLastVisibleItemPosition : into) {
                if (findLastVisibleItemPosition >= getAdapter().getItemCount() - 4) {
                    if (loadMore()) {
                        return ;
                    }
                    return ;
                }
            }
        }
    }
    /**
     * Advances to the next page and asks getData to fetch it. It returns false without advancing
     * while a request is outstanding.
     */
    private boolean loadMore() {
        if (isOnLoading) return false;
        page++;
        getData();
        return true;

    }

    private void initRecyclerView() {
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // columns to fill gaps when item heights change.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        // The adapter holds mDataList itself, so the loaders only append to that list and call
        // notifyDataSetChanged. convert binds only type-2 entries here and does nothing for other
        // types, such as the type-3 end marker.
        HomeDiscoverAdapter homeDiscoverAdapter = new HomeDiscoverAdapter(context, mDataList) {
            @Override
            public void convert(MyViewHolder holder, HomeDiscoverInfo homeDiscoverInfo, int position) {
                // 2: 内容流条目
                if (homeDiscoverInfo.getType() == 2) {
                    setRecData(homeDiscoverInfo, position, holder);
                }
            }
        };
        setAdapter(homeDiscoverAdapter);

        homeDiscoverAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative positions are ignored before mDataList is indexed.
                if (position < 0) return;
                if (mDataList.get(position).getType() == 2) {
                    // Type-2 entries wrap a HomeRecInfo, because both loaders build them with new
                    // HomeDiscoverInfo(2, recInfo).
                    HomeRecInfo homeDiscoverInfo = (HomeRecInfo) mDataList.get(position).getItem();

                    // For content types 0 to 2, the shown view count is raised locally by one and
                    // the row is redrawn. A non-numeric watch_num is left as it is. Example: "41"
                    // becomes "42".
                    if (homeDiscoverInfo.getType() == 0 || homeDiscoverInfo.getType() == 1 || homeDiscoverInfo.getType() == 2) {
                        if (Utils.isNumber(homeDiscoverInfo.getWatch_num())) {
                            homeDiscoverInfo.setWatch_num("" + (Integer.valueOf(homeDiscoverInfo.getWatch_num()) + 1));
                            homeDiscoverAdapter.notifyItemChanged(position);
                        }
                    }
                    // These analytics fields are common to every click, and the branches below add
                    // SHARE_* fields for the page being opened. A type outside 0 to 4 opens
                    // nothing and sends only these fields.
                    Map<String, String> map = new HashMap<>();

                    map.put("PAGE_ID", "Home");
                    map.put("TAB_ID", (currIndex + 1) + "");
                    map.put("TAB_NAME", tabName);
                    map.put("F_ID", "10019");
                    map.put("F_NAME", "contentlist");

                    // Type 0 opens the page described by and_url, and that URL's page and id parts
                    // become SHARE_URL and SHARE_PARAM.
                    if (homeDiscoverInfo.getType() == 0) { // 跳转自定义页面
                        Utils.jumpCustomPage(context, homeDiscoverInfo.getAnd_url());
                        map.put("SHARE_URL", CollectMsgUtils.getAndUrlPageUrl(homeDiscoverInfo.getAnd_url()));
                        map.put("SHARE_PARAM", CollectMsgUtils.getAndUrlId(homeDiscoverInfo.getAnd_url()));
                    } else if (homeDiscoverInfo.getType() == 1) { // 跳转文章详情页
                        Utils.startActivity(context, ArticleDetailActivity.class, homeDiscoverInfo.getResource_id());

                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "ArticleDetailActivity");
                        map.put("SHARE_TITLE", "文章详情");
                        map.put("SHARE_PARAM", homeDiscoverInfo.getResource_id());
                    } else if (homeDiscoverInfo.getType() == 2) { // 跳转视频信息流页面
                        Utils.startActivity(context, WKTVideoActivity.class, homeDiscoverInfo.getResource_id());

                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "WKTVideoActivity");
                        map.put("SHARE_TITLE", "视频详情");
                        map.put("SHARE_PARAM", homeDiscoverInfo.getResource_id());
                    } else if (homeDiscoverInfo.getType() == 3 || homeDiscoverInfo.getType() == 4) {

                        // The goods id comes from resource_id in the recommendation feed and from
                        // goods_id in a category feed, matching the source that getData chose.
                        Utils.startActivity(context, GoodsDetailActivity.class, TextUtils.isEmpty(typeId) ? homeDiscoverInfo.getResource_id() : homeDiscoverInfo.getGoods_id());

                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "GoodsDetailActivity");
                        map.put("SHARE_TITLE", "商品详情");
                        map.put("SHARE_PARAM", TextUtils.isEmpty(typeId) ? homeDiscoverInfo.getResource_id() : homeDiscoverInfo.getGoods_id());
                    }
                    // Sent after navigation starts, for every type-2 click, including types that
                    // open nothing.
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));

                    // Reports the item's id, not its resource_id or goods_id.
                    recordResourceClick(homeDiscoverInfo.getId()); // 记录资源点击量
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * The first call with isVisible true loads page 1. Later calls do nothing because hasLoadData
     * stays true.
     */
    @Override
    public void onUserVisibleChange(boolean isVisible) {
        if (!hasLoadData && isVisible) {
            initData();
        }
    }

    /**
     * hasLoadData is set before the request, so a second visibility event during loading cannot
     * start another first load. The notify below runs before the asynchronous result arrives and
     * only redraws the current contents.
     */
    private void initData() {
        hasLoadData = true;
        getData();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
    /**
     * Binds one type-2 row. Content types 0 to 2 show the view count, an optional video icon and
     * the channel; other types show price, sales and selling-point tags.
     */
    private void setRecData(final HomeDiscoverInfo discoverInfo, int position, MyViewHolder holder) {

        Log.i("Wrr,test", "出现内容流布局");

        final HomeRecInfo itemBean = (HomeRecInfo) (discoverInfo.getItem());

        holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, TextUtils.isEmpty(typeId) ? itemBean.getThumb() : itemBean.getOriginal_img(), 5, RoundedCornersTransformation2.CornerType.TOP).setText(cn.tallatra.bjhpm.R.id.tv_name, TextUtils.isEmpty(typeId) ? itemBean.getTitle() : itemBean.getGoods_name());

        ImageView iv_pic = (ImageView) holder.getView(cn.tallatra.bjhpm.R.id.iv_pic);

        // The size is applied only when img_height is non-zero; the loaders' Glide callbacks store
        // the decoded bitmap's width and height on the item. Example: on a 1080 px screen where
        // dp2px(32.0F) is 96, realW is 492. A 600×900 image then gives a scale of 0.82 and a
        // height of 738.
        if (itemBean.getImg_height() != 0) { // 根据图片信息动态调整图片大小
            ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
            // 设置ImageView的宽度为屏幕宽度减去边距后的一半

            float realW = (Utils.getScreenWidth((Activity) context) - Utils.dp2px(32.0F)) / 2;
            layoutParams.width = (int) realW;


            // 设置ImageView的高度根据宽高比动态调整
            float scale = realW / itemBean.getImg_width();
            layoutParams.height = (int) (itemBean.getImg_height() * scale);

            iv_pic.setLayoutParams(layoutParams);
        }

        // 视频标签
        if (itemBean.getType() == 0 || itemBean.getType() == 1 || itemBean.getType() == 2) {
            if (itemBean.getType() == 2) {
                holder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_video).setVisibility(View.GONE);
            }

            // 内容标签
            if (TextUtils.isEmpty(itemBean.getLabel())) {
                holder.getView(R.id.tv_tag).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tag, itemBean.getLabel());
            }

            // Content rows hide the price block and show views and channel, and goods rows do the
            // reverse. Each row sets both because a recycled holder keeps the visibility an
            // earlier row gave it.
            holder.getView(R.id.price_holder).setVisibility(View.GONE);
            holder.getView(R.id.channel_holder).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_views, itemBean.getWatch_num() + "");

            // The channel avatar and name appear only when the item carries an ip object.
            if (itemBean.getIp() != null) {
                holder.getView(R.id.riv_channel).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_channel_name).setVisibility(View.VISIBLE);
                holder.setImageURI(R.id.riv_channel, itemBean.getIp().getAvatar()).setText(R.id.tv_channel_name, itemBean.getIp().getIp_name());
            } else {
                holder.getView(R.id.riv_channel).setVisibility(View.GONE);
                holder.getView(R.id.tv_channel_name).setVisibility(View.GONE);
            }

        } else {
            // Goods row: the recommendation feed takes sales from sales_num, price from shop_price
            // and the tag from label. A category feed takes sales from sales_sum_base, uses
            // active_price when is_active_price is 1, and takes the tag from goodsIconName.
            holder.getView(R.id.iv_video).setVisibility(View.GONE);

            // 商品标签
            if (TextUtils.isEmpty(typeId)) {
                holder.setText(R.id.tv_sale_num, "销量" + itemBean.getSales_num());
                ((MoneyTextView) holder.getView(cn.tallatra.bjhpm.R.id.mtv)).setTextInDis(itemBean.getShop_price(), itemBean.getIs_hide_price(), itemBean.getActive_name());
                if (TextUtils.isEmpty(itemBean.getLabel())) {
                    holder.getView(R.id.tv_tag).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_tag, itemBean.getLabel());
                }
            } else {
                // 商品标签
                holder.setText(R.id.tv_sale_num, "销量" + itemBean.getSales_sum_base());
                ((MoneyTextView) holder.getView(cn.tallatra.bjhpm.R.id.mtv)).setTextInDis(itemBean.getIs_active_price() == 1 ? itemBean.getActive_price() : itemBean.getShop_price(), itemBean.getIs_hide_price(), itemBean.getActive_name());
                if (TextUtils.isEmpty(itemBean.getGoodsIconName())) {
                    holder.getView(R.id.tv_tag).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_tag, itemBean.getGoodsIconName());
                }
            }

            holder.getView(R.id.price_holder).setVisibility(View.VISIBLE);
            holder.getView(R.id.channel_holder).setVisibility(View.GONE);

            FlowTagView ftv = (FlowTagView) holder.getView(R.id.tv_design);
            // With no tags, the flow view is hidden and is given a list of one empty
            // GoodsTagStyleBean. setTagAdapter therefore always receives a non-empty list.
            if (itemBean.getGoods_tag_style() != null && itemBean.getGoods_tag_style().size() > 0) {
                ftv.setVisibility(View.VISIBLE);
            } else {
                ftv.setVisibility(View.GONE);
                List<HomeRecInfo.GoodsTagStyleBean> goods_tag_style = new ArrayList<>();
                goods_tag_style.add(new HomeRecInfo.GoodsTagStyleBean());
                setTagAdapter(ftv, goods_tag_style);
                return;
            }
            setTagAdapter(ftv, itemBean.getGoods_tag_style());
        }
    }

    /**
     * 设置标签的显示
     */
    private void setTagAdapter(FlowTagView ftv, List<HomeRecInfo.GoodsTagStyleBean> list) {
        // A new adapter is built on every bind and replaces the one ftv held before.
        TagViewSellingPointsAdapter tagViewSellingPointsAdapter = new TagViewSellingPointsAdapter(context, list);
        ftv.setAdapter(tagViewSellingPointsAdapter);
    }

    /**
     * Both sources request the current page; an empty typeId picks the recommendation list.
     */
    private void getData() {
        if (isOnLoading) return;

        if (TextUtils.isEmpty(typeId)) {
            getRecData();
        } else {
            getCateData();
        }

    }

    // 刷新数据
    private void getCateData() {
        // Set before the request so that scroll events during it cannot request another page.
        isOnLoading = true;
        Log.i("Wrr,test", "开始请求内容流接口");
        VollayRequest.getCatData(typeId, page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Earlier pages stay in the list, and new entries are appended after them.
                int startIndex = mDataList.size();
                List<HomeRecInfo> recList = (List<HomeRecInfo>) data;
                for (HomeRecInfo recInfo : recList) {
                    mDataList.add(new HomeDiscoverInfo(2, recInfo));

                    // Each image is decoded only to learn its size. The stored size takes effect
                    // when the row is next bound after this callback.
                    Glide.with(context).asBitmap().load(recInfo.getOriginal_img()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // 获取图片的宽度和高度
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            recInfo.setImg_height(height);
                            recInfo.setImg_width(width);
                            Log.i("Wrr,test", "处理中内容流图片");
                        }
                    });
                }
                // 3: 底部“没有更多”条目
                if (recList.size() > 0) {
                    // A non-empty page removes every type-3 marker, since more data may follow. An
                    // empty page appends one marker unless the list is empty or already ends with
                    // one. Example: [a, b] plus an empty page gives [a, b, marker], and a further
                    // empty page leaves that unchanged.
                    Iterator<HomeDiscoverInfo> iterator = mDataList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getType() == 3) {
                            iterator.remove();
                        }
                    }
                } else {
                    if (mDataList.size() > 0 && mDataList.get(mDataList.size() - 1).getType() != 3) {
                        mDataList.add(new HomeDiscoverInfo(3, null));
                    }
                }
                // Both branches call notifyDataSetChanged, so the whole list redraws whatever the
                // start index was.
                if (startIndex == 0) {
                    if (getAdapter() != null) {
                        getAdapter().notifyDataSetChanged();
                    }
                } else {
                    if (getAdapter() != null) {
                        getAdapter().notifyDataSetChanged();
                    }
                }
                // Cleared only after the list and adapter are updated; until then loadMore returns
                // false and getData returns at once.
                isOnLoading = false;
            }

            @Override
            public void onFiled(Object data) {
                // On failure the page counter steps back, so the next loadMore asks for the same
                // page again; page 1 stays 1. No entries or markers change.
                isOnLoading = false;
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    // 刷新数据
    private void getRecData() {
        // Same flow as getCateData, but reads the recommendation list and sizes images from thumb
        // instead of original_img.
        isOnLoading = true;

        Log.i("Wrr,test", "开始请求内容流接口");

        VollayRequest.getHomeRecList(page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                int startIndex = mDataList.size();
                List<HomeRecInfo> recList = (List<HomeRecInfo>) data;
                Log.i("Wrr,test", "请求成功内容流接口");
                Log.i("Wrr,test", "开始处理内容流图片");

                for (HomeRecInfo recInfo : recList) {
                    mDataList.add(new HomeDiscoverInfo(2, recInfo));

                    Glide.with(context).asBitmap().load(recInfo.getThumb()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // 获取图片的宽度和高度
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            recInfo.setImg_height(height);
                            recInfo.setImg_width(width);
                            Log.i("Wrr,test", "处理内容流图片");
                        }
                    });
                }
                // 3: 底部“没有更多”条目
                if (recList.size() > 0) {
                    Iterator<HomeDiscoverInfo> iterator = mDataList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getType() == 3) {
                            iterator.remove();
                        }
                    }
                } else {
                    if (mDataList.size() > 0 && mDataList.get(mDataList.size() - 1).getType() != 3) {
                        mDataList.add(new HomeDiscoverInfo(3, null));
                    }
                }
                if (startIndex == 0) {
                    if (getAdapter() != null) {
                        getAdapter().notifyDataSetChanged();
                    }
                } else {
                    if (getAdapter() != null) {
                        getAdapter().notifyDataSetChanged();
                    }
                }
                isOnLoading = false;
            }

            @Override
            public void onFiled(Object data) {
                isOnLoading = false;
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * 记录点击量
     *
     * @param rec_id
     */
    private void recordResourceClick(String rec_id) {
        // Both callbacks are empty, so the outcome of the click report has no effect on the view.
        VollayRequest.resourceClicked(rec_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }
}
