/*
 * Shows a list of PMJDInfo entries in a popup that takes 90% of the screen width and 80% of its
 * height, scrolled to the entry whose id equals currId. Tapping an entry opens YZDetailActivity
 * with that entry's id. The constructor only stores the context, list and id. onCreate calls init,
 * which inflates the layout, binds the adapter and sizes the window, so the list must be filled
 * before the dialog is first shown. The close icon and a touch outside both dismiss it.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.YZDetailActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.PMJDInfo;

import java.util.ArrayList;
import java.util.List;

public class PMJDDialog extends AlertDialog implements View.OnClickListener {
    private ImageView ivClose;

    private RecyclerView rv;

    private ClickListenerInterface clickListenerInterface;

    /**
     * The constructor replaces this empty list with the caller's list object, so the adapter, the
     * scroll search and the click handler all read that same list.
     */
    private List<PMJDInfo> list = new ArrayList<>();

    private MyBaseAdapter<PMJDInfo> adapter;

    private Context context;

    private String currId;

    public PMJDDialog(final Context context,List<PMJDInfo> list,String currId) {
        super(context, R.style.dialog);
        this.context=context;
        this.list=list;
        this.currId=currId;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon gets this listener in init, so any other id does nothing here.
        int id = v.getId();
        if (id == cn.tallatra.bjhpm.R.id.iv_close) {
           dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_pmjd, null);
        setContentView(view);

        rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);

        NullView nullView=view.findViewById(cn.tallatra.bjhpm.R.id.null_view);
        // The empty-state view is chosen once, in init, from the list size at that moment; the
        // RecyclerView is set up either way.
        if(list.size()==0){
            nullView.setVisibility(View.VISIBLE);
        }else{
            nullView.setVisibility(View.GONE);
        }

        adapter = new MyBaseAdapter<PMJDInfo>(context, list, R.layout.list_item_pmjd) {
            @Override
            public void convert(MyViewHolder helper, PMJDInfo info, int position) {
                helper.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic,info.getPic())
                .setText(cn.tallatra.bjhpm.R.id.tv_name,info.getName())
                .setText(R.id.tv_zszl,info.getStoneWeight())
                .setText(R.id.tv_zl,info.getWeight());
                ImageView ivStatus=helper.getView(R.id.iv_status);
                TextView tvCjjName=helper.getView(R.id.tv_cjj_name);
                // The status picks the icon, the label and which price to show: 1 and 2 show the
                // begin icon with the initial price, 3 shows the in-progress icon with the current
                // price, and 4 shows the end icon with the hammer price; any other value changes
                // none of these three views.
                if(info.getStat()==1){
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.p41_begin);
                    tvCjjName.setText("起拍价");
                    // The price is joined to the yuan sign as text, so an initial price of 1200
                    // shows as "¥1200".
                    helper.setText(R.id.tv_cjj,"¥"+info.getInitialPrice());
                }else if(info.getStat()==2){
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.p41_begin);
                    tvCjjName.setText("起拍价");
                    helper.setText(R.id.tv_cjj,"¥"+info.getInitialPrice());
                }else if(info.getStat()==3){
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.p41_ing);
                    tvCjjName.setText("当前价");
                    helper.setText(R.id.tv_cjj,"¥"+info.getCurrentPrice());
                }else if(info.getStat()==4){
                    ivStatus.setVisibility(View.VISIBLE);
                    tvCjjName.setText("成交价");
                    ivStatus.setImageResource(R.drawable.p41_end);
                    helper.setText(R.id.tv_cjj,"¥"+info.getHammerPrice());
                }

            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);

        rv.setLayoutManager(layoutManager);
        // The loop runs to the end and keeps the last matching index. For ids [a, b, a] and currId
        // a, position is 2. If no id matches, position stays 0 and the list opens at the top.
        if(list.size()!=0){
            int position=0;
            for(int i=0;i<list.size();i++){
                if(list.get(i).getId().equals(currId)){
                    position=i;
                }
            }

            rv.scrollToPosition(position);
        }

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes the same list the adapter binds, so the id passed
                // on belongs to the tapped row.
                Utils.startActivity(context, YZDetailActivity.class,list.get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        ivClose.setOnClickListener(this);

        //获得dialog的window窗口
        Window window = getWindow();
        // Size is set on the window after setContentView. On a 1080 by 2340 pixel screen this
        // gives 972 by 1872; the int cast drops any fraction.
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //宽度为屏幕宽度的90%
        lp.width = (int)(dm.widthPixels * 0.9);
        //高度为屏幕高度的80%
        lp.height = (int)(dm.heightPixels * 0.8);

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
