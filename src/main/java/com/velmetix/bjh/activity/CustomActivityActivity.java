/*
 * Shows one promotional activity page: it loads the activity named by the "bean_id" intent extra
 * on every resume, on pull-to-refresh and whenever the countdown ends. It then fills a two-column
 * goods grid, an optional banner carousel and an optional countdown from the result. The loaded
 * CustomActivityInfo is shared state: setInfo, the grid's convert callback and the share action
 * all read it, so it must be loaded before they run. Its down_time and down_end_time values pick
 * one of three phases (not started, running, ended), and that phase decides both the item button
 * labels and which countdown runs. Item buttons either open the goods detail page or reserve the
 * item, and a successful reservation updates the row locally.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.ShopImageCarouselLayout;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BannerBean;
import com.velmetix.bjh.entity.CustomActivityInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.view.MoneyTextView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个性化活动页面
 */
public class CustomActivityActivity extends MBaseActivity {

    /**
     * Set in initView to the instance most recently started; cleared in onDestroy if it still
     * refers to the destroyed instance.
     */
    public static CustomActivityActivity customActivityActivity;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_sec)
    TextView tvSec;

    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(cn.tallatra.bjhpm.R.id.null_view)
    NullView nullView;
    @BindView(R.id.ll_djs)
    LinearLayout llDJS;
    @BindView(R.id.tv_djs_type)
    TextView tvDJSType;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    /**
     * At most one timer exists at a time: startDownTime cancels the previous timer before creating
     * a new one, and onDestroy cancels the last one.
     */
    CountDownTimer countDownTimer;

    /**
     * Backing list for the adapter. It is cleared and refilled in place, so the adapter keeps the
     * same reference.
     */
    private List<ZBGoodsInfo> list = new ArrayList<>();

    private MyBaseAdapter<ZBGoodsInfo> adapter;

    /**
     * Read from the "bean_id" intent extra in initView. It is sent with the data request and used
     * as the share parameter.
     */
    private String activityId = "";

    /**
     * Null until the first successful getData. After that, convert and doShareMiniProgrammer
     * dereference it.
     */
    private CustomActivityInfo customActivityInfo;


    /**
     * Created once in initView and attached to llAdv. setInfo only swaps its images and starts or
     * stops its timer.
     */
    private ShopImageCarouselLayout imageCarouselLayout;

    //广告位
    private ArrayList<String> imgUrls = new ArrayList<>();

    private Dialog dialog;

    @Override
    public void doFlow() {
        initView();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_custom_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail or login screens fetches fresh
        // reservation and stock data.
        getData();
    }

    //下拉刷新
    private PtrClassicFrameLayout mPtrFrame;

    private void initView() {
        activityId = getIntent().getStringExtra("bean_id");
        customActivityActivity = this;
        Utils.setTitleStyle(titleView, "", this);
        titleView.setRightIcon(R.drawable.active_share);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                //分享小程序
                doShareMiniProgrammer();
            }
        });
        //广告条
        imageCarouselLayout = new ShopImageCarouselLayout(context);
        // The carousel is added here, but llAdv is shown or hidden later by setInfo, depending on
        // whether banners exist.
        llAdv.addView(imageCarouselLayout);//广告条

        //商品信息
        adapter = new MyBaseAdapter<ZBGoodsInfo>(context, list, R.layout.list_item_custom_activity) {
            @Override
            public void convert(MyViewHolder holder, final ZBGoodsInfo info, final int position) {
                // When is_hide_price is 1 the activity name is blank; otherwise it gets a trailing
                // space. Every ".00" in the market price is removed, so "128.00" shows as "128"
                // while "128.50" stays as it is.
                holder.setImageURI(R.id.siv, info.getOriginal_img(), 8)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, info.getGoods_name())
                        .setText(R.id.tv_activity_name, info.getIs_hide_price() == 1 ? "" : info.getActive_name() + " ")
                        .setText(R.id.tv_old_money, info.getMarket_price().replace(".00", ""));
                final TextView tvOldMoney = holder.getView(R.id.tv_old_money);//原价
                MoneyTextView mtv = holder.getView(cn.tallatra.bjhpm.R.id.mtv);//现价
                TextView tvYyNum = holder.getView(R.id.tv_yy_num);//预约信息
                final TextView tvBtn = holder.getView(R.id.tv_btn);//按钮

                //设置删除线
                tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mtv.setText(info, false, true);
                //设置按钮状态
                if (customActivityInfo.getDown_time() > 0) {
                    //活动未开始
                    tvYyNum.setText(info.getMake_num() + "人预约");
                    if (info.getIs_make() == 1) {
                        //已预约
                        tvBtn.setEnabled(false);
                        tvBtn.setText("已预约");
                    } else {
                        //立即预约
                        tvBtn.setEnabled(true);
                        tvBtn.setText("立即预约");
                    }
                    tvYyNum.setText(info.getMake_num() + "人预约");
                } else if (customActivityInfo.getDown_time() == 0 && customActivityInfo.getDown_end_time() > 0) {
                    //活动已开始但未结束
                    tvYyNum.setText("已售" + info.getSell_num() + "件");
                    tvBtn.setEnabled(true);
                    tvBtn.setText("立即抢购");
                    // store_count is parsed as an integer, and a value of 0 overrides the purchase
                    // label with a disabled sold-out state.
                    if (Integer.valueOf(info.getStore_count()) == 0) {
                        tvBtn.setEnabled(false);
                        tvBtn.setText("已售罄");
                    }
                } else {
                    //活动已结束
                    tvYyNum.setText("已售" + info.getSell_num() + "件");
                    tvBtn.setEnabled(true);
                    tvBtn.setText("立即购买");
                    //正常购买
                    mtv.setText("" + info.getShop_price());
                    if (Integer.valueOf(info.getStore_count()) == 0) {
                        tvBtn.setEnabled(false);
                        tvBtn.setText("已售罄");
                    }
                }
                tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is chosen from the button's current label rather than the
                        // phase. The two purchase labels open the detail page, and any other label
                        // triggers a reservation. The double-click guard drops taps that come too
                        // close together.
                        String btn = tvBtn.getText().toString();
                        if (!DoubleUtils.isFastDoubleClick()) {
                            if ("立即购买".equals(btn) || "立即抢购".equals(btn)) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("bean_id", "" + info.getGoods_id());
                                intent.putExtra("act_id", "0");
                                intent.putExtra("from", 0);//从商品进入详情的
                                startActivity(intent);
                            } else {
                                // The bound position is captured so that the reservation callback
                                // can update that same row in list.
                                doYYActivityGoods("" + info.getId(), position);
                            }

                        }


                    }
                });

            }
        };
        rv.setAdapter(adapter);
        // Two columns. Nested scrolling is turned off, so the grid moves with the surrounding
        // scroll container instead of scrolling on its own.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);

        //下滑刷新
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The grid is emptied immediately, before the reload finishes. setInfo refills it
                // on success.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemLongClick(View v, int position) {

            }

            @Override
            public void onItemClick(View v, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (list.size() > 0) {
                        // Opening the detail page from a row requires a stored user_id; an empty
                        // one sends the user to the login screen instead. The row's own button
                        // does not perform this check.
                        if (!TextUtils.isEmpty(BJHApplication.sp.getString("user_id", ""))) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("bean_id", "" + list.get(position).getGoods_id());
                            intent.putExtra("act_id", "0");
                            intent.putExtra("from", 0);//从商品进入详情的
                            startActivity(intent);
                        } else {
                            Utils.startActivityNoSameActivity(context, LoginActivity.class);
                        }
                    }
                }

            }
        });

    }

    /**
     * 获取个性化活动页面
     */
    private void getData() {
        // Both callbacks end the pull-to-refresh animation. Only a success replaces
        // customActivityInfo, so a failed request leaves the previous data on screen.
        VollayRequest.getCustomActivityData(activityId, new VollayInterface.AsynCallBack() {
            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                customActivityInfo = (CustomActivityInfo) o;
                setInfo();
            }
        });
    }

    /**
     * 填充数据
     */
    private void setInfo() {
        list.clear();
        list.addAll(customActivityInfo.getGoods());
        // An empty goods list shows nullView in place of the grid.
        if (list.size() == 0) {
            nullView.setVisibility(View.VISIBLE);
        } else {
            nullView.setVisibility(View.GONE);
        }


        adapter.notifyDataSetChanged();
        titleView.setTitle(customActivityInfo.getActivity_title());

        //广告条
        imgUrls.clear();
        // Each banner contributes its ad_code as an image URL. With a single image the carousel
        // timer is stopped; with two or more it auto-rotates.
        if (customActivityInfo.getBanner().size() != 0) {
            llAdv.setVisibility(View.VISIBLE);
            for (BannerBean bean : customActivityInfo.getBanner()) {
                imgUrls.add(bean.getAd_code());
            }
            if (imgUrls.size() != 0) {
                imageCarouselLayout.setImageResources(imgUrls, new ShopImageCarouselLayout.ImageCycleViewListener() {

                    @Override
                    public void onImageClick(int i, View view) {

                    }
                }, false);
                if (imgUrls.size() == 1) {
                    imageCarouselLayout.stopImageTimerTask();//只有一个广告时不自动轮播
                } else {
                    imageCarouselLayout.startImageTimerTask();
                }

            }

        } else {
            llAdv.setVisibility(View.GONE);
        }


        //判断是否显示活动时间
        if (customActivityInfo.getIs_show_time() == 0) {
            //不显示
            llDJS.setVisibility(View.GONE);
        } else {
            //显示
            llDJS.setVisibility(View.VISIBLE);
            // For example, with down_time 3600 a one-hour countdown to the start runs. When it
            // ends, onFinish calls getData, and the new values select the next branch.
            if (customActivityInfo.getDown_time() > 0) {
                //活动未开始
                startDownTime(customActivityInfo.getDown_time());
                tvDJSType.setText("开售倒计时：");
                llTime.setVisibility(View.VISIBLE);
            } else if (customActivityInfo.getDown_time() == 0 && customActivityInfo.getDown_end_time() > 0) {
                //活动开始中
                startDownTime(customActivityInfo.getDown_end_time());
                tvDJSType.setText("结束倒计时：");
                llTime.setVisibility(View.VISIBLE);

            } else {
                //活动已结束
                llTime.setVisibility(View.GONE);
                tvDJSType.setText("活动已结束");
            }
        }


    }


    /**
     * 活动剩余时间
     *
     * @param haveTime 剩余秒数
     */
    private void startDownTime(final long haveTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Converts the remaining seconds to milliseconds and ticks once per second. The long
        // multiplication avoids int overflow for long countdowns.
        countDownTimer = new CountDownTimer(haveTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds by subtracting each larger unit. For example,
                // 90,061,000 ms gives 1 day (86,400,000), then 1 hour from the remaining
                // 3,661,000, then 1 minute from 61,000, then 1 second.
                long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long min = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                long sec = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000;

                /*
                 * 时间在更新的时候每个数字显示采用0X的形式，也就是10以下的数字前面会加上一个0
                 */
                tvDay.setText((day < 10 ? ("0" + day) : day) + "");
                // Values below 10 get a leading zero, so 1 shows as "01". Day counts of 100 or
                // more are shown unpadded.
                tvHour.setText((hour < 10 ? ("0" + hour) : hour) + "");
                tvMin.setText((min < 10 ? ("0" + min) : min) + "");
                tvSec.setText((sec < 10 ? ("0" + sec) : sec) + "");

            }

            @Override
            public void onFinish() {
                // Reloads when the countdown reaches zero, so the page moves to the next phase,
                // and setInfo starts the following timer if one is needed.
                getData();
            }
        };

        countDownTimer.start();
    }


    /**
     * 分享小程序
     */
    private void doShareMiniProgrammer() {
        // Runs on a background thread. Any exception, including one caused by customActivityInfo
        // not being loaded yet, is caught and nothing is shown to the user.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL,
                            customActivityInfo.getShare_info().getTitle(),
                            customActivityInfo.getShare_info().getTitle(),
                            Utils.addShareUrl(customActivityInfo.getShare_info().getUrl()),
                            customActivityInfo.getShare_info().getImage(),
                            "");
                    // Records the share on the server; both callbacks ignore the result.
                    VollayRequest.doShareRecord(customActivityInfo.getShare_info().getUrl(), new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                        }

                        @Override
                        public void onFiled(Object o) {
                        }
                    });
                    // Analytics event for the share click, carrying the share URL and the activity
                    // id.
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "GoodsDetail");
                    map.put("SHARE_STATUS", "1");
                    map.put("SHARE_URL", Utils.addShareUrl(customActivityInfo.getShare_info().getUrl()));
                    map.put("SHARE_PARAM", activityId);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "活动详情页", map));

                } catch (Exception e) {

                }
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the static reference if it still points to this instance, so a newer
        // instance that was already started keeps its own reference.
        if (customActivityActivity == this) {
            customActivityActivity = null;
        }
        //销毁的时候将计时器回收
        if (countDownTimer != null) {
            // Cancelling stops onTick from writing to views and onFinish from requesting data
            // after the screen is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * 预约活动商品
     *
     * @param id 活动商品id
     */
    private void doYYActivityGoods(String id, final int position) {
        // The loading dialog is closed in both callbacks, and the server message is shown as a
        // toast either way.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doYYActivityGoods(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // On success the row is marked as reserved and its count is raised by one locally
                // instead of refetching. Notifying the whole range rebinds every row.
                list.get(position).setIs_make(1);
                list.get(position).setMake_num(list.get(position).getMake_num() + 1);
                adapter.notifyItemRangeChanged(0, list.size());
                Utils.showToast(o.toString());
                LoadingDialogUtils.closeDialog(dialog);
            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }
}
