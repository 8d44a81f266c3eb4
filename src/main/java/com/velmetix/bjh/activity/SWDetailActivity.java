/*
 * Shows one item's picture, title and note, fetched by the id in the "bean_id" extra. doFlow reads
 * the id in initView before getData sends it, so that order matters.
 */
package com.velmetix.bjh.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.SWInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

public class SWDetailActivity extends MBaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    private String id;
    private SWInfo swInfo;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_swdetail;
    }

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "实物详情", this);
        id = getIntent().getStringExtra("bean_id");
    }

    private void getData() {
        VollayRequest.getSWInfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object t) {
                // The result is cast to SWInfo, and its picture, title and note fill the three
                // bound views.
                swInfo = (SWInfo) t;
                Utils.showImgUrl(context, swInfo.getPic(), ivPic);
                tvName.setText(swInfo.getTitle());
                tvNote.setText(swInfo.getNote());
            }

            @Override
            public void onFiled(Object err) {
                // Calls getData again only when the error text equals
                // Constants.NEED_AGAIN_REQUEST, sending one more request for each such match. Any
                // other failure leaves the views unfilled and shows no message.
                if (Constants.NEED_AGAIN_REQUEST.equals(err.toString()))
                    getData();
            }
        });
    }
}
