/*
 * Shows a list of YZItemDetailInfo tabs fetched by VollayRequest.getYZData, both as a row of tabs
 * in a RecyclerView and as pages of YZChildFragment in a ViewPager, and keeps the two in step
 * through the checked flag on each item and currPostion. The same types list object is shared by
 * both adapters, so refilling it in getData changes what both show. doFlow must run initView
 * before getData because the response callback uses the adapters and bound views. Each onResume
 * loads LBData, which toggles the two floating icons and may open LBDialog. From there doLQ leads
 * to getBZJInfo, a coupon claim (doLQLB), an address dialog and claim (doLQLBSW), or doLogin. A
 * countdown from the getYZData response opens PMActivity when it ends, but only while the fragment
 * is not paused.
 */
package com.velmetix.bjh.fragment.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;
import cn.iwgang.countdownview.CountdownView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.PMActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.LBData;
import com.velmetix.bjh.entity.YZItemDetailInfo;
import com.velmetix.bjh.entity.YZItemDetailListInfo;
import com.velmetix.bjh.fragment.YZChildFragment;
import com.velmetix.bjh.view.LBDialog;
import com.velmetix.bjh.view.WriteAddressDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YZFragment extends BaseFragment
{
    /**
     * Draws each tab from types; the checked flag on each item decides the highlighted style.
     */
    private MyBaseAdapter<YZItemDetailInfo> typeAdapter;
    /**
     * Each index is both a tab in rvType and a page in vp, because this same instance is passed to
     * typeAdapter and InnerFragmentAdapter.
     */
    private List<YZItemDetailInfo> types = new ArrayList<>();
    /**
     * Registered in initView and unregistered in onDestroy when it is non-null.
     */
    private ChangeYZTabRecivier recivier;
    InnerFragmentAdapter adapter;
    /**
     * Index of the selected tab. It is written by a tab click, a page swipe and setCurrPostion,
     * and read by getData to re-check that tab after a refresh.
     */
    private int currPostion = 0;
    /**
     * Taken from BJHApplication.sp in initView and used to store yz_layout and pre_lb_id.
     */
    private SharedPreferences.Editor editor;
    /**
     * Loading dialog for the latest claim request; both callbacks of that request close it.
     */
    private Dialog dialog;
    /**
     * Assigned only in the success callback of getLBData, so it stays null until the first
     * successful response.
     */
    private LBData lbData;
    /**
     * True between onPause and onResume; the countdown end listener reads it so PMActivity is not
     * started while the fragment is in the background.
     */
    private boolean isPause;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yz;
    }
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.ll_title_place)
    LinearLayout llTitlePlace;
    @BindView(R.id.rl_head)
    LinearLayout rlHead;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.iv_lb)
    ImageView ivLB;
    @BindView(R.id.iv_bzj)
    ImageView ivBZJ;
    @BindView(R.id.cv)
    CountdownView cv;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible branch has an empty body, so this override only passes the hint to super.
        if(isVisibleToUser){//选中首页为用户可见
            if(context!=null){

            }
        }
    }
    @Override
    public void doFlow(View rootView) {
        // Any exception from setup or from starting the request is logged under the tag error and
        // swallowed, which can leave the screen partly set up.
        try{
            initView(rootView);
            types.clear();
            getData();
        }catch (Exception e){
            Log.e("error",e.toString());
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so icon visibility and the gift popup check are done again each
        // time the user comes back.
        getLBData();
        isPause=false;
    }
    @Override
    public void onPause(){
        super.onPause();
        isPause=true;
    }
    private void initView(View rootView) {
        editor = BJHApplication.sp.edit();
        recivier=new ChangeYZTabRecivier();
        IntentFilter intentFilter=new IntentFilter();
        // Same action string that ChangeYZTabRecivier checks before it reloads data.
        intentFilter.addAction("change_yz_tab");
        context.registerReceiver(recivier,intentFilter);
        // On KitKat and above, the status bar placeholder is sized to Utils.getStatusBarHeight so
        // content sits below the bar; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params=tvStatus.getLayoutParams();
            params.height= Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(params);
        }else{
            tvStatus.setVisibility(View.GONE);
        }
        // Defaults to 1. A stored 1 shows layout_gird1 and a 2 shows layout_gird3; any other value
        // leaves the icon as it is in the layout.
        int layout = BJHApplication.sp.getInt("yz_layout", 1);
        if(layout==1){
            ivChange.setImageResource(R.drawable.layout_gird1);
        }else if(layout==2){
            ivChange.setImageResource(R.drawable.layout_gird3);
        }
        // On the first call types is still empty, so the constructor creates no pages; real pages
        // appear only after getData calls RefreshFragments.
        adapter=new InnerFragmentAdapter(getChildFragmentManager(),types);
        vp.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so nearby tabs do not
        // reload their child fragment when swiped to.
        vp.setOffscreenPageLimit(3);

        typeAdapter = new MyBaseAdapter<YZItemDetailInfo>(context,types,R.layout.list_item_yz_tyoe) {
            @Override
            public void convert(final MyViewHolder holder, final YZItemDetailInfo bean, final int position) {
                final TextView tvType = holder.getView(R.id.tv_type);
                final TextView tv_time = holder.getView(R.id.tv_time);
                holder.setText(R.id.tv_type,bean.getName()).setText(R.id.tv_time,bean.getDate());
                if(bean.isChecked()){
                    tv_time.setTextColor(getResources().getColor(R.color.main_color));
                    tvType.setTextColor(getResources().getColor(R.color.white));
                    tvType.setBackgroundResource(R.drawable.btn_main_cir);
                }else{
                    tv_time.setTextColor(getResources().getColor(R.color.black));
                    tvType.setTextColor(getResources().getColor(R.color.colorGray4_5));
                    tvType.setBackground(null);
                }
                // The divider after a tab is hidden only for the last tab, so it appears only
                // between tabs.
                if(position==types.size()-1){
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                }else{
                    holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
                }
            }
        };
        rvType.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Marks only the clicked index as checked. The redraw and the pager move
                    // happen afterwards, so the highlight and the page match.
                    if (types.size() != 0) {
                        currPostion = position;
                        for (int i = 0; i < types.size(); i++) {
                            if (i == position) {
                                types.get(i).setChecked(true);
                            } else {
                                types.get(i).setChecked(false);
                            }
                        }
                        types.get(position).setChecked(true);
                    }
                    typeAdapter.notifyDataSetChanged();
                    vp.setCurrentItem(position);
                    Map<String, String> parame = new HashMap<>();
                    parame.put("PAGE_ID", "AuctionHome");
                    // TAB_ID is one-based: a click at position 0 sends "1".
                    parame.put("TAB_ID", position+1 + "");
                    parame.put("TAB_NAME", types.get(position).getName());
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "拍卖主页", parame));
                }catch(Exception e){

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the click handling so that swiping pages also moves the highlight;
                // unlike a click, no collect event is sent.
                if (types.size() != 0) {
                    currPostion = position;
                    for (int i = 0; i < types.size(); i++) {
                        if (i == position) {
                            types.get(i).setChecked(true);
                        } else {
                            types.get(i).setChecked(false);
                        }
                    }
                    types.get(position).setChecked(true);
                }
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    private void getData() {
        // Handles each response in one of two ways: a quick redraw when the tab count is
        // unchanged, or a full rebuild of pages and tab layout followed by a fresh countdown.
        VollayRequest.getYZData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                YZItemDetailListInfo info = (YZItemDetailListInfo) data;
                if(llTitlePlace.getVisibility()==View.VISIBLE){
                    llTitlePlace.setVisibility(View.GONE);
                }
                // Example: with 3 tabs shown and 3 in the response, only the items and the row are
                // refreshed, and the early return keeps the existing pages and countdown. With 4
                // in the response, or on the first load, the else branch rebuilds everything.
                if(types.size()!=0&&types.size()==info.getList().size()){
                    types.clear();
                    types.addAll(info.getList());
                    // The new items carry the checked flags sent by the server; the tab at
                    // currPostion is re-checked only when its getItemList is non-empty.
                    if(types.get(currPostion).getItemList().size()!=0){
                        types.get(currPostion).setChecked(true);
                    }
                    typeAdapter.notifyItemRangeChanged(0,types.size());
                    return;
                }else{
                    types.clear();
                    types.addAll(info.getList());
                    // Passes the same list instance, so the pager's list and types stay one object
                    // after the rebuild.
                    adapter.RefreshFragments(types);
                    vp.setCurrentItem(0);
                    // With no tabs, the empty-state view replaces the header and divider.
                    if (types.size()==0) {
                        rlNull.setVisibility(View.VISIBLE);
                        rlHead.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                    } else {
                        // Span count equals the number of tabs, so every tab fits in one row; 4
                        // tabs give 4 equal columns.
                        GridLayoutManager manager=new GridLayoutManager(context, types.size());
                        rvType.setLayoutManager(manager);
                        rlHead.setVisibility(View.VISIBLE);
                        rlNull.setVisibility(View.GONE);
                        viewLine.setVisibility(View.VISIBLE);
                        // With a single tab, the name is shown as plain text in tvTypeName instead
                        // of a one-item row.
                        if (types.size() == 1) {
                            tvTypeName.setVisibility(View.VISIBLE);
                            tvTypeName.setText(types.get(0).getName());
                            rvType.setVisibility(View.GONE);
                        } else {
                            tvTypeName.setVisibility(View.GONE);
                            rvType.setVisibility(View.VISIBLE);
                        }
                        if(types.get(currPostion).getItemList().size()!=0){
                            types.get(currPostion).setChecked(true);
                        }
                    }
                }
                // count_down is read as seconds and turned into milliseconds: "90" becomes 90000.
                // The end listener is replaced on every full rebuild.
                cv.start(Long.valueOf(info.getCount_down()) * 1000);
                cv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if(isPause==false){
                            Utils.startActivity(context,PMActivity.class);
                        }
                    }
                });
            }

            @Override
            public void onFiled(Object data) {

            }

        });
    }
    /**
     * 设置预展的选中项
     */
    public void setCurrPostion(String id) {
        // Matches id against each item's getId and checks only the match. With an empty or
        // unmatched id, index 0 is checked instead. Example: ids a, b, c and id b check index 1
        // and set currPostion to 1. Only the tab row is redrawn here; vp is not moved.
        if (types.size() != 0) {
            boolean find = false;
            int position = 0;
            int indexSelected = 0;
            for (int i = 0; i < types.size(); i++) {
                if(TextUtils.isEmpty(id)){
                    position = 0;
                    types.get(i).setChecked(false);
                } else if(id.equals(types.get(i).getId())) {
                    position = i;
                    find = true;
                    types.get(i).setChecked(true);
                } else {
                    types.get(i).setChecked(false);
                }
            }
            if (find) {
                indexSelected = position;
            }else{
                indexSelected=0;
            }
            types.get(indexSelected).setChecked(true);
            currPostion = indexSelected;
            typeAdapter.notifyDataSetChanged();
        }
    }
    @OnClick({R.id.iv_change,R.id.tv_pm,R.id.iv_lb,R.id.iv_bzj})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_bzj:
                if(!DoubleUtils.isFastDoubleClick()){
                    getBZJInfo();
                    Map<String,String> parame=new HashMap<>();
                    parame.put("PAGE_ID","AuctionHome");
                    parame.put("ITEM_ID","1");
                    parame.put("ITEM_NAME","拍卖保证金");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_FLOAT_CLICK","预展页",parame));
                }
                break;
            case R.id.tv_pm:
                if(!DoubleUtils.isFastDoubleClick()){
                    Map<String,String> parame=new HashMap<>();
                    parame.put("PAGE_ID","AuctionHome");
                    parame.put("TAB_ID","2");
                    parame.put("TAB_NAME","拍卖");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_TAB_CLICK","预展页",parame));
                    Utils.startActivity(context, PMActivity.class);
                }
                break;
            case R.id.iv_lb:
                if(!DoubleUtils.isFastDoubleClick()){
                    // Depends on lbData having been set by a successful getLBData, since it is
                    // read here without a null check.
                    if(lbData.getSlides()!=null){
                        showLBDialog();
                        Map<String,String> parame=new HashMap<>();
                        parame.put("PAGE_ID","AuctionHome");
                        parame.put("ITEM_ID","2");
                        parame.put("ITEM_NAME","拍卖大礼包");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_FLOAT_CLICK","预展页",parame));
                    }
                }
                break;
            case R.id.iv_change:
                // Switches between the two layouts and saves the choice: a stored 1 writes 2,
                // shows layout_gird3 and reports 2. commit writes synchronously before the
                // change_layout broadcast goes out, so receivers read the new value. The broadcast
                // is sent even when the stored value is neither 1 nor 2.
                int temp= BJHApplication.sp.getInt("yz_layout",1);
                Intent intent=new Intent("change_layout");
                if(temp==1){
                    editor.putInt("yz_layout",2);
                    ivChange.setImageResource(R.drawable.layout_gird3);
                    statisticsLayout(2);
                }else if(temp==2){
                    editor.putInt("yz_layout",1);
                    ivChange.setImageResource(R.drawable.layout_gird1);
                    statisticsLayout(1);
                }
                editor.commit();
                context.sendBroadcast(intent);
                break;
        }
    }
    /**
     * 布局切换记录
     */
    private void statisticsLayout(int type){
        // Reports the selected layout without waiting for a result; both callbacks are empty.
        VollayRequest.statisticsLayout(type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }
    /**
     * 获取大礼包和保证金状态
     */
    private void getLBData() {
        // Icons are shown only when Auction_show or Bag_show equals 1. A gift with id "-1" is
        // skipped. Otherwise the dialog opens only when the id differs from pre_lb_id, and that id
        // is then saved. Example: stored "7" and response "8" opens the dialog and stores "8"; the
        // next resume with "8" does not open it.
        VollayRequest.getLBData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                lbData=(LBData)data;
                if(lbData.getSlides().getAuction_show()==1){
                    ivBZJ.setVisibility(View.VISIBLE);
                }else{
                    ivBZJ.setVisibility(View.GONE);
                }
                if(lbData.getSlides().getBag_show()==1){
                    ivLB.setVisibility(View.VISIBLE);
                }else{
                    ivLB.setVisibility(View.GONE);
                }
                if (lbData.getSlides().getGift()!=null&&!lbData.getSlides().getGift().getId().equals("-1")) {
                    if(!BJHApplication.sp.getString("pre_lb_id","").equals(lbData.getSlides().getGift().getId())){
                        showLBDialog();
                    }
                    editor.putString("pre_lb_id",lbData.getSlides().getGift().getId());
                    editor.commit();
                }
            }

            @Override
            public void onFiled(Object data) {
                // On NEED_AGAIN_REQUEST the same request is sent again at once, and its result is
                // handled by a new copy of this callback.
                if(Constants.NEED_AGAIN_REQUEST.equals(data.toString())){
                    getLBData();
                }
            }
        });
    }
    /**
     * 显示领取大礼包的dialog
     */
    private void showLBDialog() {
        // doLQ picks one path in order: if Deposit_stat is 1, a message dialog whose confirm
        // button leads to getBZJInfo; else if Only_coupon is 1, doLQLB; else, if a user_id is
        // stored, the address dialog; otherwise doLogin.
        if(lbData.getSlides().getGift()!=null){
            final LBDialog lbDialog=new LBDialog(context,lbData);
            lbDialog.show();
            lbDialog.setClicklistener(new LBDialog.ClickListenerInterface() {
                @Override
                public void doLQ() {
                    lbDialog.dismiss();
                    if(lbData.getSlides().getDeposit_stat()==1){
                        final MessageDialog messageDialog=new MessageDialog(context,"\u8bf7\u5148\u7f34\u7eb3\u4fdd\u8bc1\u91d1\u83b7\u5f97\u62cd\u5356\u8d44\u683c,\u624d\u53ef\u9886\u53d6\u5927\u793c\u5305","去缴纳","知道了");
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                                getBZJInfo();
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                            }
                        });
                    }else{
                        if(lbData.getSlides().getGift().getOnly_coupon()==1){
                            doLQLB();
                        }else{
                            // Only the physical-item path checks for a stored user_id here; the
                            // coupon path depends on the server replying NEED_LOGIN.
                            if(!TextUtils.isEmpty(BJHApplication.sp.getString("user_id",""))){
                                WriteAddressDialog writeAddressDialog=new WriteAddressDialog(context);
                                writeAddressDialog.show();
                                writeAddressDialog.setClicklistener(new WriteAddressDialog.ClickListenerInterface() {
                                    @Override
                                    public void doSuccess(String name, String phone, String add) {
                                        writeAddressDialog.dismiss();
                                        doLQLBSW(name,phone,add);
                                    }
                                });
                            }else{
                                doLogin();
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * 实物领取
     */
    private void doLQLBSW(final String name, final String phone, final String add) {;
        // The loading dialog opens before the request and closes in both callbacks. On success the
        // server message is shown and getLBData refreshes the icons and gift state. On
        // NEED_AGAIN_REQUEST the call is repeated with the same name, phone and address.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doLQLBSW(lbData.getSlides().getGift().getId(), name,phone,add,new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(data.toString());
                getLBData();
            }

            @Override
            public void onFiled(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                if(data.toString().equals(Constants.NEED_LOGIN)){
                    doLogin();
                }else if(Constants.NEED_AGAIN_REQUEST.equals(data.toString())){
                    doLQLBSW(name,phone,add);
                } else{
                    Utils.showToast(data.toString());
                }
            }
        });
    }
    /**
     * 优惠券领取
     */
    private void doLQLB() {
        // Same flow as doLQLBSW but sends only the gift id. NEED_LOGIN opens the login prompt,
        // NEED_AGAIN_REQUEST retries, and any other failure text is shown as a toast.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doLQLB(lbData.getSlides().getGift().getId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(data.toString());
                getLBData();
            }

            @Override
            public void onFiled(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                if(data.toString().equals(Constants.NEED_LOGIN)){
                    doLogin();
                }else if(Constants.NEED_AGAIN_REQUEST.equals(data.toString())){
                    doLQLB();
                }else{
                    Utils.showToast(data.toString());
                }
            }
        });
    }
    /**
     * 未登陆提示
     */
    private void doLogin() {
        // Confirming opens LoginActivity through Utils.startActivityNoSameActivity; cancelling
        // only closes the dialog.
        final MessageDialog messageDialog=new MessageDialog(context,"您未登录", "需要登录后才能领取，是否立即登录？", "登录", "取消");
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
                Utils.startActivityNoSameActivity(context, LoginActivity.class);
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
            }
        });
    }

    /**
     * 缴纳保证金
     */
    private void getBZJInfo() {
        // Opens the page through Utils.goDepositPage, passing two empty strings.
        Utils.goDepositPage(context,"","");
    }
    private class ChangeYZTabRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast reloads tabs through getData, which chooses between the quick
            // redraw and the full rebuild.
            if(intent.getAction().equals("change_yz_tab")){
                getData();
            }
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregisters the receiver that initView registered on the same context.
        if(recivier!=null){
            context.unregisterReceiver(recivier);
        }
    }
    /**
     * Creates one YZChildFragment per list entry. getItemPosition returns POSITION_NONE, so
     * notifyDataSetChanged makes the ViewPager drop every page and ask getItem again.
     */
    class InnerFragmentAdapter extends FragmentStatePagerAdapter {
        private List<YZItemDetailInfo> list = new ArrayList<>();
        private List<Fragment> fragments = new ArrayList<>();
        private FragmentManager fm;

        public InnerFragmentAdapter(FragmentManager fm, List<YZItemDetailInfo> list){
            super(fm);
            this.fm=fm;
            // Keeps a reference to the caller's list rather than a copy, so the page titles follow
            // changes to types.
            this.list=list;
            fragments = new ArrayList<>();
            initFragments();
        }
        @Override
        public Fragment getItem(int i) {
            // Reuses the stored fragment and gives it its index under the type key: the third tab
            // gets 2.
            Fragment fragment =fragments.get(i);
            Bundle data=new Bundle();
            data.putInt("type", i);
            fragment.setArguments(data);
            return fragment;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on list and fragments having the same length, which initFragments sets up.
            return list.get(position).getName();
        }
        public void initFragments() {
            for(int i = 0; i < list.size(); i++) {
                fragments.add(new YZChildFragment());
            }
        }
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        public void RefreshFragments(List<YZItemDetailInfo> list) {
            if (fragments != null) {
                // All old fragments are removed in one transaction. commitAllowingStateLoss lets
                // this run after state is saved, and executePendingTransactions finishes the
                // removal before the new fragments are created and the pager is notified.
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment fragment : fragments) {
                    ft.remove(fragment);
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            this.list=list;
            fragments = new ArrayList<>();
            initFragments();
            notifyDataSetChanged();
        }
    }
}
