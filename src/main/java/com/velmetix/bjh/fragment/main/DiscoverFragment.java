/*
 * Runs a home feed screen in a two-column staggered grid. Each row in recList is tagged: 0 for the
 * banner and mission header, 1 for the activity block, 2 for a recommended item and 3 for an
 * end-of-list marker, and the adapter's convert binds by that tag. Cached banner and activity JSON
 * from local files fills the top rows at start, then page 1 of items is requested. Banner loading
 * chains into activity loading, and each writes its response back to the cache files. Each resume
 * fetches popup data, and ids stored in shared preferences decide which dialogs appear only once.
 */
package com.velmetix.bjh.fragment.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.ArticleDetailActivity;
import com.velmetix.bjh.activity.BoomGoodsActivity;
import com.velmetix.bjh.activity.CustomActivityActivity;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.MomentsActivitysActivity;
import com.velmetix.bjh.activity.NewUserGoodsActivity;
import com.velmetix.bjh.activity.NineNineActivity;
import com.velmetix.bjh.activity.PMActivity;
import com.velmetix.bjh.activity.SignInActivity;
import com.velmetix.bjh.activity.SportWebViewActivity;
import com.velmetix.bjh.activity.TourWebViewActivity;
import com.velmetix.bjh.activity.VideoDetailActivity;
import com.velmetix.bjh.activity.WKTVideoActivity;
import com.velmetix.bjh.activity.WebViewActivity;
import com.velmetix.bjh.activity.WeekNewActivity;
import com.velmetix.bjh.adapter.HomeDiscoverAdapter;
import com.velmetix.bjh.adapter.TagViewSellingPointsAdapter;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LayoutCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.WeekHomeCarouselLayout;
import com.velmetix.bjh.entity.BannerInfo;
import com.velmetix.bjh.entity.BannerMissionInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.HomeActivityInfo;
import com.velmetix.bjh.entity.HomeDiscoverInfo;
import com.velmetix.bjh.entity.HomeRecInfo;
import com.velmetix.bjh.entity.LBData;
import com.velmetix.bjh.view.ADDialog;
import com.velmetix.bjh.view.ActionStatShowDialog;
import com.velmetix.bjh.view.FlowTagView;
import com.velmetix.bjh.view.HostADDialog;
import com.velmetix.bjh.view.LBDialog;
import com.velmetix.bjh.view.LiveUtils;
import com.velmetix.bjh.view.MoneyTextView;
import com.velmetix.bjh.view.SpaceItemDecoration;
import com.velmetix.bjh.view.SubPtrClassicFrameLayout;
import com.velmetix.bjh.view.WriteAddressDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.AnimationUtils;
import com.velnetro.common_base.utils.CollectMsgUtils;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.AutoPollGoodAdapter;
import com.velnetro.common_base.weight.AutoPollRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that owns the feed list and its popups. It registers with EventBus and a broadcast
 * receiver in initView and releases both in onDestroy. It uses the context inherited from
 * BaseFragment for every request, dialog and broadcast.
 */
public class DiscoverFragment extends BaseFragment{

    /**
     * Latest banner and mission data, taken from the cache file in initView or from
     * getBannerMissionData. setActivityInfo reads its old-client flag and live fields, so it must
     * be set before an activity row binds.
     */
    private BannerMissionInfo bannerMissionInfo;
    private SubPtrClassicFrameLayout mPtrFrame;

    /**
     * Adapter over recList. Every list mutation in this class is followed by a notify call on it,
     * or by a later one in getActivityData.
     */
    private HomeDiscoverAdapter recAdapter;

    /**
     * At most one countdown exists. startDownTime cancels the previous timer before creating a new
     * one, and onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;

    /**
     * A single carousel instance, created once. setActivityInfo detaches it from its old parent
     * and adds it to whichever activity row is being bound.
     */
    private WeekHomeCarouselLayout weekHomeCarouselLayout;

    /**
     * Cleared the first time the auction-in-progress dialog is considered, so that dialog appears
     * at most once per fragment instance.
     */
    private boolean isNormalIn = true;
    /**
     * Same once-per-instance latch for the ad popup whose mode_type is 2.
     */
    private boolean isADNormalIn = true;

    /**
     * True between onPause and onResume. The floating live window in getLBData is started only
     * while this is false.
     */
    private boolean isPageHide = false;
    private Dialog dialog;
    /**
     * A single banner carousel, re-parented into the banner row on each bind, the same way as the
     * week carousel.
     */
    private LayoutCarouselLayout layoutCarouselLayout;

    /**
     * Row order kept by the insert code: a type 0 row at index 0 if present, then a type 1 row,
     * then type 2 items, with at most one trailing type 3 marker.
     */
    private List<HomeDiscoverInfo> recList = new ArrayList<>();
    /**
     * Last successful popup response. It stays null until the first getLBData success, and the
     * float icon click and gift dialogs read it.
     */
    private LBData lbData;
    private RefreahRecivier recivier;

    private Handler handler = new Handler();

    /**
     * One-based page number sent to getHomeRecList. Scrolling to the bottom increments it, a
     * refresh resets it to 1, and a failed load steps it back.
     */
    private int page = 1;
    /**
     * True from the start of getData until either callback runs. While it is true, reaching the
     * bottom does not request another page.
     */
    private boolean isOnLoading = false;

    private SkeletonScreen skeletonScreen;

    @BindView(R.id.rv_rec)
    RecyclerView rvRec;
    @BindView(R.id.iv_lb)
    ImageView ivLB;
    @BindView(R.id.iv_bzj)
    ImageView ivBZJ;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;


    /**
     * A single editor on the application preferences. Several puts are grouped and then written
     * with commit, which blocks until the write is done.
     */
    private SharedPreferences.Editor editor;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void doFlow(View fragmentRoot) {
        // Any exception from initView or getData is only logged, so the rest of setup after the
        // failing step does not run.
        try{
            initView(fragmentRoot);
            getData();
        }catch (Exception e){
            Log.i("error",e.toString());
        }

    }

