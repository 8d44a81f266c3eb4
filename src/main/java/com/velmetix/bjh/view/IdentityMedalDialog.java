/*
 * Shows a bottom dialog with two four-column grids of medal levels, one for intimacy and one for
 * consumption, built from a MedalListInfo, plus the level the user currently wears from each
 * group. The constructor only stores the info; onCreate calls init, which inflates the layout,
 * binds both adapters to the qmdList and memberList fields, sizes the window, and then calls
 * setData to fill the header and both lists. setMedalData draws each grid cell from its status
 * value. Tapping a cell shows a toast with that level's clew, and the two question icons open a
 * CommonRuleDialog with the matching rule text.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.MedalListInfo;

import java.util.ArrayList;

public class IdentityMedalDialog extends AlertDialog implements View.OnClickListener {
    private NestedScrollView nsvMedal;
    private RecyclerView rvQMD, rvMember;
    private LiveLevelView llLevel1, llLevel2;
    private ImageView ivQuesition1, ivQuesition2, ivBac;
    private ClickListenerInterface clickListenerInterface;
    private Context context;
    /**
     * These are the lists the two adapters were built on, and setData refills them in place
     * instead of replacing them, so notifyDataSetChanged shows the new rows.
     */
    private ArrayList<MedalListInfo.MedalLevelBean> qmdList = new ArrayList<>();
    private ArrayList<MedalListInfo.MedalLevelBean> memberList = new ArrayList<>();
    private MyBaseAdapter<MedalListInfo.MedalLevelBean> adapterQMD,adapterMember;
    /**
     * Click handlers and setMedalData read this when they run rather than when they are bound, so
     * toasts and progress text follow whatever setData stored last.
     */
    private MedalListInfo medalListInfo;
    private TextView tv;

    @Override
    public void onClick(View v) {
        // Each question icon needs medalListInfo, so a tap while it is null does nothing; the rule
        // string goes through Utils.addHtmlHead before the rule dialog gets it.
        switch (v.getId()) {
            case R.id.iv_question1:
                if(medalListInfo!=null){
                    showRule("亲密度勋章规则", Utils.addHtmlHead(medalListInfo.getIntimacyRule()));
                }

                break;
            case R.id.iv_question2:
                if(medalListInfo!=null) {
                    showRule("会员勋章规则", Utils.addHtmlHead(medalListInfo.getConsumeRule()));
                }

                break;
        }
    }

    private void showRule(String title, String rule) {
        CommonRuleDialog dialog = new CommonRuleDialog(context, title, rule);
        dialog.show();
    }

    /**
     * Only stores the arguments; the views are created later in onCreate, so setData depends on
     * init having run first.
     */
    public IdentityMedalDialog(Context context, MedalListInfo medalListInfo) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.medalListInfo = medalListInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * setData runs last here because it writes to llLevel1, llLevel2, tv, ivBac and both adapters,
     * and all of them are assigned above.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_identity_medal, null);
        setContentView(view);

        nsvMedal = view.findViewById(R.id.nsv_medal);
        rvQMD = view.findViewById(R.id.rv_qmd_medal);
        rvMember = view.findViewById(R.id.rv_member_medal);
        llLevel1 = view.findViewById(R.id.ll_level);
        llLevel2 = view.findViewById(R.id.ll_level2);
        ivQuesition1 = view.findViewById(R.id.iv_question1);
        ivQuesition2 = view.findViewById(R.id.iv_question2);
        Group gpMyLevel = view.findViewById(R.id.gp_mylevel);
        tv = view.findViewById(R.id.tv);
        ivBac = view.findViewById(cn.tallatra.bjhpm.R.id.iv_bac);

        ivQuesition1.setOnClickListener(this);
        ivQuesition2.setOnClickListener(this);
        adapterQMD = new MyBaseAdapter<MedalListInfo.MedalLevelBean>(context, qmdList, R.layout.list_item_medal) {
            @Override
            public void convert(MyViewHolder holder, MedalListInfo.MedalLevelBean medalLevelBean, int position) {
                setMedalData(holder, medalLevelBean, position, true);
            }
        };
        rvQMD.setAdapter(adapterQMD);
        // Four cells per row; the member grid below uses the same span count.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rvQMD.setLayoutManager(manager);
        adapterQMD.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is checked against the info's own intimacy list, which setData
                // copied into qmdList, so an out-of-range position shows no toast instead of
                // throwing.
                if(position>=0&&position<medalListInfo.getIntimacyList().size()) {
                    Utils.showToast(medalListInfo.getIntimacyList().get(position).getClew());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        adapterMember = new MyBaseAdapter<MedalListInfo.MedalLevelBean>(context, memberList, R.layout.list_item_medal) {
            @Override
            public void convert(MyViewHolder holder, MedalListInfo.MedalLevelBean medalLevelBean, int position) {
                setMedalData(holder, medalLevelBean, position, false);
            }
        };
        rvMember.setAdapter(adapterMember);
        GridLayoutManager memberManager = new GridLayoutManager(context, 4);
        rvMember.setLayoutManager(memberManager);
        adapterMember.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same bounds check as the intimacy grid, against the level list that feeds
                // memberList.
                if(position>=0&&position<medalListInfo.getLevelList().size()) {
                    Utils.showToast(medalListInfo.getLevelList().get(position).getClew());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        setData(medalListInfo);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Anchored to the bottom at full width, so on a 2000-pixel-tall screen the dialog becomes
        // 1600 pixels high.
        dialogWindow.setGravity(Gravity.BOTTOM);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (d.heightPixels * 0.8f); // 高度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

    }

    public void setData(MedalListInfo medalListInfo) {
        this.medalListInfo = medalListInfo;
        // The background image loads only when a URL is present; otherwise ivBac keeps whatever
        // the layout gives it.
        if(!TextUtils.isEmpty(this.medalListInfo.getMedalBackGroundImg())) {
            Utils.showImgUrlTop(context, this.medalListInfo.getMedalBackGroundImg(), ivBac,8);
        }
        // The header label depends on whether either level is worn; after that, each level view
        // shows only for its non-null level, so an intimacy level with a null consume level shows
        // llLevel1 alone.
        if (this.medalListInfo.getConsumeCurrentLevel() == null&&this.medalListInfo.getIntimacyCurrentLevel() == null) {
            llLevel1.setVisibility(View.GONE);
            llLevel2.setVisibility(View.GONE);
            tv.setText("暂未佩戴");
        }else{
            tv.setText("当前佩戴");
            if(this.medalListInfo.getIntimacyCurrentLevel()!=null) {
                llLevel1.setQMDLevelData(this.medalListInfo.getIntimacyCurrentLevel());
                llLevel1.setVisibility(View.VISIBLE);
            }else{
                llLevel1.setVisibility(View.GONE);
            }

            if (this.medalListInfo.getConsumeCurrentLevel() != null) {
                llLevel2.setVisibility(View.VISIBLE);
                llLevel2.setMemberLevelData(this.medalListInfo.getConsumeCurrentLevel());
            } else {
                llLevel2.setVisibility(View.GONE);
            }
        }

        // Clearing before addAll keeps a second setData call from appending duplicate rows to the
        // grid.
        qmdList.clear();
        qmdList.addAll(this.medalListInfo.getIntimacyList());
        adapterQMD.notifyDataSetChanged();

        memberList.clear();
        memberList.addAll(this.medalListInfo.getLevelList());
        adapterMember.notifyDataSetChanged();

    }

    private void setMedalData(MyViewHolder holder, MedalListInfo.MedalLevelBean medalLevelBean, int position, boolean isQMD) {
        // The tv_num text is rebuilt on every bind: an intimacy cell with value 100 reads
        // "100亲密度", and a member cell reads "消费满100元". Statuses that show progress overwrite it
        // below.
        holder.setImageURINoCrop(R.id.iv_icon, medalLevelBean.getImg()).setText(cn.tallatra.bjhpm.R.id.tv_name, medalLevelBean.getLevelName())
                .setText(R.id.tv_num, (isQMD?"":"消费满")+medalLevelBean.getValue()+(isQMD?"亲密度":"元"));
        TextView tvName = (TextView) holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        // Every branch sets the lock icon, colours and status label, so a recycled holder never
        // keeps the look of a cell it showed before.
        if (medalLevelBean.getStatus() == 1 || medalLevelBean.getStatus() == 2) {
            Utils.setDrawableLeft(context, tvName, R.drawable.unlock_black);
            tvNum.setTextColor(Color.parseColor("#C5B8A1"));
            if (medalLevelBean.getStatus() == 1) {
                tvStatus.setText("已获得");
                tvStatus.setBackgroundResource(R.drawable.border_473009_cir);
                tvStatus.setTextColor(Color.parseColor("#473009"));
            } else {
                tvStatus.setText("佩戴中");
                tvStatus.setBackgroundResource(R.drawable.bac_473009_cir);
                tvStatus.setTextColor(Color.parseColor("#FFEEC7"));
            }
        } else {
            tvNum.setTextColor(Color.parseColor("#473009"));
            Utils.setDrawableLeft(context, tvName, R.drawable.lock_black);
            tvStatus.setBackgroundResource(R.drawable.bac_whd_cir);
            tvStatus.setText("未获得");
            tvStatus.setTextColor(Color.parseColor("#FFEEC7"));
            // Status 3 swaps the threshold text for progress, for example user intimacy 30 against
            // value 100 gives "30/100亲密度". Any other locked status keeps the plain threshold text.
            if (medalLevelBean.getStatus() == 3) {
                if(isQMD){
                    tvNum.setText(medalListInfo.getUserIntimacy()+ "/" + medalLevelBean.getValue()+"亲密度");
                }else {
                    tvNum.setText(medalListInfo.getUserTotalAmount()+ "/" + medalLevelBean.getValue()+"元");
                }
            }

        }
    }


    public interface ClickListenerInterface {
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
