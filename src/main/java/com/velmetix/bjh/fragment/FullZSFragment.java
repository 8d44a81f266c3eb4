/*
 * Shows one certificate, with a required first image and note and an optional second image and
 * note, plus a number, all taken from the fragment arguments. imgs keeps the image URLs in display
 * order, so index 0 is pic1 and index 1 exists only when pic2 is non-empty. Tapping either image
 * opens PhotoBrowserDialog on all the URLs, starting at the tapped one. View ids come from two R
 * classes, and the ids used in onViewClicked must match the ones bound in
 * FullZSFragment_ViewBinding.
 */
package com.velmetix.bjh.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FullZSFragment extends BaseFragment {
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
    @BindView(com.velmetix.bjh.R.id.ll2)
    LinearLayout ll2;
    private List<String> imgs = new ArrayList<>();
    private CurrGoodsInfo.CertificateInfoBean bean;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_zs_full;
    }

    @Override
    public void doFlow(View view) {
        // Requires arguments holding a non-null "good_img" bean and a "num" value stored as a
        // String, or the cast fails.
        Bundle bundle = getArguments();
        bean = (CurrGoodsInfo.CertificateInfoBean) bundle.getParcelable("good_img");
        tvNum.setText((String) bundle.get("num"));
        imgs.add(bean.getPic1());
        Utils.showImgUrl(context, bean.getPic1(), ivPic);
        tvNote.setText(bean.getNote1());

        // With no pic2 the whole second row is hidden. iv_pic2 then cannot be tapped, so
        // imgs.get(1) is reached only when it exists.
        if (TextUtils.isEmpty(bean.getPic2())) {
            ivPic1.setVisibility(View.GONE);
            tvNote1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
        } else {
            imgs.add(bean.getPic2());
            Utils.showImgUrl(context, bean.getPic2(), ivPic1);
            ivPic1.setVisibility(View.VISIBLE);
            tvNote1.setVisibility(View.VISIBLE);
            tvNote1.setText(bean.getNote2());
            ll2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_pic, com.velmetix.bjh.R.id.iv_pic2})
    public void onViewClicked(View view) {
        PhotoBrowserDialog dialog;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_pic:
                dialog = new PhotoBrowserDialog();
                bundle = new Bundle();
                // curImageUrl picks the starting picture inside the full imageUrls array.
                bundle.putString("curImageUrl", imgs.get(0));
                bundle.putStringArray("imageUrls", imgs.toArray(new String[imgs.size()]));
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "");
                break;
            case com.velmetix.bjh.R.id.iv_pic2:
                dialog = new PhotoBrowserDialog();
                bundle = new Bundle();
                bundle.putString("curImageUrl", imgs.get(1));
                bundle.putStringArray("imageUrls", imgs.toArray(new String[imgs.size()]));
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "");
                break;
        }
    }
}
