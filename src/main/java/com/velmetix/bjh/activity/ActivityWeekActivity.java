/*
 * Shows a promotional "activity week" page: a banner, and a list of activity rows, each with a
 * countdown and a two-column grid of goods. The activity id comes from the "bean_id" intent extra.
 * getData() fetches the page, and setInfo() turns each row's start and end seconds into a status
 * plus millisecond countdowns. A Handler-driven Runnable then ticks every second, decrementing the
 * countdowns in the shared list and repainting the rows that are on screen. doFlow() must run
 * initView() first, because getData() needs the id and setInfo() needs the adapter.
 * Pull-to-refresh clears the list and reloads it, and the share icon posts a mini-program share
 * and a tracking event from a background thread.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.NewActivityWeekInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.MyCountdownView;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityWeekActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;

    /**
     * Read from the "bean_id" extra in initView(). It is passed to the page request and sent as
     * SHARE_PARAM when sharing.
     */
    private String id;
    /**
     * Stays null until the first successful load; the share click checks for it, because showMin()
     * dereferences it.
     */
    private NewActivityWeekInfo weekInfo;
    /**
     * Backing list for the outer adapter. The countdown timer also walks it and mutates its beans,
     * so it is changed in place and never replaced.
     */
    private List<NewActivityWeekInfo.InfoBean> list = new ArrayList<>();
    private MyBaseAdapter<NewActivityWeekInfo.InfoBean> adapter;
    private PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    /**
     * Message code that the tick Runnable sends; handleMessage() reacts only to this code.
     */
    private static final int TIME_CODE = 80008;
    /**
     * Becomes true the first time doTimeDown() iterates over a row, so it stays false while the
     * list is empty.
     */
    private boolean timerIsInit = false;
    /**
     * The current tick Runnable, kept so startTime() and onDestroy() can remove it from the
     * handler.
     */
    private Runnable r;
    /**
     * Created without an explicit Looper, so it uses the Looper of the thread that builds the
     * activity; the UI updates in doTimeDown() depend on that being the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_CODE) {
                doTimeDown();
            }
        }
    };


    /**
     * Runs once per tick. Every row's model is advanced by one second, but only rows with a bound
     * view holder are repainted. Off-screen rows therefore keep correct times and show them when
     * convert() binds them later.
     */
    private void doTimeDown() {
        for (int i = 0; i < list.size(); i++) {
            NewActivityWeekInfo.InfoBean infoBean = list.get(i);
            // Returns null for rows that are not currently laid out, which the check below skips.
            MyViewHolder holder = (MyViewHolder) rv.findViewHolderForAdapterPosition(i);

            timerIsInit = true;
            if (null == infoBean) {
                continue;
            }
            // Advancing before the holder check keeps the countdowns of off-screen rows moving.
            advanceTimeDown(infoBean);
            if (null == holder) {
                continue;
            }

            TextView tvTimeStatus = holder.getView(R.id.tv_time_status);
            MyCountdownView myCountdownview = holder.getView(R.id.myCountdownview);
            // Only a hidden countdown is reconsidered here: it is shown again when the row allows
            // a timer. One that is already visible is left alone until the status checks below
            // hide it.
            if (myCountdownview.getVisibility() == View.GONE) {
                if (infoBean.getIs_show_time() == 1) {
                    myCountdownview.setVisibility(View.VISIBLE);
                } else {
                    myCountdownview.setVisibility(View.GONE);
                }
            }

            // Status codes come from setInfo(): 1 means not yet started, 2 means running, 3 means
            // ended. An ended row hides its countdown, and the other two show the remaining start
            // or end time.
            if (infoBean.getActivityStatus() == 3) {
                tvTimeStatus.setText("活动已结束");
                myCountdownview.setVisibility(View.GONE);
            } else if (infoBean.getActivityStatus() == 2) {
                tvTimeStatus.setText("活动结束倒计时:");
                myCountdownview.setTime(infoBean.getEndTimeDown());
            } else if (infoBean.getActivityStatus() == 1) {
                tvTimeStatus.setText("活动开始倒计时:");
                myCountdownview.setTime(infoBean.getStartTimeDown());
            }
        }
    }

    /**
     * Subtracts one second per tick and moves the status forward when a countdown runs out. For
     * example, with status 1 and startTimeDown 1500, the first tick gives 500 and the next gives
     * -500, so the status becomes 2 and startTimeDown is clamped to 0. endTimeDown is reduced in
     * both states, so it is already accurate when the row switches to running. Status 3 is left
     * unchanged.
     */
    private void advanceTimeDown(NewActivityWeekInfo.InfoBean infoBean) {
        if (infoBean.getActivityStatus() == 2) {
            infoBean.setEndTimeDown(infoBean.getEndTimeDown() - 1000);
            if (infoBean.getEndTimeDown() <= 0) {
                infoBean.setActivityStatus(3);
                infoBean.setEndTimeDown(0L);
            }
        } else if (infoBean.getActivityStatus() == 1) {
            infoBean.setStartTimeDown(infoBean.getStartTimeDown() - 1000);
            infoBean.setEndTimeDown(infoBean.getEndTimeDown() - 1000);
            if (infoBean.getStartTimeDown() <= 0) {
                infoBean.setActivityStatus(2);
                infoBean.setStartTimeDown(0L);
            }
        }
    }


    @Override
    public void doFlow() {
        // The order matters: initView() reads the id and creates the adapter before getData() uses
        // them, and startTime() starts ticking even before the data arrives.
        initView();
        getData();
        startTime();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_week;
    }

    @Override
    protected void onDestroy() {
        // Removing the Runnable stops further rescheduling of ticks once the activity is gone.
        super.onDestroy();
        if (null != handler && null != r) {
            handler.removeCallbacks(r);
        }
    }

    private void initView() {
        // The title starts empty and is filled with the activity name in setInfo().
        Utils.setTitleStyle(titleView, "", this);
        titleView.setRightIcon(R.drawable.ic_share_new);
        id = getIntent().getStringExtra("bean_id");

        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                // Fast repeat taps are ignored, and nothing is shared until weekInfo has loaded.
                if (!DoubleUtils.isFastDoubleClick()){
                    if(null!=weekInfo){
                        showMin();
                    }
                }
            }
        });

        // Binds one activity row. Its text and time-background colors are used only when they are
        // non-empty and contain "#"; otherwise both fall back to black. When is_show_time is 1,
        // the label and countdown follow the status, and any other value hides both. Each bind
        // also builds the row's nested goods grid through setGoodsInfo().
        adapter = new MyBaseAdapter<NewActivityWeekInfo.InfoBean>(context, list, R.layout.list_item_activty_week) {
            @Override
            public void convert(MyViewHolder holder, NewActivityWeekInfo.InfoBean bean, int pos) {
                holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_bac,bean.getMini_banner());
                MyCountdownView myCountdownview = holder.getView(R.id.myCountdownview);
                TextView tvTimeStatus = holder.getView(R.id.tv_time_status);
                if(!TextUtils.isEmpty(bean.getText_color())&&bean.getText_color().contains("#")){
                    tvTimeStatus.setTextColor(Color.parseColor(bean.getText_color()));
                    myCountdownview.setTimeTextColor(bean.getText_color());
                }else{
                    tvTimeStatus.setTextColor(getResources().getColor(R.color.black));
                    myCountdownview.setTimeTextColor("#000000");
                }

                if(!TextUtils.isEmpty(bean.getTime_color())&&bean.getTime_color().contains("#")){
                    myCountdownview.setTimeBacColor(bean.getTime_color());
                }else{
                    myCountdownview.setTimeBacColor("#000000");
                }

                if (bean.getIs_show_time() == 1) {
                    myCountdownview.setVisibility(View.VISIBLE);
                    tvTimeStatus.setVisibility(View.VISIBLE);

                    if (bean.getActivityStatus() == 3) {
                        tvTimeStatus.setText("活动已结束");
                        myCountdownview.setVisibility(View.GONE);
                    } else if (bean.getActivityStatus() == 1) {
                        tvTimeStatus.setText("活动开始倒计时：");
                        myCountdownview.setVisibility(View.VISIBLE);
                        myCountdownview.setTime(bean.getStartTimeDown());
                    } else if (bean.getActivityStatus() == 2) {
                        tvTimeStatus.setText("活动结束倒计时：");
                        myCountdownview.setVisibility(View.VISIBLE);
                        myCountdownview.setTime(bean.getEndTimeDown());
                    }
                }else{
                    myCountdownview.setVisibility(View.GONE);
                    tvTimeStatus.setVisibility(View.GONE);
                }

                setGoodsInfo(holder, bean, pos);
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager ll = new LinearLayoutManager(context);

        rv.setLayoutManager(ll);
        rv.setNestedScrollingEnabled(false);

        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cleared before reloading because setInfo() appends; without this, a
                // refresh would duplicate every row.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // An item opens a page only when the list is non-empty, the tap is not a fast
                // repeat, and the row has a non-empty and_url.
                if (pos >= 0&&list.size()>0&&!DoubleUtils.isFastDoubleClick()&&!TextUtils.isEmpty(list.get(pos).getAnd_url())) {
                    Utils.jumpCustomPage(context, list.get(pos).getAnd_url());
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
    }


    /**
     * The share and the tracking request run on a new thread. Any exception, including one from a
     * null weekInfo field, is caught and dropped, so a failed share gives no feedback.
     */
    private void showMin() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //分享小程序
                    Utils.shareMini(context,"YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL, weekInfo.getShare_title(), weekInfo.getShare_title(),
                            Utils.addShareUrl(weekInfo.getApp_share_path()), weekInfo.getShare_img(),"");
                    // The tracking payload records the share type, this page's name, the share URL
                    // built from app_share_path, and the activity id.
                    Map<String, String> map = new HashMap<>();
                    map.put("SHARE_TYPE", "1");

                    map.put("PAGE_ID",  HttpUtil.ACTIVITY_BASE_NAME+"ActivityWeekActivity");

                    map.put("SHARE_STATUS", "1");
                    map.put("SHARE_URL", Utils.addShareUrl(weekInfo.getApp_share_path()));
                    map.put("SHARE_PARAM", id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "活动周", map));
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Builds a fresh two-column grid adapter over the row's goods each time the row is bound. The
     * prices shown are the active name and price when is_active_price is 1, otherwise the shop
     * price. Every ".00" is removed, so "99.00" shows as "99" while "99.50" is kept. The store
     * count is parsed from a string: a count of 1 shows a "limited to 1" label. Otherwise a count
     * of 0 or less shows the iv_ysq marker, and the label shows the number sold when sales_sum is
     * positive, or blank when it is not.
     */
    private void setGoodsInfo(MyViewHolder holder, NewActivityWeekInfo.InfoBean ybean,final int pos) {
        RecyclerView rv = holder.getView(R.id.rv_goods);
        MyBaseAdapter<ZBGoodsInfo> adapter = new MyBaseAdapter<ZBGoodsInfo>(context, ybean.getGoods(), R.layout.list_item_custom_activity) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo bean, int pos) {
                holder.setImageURI(R.id.siv, bean.getOriginal_img(), 8)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, bean.getGoods_name())
                        .setText(R.id.tv_activity_name, (bean.getIs_active_price() == 1 ? bean.getActive_name(): "") + " ¥ ")
                        .setText(cn.tallatra.bjhpm.R.id.tv_money, (bean.getIs_active_price() == 1 ? bean.getActive_price(): bean.getShop_price()).replace(".00", ""))
                        .setText(R.id.tv_old_money, "市场价：￥" + bean.getMarket_price().replace(".00", ""));

                holder.getView(R.id.tv_scj).setVisibility(View.GONE);
                TextView tv_old_money=holder.getView(R.id.tv_old_money);
                TextView tvYyNum=holder.getView(R.id.tv_yy_num);
                TextView tvBtn=holder.getView(R.id.tv_btn);
                // Strikes through the market price.
                tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvBtn.setVisibility(View.GONE);
                holder.getView(R.id.iv_ysq).setVisibility(View.GONE);
                if(Integer.valueOf(bean.getStore_count())==1){
                    tvYyNum.setText("限量1件");
                }else{
                    if(Integer.valueOf(bean.getStore_count())<=0){
                        holder.getView(R.id.iv_ysq).setVisibility(View.VISIBLE);
                    }
                    if(bean.getSales_sum()>0){
                        tvYyNum.setText("已售"+bean.getSales_sum()+"件");
                    }else{
                        tvYyNum.setText("");
                    }
                }

            }
        };
        rv.setAdapter(adapter);
        GridLayoutManager gl = new GridLayoutManager(context, 2);

        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(gl);
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The outer row index pos, captured when the row was bound, and the grid position
                // together locate the goods item. Its id is passed as "bean_id", along with a
                // fixed act_id of "0" and from of 0.
                if (!DoubleUtils.isFastDoubleClick()&&list.size()>0) {
                    Intent i = new Intent(context, GoodsDetailActivity.class);
                    i.putExtra("bean_id", (list.get(pos).getGoods().get(position).getGoods_id() + ""));
                    i.putExtra("act_id", "0");
                    i.putExtra("from", 0);
                    startActivity(i);
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
    }

    private void getData() {
        // Both callbacks end the pull-to-refresh animation. On failure the list is left as it was,
        // which is empty after a refresh.
        VollayRequest.getNewCustomActivity(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                weekInfo = (NewActivityWeekInfo) o;
                setInfo();
            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
            }
        });
    }


    /**
     * Converts each row's start and end times from seconds to milliseconds and compares them with
     * the current time. For example, with start 1000 s, end 2000 s and now 1,500,000 ms, the row
     * is running with endTimeDown 500,000 ms. With now at 2,100,000 ms, the row is ended and both
     * countdowns are 0. The beans are classified before being appended to the shared list, so the
     * timer starts from current values.
     */
    private void setInfo() {

        titleView.setTitle(weekInfo.getName());
        if(TextUtils.isEmpty(weekInfo.getBanner())){
            ivBanner.setVisibility(View.GONE);
        }else{
            ivBanner.setVisibility(View.VISIBLE);
            Utils.showImgUrlNoCrop(context,weekInfo.getBanner(),ivBanner);
        }

        for(int i=0;i<weekInfo.getInfo().size();i++){
            NewActivityWeekInfo.InfoBean info=weekInfo.getInfo().get(i);
            Long currenttime=System.currentTimeMillis();
            if(currenttime>Long.valueOf(info.getEnd_time()*1000L)){
                //结束活动
                info.setActivityStatus(3);
                info.setStartTimeDown(0L);
                info.setEndTimeDown(0L);
            }else if(info.getStart_time()*1000L>currenttime){
                //活动未开始
                info.setActivityStatus(1);
                info.setStartTimeDown((info.getStart_time()*1000L)-currenttime);
                info.setEndTimeDown((info.getEnd_time()*1000L)-currenttime);
            }else if(info.getStart_time()*1000L<currenttime&&info.getEnd_time()*1000L>currenttime){
                //活动正在进行中
                info.setActivityStatus(2);
                info.setStartTimeDown(0L);
                info.setEndTimeDown((info.getEnd_time()*1000L)-currenttime);
            }
        }


        // Appends rather than replaces, so callers must clear the list first; the refresh handler
        // does this.
        list.addAll(weekInfo.getInfo());
        adapter.notifyDataSetChanged();
    }

    private void startTime() {
        // Removes any earlier Runnable so that calling this again does not run two tick loops.
        if (null != handler && null != r) {
            handler.removeCallbacks(r);
        }

        // Ticks once a second after the countdown rows are bound; until then it re-posts immediately.
        r = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIME_CODE);
                if (timerIsInit) {
                    handler.postDelayed(this, 1000);
                } else {
                    handler.post(this);
                }
            }
        };
        // The first tick is posted right away, so rows update within a second of appearing.
        handler.post(r);
    }
}
