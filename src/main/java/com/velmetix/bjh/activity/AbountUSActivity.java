/*
 * Drives the about page. It shows the title and app version and underlines the user-agreement and
 * privacy links, and tapping either link opens WebViewActivity with a page under
 * HttpUtil.BASE_URL. Tapping the logo calls getNum when BaseApplication.IS_ENVIRONMENT_ON_LINE is
 * false. getNum fills a seven-column grid with five random numbers shown on red and two on blue.
 * The list field is shared between getNum, which appends to it, and the adapter, which renders it.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.volleyutils.HttpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class AbountUSActivity extends MBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(com.velmetix.bjh.R.id.tv_xy)
    TextView tvXY;
    @BindView(com.velmetix.bjh.R.id.tv_ys)
    TextView tvYS;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The adapter's backing data. Entries ending in "-" are drawn blue and all others red.
     */
    private List<String> list = new ArrayList<>();
    private MyBaseAdapter<String> adapter;
    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_abount_us;
    }

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        Utils.setTitleStyle(titleView,"关于我们",this);
        tvVersionName.setText("当前版本："+Utils.getAppVersionName(context));
        // setFlags replaces all paint flags with underline alone, which drops anti-aliasing. That
        // is why setAntiAlias has to come after it.
        tvXY.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXY.getPaint().setAntiAlias(true);//抗锯齿
        tvYS.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvYS.getPaint().setAntiAlias(true);//抗锯齿
        ivLogo.setImageResource(com.velmetix.bjh.R.drawable.ic_logo_black);

        adapter = new MyBaseAdapter<String>(context, list, com.velmetix.bjh.R.layout.layout_get_num) {
            @Override
            public void convert(MyViewHolder holder, String s, int position) {
                // The "-" marker is removed from the displayed text but is still checked below to
                // pick the background colour. For example, "07-" shows as 07 on blue.
                holder.setText(com.velmetix.bjh.R.id.tv_num, s.replaceAll("-", ""));
                if(s.contains("-")){
                    holder.getView(com.velmetix.bjh.R.id.tv_num).setBackgroundColor(AbountUSActivity.this.getResources().getColor(com.velmetix.bjh.R.color.blue));
                }else{
                    holder.getView(com.velmetix.bjh.R.id.tv_num).setBackgroundColor(AbountUSActivity.this.getResources().getColor(com.velmetix.bjh.R.color.red));
                }
            }
        };
        // Seven columns fit one getNum result, five red and two blue entries, in a single row.
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);

    }

    @OnClick({com.velmetix.bjh.R.id.tv_xy, com.velmetix.bjh.R.id.tv_ys, R.id.iv_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                // The logo tap does anything only when IS_ENVIRONMENT_ON_LINE is false; otherwise
                // the tap is ignored.
                if (!BaseApplication.IS_ENVIRONMENT_ON_LINE) {
                    getNum();
                }
                break;
            case com.velmetix.bjh.R.id.tv_xy:
                Intent intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("title","用户协议");
                // The page address is built as BASE_URL followed by a fixed path and is passed as
                // the path_url extra next to the screen title.
                intent.putExtra("path_url", HttpUtil.BASE_URL+"index/index/user_agreement");
                startActivity(intent);
                break;
            case com.velmetix.bjh.R.id.tv_ys:
                Intent intent1 = new Intent(context,WebViewActivity.class);
                intent1.putExtra("title","隐私政策");
                intent1.putExtra("path_url", HttpUtil.BASE_URL+"index/index/privacy_policy");
                startActivity(intent1);
                break;
        }
    }
    public void getNum() {
        Set<String> names=new HashSet<>();
        Set<String> blueNames=new HashSet<>();
        String[] ns={"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32","33","34","35"};
        String[] lns={"01","02","03","04","05","06","07","08","09","10","11","12"};
        Random rand=new Random();
        // Duplicates drawn into the HashSet are absorbed, so the loop runs until five distinct
        // values from "01" to "35" are held.
        while (true){
            names.add(ns[rand.nextInt(ns.length)]);
            if(names.size()==5){
                break;
            }
        }
        while (true){
            // The index is bounded by lns.length, which is 12, and the first twelve entries of ns
            // are "01" to "12". Each blue value is one of those with "-" appended, and two
            // distinct ones are collected.
            blueNames.add(ns[rand.nextInt(lns.length)]+"-");
            if(blueNames.size()==2){
                break;
            }
        }
        // TreeSet orders the strings lexicographically, which matches numeric order because every
        // value has two digits. For example, "28", "03" and "17" come out as "03", "17", "28".
        TreeSet<String> orderNames=new TreeSet<String>(names);
        TreeSet<String> orderBlueNames=new TreeSet<String>(blueNames);
        // The red numbers are appended before the blue ones. The list is not cleared first, so a
        // second call adds seven more entries after the first seven.
        list.addAll(orderNames);
        list.addAll(orderBlueNames);
        adapter.notifyDataSetChanged();
        rv.setVisibility(View.VISIBLE);
    }
}
