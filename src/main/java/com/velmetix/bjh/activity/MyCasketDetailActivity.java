/*
 * Shows one jewelry box: a header with its picture, name, item count and description, plus a paged
 * list of its items loaded from the server. doFlow builds the views and handlers, then getData
 * asks for the page held in page, and each success appends that page to the shared list through
 * setInfo. The title bar's right icon turns an edit bar on and off; while it is on, rows become
 * selectable and move or delete act on the selected ids. Pull down reloads from page 1 and pull up
 * loads the next page. Returning from any screen started with request code 1002 clears the list
 * and reloads from page 1.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.StringUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.StatusBarUtil;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.CasketDetailInfo;
import com.velmetix.bjh.view.GuideMyCasketDetailDialog;
import com.velmetix.bjh.view.LQCasketDialog;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首饰盒 详情
 */

public class MyCasketDetailActivity extends MBaseActivity {

    private static final int DELETE_CASKET = 1;
    private static final int MOVE_CASKET = 2;

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(com.velmetix.bjh.R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(com.velmetix.bjh.R.id.tv_popup_move)
    TextView tvPopupMove;
    @BindView(com.velmetix.bjh.R.id.tv_popup_delete)
    TextView tvPopupDelete;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.velmetix.bjh.R.id.tv_desc)
    TextView tvContent;
    /**
     * Binds each ListBean in list to a row; rows read the shared list directly, so every change to
     * list is followed by notifyDataSetChanged.
     */
    private MyBaseAdapter<CasketDetailInfo.ListBean> adapter;
    /**
     * Holds the items of every page loaded so far; setInfo only appends, so each reload from page
     * 1 must clear it first or rows would be duplicated.
     */
    private List<CasketDetailInfo.ListBean> list = new ArrayList<>();
    /**
     * Box id taken from the "bean_id" extra; sent with every detail request and passed to the add,
     * edit and move screens.
     */
    private String id;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * 1-based number of the last requested page; load-more raises it before the request and a
     * failed request steps it back.
     */
    private int page = 1;
    /**
     * Last successful detail response; null until the first load succeeds, which is why the edit
     * button checks it.
     */
    CasketDetailInfo casketDetailInfo;
    private boolean isCanResume = false;
    private Dialog dialog;

    /**
     * Time in ms of the last 1002 result seen, used by onActivityResult to skip a second result
     * that arrives within 50 ms.
     */
    private long pretime = 0;

    private SharedPreferences.Editor editor;


    private static boolean IS_CASKET_SELECT_SHOW;

