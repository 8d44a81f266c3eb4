/*
 * Shows one HBListInfo record. It reads the record id from the launching intent, sets up the title
 * bar and an empty list, then requests the record and fills the header text, avatar and list rows
 * from the result. doFlow must run initView before getData: getData sends the id that initView
 * reads, and its callback updates the adapter that initView creates. A tap on tv_mx opens
 * SZMXActivity.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.HBListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class HBListInfoActivity extends MBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.tv_title_content)
    TextView tvTitle;
    @BindView(com.velmetix.bjh.R.id.tv_num)
    TextView tvNum;
    @BindView(com.velmetix.bjh.R.id.tv_mx)
    TextView tvMX;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.riv_head)
    RoundImageView rivHead;
    private String id;
    private MyBaseAdapter<HBListInfo.ListBean> adapter;
    /**
     * This is the list object handed to the adapter; getData appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<HBListInfo.ListBean> list = new ArrayList<>();
    /**
     * Stays null until the first successful request, which is why convert checks it before
     * comparing counts.
     */
    HBListInfo infos;
    @Override
    public void doFlow() {

        initView();
        getData();
    }
    private void initView(){
        id = getIntent().getStringExtra("bean_id");
        //设置标题栏的颜色
        titleView.setBgColor(getResources().getColor(com.velmetix.bjh.R.color.hb_red));
        //设置标题的内容
        titleView.setTitle("红包详情");
        titleView.setTitleColor(com.velmetix.bjh.R.color.white);
        titleView.setLeftIcon(com.velmetix.bjh.R.drawable.ic_back_white);
        titleView.setStatusColor(getResources().getColor(com.velmetix.bjh.R.color.hb_red));
        titleView.setStatusBarVisible();
        //设置点击左侧按钮的点击函数
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        adapter=new MyBaseAdapter<HBListInfo.ListBean>(context,list,com.velmetix.bjh.R.layout.list_item_hb) {
            @Override
            public void convert(MyViewHolder holder, HBListInfo.ListBean bean, int i) {
                holder.setText(R.id.tv_name,bean.getNick())
                        .setText(R.id.tv_money,bean.getMoney()+"元")
                        .setText(R.id.tv_time,bean.getCreate_time()).setImageURI(com.velmetix.bjh.R.id.riv_header,bean.getHead());
                // The tv_best label is filled only for a row with is_top 1, and only once the
                // total count equals the rows loaded. For example, already 3 and left 0 with 3
                // rows shows it, while already 2 and left 1 with 2 rows compares 3 with 2 and
                // blanks it. Every other branch writes an empty string, because a recycled row
                // would otherwise keep the label of the item it showed before.
                if(bean.getIs_top()==1){
                    if(infos!=null){
                        if(infos.getAlreadyLuckyCount()+ infos.getLeftLuckyCount()==HBListInfoActivity.this.list.size()){
                            holder.setText(com.velmetix.bjh.R.id.tv_best,"手气最佳");
                        }else {
                            holder.setText(com.velmetix.bjh.R.id.tv_best,"");
                        }
                    }else {
                        holder.setText(com.velmetix.bjh.R.id.tv_best,"");
                    }
                }else {
                    holder.setText(com.velmetix.bjh.R.id.tv_best,"");
                }
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // With nested scrolling off, the list does not scroll on its own and leaves scrolling to
        // any enclosing nested-scrolling parent.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(linearLayoutManager);
    }
    private void getData(){
        VollayRequest.getHBListInfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                infos= (HBListInfo) o;
                tvTitle.setText(infos.getContent());
                Utils.showImgUrl(context,infos.getHead(),rivHead);
                // The total is always already plus left. With nothing left, the text also gives
                // the period in seconds; for example, already 5, left 0 and period 12 report 5 in
                // total, 5 claimed, gone in 12 seconds.
                if(infos.getLeftLuckyCount()==0){
                    tvNum.setText("总共"+(infos.getAlreadyLuckyCount()+infos.getLeftLuckyCount())
                            +"个，已领"+infos.getAlreadyLuckyCount()+"个，"+infos.getPeriod()+"秒被抢光");
                }else {
                    tvNum.setText("总共"+(infos.getAlreadyLuckyCount()+infos.getLeftLuckyCount())
                            +"个，已领"+infos.getAlreadyLuckyCount()+"个");
                }
                list.addAll(infos.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object o) {
                // Only a failure whose text equals NEED_AGAIN_REQUEST re-sends the same request;
                // any other failure leaves the screen unchanged.
                if(Constants.NEED_AGAIN_REQUEST.equals(o.toString())){
                    getData();
                }
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_hblist_info;
    }
    @OnClick({com.velmetix.bjh.R.id.tv_mx})
    public void onViewClicked(View view) {
        // Only tv_mx is bound to this method, so the switch has one case, and any other id would
        // do nothing.
        switch (view.getId()) {
            case com.velmetix.bjh.R.id.tv_mx:
                Utils.startActivity(context,SZMXActivity.class);
                break;
        }
    }
}
