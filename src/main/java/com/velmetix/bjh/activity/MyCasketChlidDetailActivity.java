/*
 * Shows one jewelry item from the user's jewelry box: its owner, description, a summary line of
 * brand, price and purchase details, an image carousel, and a list of the item's outfit diaries.
 * The item id arrives in the "bean_id" extra, and getData sends it to CasketVolleyRequest; the
 * reply is stored in casketChildDetailInfo and rendered by setInfo. The data reloads on every
 * resume and on pull-to-refresh, except on the resume right after the photo browser, which
 * seeBigPic flags through isNeedResume. A title-bar menu and the bound buttons open edit, move,
 * delete and share flows, and each of them waits until the first reply has arrived.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.StringUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.EditCasketDialog;
import com.velmetix.bjh.common.view.GoodDetailImageCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.SquareImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.CasketChildDetailInfo;
import com.velmetix.bjh.entity.ImageTypeInfo;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCasketChlidDetailActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(cn.tallatra.bjhpm.R.id.riv_head)
    RoundImageView rivHead;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(cn.tallatra.bjhpm.R.id.tv_title)
    TextView tvTitle;
    @BindView(cn.tallatra.bjhpm.R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.ll_diary)
    LinearLayout llDiary;
    @BindView(cn.tallatra.bjhpm.R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rv_diary)
    RecyclerView rvDiary;
    /**
     * Loading dialog for the item delete; doDelete(String) replaces it on each call and closes it
     * in both callbacks.
     */
    Dialog dialog;

    private GoodDetailImageCarouselLayout imageCarouselLayout;//广告位
    CasketChildDetailInfo casketChildDetailInfo;
    private EditCasketDialog editCasketDialog;
    private List<CasketChildDetailInfo.ListBean> list = new ArrayList<>();
    private MyBaseAdapter<CasketChildDetailInfo.ListBean> adapter;
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Page number sent with each detail request; pull-to-refresh resets it to 1.
     */
    private int page = 1;

    private PtrClassicFrameLayout mPtrFrame;
    private String id;
    /**
     * Cleared by seeBigPic so the resume after the photo browser skips one reload; onResume then
     * sets it back to true.
     */
    private boolean isNeedResume = true;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_casket_chlid_detail;
    }

    @Override
    public void doFlow() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the first display and every later return to this screen load through here, because
        // initView only builds the views and sends no request.
        if (isNeedResume) {
            getData();
        } else {
            isNeedResume = true;
        }
    }

    private void initView() {
        // Used for the detail request, the share screen and the move screen; a missing extra
        // leaves it null.
        id = getIntent().getStringExtra("bean_id");
        Utils.setTitleStyle(titleView, "首饰详情", this);
        titleView.setRightIcon(R.drawable.three_point_black);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                // The menu stays inert until getData has stored a reply, because every menu action
                // reads casketChildDetailInfo.
                if (editCasketDialog != null && casketChildDetailInfo != null)
                    editCasketDialog.show();
            }
        });
        adapter = new MyBaseAdapter<CasketChildDetailInfo.ListBean>(context, list, R.layout.list_item_diary) {
            @Override
            public void convert(MyViewHolder holder, CasketChildDetailInfo.ListBean info, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, info.getDescribe()).setText(cn.tallatra.bjhpm.R.id.tv_time, info.getCreate_at());
                if (TextUtils.isEmpty(info.getDescribe()))
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_name).setVisibility(View.GONE);
                else
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_name).setVisibility(View.VISIBLE);

                SquareImageView sivPic = holder.getView(R.id.siv_pic);
                RecyclerView rvPics = holder.getView(cn.tallatra.bjhpm.R.id.rv);
                // A diary with exactly one picture shows it in the single square view; with zero
                // or several pictures the three-column grid is used, and zero gives an empty grid.
                if (info.getPic().size() == 1) {
                    sivPic.setVisibility(View.VISIBLE);
                    rvPics.setVisibility(View.GONE);
                    holder.setImageURI(R.id.siv_pic, info.getPic().get(0), 8);
                } else {
                    rvPics.setVisibility(View.VISIBLE);
                    sivPic.setVisibility(View.GONE);
                    List<String> pics = new ArrayList<>();
                    pics.addAll(info.getPic());
                    // pad four pictures into a 3x2 grid with empty cells
                    if (info.getPic().size() == 4) {
                        // Example: pictures [a,b,c,d] become [a,b,"",c,d,""], so the three-column
                        // grid shows a b and a blank cell on the first row, and c d and a blank
                        // cell on the second.
                        pics.add(2, "");
                        pics.add("");
                    }
                    MyBaseAdapter<String> adapter = new MyBaseAdapter<String>(MyCasketChlidDetailActivity.this.context, pics, R.layout.list_item_casket_photo) {
                        @Override
                        public void convert(MyViewHolder holder, String url, int position) {
                            holder.setImageURI(R.id.siv_pic, url, 8);
                            // Blank padding cells are hidden, so only the real pictures can be
                            // seen or tapped.
                            if (TextUtils.isEmpty(url))
                                holder.getView(R.id.siv_pic).setVisibility(View.GONE);
                            else
                                holder.getView(R.id.siv_pic).setVisibility(View.VISIBLE);
                        }
                    };
                    rvPics.setAdapter(adapter);
                    rvPics.setLayoutManager(new GridLayoutManager(MyCasketChlidDetailActivity.this.context, 3));
                    rvPics.setNestedScrollingEnabled(false);
                    adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            boolean isReal = false;
                            // A list of six with a blank third entry can only come from the
                            // four-picture padding, so isReal tells seeBigPic to strip the blanks
                            // and remap the position.
                            if (pics.size() == 6) {
                                isReal = TextUtils.isEmpty(pics.get(2));
                            }
                            seeBigPic(pics, position, isReal);
                        }

                        @Override
                        public void onItemLongClick(View itemView, int position) {

                        }
                    });
                }

                sivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only reachable in the single-picture case, because the square view is
                        // hidden otherwise.
                        seeBigPic(info.getPic(), 0, false);
                    }
                });

                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the row is bound and later used by
                        // doDelete(String, int) as the index to remove from list.
                        deleteDiary(info.getId() + "", position);
                    }
                });
            }
        };
        rvDiary.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvDiary.setLayoutManager(manager);
        rvDiary.setNestedScrollingEnabled(false);

        imageCarouselLayout = new GoodDetailImageCarouselLayout(context, 2);
        llAdv.addView(imageCarouselLayout);

        editCasketDialog = new EditCasketDialog(context);
        editCasketDialog.setClicklistener(new EditCasketDialog.ClickListenerInterface() {
            @Override
            public void doOne() {
                editCasketDialog.dismiss();
                // Edit is guarded against fast double taps, like the bound edit button; move and
                // delete are not.
                if (!DoubleUtils.isFastDoubleClick())
                    goEditCasketDetail();
            }

            @Override
            public void doTwo() {
                editCasketDialog.dismiss();
                moveCasket();
            }

            @Override
            public void doThree() {
                editCasketDialog.dismiss();
                showDeleteDialog();
            }

            @Override
            public void doFour() {
                // Unlike the other options, this one does not dismiss the dialog before it clears
                // the activity stack and sends the "jump_home" broadcast.
                BaseApplication.getContext().getActivityManage().removeExceptMain();
                Intent intent = new Intent();
                intent.setAction("jump_home");
                sendBroadcast(intent);
            }

            @Override
            public void doCancel() {
                editCasketDialog.dismiss();
            }
        });

        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Pull-to-refresh goes through the same getData path as onResume.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts from page 1.
                page = 1;
                getData();
            }
        });
    }

    private void showDeleteDialog() {
        if (casketChildDetailInfo == null)
            return;
        // The deletion runs in doCancel and doConfirm only closes the dialog, so the pairing of
        // callbacks with the two button labels depends on MessageDialog.
        final MessageDialog messageDialog = new MessageDialog(context, "确认删除吗？删除后对应的穿搭日记也会被删除哦", "再想想", "删除");
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
                doDelete(casketChildDetailInfo.getId() + "");
            }
        });
    }

    private void doDelete(String id) {
        // On success the screen finishes because the item no longer exists; on failure it stays
        // open and shows the server's message.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        CasketVolleyRequest.deleteCasketDetail(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(o.toString());
                MyCasketChlidDetailActivity.this.finish();
            }

            @Override
            public void onFiled(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(o.toString());
            }
        });
    }

    private void getData() {
        // Both callbacks call refreshComplete so the pull-to-refresh header stops even when the
        // request fails.
        CasketVolleyRequest.getCasketChildDetail(id, page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                casketChildDetailInfo = (CasketChildDetailInfo) o;
                // setInfo appends diaries to this list, so it is emptied once the reply is here or
                // entries would appear twice.
                list.clear();
                setInfo();
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onFiled(Object o) {
                // A failed reload keeps whatever was shown from the last successful reply.
                mPtrFrame.refreshComplete();
            }
        });
    }

    private void setInfo() {
        tvName.setText(casketChildDetailInfo.getNick());
        Utils.showImgUrl(context, casketChildDetailInfo.getHead(), rivHead);
        tvTitle.setText(TextUtils.isEmpty(casketChildDetailInfo.getDescribe()) ?
                "说说这件首饰的点点滴滴~" : casketChildDetailInfo.getDescribe());
        // This local list hides the diary field of the same name, so the diary list below is
        // reached through this.list.
        List<String> list = new ArrayList<>();
        // The brand and English names become one segment: "en/brand" when both are set, otherwise
        // whichever one is set. Example: en "X", brand "Y", price "100" yields "X/Y | ¥100".
        if (!TextUtils.isEmpty(casketChildDetailInfo.getBrand_name()) && !TextUtils.isEmpty(casketChildDetailInfo.getEn_name())) {
            list.add(casketChildDetailInfo.getEn_name() + "/" + casketChildDetailInfo.getBrand_name());
        } else if (!TextUtils.isEmpty(casketChildDetailInfo.getBrand_name()) && TextUtils.isEmpty(casketChildDetailInfo.getEn_name())) {
            list.add(casketChildDetailInfo.getBrand_name());
        } else if (TextUtils.isEmpty(casketChildDetailInfo.getBrand_name()) && !TextUtils.isEmpty(casketChildDetailInfo.getEn_name())) {
            list.add(casketChildDetailInfo.getEn_name());
        }
        if (!TextUtils.isEmpty(casketChildDetailInfo.getName()))
            list.add(casketChildDetailInfo.getName());
        if (!TextUtils.isEmpty(casketChildDetailInfo.getNames()))
            list.add(casketChildDetailInfo.getNames());
        if (!TextUtils.isEmpty(casketChildDetailInfo.getPrice()))
            list.add("¥" + casketChildDetailInfo.getPrice());
        if (!TextUtils.isEmpty(casketChildDetailInfo.getBuy_time()))
            list.add(casketChildDetailInfo.getBuy_time() + "购入");
        if (!TextUtils.isEmpty(casketChildDetailInfo.getGoods_sn()))
            list.add("产品编号：" + casketChildDetailInfo.getGoods_sn());
        // The summary line is hidden only when every optional field is empty.
        if (list.size() == 0)
            tvStyle.setVisibility(View.GONE);
        else {
            tvStyle.setText(StringUtils.listToString(list, " | "));
            tvStyle.setVisibility(View.VISIBLE);
        }

        tvTime.setText("发布于" + casketChildDetailInfo.getCreate_at());

        // The field was cleared in getData before this call, so after the append it holds exactly
        // this reply's diaries.
        this.list.addAll(casketChildDetailInfo.getList());
        if (this.list.size() > 0)
            llDiary.setVisibility(View.VISIBLE);
        else
            llDiary.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();

        // The carousel is only refilled when the reply has pictures; an empty picture list leaves
        // the previous images in place.
        if (casketChildDetailInfo.getPic().size() != 0) {
            List<ImageTypeInfo> imageUrls = new ArrayList<>();
            for (String pic : casketChildDetailInfo.getPic()) {
                imageUrls.add(new ImageTypeInfo(pic, 0));
            }
            imageCarouselLayout.setImageResources(imageUrls, new GoodDetailImageCarouselLayout.ImageCycleViewListener() {
                @Override
                public void onImageClick(int position, View imageView) {
                    seeBigPic(casketChildDetailInfo.getPic(), position, false);
                }
            });
        }

    }

    private void moveCasket() {
        if (casketChildDetailInfo == null)
            return;
        Intent intent = new Intent(context, MoveCasketActivity.class);
        // The move screen gets the box id (ujb_id) as "bean_id" and this item's id as "bean_ids",
        // the reverse of the key this screen reads.
        intent.putExtra("bean_id", casketChildDetailInfo.getUjb_id() + "");
        intent.putExtra("bean_ids", id);
        startActivityForResult(intent, 1002);
    }


    @OnClick({R.id.tv_delete, R.id.tv_edit, cn.tallatra.bjhpm.R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                if (!DoubleUtils.isFastDoubleClick())
                    goEditCasketDetail();
                break;
            case R.id.tv_delete:
                if (!DoubleUtils.isFastDoubleClick())
                    showDeleteDialog();
                break;
            case cn.tallatra.bjhpm.R.id.tv_share:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The share button opens the diary editor for this item and then reports a
                    // click event with a PAGE_ID parameter through collectMsg.
                    Utils.startActivity(context, AddDiaryActivity.class, id);
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "BoxJewelryDetail");
                    String content = Utils.parseCollectMsgParame(context, "TE_JEWSHARE_CLICK", "首饰盒详情页", params);
                    VollayRequest.collectMsg(content);
                }
                break;
        }
    }

    private void goEditCasketDetail() {
        if (casketChildDetailInfo == null)
            return;
        Intent intent = new Intent(context, AddCasketDetailActivity.class);
        // The whole info object is passed in the intent, so CasketChildDetailInfo must be
        // Serializable or Parcelable; the edit screen gets the box id as "bean_id".
        intent.putExtra("bean", casketChildDetailInfo);
        intent.putExtra("bean_id", casketChildDetailInfo.getUjb_id() + "");
        startActivity(intent);
    }

    private void deleteDiary(String id, int pos) {
        MessageDialog messageDialog = new MessageDialog(context, "确定要删除该穿搭日记吗？", "再想想", "删除");
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
                doDelete(id, pos);
            }
        });
    }

    private void doDelete(String id, int pos) {
        // An empty diary id is sent as "0" instead of an empty string.
        CasketVolleyRequest.deleteDiary(TextUtils.isEmpty(id) ? "0" : id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The row is removed locally on success and no reload follows; the diary section
                // is hidden once the last row is gone.
                list.remove(pos);
                adapter.notifyDataSetChanged();
                if (list.size() == 0)
                    llDiary.setVisibility(View.GONE);
                Utils.showToast(o.toString());
            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());
            }
        });
    }

    //查看大图
    private void seeBigPic(List<String> pics, int index, boolean isReal) {
        List<String> datas = new ArrayList<>();
        // The photo browser is opened from the activity context, so this flag makes the next
        // onResume skip getData and keeps the list from reloading.
        isNeedResume = false;
        if (isReal) {
            // drop the padding cells and shift the index accordingly
            for (String pic : pics) {
                if (!TextUtils.isEmpty(pic))
                    datas.add(pic);
            }
            // Removing the blanks at positions 2 and 5 shifts the later pictures down by one, so
            // position 3 (c) becomes 2 and position 4 (d) becomes 3; positions 0 and 1 stay the
            // same.
            if (index == 3)
                index = 2;
            if (index == 4)
                index = 3;
        } else
            datas.addAll(pics);
        Intent intent = new Intent();
        intent.putExtra("imageUrls", datas.toArray(new String[datas.size()]));
        // The browser gets the full list and the URL of the tapped picture, not its index.
        intent.putExtra("curImageUrl", datas.get(index));
        intent.setClass(context, PhotoBrowserActivity.class);
        context.startActivity(intent);
    }
}
