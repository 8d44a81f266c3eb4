/*
 * Shows a two-column grid of redemption goods for the id in the "bean_id" extra, lets the user
 * raise or lower each item's chosen quantity, and keeps a "chosen/limit" label up to date. getData
 * fills the shared list and stores the response in redemptionGoodsInfo. Every quantity request
 * then reads that response's swap id string, so changeNum can only be reached once a load has
 * succeeded and put items on screen. Each confirmed increase also flies a copy of the item's
 * picture along a curve to the total label. Pull-to-refresh clears the grid and reloads it, and
 * both back and the title's left button finish the activity with a fixed result code.
 */
package com.velmetix.bjh.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.RedemptionGoodsInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedmeptionGoodsActivity extends MBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MyBaseAdapter<RedemptionGoodsInfo.GoodsListBean> adapter;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * Holds the last response from getData. changeNum reads its swap id string, so this must be
     * set before any quantity change.
     */
    RedemptionGoodsInfo redemptionGoodsInfo;
    /**
     * Backs the adapter. getData appends to it and pull-to-refresh clears it, so the adapter is
     * notified after each change.
     */
    private List<RedemptionGoodsInfo.GoodsListBean> list = new ArrayList<>();
    /**
     * Id from the launching intent, sent with the goods request and as the page parameter of click
     * tracking.
     */
    private String ids;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Sum of goods_num over list. setNum recomputes it from scratch each time instead of adjusting
     * it per click.
     */
    private int currNum = 0;
    /**
     * Limit shown after the slash. It is 10 until the first response replaces it with that
     * response's limit number, or with 0 when the limit is empty.
     */
    private int totalNum = 10;
    @BindView(com.velmetix.bjh.R.id.tv_total)
    TextView tvTotal;
    @BindView(com.velmetix.bjh.R.id.rl_contailer)
    RelativeLayout rlContailer;
    /**
     * Replaced on each add2Total call, and the running animation's update listener reads this
     * field.
     */
    private PathMeasure mPathMeasure;
    /**
     * Reused buffer that getPosTan fills with the curve point for each animation frame.
     */
    private float[] mCurrentPosition = new float[2];

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_redmeption_goods;
    }

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "超值换购商品");
        ids = getIntent().getStringExtra("bean_id");
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                setResult();
            }
        });
        titleView.setHintViewLine();
        // Binds each entry of list into a grid cell, and the click listeners set below capture
        // that cell's position and info.
        adapter = new MyBaseAdapter<RedemptionGoodsInfo.GoodsListBean>(context, list, com.velmetix.bjh.R.layout.list_item_redemption_goods_add) {
            @Override
            public void convert(MyViewHolder holder, RedemptionGoodsInfo.GoodsListBean info, int position) {
                holder.setImageURI(R.id.iv_pic, info.getOriginal_img(), 5, RoundedCornersTransformation2.CornerType.TOP)
                        .setText(R.id.tv_title, info.getGoods_name())
                        .setText(com.velmetix.bjh.R.id.tv_old_price, "￥" + info.getShop_price())
                        .setText(com.velmetix.bjh.R.id.tv_num, info.getGoods_num() + "")
                        .setText(com.velmetix.bjh.R.id.tv_price, info.getSwap_price());
                TextView tvSyb = holder.getView(com.velmetix.bjh.R.id.tv_money_syb);
                CommonUtils.setZHLine((TextView) holder.getView(com.velmetix.bjh.R.id.tv_old_price));
                tvSyb.setText(Html.fromHtml("换购价:<font color='#000000'>￥</font>"));
                // Items with stock show the add and subtract controls. Items with no stock hide
                // them and show iv_ysq instead.
                if (info.getStore_count() > 0) {
                    holder.getView(com.velmetix.bjh.R.id.rl_change).setVisibility(View.VISIBLE);
                    holder.getView(com.velmetix.bjh.R.id.iv_ysq).setVisibility(View.GONE);
                } else {
                    holder.getView(com.velmetix.bjh.R.id.rl_change).setVisibility(View.GONE);
                    holder.getView(com.velmetix.bjh.R.id.iv_ysq).setVisibility(View.VISIBLE);
                }
                holder.getView(com.velmetix.bjh.R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Operation 1 adds one, and the picture view is passed so the flying copy
                        // starts from it.
                        changeNum(position, 1, (ImageView) holder.getView(R.id.iv_pic));

                    }
                });
                holder.getView(com.velmetix.bjh.R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Operation 2 subtracts. The check stops a request from being sent when
                        // the count is already 0, and no animation runs.
                        if (info.getGoods_num() > 0)
                            changeNum(position, 2, null);
                    }
                });
                holder.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the goods detail and reports the click with a 1-based index, so
                        // tapping the third item sends I_INDEX "3".
                        Utils.startActivity(context, GoodsDetailActivity.class, info.getGoods_id());
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "RedmeptionGoodsActivity");
                        map.put("F_PAGE_PARAM", ids);
                        map.put("I_INDEX", (position + 1) + "");
                        map.put("GOODS_ID", info.getGoods_id() + "");

                        VollayRequest.collectMsg(
                                Utils.parseCollectMsgParame(context, "TE_ACTIVITY_CLICK", "商品换购页", map));
                    }
                });
            }
        };
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rv.setAdapter(adapter);
        rv.setLayoutManager(manager);
        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    /**
     * 改变数量
     */
    private void changeNum(int pos, int opration, ImageView iv) {
        // Sends the item's goods id and swap id, the operation and the swap id string from the
        // last load. On success the count returned by the server replaces the local one rather
        // than being adjusted locally. The total is then recomputed and every cell is rebound. A
        // failure only shows a toast and leaves the count unchanged.
        VollayRequest.operationGoods(list.get(pos).getGoods_id(), list.get(pos).getSwap_id(),
                opration, redemptionGoodsInfo.getSwapIdStr(), new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        RedemptionGoodsInfo.GoodsListBean bean = (RedemptionGoodsInfo.GoodsListBean) t;
                        list.get(pos).setGoods_num(bean.getGoodsNum());
                        setNum();
                        adapter.notifyItemRangeChanged(0, list.size());
                        if (opration == 1) {
                            add2Total(iv);
                        }
                    }

                    @Override
                    public void onFiled(Object err) {
                        Utils.showToast(err.toString());
                    }
                });
    }

    /**
     * Example: counts of 2, 0 and 3 with a limit of 10 give currNum 5 and a label ending in
     * "5/10".
     */
    private void setNum() {
        currNum = 0;
        for (int i = 0; i < list.size(); i++) {
            currNum += list.get(i).getGoods_num();
        }
        tvTotal.setText("享超值换购，您还可换购超值商品" + currNum + "/" + totalNum + "件");
    }

    private void add2Total(ImageView view) {
        //创建小球
        final RoundImageView imageView = new RoundImageView(context);
        imageView.setImageDrawable(view.getDrawable());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Utils.dp2px(30), Utils.dp2px(30));
        rlContailer.addView(imageView, lp);


        //获取父容器位置
        int[] parentLocation = new int[2];
        rlContailer.getLocationInWindow(parentLocation);

        //获取起点位置
        int[] startLoc = new int[2];
        view.getLocationInWindow(startLoc);

        //获取终点位置
        int[] endLoc = new int[2];
        tvTotal.getLocationInWindow(endLoc);

        //计算出起点与终点的相对位置
        float startX = startLoc[0] - parentLocation[0] + view.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + view.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + tvTotal.getWidth() / 2;
        float toY = endLoc[1] - parentLocation[1];
        //开始绘制贝塞尔曲线
        Path path = new Path();
        // The control point shares the start's height, so the copy first moves sideways and then
        // bends toward the label.
        path.moveTo(startX, startY);
        //使用二次贝塞尔曲线，控制点取起点与终点横向的中点
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        mPathMeasure = new PathMeasure(path, false);

        //属性动画，从0到曲线长度
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The animated value is a distance along the curve, not a time. With the linear
        // interpolator, a 700px curve is crossed at 1px per millisecond.
        valueAnimator.setDuration(700);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Translation puts the copy's top-left corner, not its center, on the curve point, because
        // the copy sits at the container's origin with no layout rules.
        valueAnimator.addUpdateListener(animation -> {
            // 当插值计算进行时，获取中间的每个值，
            // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
            float value = (Float) animation.getAnimatedValue();
            // 获取当前点坐标封装到mCurrentPosition
            // boolean getPosTan(float distance, float[] pos, float[] tan) ：
            // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标。
            mPathMeasure.getPosTan(value, mCurrentPosition, null);
            //mCurrentPosition此时就是中间距离点的坐标值，赋值给imageview
            imageView.setTranslationX(mCurrentPosition[0]);
            imageView.setTranslationY(mCurrentPosition[1]);
        });
        // 开始执行动画
        valueAnimator.start();
        // 动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            // Only onAnimationEnd does work: it removes the copy so repeated adds do not leave
            // views behind in the container.
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // 当动画结束后：
            @Override
            public void onAnimationEnd(Animator animation) {
                // 把移动的图片imageview从父布局里移除
                rlContailer.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Does not call the superclass, so back goes through setResult, the same path as the
        // title's left button.
        setResult();
    }

    private void setResult() {
        // The caller receives result code 1015 and an intent with no extras.
        setResult(1015, new Intent());
        this.finish();
    }

    /**
     * Not changed anywhere in this class, so every load and refresh sends the same page value.
     */
    private int page = 1;

    private void getData() {
        // Appends the response's goods to list rather than replacing it, which is why refresh
        // clears the list first.
        VollayRequest.getRecRedemptionGoods(ids, 0, page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object t) {
                mPtrFrame.refreshComplete();
                redemptionGoodsInfo = (RedemptionGoodsInfo) t;
                list.addAll(redemptionGoodsInfo.getGoodsList());
                // The empty-state view is shown only when no goods have been loaded at all.
                if (list.size() > 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
                // A limit of "8" makes the label read x/8, and a null or empty limit sets it to 0.
                if (!TextUtils.isEmpty(redemptionGoodsInfo.getLimitNum()))
                    totalNum = Integer.valueOf(redemptionGoodsInfo.getLimitNum());
                else {
                    totalNum = 0;
                }
                adapter.notifyDataSetChanged();
                mPtrFrame.refreshComplete();
                setNum();
            }

            @Override
            public void onFiled(Object err) {
                mPtrFrame.refreshComplete();
                mPtrFrame.refreshComplete();
                Utils.showToast(err.toString());
                // Goods that were already loaded stay visible. The empty-state view appears only
                // when nothing has loaded, and setNum still redraws the label with the current
                // limit.
                if (list.isEmpty()) {
                    nullView.setVisibility(View.VISIBLE);
                }
                setNum();
            }
        });
    }
}
