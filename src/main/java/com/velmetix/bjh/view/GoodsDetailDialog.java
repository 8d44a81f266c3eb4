/*
 * Shows a goods detail popup at 80% of the screen width. It holds the goods name, an optional
 * attribute list, optional text content and a ViewPager with one GoodsImgFragment per image URL.
 * All data come from the static info, which showDialog sets just before show. Nothing is put into
 * the arguments, so onCreateView depends on that static being set. The attribute and content
 * sections are hidden when their data are empty.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.LiveGoodsDetailInfo;
import com.velmetix.bjh.fragment.GoodsImgFragment;

public class GoodsDetailDialog extends DialogFragment {
    private ViewPager vp;
    private TextView tvName, tvTitle1, tvTitle2, tvContent;
    private View viewLine;
    private RecyclerView rvAttr;
    private RelativeLayout rlAttr;
    private Context context;
    /**
     * Written only by showDialog, and read by onCreateView and ImgAdapter.
     */
    private static LiveGoodsDetailInfo info;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_goods_detail, container, false);

        vp = view.findViewById(R.id.vp);
        tvName = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
        tvTitle1 = view.findViewById(R.id.tv_title1);
        tvTitle2 = view.findViewById(cn.tallatra.bjhpm.R.id.tv_title2);
        tvContent = view.findViewById(cn.tallatra.bjhpm.R.id.tv_content);
        viewLine = view.findViewById(R.id.line);
        rvAttr = view.findViewById(R.id.rv_attr);
        rlAttr = view.findViewById(R.id.rl_attr);

        // info, getInfo() and getAttr() are dereferenced without checks, so showDialog must be
        // given a fully populated object.
        tvName.setText(info.getInfo().getGoods_name());
        // When the attribute list is empty, its container, the divider and its heading are hidden
        // together. Otherwise all three are shown and the list is filled.
        if (info.getAttr().size() == 0) {
            rlAttr.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvTitle1.setVisibility(View.GONE);
        } else {
            rlAttr.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvTitle1.setVisibility(View.VISIBLE);

            //商品属性列表
            MyBaseAdapter myBaseAdapter = new MyBaseAdapter<LiveGoodsDetailInfo.AttrBean>(context, info.getAttr(), R.layout.list_item_attr) {
                @Override
                public void convert(MyViewHolder holder, LiveGoodsDetailInfo.AttrBean data, int position) {
                    holder.setText(cn.tallatra.bjhpm.R.id.tv_name, data.getAttr_name() + ":" + data.getAttr_value());
                }
            };

            rvAttr.setAdapter(myBaseAdapter);
            //添加布局
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvAttr.setLayoutManager(linearLayoutManager);
            // Turns off nested scrolling for the attribute list inside the dialog layout.
            rvAttr.setNestedScrollingEnabled(false);
        }


        // TextUtils.isEmpty treats both null and "" as empty, and either case hides the content
        // heading and its text.
        if (TextUtils.isEmpty(info.getInfo().getGoods_content())) {
            tvTitle2.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        } else {
            tvTitle2.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(info.getInfo().getGoods_content());
        }


        // Pages come from the image URL list, so an empty list leaves the pager with no pages.
        ImgAdapter adapter = new ImgAdapter(getChildFragmentManager());
        vp.setAdapter(adapter);


        return view;

    }

    /**
     * info has to be set before show, because onCreateView reads it when the dialog builds its
     * view.
     */
    public static void showDialog(FragmentManager childFragmentManager, LiveGoodsDetailInfo liveGoodsDetailInfo) {
        info = liveGoodsDetailInfo;

        GoodsDetailDialog gsDialog = new GoodsDetailDialog();
        gsDialog.show(childFragmentManager, "tag");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog has a window. If the window is null, sizing is
        // skipped.
        Window win = getDialog().getWindow();
        if (win != null) {
            // 设置透明背景
            win.setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }

            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams params = win.getAttributes();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The width is 80% of the screen's pixel width, truncated. For example, 1080 px gives
            // 864.
            params.width = (int) (metrics.widthPixels * 0.8);

            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            win.setAttributes(params);
        }
    }



    /**
     * getItem passes the URL at the given position under the key good_img, and getCount follows
     * the same list.
     */
    class ImgAdapter extends FragmentPagerAdapter {


        public ImgAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            GoodsImgFragment goodsImgFragment = new GoodsImgFragment();
            Bundle bundle = new Bundle();
            bundle.putString("good_img", info.getInfo().getImgList().get(position));
            goodsImgFragment.setArguments(bundle);

            return goodsImgFragment;
        }

        @Override
        public int getCount() {
            return info.getInfo().getImgList().size();

        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