    private int isOldUser = 0;
    /**
     * Set each time getBannerMissionData starts. The receiver compares it with the current time to
     * skip auto-refreshes that come too soon.
     */
    private long refreshTime = 0;
    /**
     * Mirrors setUserVisibleHint. The receiver triggers an auto-refresh only while this is true.
     */
    private boolean isCanAutoRefresh = true;

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first lets a floating live window start from this resume's popup
        // response. Banner data is reloaded too, and that request chains into the activity reload.
        isPageHide = false;
        getLBData();
        getBannerMissionData();
    }

    private void initView(View fragmentRoot) {
        weekHomeCarouselLayout = new WeekHomeCarouselLayout(context);
        layoutCarouselLayout = new LayoutCarouselLayout(context);
        // Registered once per initView. onDestroy unregisters it, which pairs with this single
        // call.
        EventBus.getDefault().register(this);

        recivier = new RefreahRecivier();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tab_home_refreah");
        // Listens for the tab refresh broadcast handled by RefreahRecivier. onDestroy unregisters
        // it when recivier is set.
        context.registerReceiver(recivier,intentFilter);

        editor = BJHApplication.sp.edit();
        mPtrFrame = fragmentRoot.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(DiscoverFragment.this);
        // The pull-to-refresh handler restarts from page 1. It keeps the header rows and reloads
        // the feed, the banner, the activity block and the popup data at the same time.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Removes every row from index min(2, size) to the end, which keeps the first two
                // header rows. For example, with 25 rows it removes indexes 2 to 24 and leaves 2
                // rows; with 1 row the sublist is empty and nothing is removed.
                recList.removeAll(recList.subList(Math.min(2,recList.size()),recList.size()));
                recAdapter.notifyDataSetChanged();
                // Both this request and getData call refreshComplete, so the header stops on
                // whichever callback arrives first.
                getBannerMissionData();
                getData();
                getLBData();
            }
        });

        // Binding is chosen by row type: 2 goes to setRecData, 1 to setActivityInfo and 0 to
        // setBannerInfo. Type 3 marker rows get no binding from convert.
        recAdapter = new HomeDiscoverAdapter(context,recList) {
            @Override
            public void convert(MyViewHolder holder,HomeDiscoverInfo discoverInfo, final int position) {

                if(discoverInfo.getType() == 2){
                    setRecData(discoverInfo,position,holder);
                }else if(discoverInfo.getType() == 1){
                    HomeActivityInfo activityInfo = (HomeActivityInfo) discoverInfo.getItem();
                    setActivityInfo(activityInfo,holder);
                }else if(discoverInfo.getType() == 0){
                    BannerMissionInfo bannerInfo = (BannerMissionInfo) discoverInfo.getItem();
                    setBannerInfo(bannerInfo,holder);
                }

            }

        };

        rvRec.setAdapter(recAdapter);

        // Two vertical spans. Gap strategy 0 turns off automatic gap handling, so items are not
        // moved between columns on their own. invalidateSpanAssignments on each scroll state
        // change recomputes the spans instead.
        final StaggeredGridLayoutManager sgm=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        sgm.setGapStrategy(0);
        rvRec.setLayoutManager(sgm);
        rvRec.addItemDecoration(new SpaceItemDecoration(0, Utils.dp2px(7.0F)));
        rvRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                sgm.invalidateSpanAssignments();
                int count = recyclerView.getChildCount();
                if (count > 0) {
                    // The list is at the end when offset plus visible extent reaches the total
                    // range. For example, a range of 3000 with extent 1200 and offset 1800 gives
                    // 3000 >= 3000, so the next page loads. This check runs only on scroll state
                    // changes.
                    if (!isOnLoading && recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent() >= recyclerView.computeVerticalScrollRange()) {
                        page++;
                        getData();
                    }
                }
            }
        });

        recAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int pos) {
                // A negative position means the adapter has no valid row for the click, so it is
                // ignored.
                if(pos < 0){
                    return;
                }
                // Only recommended item rows react to clicks. Banner and activity rows wire their
                // own listeners in their bind methods.
                if(recList.get(pos).getType() == 2) {
                    HomeRecInfo recInfo = (HomeRecInfo) recList.get(pos).getItem();
                    // The view count is raised only in the local model for content types 0 to 2
                    // whose count parses as a number. For example, "41" becomes "42", and
                    // notifyItemChanged redraws just that row.
                    if((recInfo.getType() == 0 || recInfo.getType() == 1||recInfo.getType() == 2) && Utils.isNumber(recInfo.getWatch_num())){
                        recInfo.setWatch_num((Integer.valueOf(recInfo.getWatch_num()) + 1)+"");
                        recAdapter.notifyItemChanged(pos);
                    }
                    // Click event fields sent to collectMsg. The type branches below add
                    // SHARE_URL, SHARE_TITLE and SHARE_PARAM for the page they open.
                    Map<String,String> map = new HashMap<>();
                    map.put("PAGE_ID","Home");
                    map.put("TAB_ID","1");
                    map.put("TAB_NAME","发现");
                    map.put("F_ID","10019");
                    map.put("F_NAME","contentlist");
                    // Type 0 opens the custom page from and_url, type 1 an article, type 2 a
                    // video, and types 3 and 4 a goods page, each by resource_id. Any other type
                    // opens nothing but still sends the click event and the resource click.
                    if(recInfo.getType() == 0){
                        Utils.jumpCustomPage(context,recInfo.getAnd_url());
                        map.put("SHARE_URL",CollectMsgUtils.getAndUrlPageUrl(recInfo.getAnd_url()));
                        map.put("SHARE_PARAM",CollectMsgUtils.getAndUrlId(recInfo.getAnd_url()));
                    }else if(recInfo.getType() == 1){
                        Utils.startActivity(context, ArticleDetailActivity.class,recInfo.getResource_id());
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME+"ArticleDetailActivity");
                        map.put("SHARE_TITLE","文章详情");
                        map.put("SHARE_PARAM", recInfo.getResource_id());
                    }else if(recInfo.getType() == 2){
                        Utils.startActivity(context,WKTVideoActivity.class,recInfo.getResource_id());
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME+"WKTVideoActivity");
                        map.put("SHARE_TITLE","视频详情");
                        map.put("SHARE_PARAM", recInfo.getResource_id());
                    }else if(recInfo.getType() == 3 ||recInfo.getType() == 4 ){
                        Utils.startActivity(context,GoodsDetailActivity.class,recInfo.getResource_id());
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME+"GoodsDetailActivity");
                        map.put("SHARE_TITLE","商品详情");
                        map.put("SHARE_PARAM", recInfo.getResource_id());
                    }

                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                            "TE_RESOURCE_CLICK","首页",map));
                    // Sends the click to the server. Both callbacks are empty, so the result does
                    // not affect the screen.
                    recordResourceClick(recInfo.getId());
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });

        // These are the same files that getBannerMissionData and getActivityData write after each
        // success, so the last response is shown before the network answers.
        String bannerInfo = CommonUtils.getFileContent(context,"HomeBannerInfo.txt");
        String activityInfo = CommonUtils.getFileContent(context,"HomeActivityInfo.txt");
        if(!TextUtils.isEmpty(bannerInfo)){
            Gson gson = new Gson();
            bannerMissionInfo = gson.fromJson(bannerInfo,BannerMissionInfo.class);
            // The cached banner goes in only when the list is empty. That keeps it at index 0
            // ahead of any other row.
            if(recList.size()<=0) {
                recList.add(0,new HomeDiscoverInfo(0, bannerMissionInfo));
                recAdapter.notifyDataSetChanged();
            }
        }
        if(!TextUtils.isEmpty(activityInfo)){
            Gson gson = new Gson();
            HomeActivityInfo homeActivityInfo = gson.fromJson(activityInfo,HomeActivityInfo.class);
            // The cached activity row goes after a banner if there is exactly one row, or first if
            // there is none. For example, with a cached banner the list becomes [banner,
            // activity].
            if(recList.size()<=1) {
                if(recList.size() == 0){
                    recList.add(0,new HomeDiscoverInfo(1, homeActivityInfo));
                }else{
                    recList.add(1,new HomeDiscoverInfo(1, homeActivityInfo));
                }
                recAdapter.notifyDataSetChanged();
            }
        }else {
            // With no cached activity, a skeleton layout covers the refresh frame. getActivityData
            // hides it on success.
            skeletonScreen = CommonUtils.setSkeletonScreen(mPtrFrame,R.layout.fragment_discover_default);
        }
    }

    /**
     * Binds one recommended item. It shows a thumbnail and title, then either content details
     * (views and channel) or goods details (price, sales and tags), depending on the item type.
     */
    private void setRecData(HomeDiscoverInfo homeDiscoverInfo, int position, MyViewHolder holder) {
        final HomeRecInfo recInfo = (HomeRecInfo) homeDiscoverInfo.getItem();
        holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic,recInfo.getThumb(),5)
                .setText(cn.tallatra.bjhpm.R.id.tv_name,recInfo.getTitle());
        ImageView ivPic = holder.getView(cn.tallatra.bjhpm.R.id.iv_pic);
        // The image width is half the screen minus 19dp, and the height keeps the bitmap's aspect
        // ratio. For example, a 1080 px screen with 19dp as 57 px gives w = 511, and an 800 by
        // 1200 image gives a height of 766. While the height is still 0, before Glide has measured
        // it in getData, the layout size is left unchanged.
        if(recInfo.getImg_height() != 0){
            ViewGroup.LayoutParams params = ivPic.getLayoutParams();
            int w = (int) ((Utils.getScreenWidth(getActivity())- Utils.dp2px(19.0F))/2f);
            params.width = w;
            float dh = w/(float) recInfo.getImg_width();
            int hh = (int) (dh * recInfo.getImg_height());
            params.height = hh;
            ivPic.setLayoutParams(params);
        }

        //0.1.2 内容  其他 商品
        if(recInfo.getType()==0||recInfo.getType()==1||recInfo.getType()==2) {

            // Content rows show the channel area and view count and hide the price area. Only type
            // 2 also shows the video badge.
            if(recInfo.getType() == 2){
                holder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.iv_video).setVisibility(View.GONE);
            }

            if(TextUtils.isEmpty(recInfo.getLabel())){
                holder.getView(R.id.tv_tag).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tag,recInfo.getLabel());
            }

            holder.getView(R.id.price_holder).setVisibility(View.GONE);
            holder.getView(R.id.channel_holder).setVisibility(View.VISIBLE);

            holder.setText(R.id.tv_views,recInfo.getWatch_num()+"");

            // With no ip object, the channel avatar and name are both hidden, so a recycled row
            // cannot keep the previous item's channel.
            if(recInfo.getIp()!=null){
                holder.getView(R.id.riv_channel).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_channel_name).setVisibility(View.VISIBLE);

                holder.setImageURI(R.id.riv_channel,recInfo.getIp().getAvatar())
                        .setText(R.id.tv_channel_name,recInfo.getIp().getIp_name());
            }else {
                holder.getView(R.id.riv_channel).setVisibility(View.GONE);
                holder.getView(R.id.tv_channel_name).setVisibility(View.GONE);
            }
        }else {


            // Goods rows show the price and sales area, hide the channel area and the video badge,
            // and format the price with the hide-price flag and active name.
            if(TextUtils.isEmpty(recInfo.getLabel())){
                holder.getView(R.id.tv_tag).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tag,recInfo.getLabel());
            }

            holder.getView(R.id.price_holder).setVisibility(View.VISIBLE);
            holder.getView(R.id.channel_holder).setVisibility(View.GONE);

            holder.getView(R.id.iv_video).setVisibility(View.GONE);
            holder.setText(R.id.tv_sale_num,"销量"+recInfo.getSales_num());
            MoneyTextView tvPrice = holder.getView(cn.tallatra.bjhpm.R.id.mtv);
            tvPrice.setTextInDis(recInfo.getShop_price(),recInfo.getIs_hide_price(),recInfo.getActive_name());
            FlowTagView flowTagView = holder.getView(R.id.tv_design);
            // With no tag styles, the tag view is hidden and the item gets a list holding one
            // default bean, so setTagAdapter always receives a non-null list.
            if(recInfo.getGoods_tag_style() != null && recInfo.getGoods_tag_style().size()>0){
                flowTagView.setVisibility(View.VISIBLE);
            }
            else{
                flowTagView.setVisibility(View.GONE);
                List<HomeRecInfo.GoodsTagStyleBean> goodsTags = new ArrayList<>();
                goodsTags.add(new HomeRecInfo.GoodsTagStyleBean());
                recInfo.setGoods_tag_style(goodsTags);
            }
            setTagAdapter(flowTagView,recInfo.getGoods_tag_style());

        }
    }


    /**
     * A new adapter is built on every bind, so the tag view always reflects the list passed in for
     * this item.
     */
    private void setTagAdapter(FlowTagView flowTagView,List<HomeRecInfo.GoodsTagStyleBean> mCarListDetBeans) {
        TagViewSellingPointsAdapter adapter = new TagViewSellingPointsAdapter(context, mCarListDetBeans);
        flowTagView.setAdapter(adapter);

    }

    /**
     * Reports a resource click by id. Success and failure are both ignored.
     */
    private void recordResourceClick(String id) {
        VollayRequest.resourceClicked(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFiled(Object msg) {

            }
        });
    }


    /**
     * Handles the two floating icons. A fast double click is ignored, and each accepted tap sends
     * a float click event with its own ITEM_ID.
     */
    @OnClick({R.id.iv_lb,R.id.iv_bzj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bzj:
                if(!DoubleUtils.isFastDoubleClick()){
                    getBZJInfo();

                    Map<String,String> map = new HashMap<>();
                    map.put("PAGE_ID","Home");
                    map.put("ITEM_ID","1");
                    map.put("ITEM_NAME","拍卖保证金");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                            "TE_FLOAT_CLICK","首页",map));

                    Utils.clickedCollectMsg(context,"Home","","首页");
                }
                break;
            case R.id.iv_lb:
                if(!DoubleUtils.isFastDoubleClick()){
                    // The gift icon does nothing when the popup response has no slides object.
                    if(lbData.getSlides() == null){
                        return;
                    }
                    showLBDialog();

                    Map<String,String> map = new HashMap<>();
                    map.put("PAGE_ID","Home");
                    map.put("ITEM_ID","2");
                    map.put("ITEM_NAME","拍卖大礼包");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                            "TE_FLOAT_CLICK","首页",map));

                    Utils.clickedCollectMsg(context,"Home","","首页");
                }
                break;

        }
    }


    /**
     * Opens the best-seller list and sends a resource click event with F_ID 10005. A fast double
     * click is ignored.
     */
    private void goBoomPage(){
        if (!DoubleUtils.isFastDoubleClick()){
            Utils.startActivity(context,BoomGoodsActivity.class);

            Map<String,String> map = new HashMap<>();
            map.put("PAGE_ID","Home");
            map.put("TAB_ID","1");
            map.put("TAB_NAME","发现");
            map.put("F_ID","10005");
            map.put("F_NAME","averageImg");
            map.put("SHARE_URL", "com.velmetix.bjh.activity.BoomGoodsActivity");
            map.put("SHARE_TITLE","爆品排行榜");
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                    "TE_RESOURCE_CLICK","首页",map));
        }
    }

    /**
     * Opens the deposit page through Utils.goDepositPage with two empty arguments. It is used by
     * the deposit icon and by the gift dialog's deposit prompt.
     */
    private void getBZJInfo() {
        Utils.goDepositPage(context,"","");
    }

    /**
     * Loads popup and float data and acts on it. It sets the icon visibility, then decides the
     * gift dialog, then the popup by popup_type (1 auction, 2 live ad, 3 ad), then the floating
     * live window. Ids and statuses saved in preferences keep each popup from showing again.
     */
    private void getLBData() {
        VollayRequest.getLBData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {

                lbData = (LBData) object;
                // The two pay flags are copied into application-wide statics, where other screens
                // can read them.
                BJHApplication.IS_IN_LIVE_BANKSHOW = lbData.getUnion_pay();
                BJHApplication.IS_IN_SHOP_BANKSHOW = lbData.getUnion_goods_pay();
                // A value of 1 shows the icon and any other value hides it. The bag_show flag
                // below works the same way for the gift icon.
                if(lbData.getSlides().getAuction_show() == 1){
                    ivBZJ.setVisibility(View.VISIBLE);
                }else{
                    ivBZJ.setVisibility(View.GONE);
                }

                if(lbData.getSlides().getBag_show() == 1){
                    ivLB.setVisibility(View.VISIBLE);
                }else{
                    ivLB.setVisibility(View.GONE);
                }

                // The gift dialog is considered only when a gift exists, its id is not "-1" and
                // popup_type is not 5. It shows when the id differs from the saved one. For
                // example, saved "12" and new "13" shows the dialog and saves "13", so the next
                // resume shows nothing.
                if(lbData.getSlides().getGift() != null && !lbData.getSlides().getGift().getId().equals("-1")
                        && lbData.getPopups().getPopup_type() != 5){
                    String preLBId = BJHApplication.sp.getString("pre_lb_id","");
                    if(!preLBId.equals(lbData.getSlides().getGift().getId())){
                        showLBDialog();
                    }
                    editor.putString("pre_lb_id",lbData.getSlides().getGift().getId());
                    editor.commit();
                }

                if(lbData.getPopups().getPopup_type() == 1){
                    //1: 未开始  2: 进行中
                    int curStat = lbData.getPopups().getStatus();
                    // The default of -1 never equals a real status, so the first status-1 response
                    // on a device always qualifies for the preview dialog.
                    int preStat = BJHApplication.sp.getInt("pre_auction_stat",-1);
                    // The preview dialog shows only when the status has changed to 1 since the
                    // last saved status, and only when goods_num is above 0. Its button broadcasts
                    // jump_yz.
                    if(curStat == 1 && preStat != curStat){
                        if(lbData.getPopups().getGoods_num()>0){
                            final ActionStatShowDialog actionStatShowDialog = new ActionStatShowDialog(context,lbData.getPopups().getName()+"预展中","共"+lbData.getPopups().getGoods_num()+"件拍品等您捡漏 >",lbData.getPopups().getPic(),"立即查看");
                            actionStatShowDialog.show();
                            actionStatShowDialog.setClicklistener(new ActionStatShowDialog.ClickListenerInterface() {
                                @Override
                                public void doGo() {
                                    actionStatShowDialog.dismiss();
                                    Intent intent = new Intent("jump_yz");
                                    context.sendBroadcast(intent);
                                }
                            });
                        }
                    }
                    // The current status is saved whether or not a dialog appeared, so a later
                    // change back to 1 shows the preview again.
                    editor.putInt("pre_auction_stat",curStat);
                    editor.commit();

                    // Status 2 shows the in-progress dialog once per fragment instance, not once
                    // per device. Its button opens the auction page, and a fast double click is
                    // ignored.
                    if(curStat == 2) {
                        if(isNormalIn){
                            isNormalIn = false;
                            if(lbData.getPopups().getGoods_num()>0) {
                                final ActionStatShowDialog actionStatShowDialog = new ActionStatShowDialog(context, lbData.getPopups().getName() + "拍卖进行中", "共" + lbData.getPopups().getGoods_num() + "件拍品等您捡漏 >", lbData.getPopups().getPic(), "参与拍卖");
                                actionStatShowDialog.show();
                                actionStatShowDialog.setClicklistener(new ActionStatShowDialog.ClickListenerInterface() {
                                    @Override
                                    public void doGo() {
                                        if (!DoubleUtils.isFastDoubleClick()) {
                                            actionStatShowDialog.dismiss();
                                            Utils.startActivity(context, PMActivity.class);
                                        }
                                    }
                                });
                            }

                        }

                    }
                }else if(lbData.getPopups().getPopup_type() == 2){
                    String preId = BJHApplication.sp.getString("pre_ad_live_id","");
                    Log.i("wrr","是否显示"+isCanAutoRefresh);
                    // The live ad shows once per event_id, and only when the home position static
                    // is 0. The id is saved only when the dialog is shown.
                    if(!preId.equals(lbData.getPopups().getEvent_id())&&BJHApplication.CUR_HOME_POSITION == 0) {
                        final HostADDialog adDialog = new HostADDialog(context,lbData.getPopups().getLive_pic(),lbData.getPopups().getAnchor_type());
                        adDialog.show();
                        adDialog.setClicklistener(new HostADDialog.ClickListenerInterface() {
                            @Override
                            public void doClicked() {
                                adDialog.dismiss();
                                getLiveMsg(lbData.getPopups().getEvent_id(), lbData.getPopups().getStream_url());
                            }
                        });
                        editor.putString("pre_ad_live_id", lbData.getPopups().getEvent_id());
                        editor.commit();
                    }
                }else if(lbData.getPopups().getPopup_type() == 3){
                    // Ad popups need the home position to be 0. Mode 1 shows once per ad_id across
                    // launches through pre_ad_id. Mode 2 shows once per fragment instance through
                    // isADNormalIn.
                    if(BJHApplication.CUR_HOME_POSITION == 0){
                    Log.i("wrr","是否显示"+isCanAutoRefresh);
                        if(lbData.getPopups().getAd().getMode_type() == 1){
                            String preId = BJHApplication.sp.getString("pre_ad_id","");
                            if(!preId.equals(lbData.getPopups().getAd().getAd_id())) {
                                showADDialog();
                            }
                            editor.putString("pre_ad_id", lbData.getPopups().getAd().getAd_id());
                            editor.commit();
                        }else if(lbData.getPopups().getAd().getMode_type() == 2 ){
                            if(BJHApplication.CUR_HOME_POSITION == 0 ){
                                if(isADNormalIn){
                                    isADNormalIn = false;
                                    showADDialog();
                                }
                            }
                        }
                    }
                }

                // The floating live window is considered once per popup_switch_id, and only while
                // the home position is 0 and popup_switch is 1.
                String preId = BJHApplication.sp.getString("pup_live_id","");
                Log.i("wrr","是否显示"+isCanAutoRefresh);

                if(!preId.equals(lbData.getPopups().getPopup_switch_id())&&BJHApplication.CUR_HOME_POSITION == 0) {
                    if(lbData.getPopups().getPopup_switch() == 1) {

                        try {
                            // The window needs API 23 or later, the overlay permission granted and
                            // the page not paused. Any existing window is removed before a new one
                            // starts. Exceptions here are caught and dropped.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (Settings.canDrawOverlays(context)) {
                                    if(!isPageHide) {
                                        LiveUtils.remove(context);
                                        LiveUtils.initLive(getActivity(), lbData.getPopups().getPopup_switch_stream(), lbData.getPopups().getPopup_switch_id(),false,0,0L);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        // The id is saved whenever the switch is 1, even if the permission check
                        // prevented the window. That id is then skipped on later responses.
                        editor.putString("pup_live_id", lbData.getPopups().getPopup_switch_id());
                    }
                }
                // Writes any pup_live_id put above. The other branches commit their own writes.
                editor.commit();
            }

            @Override
            public void onFiled(Object msg) {
                // A need-again result retries at once. Any other failure leaves the icons and
                // dialogs as they were.
                if(Constants.NEED_AGAIN_REQUEST.equals(msg.toString())){
                    getLBData();
                }
            }
        });
    }

    /**
     * Shows the ad image and routes a tap by ad type. Types 1 and 2 broadcast a jump, type 5 opens
     * one of four pages chosen by url_type, type 3 opens a live stream, type 4 opens goods detail,
     * and type 6 opens a custom page.
     */
    private void showADDialog() {
        final ADDialog adDialog = new ADDialog(context,lbData.getPopups().getAd().getAd_pic());
        adDialog.show();
        adDialog.setClicklistener(new ADDialog.ClickListenerInterface() {
            @Override
            public void doClicked() {
                adDialog.dismiss();
                if(lbData.getPopups().getAd().getType() == 1){
                    Intent intent = new Intent("jump_activity");
                    context.sendBroadcast(intent);
                }else if(lbData.getPopups().getAd().getType() == 2){
                    Intent intent = new Intent("jump_live_list");
                    context.sendBroadcast(intent);
                }else if(lbData.getPopups().getAd().getType() == 5){
                if(lbData.getPopups().getAd().getUrl_type() == 1) {
                    Utils.getMsData(context);
                }else if(lbData.getPopups().getAd().getUrl_type() == 2) {
                    Utils.startActivity(context, NewUserGoodsActivity.class);
                }else if(lbData.getPopups().getAd().getUrl_type() == 3) {
                    Utils.startActivity(context, NineNineActivity.class);
                }else if(lbData.getPopups().getAd().getUrl_type() == 4) {
                    Utils.startActivity(context, BoomGoodsActivity.class);
                }
            }else if(lbData.getPopups().getAd().getType() == 3){
                    getLiveMsg(lbData.getPopups().getAd().getUrl_id()+"",lbData.getPopups().getAd().getStream_urlX());
                }else if(lbData.getPopups().getAd().getType() == 4){
                    // url_type is mapped to the from extra as 1 to 2, 2 to 4, 3 to 1 and 4 to 3,
                    // and any other value gives 0. For example, url_type 3 opens goods detail with
                    // from = 1.
                    int jumpType = 0;
                    if(lbData.getPopups().getAd().getUrl_type() == 1){
                        jumpType = 2;
                    }else if(lbData.getPopups().getAd().getUrl_type() == 2){
                        jumpType = 4;
                    }else if(lbData.getPopups().getAd().getUrl_type() == 3){
                        jumpType = 1;
                    }else if(lbData.getPopups().getAd().getUrl_type() == 4){
                        jumpType = 3;
                    }
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("bean_id", lbData.getPopups().getAd().getUrl_id() + "");
                    intent.putExtra("act_id", "");
                    intent.putExtra("from", jumpType);
                    startActivity(intent);
                }else if(lbData.getPopups().getAd().getType() == 6){
                    Utils.jumpCustomPage(context,lbData.getPopups().getAd().getAnd_url());
                }
            }
        });
    }

    /**
     * Gift claim flow. If deposit_stat is 1, a prompt offers the deposit page. Otherwise, a
     * coupon-only gift is claimed directly. Otherwise, a logged-in user (non-empty user_id) gives
     * an address first. Otherwise, the login prompt shows.
     */
    private void showLBDialog(){
        if(lbData.getSlides().getGift() != null){
            final LBDialog lbDialog = new LBDialog(context,lbData);
            lbDialog.show();
            lbDialog.setClicklistener(new LBDialog.ClickListenerInterface() {
                @Override
                public void doLQ() {
                    lbDialog.dismiss();
                    if(lbData.getSlides().getDeposit_stat() == 1){
                        final MessageDialog messageDialog = new MessageDialog(context,"请先缴纳保证金获得拍卖资格,才可领取大礼包","去缴纳","知道了");
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                                getBZJInfo();
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                            }
                        });
                    }else if(lbData.getSlides().getGift().getOnly_coupon() == 1){
                        doLQLB();
                    }else if(!TextUtils.isEmpty(BJHApplication.sp.getString("user_id",""))){
                        final WriteAddressDialog writeAddressDialog = new WriteAddressDialog(context);
                        writeAddressDialog.show();
                        writeAddressDialog.setClicklistener(new WriteAddressDialog.ClickListenerInterface() {
                            @Override
                            public void doSuccess(String consignee, String mobile, String address) {
                                writeAddressDialog.dismiss();
                                doLQLBSW(consignee,mobile,address);
                            }
                        });
                    }else{
                        doLogin();
                    }
                }
            });
        }
    }

    /**
     * Claims a physical gift with the address given. The loading dialog closes on both outcomes,
     * and success reloads popup data so the icons and gift state update.
     */
    private void doLQLBSW(final String consignee, final String mobile,final String address) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doLQLBSW(lbData.getSlides().getGift().getId(),consignee,mobile,address, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(object.toString());
                getLBData();
            }

            @Override
            public void onFiled(Object msg) {
                LoadingDialogUtils.closeDialog(dialog);
                // A login-needed failure shows the login prompt, a need-again failure repeats the
                // same claim, and any other message is shown as a toast.
                if(msg.toString().equals(Constants.NEED_LOGIN)){
                    doLogin();
                }else if(Constants.NEED_AGAIN_REQUEST.equals(msg.toString())){
                    doLQLBSW(consignee,mobile,address);
                }else{
                    Utils.showToast(msg+"");
                }
            }
        });
    }


    /**
     * Coupon-only claim with the same loading, reload and failure handling as doLQLBSW, without
     * address fields.
     */
    private void doLQLB() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doLQLB(lbData.getSlides().getGift().getId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(object.toString());
                getLBData();
            }

            @Override
            public void onFiled(Object msg) {
                LoadingDialogUtils.closeDialog(dialog);
                if(msg.toString().equals(Constants.NEED_LOGIN)){
                    doLogin();
                }else if(Constants.NEED_AGAIN_REQUEST.equals(msg.toString())){
                    doLQLB();
                }else{
                    Utils.showToast(msg+"");
                }
            }
        });
    }

    /**
     * Asks the user to log in. Confirm opens the login screen through startActivityNoSameActivity,
     * and cancel only closes the dialog.
     */
    private void doLogin() {
        final MessageDialog messageDialog = new MessageDialog(context,"您未登录","需要登录后才能领取，是否立即登录？","登录","取消");
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
                Utils.startActivityNoSameActivity(context, LoginActivity.class);
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
            }
        });
    }

    /**
     * Requests the current page and appends its items as type 2 rows. It then adds or removes the
     * end marker, notifies the adapter, and clears the loading state.
     */
    private void getData(){
        isOnLoading = true;
        VollayRequest.getHomeRecList(page,new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // size is the row count before this page is appended. It decides below whether the
                // new rows are reported as inserted or the whole data set as changed.
                int size = recList.size();
                final List<HomeRecInfo> recInfos = (List<HomeRecInfo>) object;
                for(final HomeRecInfo info:recInfos){
                    recList.add(new HomeDiscoverInfo(2,info));
                    // The bitmap size is written onto the same item object when the image arrives.
                    // There is no notify here, so setRecData uses the size only on the item's next
                    // bind.
                    Glide.with(context)
                            .asBitmap()
                            .load(info.getThumb())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int w = resource.getWidth();
                                    int h = resource.getHeight();
                                    info.setImg_height(h);
                                    info.setImg_width(w);
                                }
                            });
                }
                // A non-empty page removes every end marker, because more items follow. An empty
                // page appends one marker unless the last row already is one. For example, an
                // empty page after 62 rows ending in an item makes 63 rows.
                if(recInfos.size() > 0){
                    Iterator<HomeDiscoverInfo> iterator = recList.iterator();
                    while(iterator.hasNext()){
                        if(iterator.next().getType() == 3){
                            iterator.remove();
                        }
                    }
                }else{
                    if(recList.size() > 0){
                        if(recList.get(recList.size()-1).getType() != 3) {
                            recList.add(new HomeDiscoverInfo(3, null));
                        }
                    }
                }
                if(size == 0){
                    // With an empty list, every row from 0 to the new size is reported as inserted.
                    // Otherwise the whole data set is reported, since footer rows may be removed.
                    recAdapter.notifyItemRangeInserted(0,recList.size());
                }else {
                    recAdapter.notifyDataSetChanged();
                }
                // The refresh header is stopped and loading is cleared, so the next bottom scroll
                // can request the following page.
                mPtrFrame.refreshComplete();
                isOnLoading = false;

            }

            @Override
            public void onFiled(Object msg) {
                mPtrFrame.refreshComplete();
                isOnLoading = false;
                // The page number is stepped back so the next bottom scroll asks for the same page
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }

            }
        });
    }

    /**
     * Loads the banner and mission data. It puts it at row 0, replacing an existing type 0 row in
     * place or inserting a new one, saves it to the cache file, then calls getActivityData. That
     * call's success path notifies the adapter.
     */
    private void getBannerMissionData() {
        // The receiver reads this timestamp, so any banner request, including one from onResume,
        // delays the next broadcast refresh by 3000 ms.
        refreshTime = System.currentTimeMillis();
        VollayRequest.getHomeBannerMission(0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Null-checked because this can run before initView has looked up the refresh
                // frame.
                if(mPtrFrame != null) {
                    mPtrFrame.refreshComplete();
                }
                bannerMissionInfo = (BannerMissionInfo) object;
                if(bannerMissionInfo != null){

                    if(recList.size() > 0 ) {
                        if (recList.get(0).getType() == 0) {
                            recList.get(0).setItem(bannerMissionInfo);
                        } else {
                            recList.add(0,new HomeDiscoverInfo(0, bannerMissionInfo));
                        }
                    }else{
                        recList.add(0,new HomeDiscoverInfo(0, bannerMissionInfo));
                    }
                }
                // The response is saved even when it is null, and getActivityData runs either way.
                CommonUtils.saveFileInfo(context, JSON.toJSONString(bannerMissionInfo),"HomeBannerInfo.txt");
                getActivityData();
            }

            @Override
            public void onFiled(Object msg) {
                if(mPtrFrame != null) {
                    mPtrFrame.refreshComplete();
                }
                // A login-needed failure opens the login screen, and a need-again failure repeats
                // this request.
                if (msg.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (Constants.NEED_AGAIN_REQUEST.equals(msg.toString())) {
                    getBannerMissionData();
                }
            }
        });
    }
    /**
     * Binds the header row: the banner carousel, the first mission image and the one-time media
     * page. bannerInfos and missionInfos are copied per bind so the click callbacks keep this
     * bind's lists.
     */
    private void setBannerInfo(final BannerMissionInfo bannerInfo, MyViewHolder holder) {
        LinearLayout llAdv = holder.getView(R.id.ll_adv);
        ImageView ivBanner = holder.getView(R.id.iv_banner);
        View placeholder = holder.getView(R.id.placeholder);
        final ArrayList<BannerInfo> bannerInfos = new ArrayList<>();
        final List<BannerInfo> missionInfos = new ArrayList<>();
        bannerInfos.clear();
        missionInfos.clear();
        missionInfos.addAll(bannerInfo.getMission());
        // An empty banner list hides the carousel container. Otherwise the shared carousel is
        // reloaded and started, and its doComplete callback reloads banner data.
        if(bannerInfo.getBanner().size() == 0){
            llAdv.setVisibility(View.GONE);
        }else{
            bannerInfos.addAll(bannerInfo.getBanner());
            layoutCarouselLayout.setImageResources(bannerInfos, new LayoutCarouselLayout.ImageCycleViewListener() {
                @Override
                public void onImageClick(int position, View imageView) {
                    bannerJump(bannerInfos.get(position),position);
                }

                @Override
                public void onSeeLive(int position, View imageView) {

                    if(bannerInfos.get(position).getLive_content()!=null) {
                        getLiveMsg(bannerInfos.get(position).getEvent_id() + "", bannerInfos.get(position).getLive_content().getStreamUrl());
                    }
                }

                @Override
                public void doComplete() {
                    getBannerMissionData();
                }
            });
            layoutCarouselLayout.startImageCycle();
            // A view can have only one parent, and addView throws if it still has one. So the
            // shared carousel's previous container is emptied first.
            ViewGroup parent = (ViewGroup) layoutCarouselLayout.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            llAdv.addView(layoutCarouselLayout);
        }


        // Only mission index 0 is used, both for the image and for the click. An empty mission
        // list hides the image and its placeholder.
        if(bannerInfo.getMission().size() == 0){
            ivBanner.setVisibility(View.GONE);
            placeholder.setVisibility(View.GONE);
        }else{
            ivBanner.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.VISIBLE);
            Utils.showImgUrl(context, bannerInfo.getMission().get(0).getPic(), ivBanner);
        }
        // This check runs on every bind of the banner row, so the flag is cleared once the custom
        // page has opened: each response with isMedia 1 opens it once.
        if(bannerInfo.getMedia().getIsMedia() == 1){
            bannerInfo.getMedia().setIsMedia(0);
            Utils.jumpCustomPage(context,bannerInfo.getMedia().getUrl());
        }
        // A tap on the mission image routes to bannerJump like a banner tap, with index 0.
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DoubleUtils.isFastDoubleClick()){
                    if(missionInfos != null){
                        bannerJump(missionInfos.get(0),0);
                    }
                }
            }
        });
    }

    /**
     * Routes a banner or mission tap by type. Most types ignore a fast double click and send a
     * click event with F_ID 10001. Types 13 and 14 skip the double-click check, and type 13 sends
     * no event. p is used only by type 14, where I_INDEX is p + 1, so p = 0 is sent as "1".
     */
    private void bannerJump(BannerInfo bannerInfo,int p) {
        if(bannerInfo.getType() == 1){
            if(!DoubleUtils.isFastDoubleClick()) {
                // A live banner does nothing when it has no live content or its live status is 1.
                // Otherwise it opens the stream.
                if (bannerInfo.getLive_content() == null || bannerInfo.getLive_content().getLiveStatus() == 1) {
                    return;
                }
                getLiveMsg("" + bannerInfo.getEvent_id(), bannerInfo.getLive_content().getStreamUrl());
            }
        }else if(bannerInfo.getType() == 2){
            if(!DoubleUtils.isFastDoubleClick()) {
                Utils.startActivity(context, ArticleDetailActivity.class, bannerInfo.getArticle_id() + "");
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "Home");
                map.put("TAB_ID", "1");
                map.put("TAB_NAME", "发现");
                map.put("F_ID", "10001");
                map.put("F_NAMW", "banner");
                map.put("SHARE_URL", "com.velmetix.bjh.ArticleDetailActivity");
                map.put("ARTICLE_ID", bannerInfo.getArticle_id() + "");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK", "首页", map));
            }
        }else if(bannerInfo.getType() == 3){
            if(!DoubleUtils.isFastDoubleClick()) {

                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "Home");
                map.put("TAB_ID", "1");
                map.put("F_ID", "10001");
                map.put("F_NAMW", "banner");
                map.put("TAB_NAME", "发现");

                // url_type 1 goes through Utils.getMsData and sets no SHARE_URL. Types 2 to 5 open
                // fixed pages, and type 5 passes the banner url.
                if (bannerInfo.getUrl_type() == 1) {
                    Utils.getMsData(context);
                } else if (bannerInfo.getUrl_type() == 2) {
                    Utils.startActivity(context, NewUserGoodsActivity.class);
                    map.put("SHARE_URL", "com.velmetix.bjh.NewUserGoodsActivity");

                } else if (bannerInfo.getUrl_type() == 3) {
                    Utils.startActivity(context, NineNineActivity.class);

                    map.put("SHARE_URL", "com.velmetix.bjh.NineNineActivity");
                } else if (bannerInfo.getUrl_type() == 4) {
                    Utils.startActivity(context, BoomGoodsActivity.class);
                    map.put("SHARE_URL", "com.velmetix.bjh.BoomGoodsActivity");
                } else if (bannerInfo.getUrl_type() == 5) {
                    Utils.startActivity(context, CustomActivityActivity.class, bannerInfo.getUrl());
                    map.put("SHARE_URL", "com.velmetix.bjh.CustomActivityActivity");
                }

                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK", "首页", map));
            }
        }else if(bannerInfo.getType() == 4){
            if(!DoubleUtils.isFastDoubleClick()) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("path_url", HttpUtil.BASE_URL_HTML + "touringExhibition/#/brandIntro");
                intent.putExtra("title", "走进Aurora");
                startActivity(intent);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "Home");
                map.put("TAB_ID", "1");
                map.put("TAB_NAME", "发现");
                map.put("F_ID", "10001");
                map.put("F_NAMW", "banner");
                map.put("SHARE_URL", HttpUtil.BASE_URL_HTML + "touringExhibition/#/brandIntro");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK", "首页", map));
            }
        }else if(bannerInfo.getType() == 5){
            if(!DoubleUtils.isFastDoubleClick()) {
                Utils.go2CollectCard(context);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "Home");
                map.put("TAB_ID", "1");
                map.put("TAB_NAME", "发现");
                map.put("F_ID", "10001");
                map.put("F_NAMW", "banner");
                map.put("SHARE_URL", HttpUtil.BASE_URL_HTML+"sleep_new_version/index.html#/card?token="+ BJHApplication.sp.getString("token", "")+"&time="+System.currentTimeMillis());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK", "首页", map));
            }
        }else if(bannerInfo.getType() == 7){
            if(!DoubleUtils.isFastDoubleClick()) {
                Utils.startActivity(context, PMActivity.class);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID","Home");
                map.put("TAB_ID","1");
                map.put("TAB_NAME","发现");
                map.put("F_ID","10001");
                map.put("F_NAMW","banner");
                map.put("SHARE_URL", "com.velmetix.bjh.PMActivity");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK","首页",map));
            }
        }else if(bannerInfo.getType() == 8){
            if(!DoubleUtils.isFastDoubleClick()) {
                Intent intent = new Intent("jump_yz");
                context.sendBroadcast(intent);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID","Home");
                map.put("TAB_ID","1");
                map.put("TAB_NAME","发现");
                map.put("F_ID","10001");
                map.put("F_NAMW","banner");
                map.put("SHARE_URL", "com.velmetix.bjh.fragment.main.YZFragment");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK","首页",map));
            }
        }else if(bannerInfo.getType() == 9){
            if(!DoubleUtils.isFastDoubleClick()) {
                Intent intent = new Intent(context, SportWebViewActivity.class);
                intent.putExtra("path_url", HttpUtil.BASE_URL_HTML+"sleep_new_version/index.html#/?token="+ BJHApplication.sp.getString("token", "")+"&time="+System.currentTimeMillis());
                intent.putExtra("title", "");
                startActivity(intent);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID","Home");
                map.put("TAB_ID","1");
                map.put("F_ID","10001");
                map.put("F_NAMW","banner");
                map.put("TAB_NAME","发现");
                map.put("SHARE_URL", HttpUtil.BASE_URL_HTML+"sleep_new_version/index.html#/?token="+ BJHApplication.sp.getString("token", "")+"&time="+System.currentTimeMillis());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK","首页",map));
            }
        }else if(bannerInfo.getType() == 10){
            if(!DoubleUtils.isFastDoubleClick()) {
                Utils.startActivity(context, VideoDetailActivity.class, bannerInfo.getUrl());
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID","Home");
                map.put("TAB_ID","1");
                map.put("TAB_NAME","发现");
                map.put("F_ID","10001");
                map.put("F_NAMW","banner");
                map.put("SHARE_URL", "com.velmetix.bjh.VideoDetailActivity");
                map.put("VIDEO_ID", bannerInfo.getUrl());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK","首页",map));
            }
        }else if(bannerInfo.getType() == 11){
            if(!DoubleUtils.isFastDoubleClick()) {
                Utils.startActivity(context, SignInActivity.class);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID","Home");
                map.put("F_ID","10001");
                map.put("F_NAMW","banner");
                map.put("TAB_ID","1");
                map.put("TAB_NAME","发现");
                map.put("SHARE_URL", "com.velmetix.bjh.SignInActivity");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK","首页",map));
            }
        }else if(bannerInfo.getType() == 12){
            if(!DoubleUtils.isFastDoubleClick()) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("bean_id", bannerInfo.getUrl());
                intent.putExtra("act_id", "");
                intent.putExtra("from", 0);
                startActivity(intent);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID","Home");
                map.put("TAB_ID","1");
                map.put("TAB_NAME","发现");
                map.put("F_ID","10001");
                map.put("F_NAMW","banner");
                map.put("SHARE_URL", "com.velmetix.bjh.GoodsDetailActivity");
                map.put("GOODS_ID", bannerInfo.getUrl());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK","首页",map));
            }
        }else if(bannerInfo.getType() == 13){
            // Opens the banner url in a web view as is, without the double-click check or a click
            // event.
            Intent intent = new Intent(context,TourWebViewActivity.class);
            intent.putExtra("path_url", bannerInfo.getUrl());
            startActivity(intent);
        }else if(bannerInfo.getType() == 14){
            //自定义地址
            Map<String, String> map = new HashMap<>();
            map.put("PAGE_ID","Home");
            map.put("TAB_ID","1");
            map.put("TAB_NAME","发现");
            map.put("F_ID","10001");
            map.put("F_NAMW","banner");
            map.put("I_INDEX",(p+1)+"");
            map.put("SHARE_URL",CollectMsgUtils.getAndUrlPageUrl(bannerInfo.getAnd_url()));
            map.put("SHARE_PARAM",CollectMsgUtils.getAndUrlId(bannerInfo.getAnd_url()));
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                    "TE_RESOURCE_CLICK","首页",map));
            Utils.jumpCustomPage(context,bannerInfo.getAnd_url());

        }
    }

    /**
     * Loads the activity block and places it right after the banner row, replacing an existing
     * type 1 row there. It then notifies the adapter, saves the cache file and hides the skeleton.
     */
    private void getActivityData() {
        VollayRequest.getActivityInfo(new VollayInterface.AsynCallBack(){

            @Override
            public void onSuccess(Object object) {
                HomeActivityInfo activityInfo = (HomeActivityInfo) object;
                if(activityInfo != null){

                    // Placement cases: an empty list appends; a banner at 0 with a type 1 row at 1
                    // replaces that row; a banner at 0 otherwise inserts at 1; no banner at 0
                    // inserts at 0. For example, [banner, item] becomes [banner, activity, item].
                    if(recList.size() == 0 ){
                        recList.add(new HomeDiscoverInfo(1,activityInfo));
                    }else if(recList.size() > 0 ){
                        if(recList.get(0).getType() == 0) {
                            if(recList.size() >= 2 ){
                                if(recList.get(1).getType() == 1) {
                                    recList.get(1).setItem(activityInfo);
                                }else{
                                    recList.add(1,new HomeDiscoverInfo(1,activityInfo));
                                }
                            }else{
                                recList.add(1,new HomeDiscoverInfo(1,activityInfo));
                            }
                        }else{
                            recList.add(0,new HomeDiscoverInfo(1,activityInfo));
                        }
                    }
                    // This also shows any banner row change made by getBannerMissionData just
                    // before, since that method does not notify.
                    recAdapter.notifyDataSetChanged();
                }
                CommonUtils.saveFileInfo(context, JSON.toJSONString(activityInfo),"HomeActivityInfo.txt");
                if(skeletonScreen!=null) {
                    skeletonScreen.hide();
                }
            }

            @Override
            public void onFiled(Object msg) {

            }
        });
    }

    /**
     * Binds the activity block: the friend section, the shared week carousel, the flash sale with
     * its countdown, the new-user or live tile, the best-seller images, and the click handlers.
     */
    private void setActivityInfo(final HomeActivityInfo homeActivityInfo, MyViewHolder holder) {
        LinearLayout llAct = holder.getView(R.id.ll_act);
        TextView tvdesc = holder.getView(R.id.tv_ms_desc);
        TextView tvOver = holder.getView(R.id.tv_ms_over);
        LinearLayout llTime = holder.getView(R.id.ll_time);
        RelativeLayout rlMs1 = holder.getView(R.id.rl_ms1);
        RelativeLayout rlMs2 = holder.getView(R.id.rl_ms2);
        ImageView ivMs1 = holder.getView(R.id.iv_ms1);
        ImageView ivMs2 = holder.getView(R.id.iv_ms2);
        TextView tvPrice1= holder.getView(R.id.tv_ms1_price);
        TextView tvPrice2= holder.getView(R.id.tv_ms2_price);
        TextView tvHour= holder.getView(R.id.tv_hour);
        TextView tvMin= holder.getView(R.id.tv_min);
        TextView tvSec= holder.getView(R.id.tv_sec);
        ImageView ivNewUser= holder.getView(R.id.iv_new_user);
        LinearLayout llLive= holder.getView(R.id.ll_live);
        ImageView ivLive= holder.getView(R.id.iv_living);
        ImageView ivBoom= holder.getView(R.id.iv_boom);
        ImageView ivBoom2= holder.getView(R.id.iv_boom2);
        TextView tvXrTitle = holder.getView(R.id.tv_xr);
        TextView tvXrDesc = holder.getView(R.id.tv_xr_name);
        TextView tvBoomDesc = holder.getView(R.id.tv_boom_desc);
        TextView tvDdDesc= holder.getView(R.id.tv_dd_desc);
        ImageView ivArr = holder.getView(R.id.iv_arr);
        LinearLayout llBoom = holder.getView(R.id.ll_boom);
        LinearLayout llNine = holder.getView(R.id.ll_nine);
        LinearLayout rlNewUser = holder.getView(R.id.rl_new_user);
        LinearLayout llMs = holder.getView(R.id.ll_ms);
        LinearLayout llWeek = holder.getView(R.id.ll_week);
        View viewLine = holder.getView(R.id.view_line_moment);
        RelativeLayout rlMoment = holder.getView(R.id.rl_moment);
        TextView tvMomentDesc = holder.getView(R.id.tv_moment_desc);
        ImageView tvNew = holder.getView(R.id.tv_momemt_new);
        AutoPollRecyclerView autoPollRecyclerView = holder.getView(R.id.arv);

        // The friend section shows only when friend data exists and friend_active is not 0.
        // Otherwise the divider, the section and the red dot are hidden.
        if(homeActivityInfo.getFriend()!=null&&homeActivityInfo.getFriend().getFriend_active()!=0){
            viewLine.setVisibility(View.VISIBLE);
            rlMoment.setVisibility(View.VISIBLE);
            tvMomentDesc.setText(homeActivityInfo.getFriend().getPublicWord());
            // A value of 1 shows the red dot and re-arms its animation on attach.
            if(homeActivityInfo.getFriend().getIs_show_friend_red() == 1){
                tvNew.setVisibility(View.VISIBLE);
                setMomentAnimator(holder, tvNew);
            }else{
                tvNew.setVisibility(View.GONE);
            }
            // A non-empty image list gets a new horizontal auto-scrolling adapter and starts it.
            // An empty list hides the scroller.
            if(homeActivityInfo.getFriend().getImgList().size()>0) {
                autoPollRecyclerView.setAdapter(new AutoPollGoodAdapter(context, homeActivityInfo.getFriend().getImgList(), false,true));
                autoPollRecyclerView.setLayoutManager(new

                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                autoPollRecyclerView.start();
                autoPollRecyclerView.setVisibility(View.VISIBLE);
            }else
            {
                autoPollRecyclerView.setVisibility(View.GONE);
            }
        }else{
            viewLine.setVisibility(View.GONE);
            rlMoment.setVisibility(View.GONE);
            tvNew.setVisibility(View.GONE);
        }
        holder.getView(R.id.iv_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping clears the red dot on screen and in the model, so a rebind of the same
                // data keeps it hidden.
                if(tvNew.getVisibility() == View.VISIBLE){
                    tvNew.setVisibility(View.GONE);
                    homeActivityInfo.getFriend().setIs_show_friend_red(0);
                }
                Utils.startActivityNoSameActivity(context, MomentsActivitysActivity.class);
                Map<String,String> map = new HashMap<>();
                map.put("PAGE_ID","Home");
                map.put("TAB_ID","1");
                map.put("TAB_NAME","发现");
                map.put("F_ID","10018");
                map.put("F_NAME","averageImg");
                map.put("SHARE_URL", "com.velmetix.bjh.activity.MomentsActivitysActivity");
                map.put("SHARE_TITLE","限时活动");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                        "TE_RESOURCE_CLICK","首页",map));
            }

        });
        // The same single-parent rule as the banner carousel: the shared week carousel leaves its
        // old row before joining this one.
        ViewGroup parent = (ViewGroup) weekHomeCarouselLayout.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        llWeek.addView(weekHomeCarouselLayout);

        if(llAct.getVisibility() != View.VISIBLE){
            llAct.setVisibility(View.VISIBLE);
        }
        // Status 1 and status 2 both show the timer and start the countdown. Any other status
        // shows the ended label instead.
        if(homeActivityInfo.getSkillInfo() != null){
            tvdesc.setText(homeActivityInfo.getSkillInfo().getSub_title());
            //1.即将开始   2.倒计时中   其他.已经结束
            if(homeActivityInfo.getSkillInfo().getStatus() == 1){
                tvOver.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);
                startDownTime(homeActivityInfo,tvHour,tvMin,tvSec);
            }else if(homeActivityInfo.getSkillInfo().getStatus() == 2){
                tvOver.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);
                startDownTime(homeActivityInfo,tvHour,tvMin,tvSec);
            }else{
                tvOver.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            }
            // With one product, the second slot is INVISIBLE, so it keeps its space. Prices drop a
            // ".00" suffix: "59.00" becomes "59", and "59.50" stays as it is. Three or more
            // products show only the first two.
            if(homeActivityInfo.getSkillInfo().getGoods().size()>0){
                //显示1 或者2个
                if(homeActivityInfo.getSkillInfo().getGoods().size() == 1) {
                    Utils.showImgUrl(context,homeActivityInfo.getSkillInfo().getGoods().get(0).getOriginal_img(),ivMs1,3);
                    rlMs1.setVisibility(View.VISIBLE);
                    rlMs2.setVisibility(View.INVISIBLE);
                    tvPrice1.setText("¥"+homeActivityInfo.getSkillInfo().getGoods().get(0).getShop_price().replace(".00",""));
                }else if(homeActivityInfo.getSkillInfo().getGoods().size() == 2){
                    rlMs1.setVisibility(View.VISIBLE);
                    rlMs2.setVisibility(View.VISIBLE);
                    Utils.showImgUrl(context,homeActivityInfo.getSkillInfo().getGoods().get(0).getOriginal_img(),ivMs1,5);
                    Utils.showImgUrl(context,homeActivityInfo.getSkillInfo().getGoods().get(1).getOriginal_img(),ivMs2,5);

                    tvPrice1.setText("¥"+homeActivityInfo.getSkillInfo().getGoods().get(0).getShop_price().replace(".00",""));
                    tvPrice2.setText("¥"+homeActivityInfo.getSkillInfo().getGoods().get(1).getShop_price().replace(".00",""));
                }else{
                    rlMs1.setVisibility(View.VISIBLE);
                    rlMs2.setVisibility(View.VISIBLE);
                    Utils.showImgUrl(context,homeActivityInfo.getSkillInfo().getGoods().get(0).getOriginal_img(),ivMs1,3);
                    Utils.showImgUrl(context,homeActivityInfo.getSkillInfo().getGoods().get(1).getOriginal_img(),ivMs2,3);

                    tvPrice1.setText("¥"+homeActivityInfo.getSkillInfo().getGoods().get(0).getShop_price().replace(".00",""));
                    tvPrice2.setText("¥"+homeActivityInfo.getSkillInfo().getGoods().get(1).getShop_price().replace(".00",""));
                }

            }

        }

        // Old clients get the live tile. When event_status is 2 it shows the live head image and
        // the living icon; otherwise it shows the live image.
        if(bannerMissionInfo.getIsOldClient() == 1){
            //老用户
            tvXrTitle.setText("Aurora直播");
            tvXrDesc.setText("看直播领好礼");
            ivArr.setVisibility(View.GONE);
            if(bannerMissionInfo.getEvent_status() == 2) {
                Utils.showImgUrl(context,bannerMissionInfo.getLive_head(),ivNewUser,3);
                llLive.setVisibility(View.VISIBLE);
                Utils.showImgUrl(context, R.drawable.ic_living, ivLive);
            }else{
                llLive.setVisibility(View.GONE);
                Utils.showImgUrl(context,bannerMissionInfo.getLive_img(),ivNewUser,3);
            }
        }else{
            //新用户
            tvXrTitle.setText("新人专享");
            tvXrDesc.setText("仅新人首单专享");
            ivArr.setVisibility(View.VISIBLE);
            llLive.setVisibility(View.GONE);
        }
        // New clients see the first new-user product image when one exists, drawn over the same
        // image view.
        isOldUser = bannerMissionInfo.getIsOldClient();
        if(isOldUser != 1){
            if(homeActivityInfo.getNewInfo()!=null && homeActivityInfo.getNewInfo().getGoods().size()!= 0){
                Utils.showImgUrl(context,homeActivityInfo.getNewInfo().getGoods().get(0).getOriginal_img(),ivNewUser,3);
            }
        }

        if(homeActivityInfo.getNewWeek()!=null){
            tvDdDesc.setText(homeActivityInfo.getNewWeek().getSub_title());
            // Week goods are passed through Utils.getSplitList with 2 before going to the
            // carousel. Any item tap opens the week page.
            List newWeeks = Utils.getSplitList(2,homeActivityInfo.getNewWeek().getGoods());
            weekHomeCarouselLayout.setImageResources(newWeeks, new WeekHomeCarouselLayout.ImageCycleViewListener() {
                @Override
                public void onItemClick(int position, int parentPos) {
                    Utils.startActivity(context, WeekNewActivity.class);
                }
            });
            weekHomeCarouselLayout.startImageCycle();
        }

        if(homeActivityInfo.getPositiveInfo()!=null) {
            tvBoomDesc.setText(homeActivityInfo.getPositiveInfo().getSub_title());
            if(homeActivityInfo.getPositiveInfo().getGoods().size() == 1 ){
                Utils.showImgUrl(context,homeActivityInfo.getPositiveInfo().getGoods().get(0).getOriginal_img(),ivBoom,3);
                // With one best-seller product, the second image is set to transparent so a
                // recycled row does not keep an older picture.
                ivBoom2.setImageResource(R.color.transparent);
            }else if(homeActivityInfo.getPositiveInfo().getGoods().size() == 2){
                Utils.showImgUrl(context,homeActivityInfo.getPositiveInfo().getGoods().get(0).getOriginal_img(),ivBoom,3);
                Utils.showImgUrl(context,homeActivityInfo.getPositiveInfo().getGoods().get(1).getOriginal_img(),ivBoom2,3);
            }
        }

        llBoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBoomPage();
            }
        });

        llNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, WeekNewActivity.class);

                    Map<String,String> map = new HashMap<>();
                    map.put("PAGE_ID","Home");
                    map.put("TAB_ID","1");
                    map.put("TAB_NAME","发现");
                    map.put("F_ID","10004");
                    map.put("F_NAME","averageImg");
                    map.put("SHARE_URL", "com.velmetix.bjh.activity.WeekNewActivity");
                    map.put("SHARE_TITLE","每周上新");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                            "TE_RESOURCE_CLICK","首页",map));
                }
            }
        });
        // The branch is chosen by the title text set earlier in this bind, so it follows the
        // old-client or new-client choice. The live branch opens the stream when event_status is
        // 2; otherwise it broadcasts a jump to the live list.
        rlNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    if(tvXrTitle.getText().toString().contains("Aurora")){
                        //直播
                        if(bannerMissionInfo.getEvent_status() == 2){
                            getLiveMsg(bannerMissionInfo.getEvent_id(),bannerMissionInfo.getStream_url());
                        }else{
                            Intent intent = new Intent("jump_live_list");
                            context.sendBroadcast(intent);
                        }
                    }else{
                        Utils.startActivity(context, NewUserGoodsActivity.class);
                        Map<String,String> map = new HashMap<>();
                        map.put("PAGE_ID","Home");
                        map.put("TAB_ID","1");
                        map.put("TAB_NAME","发现");
                        map.put("F_ID","10003");
                        map.put("F_NAME","averageImg");
                        map.put("SHARE_URL", "com.velmetix.bjh.activity.NewUserGoodsActivity");
                        map.put("SHARE_TITLE","新人专享");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                                "TE_RESOURCE_CLICK","首页",map));
                    }
                }
            }
        });
        // The flash sale area opens through Utils.getMsData. A fast double click is ignored.
        llMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.getMsData(context);
                }
            }
        });
    }

    /**
     * Restarts the red-dot animation each time the row attaches to the window. The listener is
     * kept in the item view's tag, so a rebind removes the previous listener before adding a new
     * one, leaving at most one per view.
     */
    private void setMomentAnimator(MyViewHolder holder, final ImageView tvNew) {
        if(holder.itemView.getTag() !=null){
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
        }
        View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AnimationUtils.scaleView(tvNew,1000L,true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        holder.itemView.addOnAttachStateChangeListener(onAttachStateChangeListener);
        holder.itemView.setTag(onAttachStateChangeListener);

    }

    /***获取直播信息*/
    private void getLiveMsg(String liveId, String streamUrl) {

        // Sends a click event with the live id, then opens the stream through Utils.getLiveMsg.
        // Every live entry point in this class goes through here.
        Map<String,String> map = new HashMap<>();
        map.put("PAGE_ID","Home");
        map.put("TAB_ID","1");
        map.put("TAB_NAME","发现");
        map.put("SHARE_URL", "home");
        map.put("LIVE_ID", liveId);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,
                "TE_RESOURCE_CLICK","首页",map));

        Utils.getLiveMsg(context, liveId, streamUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the page hidden, which stops getLBData from starting a floating live window until
        // the next resume.
        isPageHide = true;
    }

    @Override
    public void onDestroy() {
        // Releases what initView registered and stops the countdown, so none of them calls back
        // into this fragment after it is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        if(recivier!=null){
            context.unregisterReceiver(recivier);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visibility flag is stored here. RefreahRecivier reads it before
        // auto-refreshing.
        isCanAutoRefresh = isVisibleToUser;
    }

    /**
     * Counts down the flash sale from timeDef seconds, updating three fields each second.
     */
    private void startDownTime(final HomeActivityInfo homeActivityInfo,
                               final TextView tvHour, final TextView tvMin, final TextView tvSec) {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // timeDef is in seconds, so it is scaled to milliseconds. A timeDef of 0 makes the timer
        // finish at once and reload the activity data.
        countDownTimer = new CountDownTimer(1000L * homeActivityInfo.getSkillInfo().getTimeDef(),1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // timeDef is lowered once per tick, so a rebind starts a new timer from the time
                // remaining, not from the original value.
                homeActivityInfo.getSkillInfo().setTimeDef(homeActivityInfo.getSkillInfo().getTimeDef()-1L);
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
                // The hour field shows total hours (hour2), not hours within the day, while
                // minutes and seconds are remainders. For example, 93,784,000 ms gives day 1, hour
                // 2, hour2 26, min 3 and s 4, shown as "26", "03", "04".
                long hour2 = millisUntilFinished / (60 * 60 * 1000);
                long min = ((millisUntilFinished / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                // Values below 10 get a leading zero. Values of 10 or more are shown as they are,
                // so hours can have three digits.
                tvHour.setText((hour2<10?"0"+hour2:hour2)+"");
                tvMin.setText((min<10?"0"+min:min)+"");
                tvSec.setText((s<10?"0"+s:s)+"");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the activity data is reloaded so the next sale status
                // gets bound.
                getActivityData();
            }
        };
        countDownTimer.start();
    }

    @Subscribe
    public void onGetMessage(EventMsg eventMsg) {
        eventMsg.getCode();
    }

    /**
     * Handles the tab refresh broadcast by starting the pull-to-refresh animation, which runs the
     * refresh handler set in initView.
     */
    private class RefreahRecivier extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if("tab_home_refreah".equals(intent.getAction())){
                // The refresh runs only when more than 3000 ms have passed since the last banner
                // request and the page is visible. For example, a refreshTime of 10,000 and a
                // current time of 12,500 gives 2,500, so the refresh is skipped.
                if((System.currentTimeMillis() - refreshTime)>3000&&isCanAutoRefresh) {
                    mPtrFrame.autoRefresh();
                }
            }
        }
    }
}
