/*
 * Builds the shop home tab: a banner carousel, a category grid, a flash-sale strip, a low-price
 * strip and a ranked goods list, all filled from one ActivityRecInfo response. initView wires the
 * four adapters to their backing lists, the pull-to-refresh handler and the search box. It then
 * paints from a cached JSON copy if one exists, or shows a skeleton if not. getData fetches fresh
 * data, saves it to that cache and hands it to setInfo, which appends to the lists, so every
 * caller clears them first. A broadcast triggers the same clear-and-fetch refresh, at most once
 * per three seconds and only while resumed.
 */
package com.velmetix.bjh.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.BoomGoodsActivity;
import com.velmetix.bjh.activity.CategoryActivity;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.NineNineActivity;
import com.velmetix.bjh.activity.SearchGoodActivity;
import com.velmetix.bjh.activity.SeckillActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.ShopImageCarouselLayout;
import com.velmetix.bjh.entity.ActivityRecInfo;
import com.velmetix.bjh.entity.ClassInfo;
import com.velmetix.bjh.entity.SeckillInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.view.MoneyTextView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.cv_ms)
    CountdownView cvMs;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(R.id.tv_boom_desc)
    TextView tvBoomDesc;
    @BindView(R.id.rl_bk_more)
    RelativeLayout rlBKMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    @BindView(R.id.rl_ms)
    RelativeLayout rlMS;
    @BindView(R.id.rv_ms)
    RecyclerView rvMs;
    @BindView(R.id.tv_ms_time)
    TextView tvMSTime;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.tv_time_djs)
    TextView tvTimeDJS;
    @BindView(R.id.tv_dd_desc)
    TextView tvDDDesc;
    @BindView(R.id.rl_nine)
    RelativeLayout rlNine;
    @BindView(R.id.view_nine)
    View viewNine;
    @BindView(R.id.rv_nine)
    RecyclerView rvNine;
    /**
     * Pull-to-refresh container. Its handler reloads every section, and both getData callbacks end
     * its spinner through refreshComplete.
     */
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Backing list for the ranked goods adapter. It is changed in place with clear and addAll
     * followed by notifyDataSetChanged, and the field is never reassigned.
     */
    private List<ZBGoodsInfo> list = new ArrayList<>();
    private List<ClassInfo> classList = new ArrayList<>();
    private MyBaseAdapter<ZBGoodsInfo> adapter;
    private MyBaseAdapter<ClassInfo> classAdapter;
    private ShopImageCarouselLayout imageCarouselLayout;
    /**
     * Banner image URLs, kept in the same order as bannerInfos, so a carousel click position
     * indexes bannerInfos directly.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Replaced whole on each setInfo call. The carousel click listener reads this field when the
     * tap happens, not when the listener was created.
     */
    private List<ActivityRecInfo.BannersBean> bannerInfos = new ArrayList<>();
    private int currPage = 1;
    private CountDownTimer countDownTimer;
    private List<ZBGoodsInfo> msList = new ArrayList<>();
    private MyBaseAdapter<ZBGoodsInfo> msAdapter;
    private MyBaseAdapter<ZBGoodsInfo> nineAdapter;
    private List<ZBGoodsInfo> nineList = new ArrayList<>();
    /**
     * True from the start of a getData request until either callback runs. While it is set, a
     * pull-to-refresh neither clears the lists nor starts another request.
     */
    private boolean isOnLoading = false;
    /**
     * Set only when initView finds no cached data; setInfo hides it once data has been rendered.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Milliseconds of the last broadcast-driven refresh, used by RefreahRecivier for its 3000 ms
     * throttle; starting at 0 lets the first broadcast pass.
     */
    private long refreshTime = 0;
    private RefreahRecivier recivier;

    /**
     * Toggled by onResume and onPause so broadcasts only refresh while the fragment is resumed.
     */
    private boolean isCanAutoRefresh = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop;
    }

    /**
     * Builds the views and adapters, then empties all four lists before loading. setInfo appends,
     * so without this clear the fetched rows would follow any rows initView already added from the
     * cache. Setup exceptions are logged and not rethrown.
     */
    @Override
    public void doFlow(View root) {
        try {
            initView(root);
            list.clear();
            classList.clear();
            msList.clear();
            nineList.clear();
            adapter.notifyDataSetChanged();
            classAdapter.notifyDataSetChanged();
            msAdapter.notifyDataSetChanged();
            nineAdapter.notifyDataSetChanged();
            getData();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * Must run before any list is touched, because it creates the four adapters that doFlow, the
     * refresh handler and setInfo notify. It ends by rendering the cached response or showing the
     * skeleton.
     */
    private void initView(View root) {
        // Registered on the host context here and unregistered in onDestroy.
        recivier = new RefreahRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("tab_activity_refreah");
        context.registerReceiver(recivier, filter);
        // The carousel is created in code and added to the llAdv container; setInfo later gives it
        // the URLs and the click listener.
        imageCarouselLayout = new ShopImageCarouselLayout(context);
        llAdv.addView(imageCarouselLayout);
        adapter = new MyBaseAdapter<ZBGoodsInfo>(context, list, R.layout.list_item_bk_good) {
            @Override
            public void convert(MyViewHolder helper, ZBGoodsInfo item, int position) {
                helper.setImageURI(R.id.siv, item.getOriginal_img(),3)
                        .setText(R.id.tv_name, item.getGoods_name())
                        .setText(R.id.tv_desc, item.getGoods_remark())
                        .setText(R.id.tv_zan_num, "已售" + item.getSales_sum_base() + "件");
                MoneyTextView mtv = helper.getView(R.id.mtv);
                mtv.setText(item);
                TextView tv_btn = helper.getView(R.id.tv_btn);
                // Zero stock switches the button to the sold-out label and background; any other
                // count shows the buy label.
                if (Integer.valueOf(item.getStore_count()) == 0) {
                    tv_btn.setText("已售罄");
                    tv_btn.setBackgroundResource(R.drawable.btn_ysq);
                } else {
                    tv_btn.setText("去抢购");
                    tv_btn.setBackgroundResource(R.drawable.btn_qg);
                }

                TextView tv_rand = helper.getView(R.id.tv_rand);
                // Positions 0 to 2 get the NO.1 to NO.3 badges. Later rows clear both the text and
                // the background, because a recycled holder would otherwise keep the badge from an
                // earlier top-three row.
                if (position == 0) {
                    tv_rand.setText("NO.1");
                    tv_rand.setBackgroundResource(R.drawable.bac_bk_frist);
                } else if (position == 1) {
                    tv_rand.setText("NO.2");
                    tv_rand.setBackgroundResource(R.drawable.bac_bk_second);
                } else if (position == 2) {
                    tv_rand.setText("NO.3");
                    tv_rand.setBackgroundResource(R.drawable.bac_bk_third);
                } else {
                    tv_rand.setText("");
                    tv_rand.setBackground(null);
                }
            }
        };
        rv.setAdapter(adapter);
        // A one-column grid lays the ranked goods out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        rv.setLayoutManager(gridLayoutManager);

        classAdapter = new MyBaseAdapter<ClassInfo>(context, classList, R.layout.list_item_class) {
            @Override
            public void convert(MyViewHolder helper, ClassInfo item, int position) {
                // Uses the banner image when it is non-empty, and falls back to the plain image
                // when banner is null or empty.
                helper.setImageURI(R.id.riv_pic, TextUtils.isEmpty(item.getBanner()) ? item.getImage() : item.getBanner())
                        .setText(R.id.tv_name, item.getName());
            }
        };
        rvClass.setAdapter(classAdapter);
        // Four columns. Nested scrolling is off, so the grid moves with the outer NestedScrollView
        // instead of scrolling on its own; the flash-sale and low-price grids are set up the same
        // way.
        GridLayoutManager classLayoutManager = new GridLayoutManager(context, 4);
        rvClass.setNestedScrollingEnabled(false);
        rvClass.setLayoutManager(classLayoutManager);

        msAdapter = new MyBaseAdapter<ZBGoodsInfo>(context, msList, R.layout.list_item_ms_goods) {
            @Override
            public void convert(MyViewHolder helper, ZBGoodsInfo item, int position) {
                helper.setImageURI(R.id.siv_pic, item.getOriginal_img(),3);
                // Stock above zero shows as a count, e.g. 12 gives 共12件; zero or less shows the
                // sold-out text.
                helper.setText(R.id.tv_num, Integer.valueOf(item.getStore_count()) > 0 ? "共" + item.getStore_count() + "件" : "已售罄");
            }
        };
        rvMs.setAdapter(msAdapter);
        GridLayoutManager msLayoutManager = new GridLayoutManager(context, 3);
        rvMs.setNestedScrollingEnabled(false);
        rvMs.setLayoutManager(msLayoutManager);

        nineAdapter = new MyBaseAdapter<ZBGoodsInfo>(context, nineList, R.layout.list_item_activity_rec_nine_nine) {
            @Override
            public void convert(MyViewHolder helper, ZBGoodsInfo item, int position) {
                // Appends the 200 by 200 size suffix from Utils.addImgSuffix to the image URL
                // before loading.
                helper.setImageURI(R.id.siv_pic, item.getOriginal_img() + Utils.addImgSuffix(200, 200),3);
                // Only the literal ".00" is removed: 39.00 shows as ¥39, while 39.50 stays ¥39.50.
                helper.setText(R.id.tv_old_price, "¥" + item.getMarket_price().replace(".00", ""));
                TextView tvOld = helper.getView(R.id.tv_old_price);
                // Adds strike-through to the paint's existing flags.
                tvOld.getPaint().setFlags(tvOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                MoneyTextView mtv = helper.getView(R.id.mtv);
                mtv.setText(item, false, true);
            }
        };
        rvNine.setAdapter(nineAdapter);
        GridLayoutManager nineLayoutManager = new GridLayoutManager(context, 4);
        rvNine.setNestedScrollingEnabled(false);
        rvNine.setLayoutManager(nineLayoutManager);

        mPtrFrame = root.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isOnLoading) {
                    list.clear();
                    msList.clear();
                    nineList.clear();
                    classList.clear();
                    adapter.notifyDataSetChanged();
                    classAdapter.notifyDataSetChanged();
                    msAdapter.notifyDataSetChanged();
                    nineAdapter.notifyDataSetChanged();
                    getData();
                }
            }
        });

        // Each list's tap handler opens goods detail with the goods id, an act id and a from code:
        // 2 here, 3 for the ranked list, 1 for low-price and 0 for banners. It then reports a
        // TE_RESOURCE_CLICK event whose F_ID and F_NAME tell the sections apart.
        msAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Skips the tap when the list is empty, as it is right after a refresh clears it.
                if(msList.size()>0){
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("bean_id", "" + msList.get(position).getGoods_id());
                    // Flash-sale items pass getId as act_id, while the ranked and low-price lists
                    // pass getActivity_id.
                    intent.putExtra("act_id", "" + msList.get(position).getId());
                    intent.putExtra("from", 2);
                    startActivity(intent);
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "ActHome");
                    params.put("PAGE_PARAM", "1");
                    params.put("TAB_ID", "1");
                    params.put("F_ID", "10014");
                    params.put("F_NAME", "averageImg");
                    params.put("TAB_NAME", "推荐");
                    params.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                    // I_INDEX is 1-based: tapping the first cell sends 1.
                    params.put("I_INDEX", "" + (position+1));
                    params.put("SHARE_TITLE", msList.get(position).getGoods_name());
                    params.put("SHARE_PARAM", "" + msList.get(position).getGoods_id());
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","活动主页",params));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(list.size()>0){
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("bean_id", "" + list.get(position).getGoods_id());
                    intent.putExtra("act_id", "" + list.get(position).getActivity_id());
                    intent.putExtra("from", 3);
                    startActivity(intent);
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "ActHome");
                    params.put("PAGE_PARAM", "1");
                    params.put("TAB_ID", "1");
                    params.put("F_ID", "10016");
                    params.put("F_NAME", "goodList");
                    params.put("TAB_NAME", "推荐");
                    params.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                    params.put("I_INDEX", "" + (position+1));
                    params.put("SHARE_TITLE", list.get(position).getGoods_name());
                    params.put("SHARE_PARAM", "" + list.get(position).getGoods_id());
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","活动主页",params));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        nineAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(nineList.size()>0){
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("bean_id", "" + nineList.get(position).getGoods_id());
                    intent.putExtra("act_id", "" + nineList.get(position).getActivity_id());
                    intent.putExtra("from", 1);
                    startActivity(intent);
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "ActHome");
                    params.put("PAGE_PARAM", "1");
                    params.put("TAB_ID", "1");
                    params.put("F_ID", "10015");
                    params.put("F_NAME", "averageImg");
                    params.put("TAB_NAME", "推荐");
                    params.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                    params.put("I_INDEX", "" + (position+1));
                    params.put("SHARE_TITLE", nineList.get(position).getGoods_name());
                    params.put("SHARE_PARAM", "" + nineList.get(position).getGoods_id());
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","活动主页",params));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Category taps open CategoryActivity with the category name and id, and the id is also
        // the SHARE_PARAM of the click event.
        classAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(classList.size()>0){
                    Intent intent = new Intent(context, CategoryActivity.class);
                    intent.putExtra("name", classList.get(position).getName());
                    intent.putExtra("bean_id", classList.get(position).getId());
                    startActivity(intent);
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "ActHome");
                    params.put("PAGE_PARAM", "1");
                    params.put("TAB_ID", "1");
                    params.put("F_ID", "10013");
                    params.put("F_NAME", "averageImg");
                    params.put("TAB_NAME", "推荐");
                    params.put("SHARE_URL", "com.velmetix.bjh.activity.CategoryActivity");
                    params.put("I_INDEX", "" + (position+1));
                    params.put("SHARE_TITLE", classList.get(position).getName());
                    params.put("SHARE_PARAM", classList.get(position).getId());
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","活动主页",params));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Action id 4 is the IME search action and key code 66 is Enter. The search runs on that
        // action or on the Enter key-down only, so one press starts one search. Empty trimmed text
        // shows a prompt. Returning false leaves the event to default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 4 || (event != null && event.getKeyCode() == 66 && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        Utils.showToast("请输入关键字");
                    } else {
                        // Passes the text as typed, spaces included; the search button path in
                        // onViewClicked passes the trimmed text.
                        Utils.startActivity(context, SearchGoodActivity.class, etSearch.getText().toString());
                        etSearch.setText("");
                    }
                }
                return false;
            }
        });

        // Show cached data right away, otherwise a skeleton until the request returns
        String info = CommonUtils.getFileContent(context, "ActivityInfo.txt");
        if (!TextUtils.isEmpty(info)) {
            try {
                // Malformed cached JSON is only logged. The views stay empty, with no skeleton,
                // until getData succeeds.
                setInfo(new Gson().fromJson(info, ActivityRecInfo.class));
            } catch (Exception e) {
                Log.e("error", e.toString());
            }
        } else {
            skeletonScreen = CommonUtils.setSkeletonScreen(nsv, R.layout.fragment_shop_default);
        }
    }

    /**
     * Marks loading and requests the recommendation data. On success it writes the response to
     * ActivityInfo.txt before rendering, so the next initView can paint it straight away. Both
     * callbacks clear isOnLoading and end the refresh spinner.
     */
    private void getData() {
        isOnLoading = true;
        VollayRequest.getActivityRecData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object entity) {
                mPtrFrame.refreshComplete();
                isOnLoading = false;
                // The callback hands back an untyped entity; this cast expects the recommendation
                // response type.
                ActivityRecInfo info = (ActivityRecInfo) entity;
                CommonUtils.saveFileInfo(context, JSON.toJSONString(info), "ActivityInfo.txt");
                setInfo(info);
            }

            @Override
            public void onFiled(Object entity) {
                // The lists stay as the caller left them, already cleared, so a failed load leaves
                // the list sections empty while the banner keeps its previous images.
                isOnLoading = false;
                mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * Renders one response into every section. Banner URLs and bannerInfos are replaced, but the
     * ranked, category, flash-sale and low-price lists are appended to, so callers clear them
     * first. Each section's header and divider visibility follows whether its data is present, and
     * the skeleton, if any, is hidden last.
     */
    private void setInfo(ActivityRecInfo info) {
        bannerInfos = info.getBanners();
        imgUrls.clear();
        if (bannerInfos.size() != 0) {
            llAdv.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerInfos.size(); i++) {
                imgUrls.add(bannerInfos.get(i).getAd_code());
            }
            if (imgUrls.size() != 0) {
                imageCarouselLayout.setImageResources(imgUrls, new ShopImageCarouselLayout.ImageCycleViewListener() {
                    @Override
                    public void onImageClick(int position, View imageView) {
                        // Banners with an empty ad_link ignore taps; otherwise ad_link is passed
                        // as the goods id to the detail screen.
                        if (!TextUtils.isEmpty(bannerInfos.get(position).getAd_link())) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("bean_id", bannerInfos.get(position).getAd_link());
                            intent.putExtra("from", 0);
                            startActivity(intent);
                            Map<String, String> params = new HashMap<>();
                            params.put("PAGE_ID", "ActHome");
                            params.put("PAGE_PARAM", "1");
                            params.put("TAB_ID", "1");
                            params.put("F_ID", "10012");
                            params.put("F_NAME", "banner");
                            params.put("TAB_NAME", "推荐");
                            params.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                            params.put("I_INDEX", "" + (position+1));
                            params.put("SHARE_TITLE", "商品详情");
                            params.put("SHARE_PARAM", bannerInfos.get(position).getAd_link());
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","活动主页",params));
                        }
                    }
                });
                // A single banner stops the auto-scroll timer, and two or more start it, e.g.
                // three banners rotate while one stays still.
                if (imgUrls.size() == 1) {
                    imageCarouselLayout.stopImageTimerTask();
                } else {
                    imageCarouselLayout.startImageTimerTask();
                }
            }
        } else {
            llAdv.setVisibility(View.GONE);
        }

        // When positive info is null, nothing is appended and the subtitle keeps its previous
        // text.
        if (info.getPositiveInfo() != null) {
            list.addAll(info.getPositiveInfo().getGoods());
            tvBoomDesc.setText(info.getPositiveInfo().getSub_title());
        }
        // The empty view follows the list after appending, e.g. no ranked goods on a cleared list
        // shows nullView.
        if (list.size() == 0) {
            nullView.setVisibility(View.VISIBLE);
        } else {
            nullView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

        // The divider visibility set from the category count is overwritten below by the
        // flash-sale branch. That branch shows the divider when skill data exists and hides it
        // otherwise.
        classList.addAll(info.getRecommendCate());
        if (classList.size() == 0) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        classAdapter.notifyDataSetChanged();

        if (info.getSkill() != null) {
            tvMSTime.setText(info.getSkill().getHourText());
            // Status 1 shows the upcoming label and 2 shows the buying text in the countdown view.
            // Any other value, e.g. 0 or 3, shows the ended label.
            if (info.getSkill().getStatus() == 1) {
                tvStatusName.setText("即将开始");
                tvStatusName.setVisibility(View.VISIBLE);
                tvTimeDJS.setVisibility(View.GONE);
            } else if (info.getSkill().getStatus() == 2) {
                tvStatusName.setVisibility(View.GONE);
                tvTimeDJS.setVisibility(View.VISIBLE);
                tvTimeDJS.setText("正在抢购中");
            } else {
                tvStatusName.setText("已结束");
                tvStatusName.setVisibility(View.VISIBLE);
                tvTimeDJS.setVisibility(View.GONE);
            }
            if (info.getSkill() != null) {
                rvMs.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                msList.addAll(info.getSkill().getGoods());
            }
            msAdapter.notifyDataSetChanged();
            rlMS.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            rvMs.setVisibility(View.GONE);
            rlMS.setVisibility(View.GONE);
        }

        // The low-price header and its divider are shown or hidden together with the data, and the
        // subtitle is updated only when the data exists.
        if (info.getNineInfo() != null) {
            nineList.addAll(info.getNineInfo().getGoods());
            rlNine.setVisibility(View.VISIBLE);
            tvDDDesc.setText(info.getNineInfo().getSub_title());
            viewNine.setVisibility(View.VISIBLE);
        } else {
            rlNine.setVisibility(View.GONE);
            viewNine.setVisibility(View.GONE);
        }
        nineAdapter.notifyDataSetChanged();

        // Null when cached data was rendered at startup, so only the first render after an empty
        // cache hides a skeleton.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * Click handler bound to four views. The more, flash-sale and low-price headers ignore rapid
     * repeat taps through DoubleUtils, while the search button does not.
     */
    @OnClick({R.id.rl_bk_more, R.id.tv_search_new, R.id.rl_ms, R.id.rl_nine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bk_more:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, BoomGoodsActivity.class);
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "ActHome");
                    params.put("PAGE_PARAM", "1");
                    params.put("TAB_ID", "1");
                    // The ranked list's more link reuses the goodList F_ID of the ranked list's
                    // item taps, and the low-price header below reuses the low-price item F_ID.
                    params.put("F_ID", "10016");
                    params.put("F_NAME", "goodList");
                    params.put("TAB_NAME", "推荐");
                    params.put("SHARE_URL", "com.velmetix.bjh.activity.BoomGoodsActivity");
                    params.put("SHARE_TITLE", "爆款排行榜列表");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","活动主页",params));
                }
                break;
            case R.id.tv_search_new:
                String content = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Utils.showToast("请输入关键字");
                } else {
                    Utils.startActivity(context, SearchGoodActivity.class, content);
                    etSearch.setText("");
                }
                break;
            case R.id.rl_ms:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The flash-sale header does not open its screen directly; getMSData opens it
                    // only after its request succeeds.
                    getMSData();
                }
                break;
            case R.id.rl_nine:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, NineNineActivity.class);
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "ActHome");
                    params.put("PAGE_PARAM", "1");
                    params.put("TAB_ID", "1");
                    params.put("F_ID", "10015");
                    params.put("F_NAME", "averageImg");
                    params.put("TAB_NAME", "推荐");
                    params.put("SHARE_URL", "com.velmetix.bjh.activity.NineNineActivity");
                    params.put("SHARE_TITLE", "天天特价列表");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","活动主页",params));
                }
                break;
        }
    }

    /**
     * Requests flash-sale data with the argument "0". On success it opens SeckillActivity with the
     * list size as a string, e.g. 5 entries pass "5", then logs the click. A failed request does
     * nothing, so the tap has no visible effect.
     */
    private void getMSData() {
        VollayRequest.getMSData("0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object entity) {
                SeckillInfo info = (SeckillInfo) entity;
                Utils.startActivity(context, SeckillActivity.class, "" + info.getList().size());
                Map<String, String> params = new HashMap<>();
                params.put("PAGE_ID", "ActHome");
                params.put("PAGE_PARAM", "1");
                params.put("TAB_ID", "1");
                params.put("F_ID", "10014");
                params.put("F_NAME", "averageImg");
                params.put("TAB_NAME", "推荐");
                params.put("SHARE_URL", "com.velmetix.bjh.activity.SeckillActivity");
                params.put("SHARE_TITLE", "秒杀列表");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","活动主页",params));
            }

            @Override
            public void onFiled(Object entity) {
            }
        });
    }

    /**
     * Cancels the timer if one exists and unregisters the receiver registered in initView, so the
     * context stops delivering refresh broadcasts to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        if(recivier!=null){
            context.unregisterReceiver(recivier);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isCanAutoRefresh = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isCanAutoRefresh = false;
    }

    /**
     * Reacts only to the tab_activity_refreah action. It refreshes when more than 3000 ms have
     * passed since the last broadcast refresh and the fragment is resumed, e.g. for broadcasts at
     * 10000 and 12000 ms the second is dropped.
     */
    private class RefreahRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("tab_activity_refreah".equals(intent.getAction())) {
                if ((System.currentTimeMillis() - refreshTime) > 3000) {
                    if (isCanAutoRefresh) {
                        // refreshTime is updated only when a refresh actually fires, so a
                        // broadcast ignored while paused does not start a new three-second window.
                        refreshTime = System.currentTimeMillis();
                        // Scrolls the content back to the top, then triggers the refresh, which
                        // runs onRefreshBegin exactly as a manual pull does.
                        nsv.scrollTo(0, 0);
                        mPtrFrame.autoRefresh();
                    }
                }
            }
        }
    }
}
