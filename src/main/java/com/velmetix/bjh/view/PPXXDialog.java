/*
 * Shows one YZDetailInfo item in a 280dp-wide popup with the fullscreen flag: picture, name,
 * description, and label/value rows for market price, starting price, stone weight, total weight
 * and valuation. init runs from onCreate and fills every view from info in one pass. It then hides
 * the valuation row when that text is empty, and the market-price row when the price is not above
 * zero. The close icon and a touch outside both dismiss it.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.YZDetailInfo;

public class PPXXDialog extends AlertDialog implements View.OnClickListener {
    private YZDetailInfo info;

    private ImageView ivClose;

    private ClickListenerInterface clickListenerInterface;

    private Context context;


    public PPXXDialog(final Context context,YZDetailInfo info) {
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context=context;
        this.info=info;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
           dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(this.context).inflate(com.velmetix.bjh.R.layout.layout_ppxx, null);
        setContentView(view);

        ivClose = view.findViewById(R.id.iv_close);

        TextView tvName=view.findViewById(R.id.tv_name);
        TextView tvScj=view.findViewById(com.velmetix.bjh.R.id.tv_scj);
        TextView tvQpj=view.findViewById(com.velmetix.bjh.R.id.tv_qpj);
        TextView tvZszl=view.findViewById(com.velmetix.bjh.R.id.tv_zszl);
        TextView tvZl=view.findViewById(com.velmetix.bjh.R.id.tv_zl);
        ImageView ivPic=view.findViewById(R.id.iv_pic);
        TextView tvDesc=view.findViewById(com.velmetix.bjh.R.id.tv_desc);
        TextView tvGj=view.findViewById(com.velmetix.bjh.R.id.tv_gj);

        tvDesc.setText(info.getIntro());



        Utils.showImgUrl(context,info.getPic(),ivPic,5);

        tvName.setText(info.getName());
        // Html.fromHtml turns the &nbsp; runs into spaces between label and value. The font tag
        // colours only the value.
        tvScj.setText(Html.fromHtml("市场价&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#141414'>¥"+info.getMarketPrise()+"</font>"));
        tvQpj.setText(Html.fromHtml("起拍价&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#141414'>¥"+info.getInitialPrice()+"</font>"));
        tvZszl.setText(Html.fromHtml("主石重量&nbsp;&nbsp;<font color='#141414'>"+info.getStoneWeight()+"</font>"));
        tvZl.setText(Html.fromHtml("总重&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#141414'>"+info.getWeight()+"</font>"));
        // A null valuation becomes an empty value. Otherwise every occurrence of the label prefix
        // is removed, so "估价：¥5,000" shows as "¥5,000".
        tvGj.setText(Html.fromHtml("估价&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#141414'>"+(info.getEvaluate_desc()==null?"":info.getEvaluate_desc().replace("估价：",""))+"</font>"));

        // This tests the raw text, so null and "" hide the row. Text that is only the prefix stays
        // visible with an empty value.
        if(TextUtils.isEmpty(info.getEvaluate_desc())){
            tvGj.setVisibility(View.GONE);
        }else{
            tvGj.setVisibility(View.VISIBLE);
        }

        // Commas are removed before parsing, so "12,800" becomes 12800.0, and null or "" counts as
        // 0. Text that is still not a number makes Double.valueOf throw NumberFormatException out
        // of init.
        double marketPrice=TextUtils.isEmpty(info.getMarketPrise())?0:Double.valueOf(info.getMarketPrise().replaceAll(",",""));

        // A zero or negative price hides the market-price row.
        if(marketPrice>0){
            tvScj.setVisibility(View.VISIBLE);
        }else{
            tvScj.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(this);


        //获得dialog的window窗口
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getResources().getDisplayMetrics();
        //宽度为280dp
        lp.width =Utils.dp2px(280);
        //高度自适应内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //将属性设置给窗体
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);//外部点击取消
    }

    public interface ClickListenerInterface {

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