    /**
     * initView must run before getData because the request callbacks use mPtrFrame and adapter,
     * which initView assigns.
     */
    @Override
    public void doFlow() {

        initView();
        getData();
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_my_casket_detail;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        editor = BJHApplication.sp.edit();
        StatusBarUtil.setImmersiveStatusBar(this, false);
        id = getIntent().getStringExtra("bean_id");
        titleView.setTitle("首饰盒详情");
        titleView.setTitleColor(com.velmetix.bjh.R.color.white);
        titleView.setStatusBarVisible();
        titleView.setRightIcon(com.velmetix.bjh.R.drawable.three_point);
        titleView.setBgColor(getResources().getColor(com.velmetix.bjh.R.color.transparent));
        titleView.setLeftIcon(com.velmetix.bjh.R.drawable.ic_back_white);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                MyCasketDetailActivity.this.finish();
            }
        });
        // Edit mode is decided only by the edit bar's visibility, so this toggle and the item
        // click handler always agree.
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                if (llEdit.getVisibility() == View.GONE) {
                    isShowEdit(true);
                } else {
                    isShowEdit(false);
                }
            }
        });

        nullView.setImgUrl(com.velmetix.bjh.R.drawable.ic_null_casket);
        nullView.setNullText("该首饰盒还没有首饰哦~");

        // Builds the row's style line from whichever fields are non-empty, in fixed order.
        // Example: en name "E", brand "B", price "100" and nothing else gives checkList ["E/B",
        // "¥100"], which is joined with " | ".
        adapter = new MyBaseAdapter<CasketDetailInfo.ListBean>(context, list, com.velmetix.bjh.R.layout.list_item_casket_detail) {
            @Override
            public void convert(MyViewHolder holder, CasketDetailInfo.ListBean item, int position) {
                List<String>checkList = new ArrayList<>();
                // Brand and English name merge into one entry: both present gives "en/brand", one
                // present gives that one, neither adds nothing.
                if (!TextUtils.isEmpty(item.getBrand_name())&&!TextUtils.isEmpty(item.getEn_name())){
                    checkList.add(item.getEn_name()+"/"+item.getBrand_name());
                }else if (!TextUtils.isEmpty(item.getBrand_name())&&TextUtils.isEmpty(item.getEn_name())){
                    checkList.add(item.getBrand_name());
                }else if (TextUtils.isEmpty(item.getBrand_name())&&!TextUtils.isEmpty(item.getEn_name())){
                    checkList.add(item.getEn_name());
                }

                if (!TextUtils.isEmpty(item.getName()))
                    checkList.add(item.getName());

                if (!TextUtils.isEmpty(item.getNames()))
                    checkList.add(item.getNames());

                if (!TextUtils.isEmpty(item.getPrice()))
                    checkList.add("¥"+item.getPrice());

                if (!TextUtils.isEmpty(item.getBuy_time()))
                    checkList.add(item.getBuy_time()+"购入");

                if (!TextUtils.isEmpty(item.getGoods_sn()))
                    checkList.add("产品编号："+item.getGoods_sn());

                holder.setImageURI(R.id.iv_pic,item.getPic(),8)
                        .setText(com.velmetix.bjh.R.id.tv_desc, TextUtils.isEmpty(item.getDescribe()) ? "说说这件首饰的点点滴滴~" : item.getDescribe())
                        .setText(R.id.tv_time,item.getCreate_at())
                        .setText(com.velmetix.bjh.R.id.tv_style,StringUtils.listToString(checkList," | "));

                ImageView iv_select = holder.getView(com.velmetix.bjh.R.id.iv_select);
                // The check mark is visible only in selection mode; its image follows isSelect
                // independently.
                if (!item.isShowSelcet()) {
                    iv_select.setVisibility(View.GONE);
                } else {
                    iv_select.setVisibility(View.VISIBLE);
                }

                if (item.isSelect()) {
                    iv_select.setImageResource(com.velmetix.bjh.R.drawable.casket_edit_select);
                } else {
                    iv_select.setImageResource(com.velmetix.bjh.R.drawable.casket_edit_unselect);
                }
            }
        };

        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);

        // In edit mode a tap toggles that row's selection; otherwise it opens the item's detail
        // screen with code 1002, so coming back reloads the list.
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (llEdit.getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelect(!list.get(i).isSelect());
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(context, MyCasketChlidDetailActivity.class);
                    intent.putExtra("bean_id", list.get(position).getId() + "");
                    startActivityForResult(intent, 1002);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // page advances before the request; getData's failure branch steps it back, so the
                // next pull asks for the same page again.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no rows it just reloads page 1. When rows are in selection mode (judged
                // from the first row) the pull ends without reloading so selections survive;
                // otherwise the list is cleared and page 1 reloaded.
                if (list.size() == 0) {
                    list.clear();
                    page = 1;
                    getData();
                } else {
                    if (list.get(0).isShowSelcet()) {
                        mPtrFrame.refreshComplete();
                    } else {
                        list.clear();
                        // The adapter is told of the cleared list right away so it never binds
                        // positions that no longer exist while the request runs.
                        adapter.notifyDataSetChanged();
                        page = 1;
                        getData();
                    }
                }
            }
        });
    }

    /**
     * Opening edit mode shows the bar and resets every row to visible and unselected; closing
     * hides the bar and the check marks but leaves isSelect as it is until the next opening resets
     * it.
     */
    private void isShowEdit(boolean isShow) {
        if (isShow) {
            llEdit.setVisibility(View.VISIBLE);

            for (int i = 0; i < list.size(); i++) {
                list.get(i).setShowSelcet(true);
                list.get(i).setSelect(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            llEdit.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setShowSelcet(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * All six ids are wired by the binding class; each branch except tv_popup_home also leaves
     * edit mode once its action has run.
     */
    @OnClick({com.velmetix.bjh.R.id.rl_click, com.velmetix.bjh.R.id.tv_popup_move, com.velmetix.bjh.R.id.tv_popup_delete, com.velmetix.bjh.R.id.tv_add, com.velmetix.bjh.R.id.tv_popup_home, com.velmetix.bjh.R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.velmetix.bjh.R.id.iv_edit:
                // The fast-click guard blocks a double launch, and the null check is needed
                // because the box name and description are passed on.
                if (!DoubleUtils.isFastDoubleClick() && casketDetailInfo != null) {
                    isCanResume = true;
                    Intent intent1 = new Intent(context, AddCasketActivity.class);
                    intent1.putExtra("bean_id", id);
                    intent1.putExtra("content", casketDetailInfo.getDescribe());
                    intent1.putExtra("name", casketDetailInfo.getName());
                    startActivityForResult(intent1, 1002);
                    isShowEdit(false);
                }
                break;
            case com.velmetix.bjh.R.id.rl_click:
                isShowEdit(false);
                break;
            case com.velmetix.bjh.R.id.tv_add:
                Intent intent = new Intent(context, AddCasketDetailActivity.class);
                intent.putExtra("bean_id", id);
                startActivityForResult(intent, 1002);
                Map<String,String> map = new HashMap<>();
                map.put("PAGE_ID","BoxDetail");
                // Reports the add click through VollayRequest.collectMsg, tagged with PAGE_ID
                // "BoxDetail".
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_JEWADD_CLICK","首饰盒详情页",map));
                isShowEdit(false);
                break;
            case com.velmetix.bjh.R.id.tv_popup_move:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Returning here after the toast skips isShowEdit(false), so the edit bar
                    // stays open.
                    if (list.size() == 0) {
                        Utils.showToast("您没有可移动的首饰");
                        return;
                    }
                    // editCastDetail reads 1 as delete and any other value as move.
                    editCastDetail(2);
                    isShowEdit(false);
                }
                break;
            case com.velmetix.bjh.R.id.tv_popup_delete:
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (list.size() == 0) {
                        Utils.showToast("您没有可删除的首饰");
                        return;
                    }
                    editCastDetail(1);
                    isShowEdit(false);
                }
                break;
            case com.velmetix.bjh.R.id.tv_popup_home:
                goHome();
                break;
        }
    }

    /**
     * 点击回到首页
     */
    private void goHome() {
        // Closes every activity except the main one through the app's activity manager, then
        // broadcasts the "jump_home" action for whatever receiver listens for it.
        BaseApplication.getContext().getActivityManage().removeExceptMain();
        Intent intent = new Intent();
        intent.setAction("jump_home");
        sendBroadcast(intent);
    }

    /**
     * Requests page page of box id; both callbacks end the pull animation. Success passes the
     * response to setInfo, which appends it. Failure undoes a load-more step, and the page > 1
     * check keeps page from falling below 1.
     */
    private void getData() {
        CasketVolleyRequest.getCaketDetail(id, page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                mPtrFrame.refreshComplete();
                casketDetailInfo = ((CasketDetailInfo) object);
                setInfo();
            }

            @Override
            public void onFiled(Object object) {
                mPtrFrame.refreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Redraws the header from the latest response, appends its items, and may show the first-open
     * and guide dialogs; it runs after every successful load, load-more pages included.
     */
    private void setInfo() {

        Utils.showImgUrl(context, casketDetailInfo.getDetail_pic(), ivPic, 8);
        if (!TextUtils.isEmpty(casketDetailInfo.getDescribe())) {
            tvContent.setText(casketDetailInfo.getDescribe());
        } else {
            tvContent.setText("这里还差一个描述哦~");
        }
        String name = casketDetailInfo.getName();
        // Only the header text is shortened. Example: a 12-character name keeps its first 10
        // characters plus "...", so with jewelry_total 3 the header reads "ABCDEFGHIJ...(3件)",
        // while the title bar shows the full name.
        if (name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        titleView.setTitle(casketDetailInfo.getName());
        tvTitle.setText(name + "(" + casketDetailInfo.getJewelry_total() + "件)");
        // Appends rather than replaces, which is why onRefreshBegin, doDelete and onActivityResult
        // clear list before asking for page 1.
        list.addAll(casketDetailInfo.getList());
        adapter.notifyDataSetChanged();

        // The empty view depends on every loaded page, not just the page that arrived last.
        if (list.size() == 0) {
            nullView.setVisibility(View.VISIBLE);
        } else {
            nullView.setVisibility(View.GONE);
        }

        boolean isShowHint = BJHApplication.sp.getBoolean("my_casket_detail_hint",false);

        // On first open the level dialog shows first, and the guide only opens after that dialog
        // is clicked, so the two never stack.
        if (casketDetailInfo.getIs_first_open()==1) {
            LQCasketDialog lqCasketDialog = new LQCasketDialog(context,casketDetailInfo.getUser_level());
            lqCasketDialog.show();
            lqCasketDialog.setClicklistener(new LQCasketDialog.ClickListenerInterface() {
                @Override
                public void doClicked() {
                    lqCasketDialog.dismiss();
                    if (!isShowHint){
                        new GuideMyCasketDetailDialog(context).show();
                    }
                }
            });
        }else if (!isShowHint){
            new GuideMyCasketDetailDialog(context).show();
        }

    }

    /**
     * Gathers the ids of the selected rows. Type 1 asks for confirmation and then deletes; any
     * other type opens the move screen. With nothing selected it shows a toast and stops.
     */
    private void editCastDetail(int type) {
        List<String> idlist = new ArrayList<>();
        // collect selections from every loaded page, not only the last one
        for (CasketDetailInfo.ListBean bean : list) {
            if (bean.isSelect()) {
                idlist.add(bean.getId()+"");
            }
        }
        if (idlist.size() == 0) {
            if (type == 1)
                Utils.showToast("您没有选择要删除的首饰");
            else Utils.showToast("您没有选择要移动的首饰");
            return;
        }
        if (type == 1) {
            MessageDialog messageDialog = new MessageDialog(context,
                    "确认删除吗？删除后对应的穿搭日记也会被删除哦",
                    "再想想",
                    "删除");
            messageDialog.show();
            // Deletion runs from doCancel; doConfirm only closes the dialog.
            messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    messageDialog.dismiss();
                }

                @Override
                public void doCancel() {
                    messageDialog.dismiss();
                    doDelete(StringUtils.listToString(idlist,","));
                }
            });

        } else {
            // The move screen gets the source box id and the comma-joined selected ids; code 1002
            // makes the return reload this list.
            Intent intent = new Intent(context, MoveCasketActivity.class);
            intent.putExtra("bean_id", id);
            intent.putExtra("bean_ids", StringUtils.listToString(idlist,","));
            startActivityForResult(intent, 1002);
        }
    }

    /**
     * Shows a loading dialog while the comma-joined ids are deleted. Success clears the list and
     * reloads page 1, so removed rows and the item count update; failure only closes the dialog
     * and leaves the list as it was.
     */
    private void doDelete(String s) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        CasketVolleyRequest.deleteCasketDetail(s, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                list.clear();
                page = 1;
                getData();
            }

            @Override
            public void onFiled(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * resultCode and data are ignored, so a cancelled return also reloads. Example: results at
     * 1000 ms and 1030 ms; the second is 30 ms later and is skipped, while pretime is updated both
     * times.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1002) {
            if (System.currentTimeMillis() - pretime > 50) {
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
            pretime = System.currentTimeMillis();
        }
    }
}
