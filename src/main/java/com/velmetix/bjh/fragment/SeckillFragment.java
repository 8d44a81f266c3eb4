/*
 * Shows the seckill goods of one activity id and reloads the whole list on every onResume and on
 * pull-to-refresh, with a skeleton placeholder until the first successful load. Each row's labels
 * and buttons come from comparing the item's start and end times with the current clock, together
 * with its stock count and booked flag. The booking button calls doYY, which marks the item booked
 * and redraws, so the row switches to its booked state. Tapping a row opens GoodsDetailActivity
 * and sends a click-tracking event; goods is the adapter's list and getData replaces it wholesale.
 */
package com.velmetix.bjh.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.SeckillInfo;
import com.velmetix.bjh.entity.SeckillListInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.view.WrapContentLinearLayoutManager;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.ethanhua.skeleton.SkeletonScreen;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeckillFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rvSeckill;

    private MyBaseAdapter<ZBGoodsInfo> seckillAdapter;
    private List<ZBGoodsInfo> goods = new ArrayList<>();
    /**
     * Activity id from the "bean_id" argument, sent by getData.
     */
    private String id;

    @Override
    public void doFlow(View view) {
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail page refreshes stock and booking
        // state. getData's callback relies on initView having created the adapter and mPtrFrame.
        getData();
    }

    private void initView(View view) {
        id = getArguments().getString("bean_id");
        seckillAdapter = new MyBaseAdapter<ZBGoodsInfo>(context, goods, com.velmetix.bjh.R.layout.list_item_seckill_good) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo item, int position) {
                // Prices drop a literal ".00" suffix, so "59.00" becomes "59" while "59.50" stays.
                // The count label reads "已售N件" (N sold).
                holder.setText(R.id.tv_title,item.getGoods_name())
                      .setText(com.velmetix.bjh.R.id.tv_discount,item.getRate())
                      .setText(R.id.tv_count,"已售"+item.getSales_sum_base()+"件")
                      .setText(com.velmetix.bjh.R.id.tv_price,item.getShop_price().replace(".00",""))
                      .setText(R.id.tv_market_price,"¥"+item.getPrice().replace(".00",""))
                      .setImageURI(R.id.iv_pic,item.getOriginal_img(), 6);

                // Start and end times are in seconds and are scaled by 1000 to compare with the
                // millisecond clock, so a start of 100 becomes 100000 ms. A start equal to the
                // clock does not count as not started, and an end equal to the clock does not
                // count as ended, so both edges fall into the active branch.
                long cur=System.currentTimeMillis();
                if(item.getSecond_start_time()*1000L>cur){
                    //未开始
                    if (Integer.valueOf(item.getStore_count()) == 0) {
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq1).setVisibility(View.VISIBLE);

                        holder.getView(com.velmetix.bjh.R.id.tv_buy).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_wks).setVisibility(View.GONE);

                        holder.getView(com.velmetix.bjh.R.id.tv_unbuy).setVisibility(View.VISIBLE);

                        holder.setText(com.velmetix.bjh.R.id.tv_jjsq1,"已售罄");
                        holder.setText(com.velmetix.bjh.R.id.tv_unbuy,"已售罄");
                    }else{
                        // A booked row hides tv_buy and shows tv_unbuy reading 已预约 (booked). An
                        // unbooked row instead shows tv_buy reading 预约 (book), and that text is
                        // what later enables the booking click.
                        if(item.isBooked()){
                            holder.getView(com.velmetix.bjh.R.id.tv_jjsq1).setVisibility(View.GONE);
                            holder.getView(com.velmetix.bjh.R.id.tv_jjsq).setVisibility(View.GONE);

                            holder.setText(com.velmetix.bjh.R.id.tv_jjsq,"未开始");
                            holder.getView(com.velmetix.bjh.R.id.tv_wks).setVisibility(View.VISIBLE);

                            holder.getView(com.velmetix.bjh.R.id.tv_buy).setVisibility(View.GONE);

                            holder.getView(com.velmetix.bjh.R.id.tv_unbuy).setVisibility(View.VISIBLE);
                            holder.setText(com.velmetix.bjh.R.id.tv_unbuy,"已预约");
                        }else{
                            holder.getView(com.velmetix.bjh.R.id.tv_jjsq1).setVisibility(View.GONE);
                            holder.getView(com.velmetix.bjh.R.id.tv_jjsq).setVisibility(View.GONE);

                            holder.getView(com.velmetix.bjh.R.id.tv_wks).setVisibility(View.VISIBLE);
                            holder.setText(com.velmetix.bjh.R.id.tv_jjsq,"未开始");

                            holder.getView(com.velmetix.bjh.R.id.tv_buy).setVisibility(View.VISIBLE);
                            holder.getView(com.velmetix.bjh.R.id.tv_unbuy).setVisibility(View.GONE);
                            holder.setText(com.velmetix.bjh.R.id.tv_buy,"预约");
                        }

                    }
                }else if(item.getSecond_end_time()*1000L<cur){
                    //已结束
                    if (Integer.valueOf(item.getStore_count()) == 0) {
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq1).setVisibility(View.VISIBLE);

                        holder.getView(com.velmetix.bjh.R.id.tv_buy).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_wks).setVisibility(View.GONE);

                        holder.setText(com.velmetix.bjh.R.id.tv_jjsq1,"已售罄");
                        holder.getView(com.velmetix.bjh.R.id.tv_unbuy).setVisibility(View.VISIBLE);
                        holder.setText(com.velmetix.bjh.R.id.tv_unbuy,"已售罄");
                    }else{
                        // Ended with stock left: both labels read 已结束 (ended) and no buy button is
                        // shown.
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq1).setVisibility(View.VISIBLE);
                        holder.setText(com.velmetix.bjh.R.id.tv_jjsq1,"已结束");

                        holder.getView(com.velmetix.bjh.R.id.tv_wks).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_buy).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_unbuy).setVisibility(View.VISIBLE);
                        holder.setText(com.velmetix.bjh.R.id.tv_unbuy,"已结束");
                    }
                }else{
                    //抢购中
                    if (Integer.valueOf(item.getStore_count()) == 0) {
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq1).setVisibility(View.VISIBLE);

                        holder.getView(com.velmetix.bjh.R.id.tv_wks).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_buy).setVisibility(View.GONE);

                        holder.setText(com.velmetix.bjh.R.id.tv_jjsq1,"已售罄");
                        holder.getView(com.velmetix.bjh.R.id.tv_unbuy).setVisibility(View.VISIBLE);
                        holder.setText(com.velmetix.bjh.R.id.tv_unbuy,"已售罄");
                    }else{
                        // Active with stock: only tv_jjsq and the 马上抢 (buy now) button are shown.
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq1).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_jjsq).setVisibility(View.VISIBLE);

                        holder.getView(com.velmetix.bjh.R.id.tv_wks).setVisibility(View.GONE);
                        holder.getView(com.velmetix.bjh.R.id.tv_buy).setVisibility(View.VISIBLE);
                        holder.getView(com.velmetix.bjh.R.id.tv_unbuy).setVisibility(View.GONE);
                        holder.setText(com.velmetix.bjh.R.id.tv_buy,"马上抢");
                    }
                }

                // The first row gets the drawable with rounded top corners and the other rows get
                // a flat gray_line colour. Setting a background in both cases keeps recycled rows
                // correct.
                if (position == 0) {
                    holder.getView(com.velmetix.bjh.R.id.rl_bac).setBackgroundResource(com.velmetix.bjh.R.drawable.bac_gray_line_topcir6);
                } else {
                    holder.getView(com.velmetix.bjh.R.id.rl_bac).setBackgroundColor(SeckillFragment.this.getResources().getColor(com.velmetix.bjh.R.color.gray_line));
                }

                TextView tex_market = holder.getView(R.id.tv_market_price);
                tex_market.getPaint().setAntiAlias(true);//抗锯齿
                // setFlags replaces all of the paint's flags with strike-through plus anti-alias,
                // so the market price is drawn crossed out.
                tex_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //中划线;


                // The booking handler is chosen by reading back the state just rendered. Only a
                // visible tv_buy that says 预约 gets one, which means a row that is not started, not
                // booked and in stock. The handler captures the bound position and the item's id.
                if (holder.getView(com.velmetix.bjh.R.id.tv_buy).getVisibility() == View.VISIBLE&&((TextView) holder.getView(com.velmetix.bjh.R.id.tv_buy)).getText().toString().equals("预约")) {
                    holder.getView(com.velmetix.bjh.R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doYY(item.getId() + "", position);
                        }
                    });
                } else {
                    // Other rows drop any handler left over from a recycled binding and stop
                    // taking clicks. A later setOnClickListener makes the view clickable again.
                    holder.getView(com.velmetix.bjh.R.id.tv_buy).setOnClickListener(null);
                    holder.getView(com.velmetix.bjh.R.id.tv_buy).setClickable(false);
                }

                if (holder.getView(com.velmetix.bjh.R.id.tv_unbuy).getVisibility() == View.VISIBLE&&((TextView) holder.getView(com.velmetix.bjh.R.id.tv_unbuy)).getText().toString().equals("已预约")) {
                    holder.getView(com.velmetix.bjh.R.id.tv_unbuy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        };
        rvSeckill.setAdapter(seckillAdapter);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvSeckill.setLayoutManager(manager);

        // Sets up the skeleton with the placeholder row layout and a count of 5. getData hides it
        // on the first success, and it stays up while loads keep failing.
        skeletonScreen = CommonUtils.setSkeletonScreen(rvSeckill, seckillAdapter, com.velmetix.bjh.R.layout.list_item_seckill_good_default,5);

        //下拉刷新
        mPtrFrame = view.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout view) {
                // Refresh only: PtrDefaultHandler offers no load-more, and getData replaces the
                // whole list.
                getData();
            }
        });
        seckillAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions outside the current list, so the get calls below stay in
                // range.
                if (position < 0 || position >= goods.size())
                    return;

                // Fast repeat taps are dropped, so one tap opens a single detail page.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // bean_id carries the goods id, act_id carries the seckill entry id, and from is
                // 2.
                intent.putExtra("bean_id", "" + goods.get(position).getGoods_id());
                intent.putExtra("act_id",""+goods.get(position).getId());
                intent.putExtra("from", 2);
                startActivity(intent);


                Map<String, String> params = new HashMap<>();
                params.put("PAGE_ID", "SkillList");
                params.put("GOODS_ID", "" + goods.get(position).getGoods_id());
                params.put("PAGE_PARAM", "" + goods.get(position).getId());
                // Tab and item indexes are sent one-based, so tab argument position 0 and row 0
                // become TAB_ID "1" and I_INDEX "1". The tab name comes from the "name" argument.
                params.put("TAB_ID", "" + (getArguments().getInt("position")+1));
                params.put("TAB_NAME", getArguments().getString("name"));
                params.put("I_INDEX", "" + (position + 1));
                params.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                params.put("SHARE_TITLE", goods.get(position).getGoods_name());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ACTIVITY_CLICK", "秒杀商品列表", params));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Books the entry whose id is actId. On success it shows the server's message, sets the booked
     * flag on goods at position and redraws, which moves that row to the 已预约 state. A failure
     * changes nothing.
     */
    private void doYY(String actId, int position) {
        VollayRequest.doMSYY(actId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(context, result.toString());
                goods.get(position).setBooked(true);
                seckillAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }


    private SkeletonScreen skeletonScreen;
    private PtrClassicFrameLayout mPtrFrame;


    private void getData() {
        VollayRequest.getMSData(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                if(skeletonScreen!=null)
                   skeletonScreen.hide();
                // The list is cleared before the result is read, so each success replaces the
                // goods instead of appending to them.
                goods.clear();
                SeckillInfo info = (SeckillInfo) result;


                mPtrFrame.refreshComplete();
                // Only the first entry of the response list supplies goods, and an empty response
                // list leaves the list empty.
                if (info.getList() != null && !info.getList().isEmpty())
                    goods.addAll(info.getList().get(0).getGoods());
                seckillAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object error) {
                // A failure only ends the refresh spinner, and the current goods and the skeleton
                // stay as they were.
                mPtrFrame.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_seckill;
    }

}
