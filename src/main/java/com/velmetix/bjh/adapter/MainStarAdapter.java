/*
 * Builds one ViewPager page per jewelry box in the supplied list. instantiateItem inflates
 * star_item_layout, fills it from that box and adds it to the container. A page shows the box
 * cover, the box pic in three more image views, and an item count. Boxes with no jewelry show an
 * empty label; the others show a horizontal strip of their jewelry. Tapping the cover opens the
 * add-box screen for id 0 and the detail screen otherwise. The page view itself is the key object:
 * destroyItem removes it and isViewFromObject matches it by identity.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AddCasketActivity;
import com.velmetix.bjh.activity.MyCasketDetailActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.entry.CasketInfo;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.weight.AutoPollAdapter;
import com.velnetro.common_base.weight.AutoPollRecyclerView;
import com.velnetro.common_base.weight.CustomViewPager;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 珠宝首饰盒适配器
 */
public class MainStarAdapter extends PagerAdapter {

    /**
     * These view fields are overwritten on every instantiateItem call, so they hold the views of
     * the most recently built page only; per-page state lives in the inflated views, not here.
     */
    private ImageView mImageView;
    private AutoPollRecyclerView rv;
    private List<CasketInfo.ListBean> mDatas;
    private Context mContext;
    private RelativeLayout rlBottom;
    private TextView mTvNum;
    private TextView mtvEmpty;
    private ImageView mIvCover;
    private ImageView mIvCover2;
    private int width;
    private String tag;
    private boolean hasInitTotal = false;
    private CustomViewPager mViewPager;
    private int mOriginSize;
    private ImageView mImageView2;
    private RelativeLayout rlCover;
    private RelativeLayout rlCover2;

    /**
     * The list is kept by reference, so getCount follows the caller's list; call
     * notifyDataSetChanged after changing it.
     */
    public MainStarAdapter(List<CasketInfo.ListBean> datas, Context context, CustomViewPager viewPager, int originSize) {
        this.mDatas = datas;
        this.mContext = context;
        this.mViewPager = viewPager;
        mOriginSize = originSize;
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // Screen width in pixels, read once here and reused to size the two cover containers on
        // every page.
        width = metrics.widthPixels;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //将要展示的图片相关信息实例化成View对象
        View view = LayoutInflater.from(mContext).inflate(R.layout.star_item_layout, container, false);
        mImageView = view.findViewById(R.id.iv_star_item);
        mImageView2 =view.findViewById(R.id.iv_star_item_two);
        rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        rlBottom = view.findViewById(R.id.rl_bottom);
        mTvNum = view.findViewById(R.id.tv_num);
        mtvEmpty = view.findViewById(R.id.tv_empty);
        mIvCover = view.findViewById(R.id.iv_cover);
        mIvCover2 = view.findViewById(R.id.iv_cover2);
        rlCover = view.findViewById(R.id.rl_cover);
        rlCover2 = view.findViewById(R.id.rl_cover2);
        // The count text is the total followed by "件", e.g. a total of 3 shows "3件".
        mTvNum.setText(mDatas.get(position).getJewelry_total()+"件");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCover.getLayoutParams();
        // The container width is half the screen minus two dp2px values plus a fixed 190 px. For
        // example, if dp2px returns 375 and 45, a 1080-px screen gives 540 - 375 - 45 + 190 = 310
        // px. rlCover2 gets the same width below.
        layoutParams.width = width / 2 - CommonUtils.dp2px(125) - CommonUtils.dp2px(15) + 190;
        rlCover.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rlCover2.getLayoutParams();
        layoutParams2.width = width / 2 - CommonUtils.dp2px(125) - CommonUtils.dp2px(15) + 190;
        rlCover2.setLayoutParams(layoutParams2);
        // The same pic URL is loaded into both cover images and the second star image, each with
        // all corners rounded.
        CommonUtils.showImgUrl(mContext, mDatas.get(position).getPic(), mIvCover, 1, RoundedCornersTransformation2.CornerType.ALL);
        CommonUtils.showImgUrl(mContext, mDatas.get(position).getPic(), mIvCover2, 1, RoundedCornersTransformation2.CornerType.ALL);
        CommonUtils.showImgUrl(mContext, mDatas.get(position).getPic(), mImageView2, 0, RoundedCornersTransformation2.CornerType.ALL);
        //处理图片加载及点击事件
        if (mDatas.get(position).getJewelry_list().size() == 0) {//空首饰盒
            // Empty-box layout: show the empty label, round all corners of the cover and hide the
            // bottom strip. getJewelry_list() must not be null, since size() is called on it.
            mtvEmpty.setVisibility(View.VISIBLE);
            CommonUtils.showImgUrl(mContext, mDatas.get(position).getCover_pic(),  mImageView, 4, RoundedCornersTransformation2.CornerType.ALL);
            rlBottom.setVisibility(View.GONE);
            // Only the placeholder box with id 0 hides the count; an empty box with a real id
            // keeps the layout's default visibility.
            if (mDatas.get(position).getId()==0){
                mTvNum.setVisibility(View.GONE);
            }
        } else {

            mTvNum.setVisibility(View.VISIBLE);


            rlBottom.setVisibility(View.VISIBLE);
            // With the bottom strip shown under the cover, only the top corners are rounded.
            CommonUtils.showImgUrl(mContext, mDatas.get(position).getCover_pic(), mImageView, 4, RoundedCornersTransformation2.CornerType.TOP);
            mtvEmpty.setVisibility(View.GONE);
            AutoPollAdapter autoPollAdapter = new AutoPollAdapter(mContext, mDatas.get(position).getJewelry_list(), false);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(autoPollAdapter);
            // Auto-scrolling starts only with more than 6 pieces; with 6 or fewer, the strip is
            // static.
            if (mDatas.get(position).getJewelry_list().size() > 6) {
                rv.start();
            }
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch depends on the id, not on the list size, so a box with a nonzero id
                // and no jewelry still opens the detail screen.
                if (mDatas.get(position).getId()==0){//空首饰盒

                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "BoxHome");
                    map.put("ITEM_ID", "2");
                    map.put("ITEM_NAME", "点击图片");
                    // Sends a click event for the add action before navigating.
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(mContext, "TE_BOXADD_CLICK", "首饰盒首页", map));

                    Intent intent = new Intent(mContext, AddCasketActivity.class);
                    mContext.startActivity(intent);
                }else {//非空首饰盒
                    Intent intent = new Intent(mContext, MyCasketDetailActivity.class);
                    // The id is passed as a String extra under "bean_id", e.g. id 42 becomes "42".
                    intent.putExtra("bean_id",""+mDatas.get(position).getId());
                    mContext.startActivity(intent);
                }

            }
        });
        // The returned view is the key object that destroyItem and isViewFromObject receive.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        //如果入参View就是一个View对象就返回true
        return view == object;
    }
}
