/*
 * Shows the result of one opened streamer red envelope: a sender header, a claim summary line, and
 * a scrolling list of everyone who claimed a share. The constructor only stores the context and
 * the LiveHBOpenInfo. Views are inflated and filled in init, which onCreate calls when the dialog
 * is first shown, so nothing is bound before show(). The status value picks which of two header
 * panels is visible, and the log entries feed a RecyclerView through an inline MyBaseAdapter.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.LiveHBOpenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * describtion:主播红包详情对话框
 */
public class LiveHBDetailDialog extends AlertDialog implements View.OnClickListener {
    private LiveHBOpenInfo info;
    private RecyclerView rv;
    private Context context;
    private List<LiveHBOpenInfo.LogBean> list = new ArrayList<>();
    private MyBaseAdapter<LiveHBOpenInfo.LogBean> adapter;
    private RelativeLayout rlNoMoney, rlHaveMoney;
    private TextView tvTitle, tvTitle1, tvContent, tvMoney, tvTotal;
    private RoundImageView rivHeader, rivHeader1;
    /**
     * init dereferences info, getInfo() and getLog() without checks, so all three must be non-null
     * by the time the dialog is shown.
     */
    public LiveHBDetailDialog(Context context, LiveHBOpenInfo info) {
        super(context, R.style.dialog);
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == cn.tallatra.bjhpm.R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Binds views, fills the panel chosen by status, builds the claimant list, then sizes the
     * window. In this class it is only reached through onCreate, after setContentView has made the
     * layout available to findViewById.
     */
    public void init() {
        View contentview = LayoutInflater.from(context).inflate(R.layout.layout_live_hb_detail, null);
        setContentView(contentview);
        rv = contentview.findViewById(cn.tallatra.bjhpm.R.id.rv);
        rlNoMoney = contentview.findViewById(R.id.rl_no_money);
        rlHaveMoney = contentview.findViewById(R.id.rl_have_money);
        tvTitle = contentview.findViewById(cn.tallatra.bjhpm.R.id.tv_title);
        tvTitle1 = contentview.findViewById(R.id.tv_title1);
        rivHeader = contentview.findViewById(R.id.riv_no_header);
        rivHeader1 = contentview.findViewById(R.id.riv_have_header);
        tvContent = contentview.findViewById(cn.tallatra.bjhpm.R.id.tv_content);
        tvMoney = contentview.findViewById(cn.tallatra.bjhpm.R.id.tv_money);
        tvTotal = contentview.findViewById(R.id.tv_total);
        findViewById(cn.tallatra.bjhpm.R.id.iv_close).setOnClickListener(this);
        // Status 0 shows rl_no_money with the sender avatar and name. Any other status shows
        // rl_have_money with the sender, title and the amount from getMoney(). Both branches write
        // tvTotal.
        if (info.getStatus() == 0) {
            rlNoMoney.setVisibility(View.VISIBLE);
            rlHaveMoney.setVisibility(View.GONE);
            Utils.showImgUrl(context, info.getInfo().getSend_avatar(), rivHeader);
            tvTitle.setText(info.getInfo().getSend_name());
            // Both times are strings parsed with Long.valueOf, which throws NumberFormatException
            // on non-numeric text. For example, num 10, send_num 10, add_time "100" and
            // send_over_time "160" give 总共10个，已领取10个,60秒抢光.
            tvTotal.setText("总共" + info.getInfo().getNum() + "个，已领取" + info.getInfo().getSend_num() + "个,"+(Long.valueOf(info.getInfo().getSend_over_time())-Long.valueOf(info.getInfo().getAdd_time()))+"秒抢光");
        } else {
            rlNoMoney.setVisibility(View.GONE);
            rlHaveMoney.setVisibility(View.VISIBLE);
            Utils.showImgUrl(context, info.getInfo().getSend_avatar(), rivHeader1);
            tvTitle1.setText(info.getInfo().getSend_name());
            tvContent.setText(info.getInfo().getTitle());
            tvMoney.setText(info.getMoney());
            // When send_over_time parses to 0, the elapsed-seconds suffix is left off. The line
            // then shows only the total and claimed counts, e.g. 总共10个，已领取3个.
            if(Long.valueOf(info.getInfo().getSend_over_time())!=0)
            tvTotal.setText("总共" + info.getInfo().getNum() + "个，已领取" + info.getInfo().getSend_num() + "个,"+(Long.valueOf(info.getInfo().getSend_over_time())-Long.valueOf(info.getInfo().getAdd_time()))+"秒抢光");
            else
            tvTotal.setText("总共" + info.getInfo().getNum() + "个，已领取" + info.getInfo().getSend_num() + "个");
        }
        // The log entries are copied into the adapter's backing list. An empty log leaves the list
        // empty and shows no rows, but a null log makes addAll throw NullPointerException.
        list.addAll(info.getLog());
        adapter = new MyBaseAdapter<LiveHBOpenInfo.LogBean>(context, list, R.layout.list_item_live_hb) {
            @Override
            public void convert(MyViewHolder holder, final LiveHBOpenInfo.LogBean data, int position) {
                holder.setImageURI(R.id.riv_header, data.getUser_avatar())
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, data.getUser_nickname())
                        .setText(cn.tallatra.bjhpm.R.id.tv_time, data.getGet_time())
                        .setText(cn.tallatra.bjhpm.R.id.tv_money, data.getGet_money() + "元");
                // The badge is set both ways because RecyclerView reuses row views. A row that
                // once showed tv_best would otherwise keep it after being rebound to an entry
                // whose is_most is not 1.
                if (data.getIs_most() == 1) {
                    holder.getView(R.id.tv_best).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_best).setVisibility(View.GONE);
                }
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();// 获取屏幕尺寸
        // WRAP_CONTENT for both dimensions lets the window take its size from the inflated layout,
        // not from the screen.
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // A tap outside the dialog closes it, in addition to the iv_close button wired above.
        this.setCanceledOnTouchOutside(true); // 外部点击取消
    }

}
