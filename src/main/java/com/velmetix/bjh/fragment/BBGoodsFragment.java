/*
 * Shows a paged, two-column grid of goods that are exchanged for points, fetched with the type
 * taken from the fragment arguments and stored in one list that the adapter also reads. Each
 * resume and each pull-to-refresh empties the list and reloads page 1, and each load-more pull
 * appends the next page. A tapped card opens the goods detail screen. The reserve button on a card
 * sends a booking request and then updates that item in place without refetching. On resume the
 * current user is also fetched, and the login screen is opened when that request answers with the
 * need-login code.
 */
package com.velmetix.bjh.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.activity.BBGoodsDetailActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BBGoodsFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * Backing list shared with the adapter by reference, so every change to it must be followed by
     * an adapter notify call or the grid shows stale rows.
     */
    private List<ZBGoodsInfo> list = new ArrayList<>();
    private MyBaseAdapter<ZBGoodsInfo> adapter;
    private PtrClassicFrameLayout mPtrFrame;
    private int type = 0;
    /**
     * One-based page number for getBBShopData. Load-more raises it before the request, and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Loading dialog of the most recent reserve request, closed by either callback of that
     * request.
     */
    private Dialog dialog;
    UserInfo userInfo;

    @Override
    public void doFlow(View view) {
        initView(view);
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_bb_goods;
    }

    /**
     * Every return to this screen starts over. The page goes back to 1 and the list is emptied and
     * redrawn before getData appends fresh results. The null check covers any resume that happens
     * before initView has built the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        page = 1;
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getData();
    }

    private void initView(View view) {
        // getInt gives 0 when the "type" key is absent, and getArguments must not be null here.
        type = getArguments().getInt("type");
        adapter = new MyBaseAdapter<ZBGoodsInfo>(context, list, com.velmetix.bjh.R.layout.list_item_bb_good) {
            @Override
            public void convert(MyViewHolder holder, final ZBGoodsInfo zbGoodsInfo, final int position) {
                // The count line shows points plus a money amount only when shop_price parses to a
                // value above 0, and points alone otherwise. shop_price must be a numeric string
                // for Double.valueOf.
                holder.setImageURI(com.velmetix.bjh.R.id.siv, zbGoodsInfo.getOriginal_img(), 3)
                        .setText(R.id.tv_name, zbGoodsInfo.getGoods_name())
                        .setText(R.id.tv_count, Double.valueOf(zbGoodsInfo.getShop_price()) > 0 ? zbGoodsInfo.getIntegral() + "宝币 + " + zbGoodsInfo.getShop_price() + "元" : zbGoodsInfo.getIntegral() + "宝币")
                        .setText(com.velmetix.bjh.R.id.tv_level_limit, zbGoodsInfo.getIntegral_extend().getLevelDesc());
                // The overlay marker is shown when the parsed store count is 0 or less, or when
                // the booking status is 3. store_count must parse as an integer.
                if (Integer.valueOf(zbGoodsInfo.getStore_count()) <= 0 || zbGoodsInfo.getIntegral_extend().getGoodsBookStatus() == 3) {
                    holder.getView(com.velmetix.bjh.R.id.iv_ysq).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(com.velmetix.bjh.R.id.iv_ysq).setVisibility(View.GONE);
                }

                TextView textView = holder.getView(com.velmetix.bjh.R.id.tv_level_limit);
                // With no tag text of its own, the tag row is still shown if the other item in the same grid row has one
                if (TextUtils.isEmpty(zbGoodsInfo.getIntegral_extend().getLevelDesc()) && TextUtils.isEmpty(zbGoodsInfo.getGoods_remark())) {
                    // With two columns, an even position is the left card and its row partner is
                    // position+1, while an odd position pairs with position-1. For example, with 5
                    // items, position 4 has no partner and hides the tag. If position 2 is empty
                    // but position 3 has a level text, position 2 stays visible with the empty
                    // text set above.
                    if (position % 2 == 0) {
                        if (position + 1 >= list.size()) {
                            textView.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(list.get(position + 1).getIntegral_extend().getLevelDesc()) && TextUtils.isEmpty(list.get(position + 1).getGoods_remark())) {
                                textView.setVisibility(View.GONE);
                            } else {
                                textView.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        if (position - 1 < 0) {
                            textView.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(list.get(position - 1).getIntegral_extend().getLevelDesc()) && TextUtils.isEmpty(list.get(position - 1).getGoods_remark())) {
                                textView.setVisibility(View.GONE);
                            } else {
                                textView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    textView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(zbGoodsInfo.getIntegral_extend().getLevelDesc())) {
                        textView.setText(zbGoodsInfo.getIntegral_extend().getLevelDesc());
                    } else {
                        textView.setText(zbGoodsInfo.getGoods_remark());
                    }
                }

                TextView tv_top_tag = holder.getView(com.velmetix.bjh.R.id.tv_top_tag);
                TextView tv_yy = holder.getView(com.velmetix.bjh.R.id.tv_yy);
                TextView tv_sale_num = holder.getView(com.velmetix.bjh.R.id.tv_sale_num);
                // Only booking goods show the top tag. Status 1 shows the exchange time, the
                // reserve button and the booking count. Status 2 hides the button and shows the
                // sales count. Any other status falls back to the same layout as non-booking
                // goods.
                if (zbGoodsInfo.getIntegral_extend().getIsBookGoods() == 1) {
                    tv_top_tag.setVisibility(View.VISIBLE);
                    if (zbGoodsInfo.getIntegral_extend().getGoodsBookStatus() == 1) {
                        tv_top_tag.setText(zbGoodsInfo.getIntegral_extend().getExchangeTimeFormate() + "开启兑换");
                        tv_yy.setVisibility(View.VISIBLE);
                        tv_sale_num.setText(zbGoodsInfo.getIntegral_extend().getBookNum() + "人预约");
                        // Any isBook value other than 1 gets the main-colour active button style,
                        // and 1 gets the grey style.
                        if (zbGoodsInfo.getIntegral_extend().getIsBook() != 1) {
                            tv_yy.setBackgroundResource(com.velmetix.bjh.R.drawable.border_main_05_cirf);
                            tv_yy.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                            tv_yy.setText("预约兑换");
                        } else {
                            tv_yy.setBackgroundResource(com.velmetix.bjh.R.drawable.border_grayc9_cir);
                            tv_yy.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGrayc9));
                            tv_yy.setText("已预约");
                        }
                    } else if (zbGoodsInfo.getIntegral_extend().getGoodsBookStatus() == 2) {
                        tv_top_tag.setText("抢兑中");
                        tv_yy.setVisibility(View.GONE);
                        tv_sale_num.setText("已兑" + zbGoodsInfo.getSales_sum() + "件");
                    } else {
                        tv_top_tag.setVisibility(View.GONE);
                        tv_yy.setVisibility(View.GONE);
                        tv_sale_num.setText("已兑" + zbGoodsInfo.getSales_sum() + "件");
                    }
                } else {
                    tv_top_tag.setVisibility(View.GONE);
                    tv_yy.setVisibility(View.GONE);
                    tv_sale_num.setText("已兑" + zbGoodsInfo.getSales_sum() + "件");
                }

                // The listener is set again on every bind, so a recycled view always reports the
                // id and position of the item it currently shows.
                tv_yy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doYY(zbGoodsInfo.getGoods_id() + "", position);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        // The grid has 2 spans, and the neighbour pairing used for the tag row depends on that
        // count.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(linearLayoutManager);

        mPtrFrame = view.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request, and getData's failure branch undoes the
                // step.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The list is cleared before the page is reset and getData runs, so the page-1
                // results replace the old rows instead of being appended to them.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                // This guard skips navigation when the list is empty, for example right after a
                // refresh has cleared it.
                if (list.size() > 0) {
                    Intent intent = new Intent(context, BBGoodsDetailActivity.class);
                    intent.putExtra("bean_id", list.get(positon).getGoods_id() + "");
                    intent.putExtra("from", 0);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int positon) {

            }
        });
    }

    /**
     * Shows a loading dialog and sends the booking request for goodId. On success it marks the
     * item at pos as booked and adds one to its booking count from the parsed string, so "12"
     * becomes "13". It then rebinds the rows so the button restyles without a refetch. On failure
     * it only closes the dialog and shows the returned message.
     */
    private void doYY(String goodId, final int pos) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doBBYY(goodId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showLongToast(o.toString());
                list.get(pos).getIntegral_extend().setIsBook(1);
                list.get(pos).getIntegral_extend().setBookNum((Integer.valueOf(list.get(pos).getIntegral_extend().getBookNum()) + 1) + "");
                // Every row is rebound, not only pos, which also re-evaluates the tag rows that
                // depend on a neighbouring item.
                adapter.notifyItemRangeChanged(0, list.size());
            }

            @Override
            public void onFiled(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(o.toString());
            }
        });
    }

    /**
     * Appends one page for the current type and page to the list. It relies on the caller having
     * cleared the list before any page-1 load. The result is cast to List<ZBGoodsInfo>. The empty
     * view follows the size of the combined list, not of the latest page.
     */
    private void getData() {
        VollayRequest.getBBShopData(type, page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                list.addAll((List<ZBGoodsInfo>) o);
                adapter.notifyDataSetChanged();
                if (list.size() != 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
                // A failed page 3 steps back to 2, so the next load-more asks for page 3 again.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Stores the fetched user in userInfo. On failure it opens the login screen for the need-login
     * payload, or calls itself again for the retry payload. Any other failure is only logged.
     */
    private void getUserInfo() {
        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                userInfo = (UserInfo) o;
            }

            @Override
            public void onFiled(Object o) {
                Log.i("wrr", o.toString());
                if (o.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (Constants.NEED_AGAIN_REQUEST.equals(o.toString())) {
                    getUserInfo();
                }
            }
        });
    }
}
