/*
 * Shows one image whose URL comes from the "good_img" argument, so the fragment must be created
 * with arguments holding that key.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;

public class GoodsImgFragment extends BaseFragment {
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @Override
    public void doFlow(View view) {
        String url = getArguments().getString("good_img");
        Utils.showImgUrl(context, url, ivPic);
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_goods_img;
    }
}
