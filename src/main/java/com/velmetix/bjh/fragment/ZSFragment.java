/*
 * Shows one certificate's first image and note, plus a second image and note when a second picture
 * URL exists. The data comes from the "good_img" Parcelable and the "num" string in the fragment
 * arguments. doFlow fills imgs in display order, and the click handler later reads it. Tapping
 * either image opens PhotoBrowserDialog with every collected URL, starting at the tapped image.
 */
package com.velmetix.bjh.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.CurrGoodsInfo;
import com.velmetix.bjh.view.PhotoBrowserDialog;

import java.util.ArrayList;
import java.util.List;

public class ZSFragment extends BaseFragment {
    @BindView(com.velmetix.bjh.R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(com.velmetix.bjh.R.id.note1)
    TextView tvNote;
    @BindView(com.velmetix.bjh.R.id.iv_pic2)
    ImageView ivPic1;
    @BindView(com.velmetix.bjh.R.id.note2)
    TextView tvNote1;
    /**
     * Index 0 is always pic1. Index 1 exists only when pic2 is non-empty, and the click handler
     * indexes the list on that basis.
     */
    private List<String> imgs = new ArrayList<>();
    private CurrGoodsInfo.CertificateInfoBean bean;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_zs;
    }

    @Override
    public void doFlow(View v) {
        Bundle b = getArguments();
        bean = b.getParcelable("good_img");
        tvNum.setText((String) b.get("num"));
        imgs.add(bean.getPic1());
        Utils.showImgUrl(context, bean.getPic1(), ivPic);
        tvNote.setText(bean.getNote1());
        // With pic2 empty, the second image view is GONE and so cannot be tapped. This keeps
        // imgs.get(1) from being reached while imgs holds a single URL.
        if (TextUtils.isEmpty(bean.getPic2())) {
            ivPic1.setVisibility(View.GONE);
            tvNote1.setVisibility(View.GONE);
        } else {
            imgs.add(bean.getPic2());
            Utils.showImgUrl(context, bean.getPic2(), ivPic1);
            ivPic1.setVisibility(View.VISIBLE);
            tvNote1.setVisibility(View.VISIBLE);
            tvNote1.setText(bean.getNote2());
        }
    }

    @OnClick({R.id.iv_pic, com.velmetix.bjh.R.id.iv_pic2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                PhotoBrowserDialog fragment = new PhotoBrowserDialog();
                Bundle args = new Bundle();
                args.putString("curImageUrl", imgs.get(0));
                // Both cases pass the full URL list so the browser can page between images.
                // curImageUrl only picks where it opens.
                args.putStringArray("imageUrls", imgs.toArray(new String[imgs.size()]));
                fragment.setArguments(args);
                fragment.show(getChildFragmentManager(), "");
                break;
            case com.velmetix.bjh.R.id.iv_pic2:
                PhotoBrowserDialog fragment1 = new PhotoBrowserDialog();
                Bundle args1 = new Bundle();
                args1.putString("curImageUrl", imgs.get(1));
                args1.putStringArray("imageUrls", imgs.toArray(new String[imgs.size()]));
                fragment1.setArguments(args1);
                fragment1.show(getChildFragmentManager(), "");
                break;
        }
    }
}
