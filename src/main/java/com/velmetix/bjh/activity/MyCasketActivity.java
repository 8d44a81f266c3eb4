/*
 * Shows the user's jewelry caskets under a profile header and lets the user switch between three
 * layouts of the same data. On each onResume it fetches a CasketInfo, and setInfo copies that
 * casket list into the shared list field and calls changeStyle. changeStyle rebuilds the
 * RecyclerView's adapter and layout manager for the chosen style: 1 is a single-column list
 * through MainAdapter, 2 a three-column grid, and 3 a per-casket list with a nested eight-column
 * grid of jewelry photos. The chosen style is held in a static field, saved under "casket_type" in
 * the application's SharedPreferences and read back in initView. Title and button clicks change
 * the style, open other activities and send click events through VollayRequest.collectMsg.
 */
package com.velmetix.bjh.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.adapter.MainAdapter;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.StatusBarUtil;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.GuideMyCasketDialog;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.entry.CasketInfo;
import com.velnetro.common_base.utils.CasketLevelUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCasketActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv_casket)
    RecyclerView rvCasket;
    @BindView(R.id.tv_quick_see)
    TextView tvQuickSee;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(cn.tallatra.bjhpm.R.id.riv_head)
    RoundImageView rivHead;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_shade)
    ImageView ivShade;

    /**
     * Grid or quick-see adapter from the latest changeStyle call for style 2 or 3; switching to
     * style 1 does not clear it.
     */
    private MyBaseAdapter<CasketInfo.ListBean> adapter;
    /**
     * One list instance is handed to the style 1 and 2 adapters, and setInfo refills it in place
     * with clear and addAll, so those adapters read the same object that holds the latest data.
     */
    private List<CasketInfo.ListBean> list = new ArrayList<>();
    private MainAdapter mainAdapter;
    /**
     * Static, so every instance of this activity shares the value; it holds 1, 2 or 3 and starts
     * at 2 until initView reads the saved preference.
     */
    private static int CURRENT_CASKET_STYLE = 2;
    /**
     * Values put by changeStyle are only stored by the commit at its end.
     */
    private SharedPreferences.Editor editor;
    /**
     * Latest server response; it stays null until the first successful getData, and createCasket
     * returns early while it is null.
     */
    private CasketInfo casketInfo;

    @Override
    public void doFlow() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume rebuilds the screen from fresh data each time the activity
        // returns to the foreground.
        getData();
    }

    private void initView() {
        StatusBarUtil.setImmersiveStatusBar(MyCasketActivity.this, false);
        // The editor is kept for changeStyle, which puts "casket_type" and commits.
        editor = BJHApplication.sp.edit();
        titleView.setBgColor(getResources().getColor(R.color.transparent));
        titleView.setStatusBarVisible();
        titleView.setTitle("首饰盒");
        titleView.setTitleColor(R.color.white);
        titleView.setLeftIcon(R.drawable.ic_back_white);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                MyCasketActivity.this.finish();
            }
        });
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                // The right icon only ever leads to style 1 or 2: 1 goes to 2, and both 2 and 3 go
                // to 1 through the else branch.
                if (CURRENT_CASKET_STYLE == 1) {
                    CURRENT_CASKET_STYLE = 2;
                } else {
                    CURRENT_CASKET_STYLE = 1;
                }
                changeStyle(CURRENT_CASKET_STYLE);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "BoxHome");
                // ITEM_ID records the new style number and ITEM_NAME its label.
                map.put("ITEM_ID", "" + CURRENT_CASKET_STYLE);
                map.put("ITEM_NAME", CURRENT_CASKET_STYLE == 1 ? "大图" : "列表");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_BOXSTYLE_CLICK", "首饰盒首页",
                        map));
            }
        });
        // Restores the last saved style, defaulting to 2; setInfo uses it only when is_create is
        // nonzero.
        CURRENT_CASKET_STYLE = BJHApplication.sp.getInt("casket_type", 2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_casket;
    }

    @OnClick({R.id.tv_quick_see, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quick_see:
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "BoxHome");
                // The quick-see button toggles style 3 on and off, and leaving style 3 always
                // returns to style 2.
                if (CURRENT_CASKET_STYLE == 3) {
                    CURRENT_CASKET_STYLE = 2;
                    map.put("ITEM_ID", "2");
                    map.put("ITEM_NAME", "返回");
                } else {
                    CURRENT_CASKET_STYLE = 3;
                    map.put("ITEM_ID", "1");
                    map.put("ITEM_NAME", "一键查看首饰");
                }
                changeStyle(CURRENT_CASKET_STYLE);
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_BOXOPEN_CLICK", "首饰盒首页",
                        map));
                break;
            // Logs the add-button click before createCasket decides between opening
            // AddCasketActivity and showing the limit dialog.
            case R.id.iv_add: {
                Map<String, String> map1 = new HashMap<>();
                map1.put("PAGE_ID", "BoxHome");
                map1.put("ITEM_ID", "1");
                map1.put("ITEM_NAME", "点击按钮");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_BOXADD_CLICK", "首饰盒首页",
                        map1));
                createCasket();
            }
        }
    }

    private void createCasket() {
        // Nothing happens before the first response arrives.
        if (casketInfo == null) return;
        // Creation is allowed when is_create is 0 or the user has fewer caskets than create_num.
        // For example, total 3 with create_num 5 opens AddCasketActivity, while total 5 with
        // create_num 5 shows the limit message.
        if (casketInfo.getIs_create() == 0 || casketInfo.getTotal() < casketInfo.getCreate_num()) {
            Utils.startActivity(context, AddCasketActivity.class);
        } else {
            String message = "";
            // Level 6 gets a fixed message with no upgrade suggestion; other levels get their
            // level name inserted and are told to raise their level.
            if (casketInfo.getUser_level() == 6) {
                message = "您当前会员等级为“至尊名媛”，首饰盒数量已达上限，扩充首饰盒数量敬请期待。";
            } else {
                message = "您当前会员等级为“" + casketInfo.getUser_level_name() + "”，首饰盒数量已达上限，提升会员等级增加首饰盒数量。";
            }
            // One-button dialog; only doConfirm acts, and it dismisses the dialog.
            MessageDialog messageDialog = new MessageDialog(context, message, "知道了", "", true);
            messageDialog.show();
            messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    messageDialog.dismiss();
                }

                @Override
                public void doCancel() {

                }
            });
        }
    }

    /**
     * Any type other than 1 or 2 is treated as the quick-see style 3. Style 2 and the item
     * listener read casketInfo directly.
     */
    private void changeStyle(int type) {
        if (type == 2) {
            ivShade.setVisibility(View.VISIBLE);
            // Style 2 is saved only when is_create is nonzero, so the style 2 that setInfo forces
            // for is_create 0 does not overwrite a saved choice.
            if (casketInfo.getIs_create() != 0)
                editor.putInt("casket_type", 2);
            // The quick-see button appears only when is_create is exactly 1.
            if (casketInfo.getIs_create() == 1) {
                tvQuickSee.setText("一键查看首饰");
                tvQuickSee.setVisibility(View.VISIBLE);
            } else {
                tvQuickSee.setVisibility(View.GONE);
            }
            adapter = new MyBaseAdapter<CasketInfo.ListBean>(context, list, R.layout.list_item_my_casket) {

                @Override
                public void convert(MyViewHolder holder, CasketInfo.ListBean casketInfo, int position) {
                    //an id of 0 marks the placeholder item for adding a new casket
                    holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, casketInfo.getPic())
                            .setText(cn.tallatra.bjhpm.R.id.tv_name, casketInfo.getName())
                            .setText(R.id.tv_num, casketInfo.getJewelry_total() + "件");
                    TextView name = holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                    TextView num = holder.getView(R.id.tv_num);
                    // The placeholder hides its count and shows a gray name, while real caskets
                    // show both in the normal colors.
                    if (casketInfo.getId() == 0) {
                        num.setVisibility(View.GONE);
                        name.setTextColor(getResources().getColor(R.color.colorGray69));
                    } else {
                        num.setVisibility(View.VISIBLE);
                        name.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            };
            rvCasket.setAdapter(adapter);
            // Three caskets per row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            rvCasket.setNestedScrollingEnabled(false);
            rvCasket.setLayoutManager(layoutManager);
        } else if (type == 1) {
            ivShade.setVisibility(View.GONE);
            // Style 1 hides the shade and quick-see button and is always saved.
            editor.putInt("casket_type", 1);
            tvQuickSee.setVisibility(View.GONE);
            // A new MainAdapter is built over the shared list on each switch.
            mainAdapter = new MainAdapter(this, list);
            rvCasket.setAdapter(mainAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvCasket.setLayoutManager(layoutManager);
        } else {
            ivShade.setVisibility(View.VISIBLE);
            // In style 3 the same button reads as a back action that returns to style 2.
            tvQuickSee.setText("<  返回");
            tvQuickSee.setVisibility(View.VISIBLE);
            // Copies the caskets except the id 0 add-casket placeholder, so quick-see lists real
            // caskets only.
            List<CasketInfo.ListBean> omitList = new ArrayList<>();
            for (CasketInfo.ListBean listBean : list) {
                if (listBean.getId() != 0) omitList.add(listBean);
            }
            adapter = new MyBaseAdapter<CasketInfo.ListBean>(context, omitList, R.layout.list_item_quick_see_casket) {
                @Override
                public void convert(MyViewHolder holder, final CasketInfo.ListBean info, int position) {
                    // Shows the name with the jewelry count in parentheses, e.g. a count of 4
                    // appends "(4件)".
                    holder.setText(cn.tallatra.bjhpm.R.id.tv_name, info.getName() + "(" + info.getJewelry_total() + "件)");
                    RecyclerView rv = holder.getView(cn.tallatra.bjhpm.R.id.rv);
                    // tv_clicked opens the detail screen for this casket and passes its id as a
                    // string.
                    holder.getView(R.id.tv_clicked).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.startActivity(MyCasketActivity.this.context, MyCasketDetailActivity.class, info.getId() + "");
                        }
                    });
                    // An empty jewelry list shows tv_empty and clears the adapter of the nested
                    // list.
                    if (info.getJewelry_list().size() == 0) {
                        holder.getView(R.id.tv_empty).setVisibility(View.VISIBLE);
                        rv.setAdapter(null);
                    } else {
                        holder.getView(R.id.tv_empty).setVisibility(View.GONE);
                        // A new nested adapter is created each time the outer row is bound.
                        rv.setAdapter(new MyBaseAdapter<CasketInfo.ListBean.JewelryListBean>(MyCasketActivity.this.context, info.getJewelry_list(), R.layout.list_item_casket_photo) {
                            @Override
                            public void convert(MyViewHolder holder, CasketInfo.ListBean.JewelryListBean jewelryListBean, int position) {
                                holder.setImageURI(R.id.siv_pic, jewelryListBean.getPic(), 3);
                            }
                        });
                        // Eight photo columns per casket row.
                        GridLayoutManager layoutManager1 = new GridLayoutManager(MyCasketActivity.this.context, 8);
                        rv.setNestedScrollingEnabled(false);
                        rv.setLayoutManager(layoutManager1);
                    }
                }
            };
            rvCasket.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvCasket.setNestedScrollingEnabled(false);
            rvCasket.setLayoutManager(layoutManager);
        }
        // Stores the "casket_type" value put above; type 3 puts nothing, so the previously saved
        // style stays.
        editor.commit();
        // adapter is null only when style 2 or 3 has never been built, e.g. when the first load
        // lands on style 1; otherwise the most recent grid or quick-see adapter gets the listener.
        if (adapter == null) return;
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes casketInfo's own list. The id 0 placeholder opens
                // AddCasketActivity and logs an image click, while other ids open
                // MyCasketDetailActivity with the id as a string.
                if (casketInfo.getList().get(position).getId() == 0) {
                    Utils.startActivity(context, AddCasketActivity.class);
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "BoxHome");
                    map.put("ITEM_ID", "2");
                    map.put("ITEM_NAME", "点击图片");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_BOXADD_CLICK", "首饰盒首页",
                            map));
                } else {
                    Utils.startActivity(context, MyCasketDetailActivity.class,
                            casketInfo.getList().get(position).getId() + "");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void getData() {
        // Asynchronous request whose failure callback is empty, so on failure the screen keeps its
        // previous content.
        CasketVolleyRequest.getCasketInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                casketInfo = (CasketInfo) object;
                setInfo();
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    private void setInfo() {
        // Refills the shared list in place rather than replacing it.
        list.clear();
        list.addAll(casketInfo.getList());

        tvName.setText(casketInfo.getNick());
        Utils.showImgUrl(context, casketInfo.getHead(), rivHead);
        ivLevel.setImageResource(CasketLevelUtils.getDrawableRes(casketInfo.getUser_level()));
        // Users with is_create 0 always get style 2 and no style-switch icon, because the right
        // icon is set only in the else branch.
        if (casketInfo.getIs_create() == 0) {
            changeStyle(2);
            // Guide dialog 1 shows on every load while the "my_casket_hint" preference is false,
            // which is also the default.
            boolean isHint = BJHApplication.sp.getBoolean("my_casket_hint", false);
            if (!isHint)
                new GuideMyCasketDialog(context, 1).show();
        } else {
            titleView.setRightIcon(R.drawable.change_style);
            changeStyle(CURRENT_CASKET_STYLE);
            // Same check with "my_casket_hint1" for guide dialog 2.
            boolean isHint = BJHApplication.sp.getBoolean("my_casket_hint1", false);
            if (!isHint)
                new GuideMyCasketDialog(context, 2).show();
        }
    }
}
