/*
 * Shows the coin exchange screen: a pull-to-refresh list of sections, each holding its own grid of
 * goods, together with the user's balance, avatar and a marquee of recent coin entries. getData
 * fetches all of it in one request and replaces the shared section list. onResume, pull-to-refresh
 * and a successful phone-bill exchange each reset page to 1 and call getData again. A section's id
 * picks the item layout, grid span, binder method and tap action, so ids 1 to 4 must stay matched
 * between convert and the item click listener. Booking a presale item changes the loaded list in
 * place rather than fetching it again.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.AllBBShopInfo;
import com.velmetix.bjh.entity.BBBigItemInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.view.BBRuleDialog;
import com.velmetix.bjh.view.ExchangetelephoneBillDialog;
import com.velmetix.bjh.view.MyMarqueeView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBShopActivity extends MBaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Outer adapter over list: one row per section, and each row builds its own inner grid adapter
     * when it is bound.
     */
    private MyBaseAdapter<BBBigItemInfo> adapter;

    /**
     * Backing list shared by the outer adapter. getData replaces its contents, and doYY indexes
     * into it by the section and item positions captured when a row was bound.
     */
    private List<BBBigItemInfo> list = new ArrayList<>();

    @BindView(R.id.riv_head)
    RoundImageView rivHead;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    private UserInfo userInfo;
    /**
     * Sent as the first argument of getBBShopData; this class never changes it from 0.
     */
    private int type = 0;
    /**
     * Page sent with each request; this class only ever sets it to 1, just before each reload.
     */
    private int page = 1;

    @BindView(R.id.null_view)
    NullView nullView;

    @BindView(R.id.marqussView1)
    MyMarqueeView myMarqueeView1;

    @BindView(R.id.rl_marquee)
    RelativeLayout rlMarquee;

    /**
     * Holds the loading dialog from doYY so that both callbacks can close the same instance.
     */
    private Dialog dialog;
    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bbshop;
    }

    @Override
    public void doFlow() {
        initView();
    }


    /**
     * Reloads on every resume, so the balance and stock are fresh after returning from the detail
     * or record screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        list.clear();
        // onResume can run before initView has built the adapter, so the notify is skipped while
        // the adapter is still null.
        if (adapter != null) adapter.notifyDataSetChanged();
        getData();
    }

    private void initView() {
        Utils.setTitleMainStyle(titleView, "宝币兑换", this);
        adapter = new MyBaseAdapter<BBBigItemInfo>(context, list, R.layout.list_item_bb_big_item) {
            @Override
            public void convert(MyViewHolder holder, BBBigItemInfo bigItemInfo, int position) {

                // Each section row holds its own RecyclerView, which gets a fresh inner adapter on
                // every bind.
                RecyclerView rvItem = holder.getView(R.id.rv_item);
                holder.setText(R.id.tv_name, bigItemInfo.getType_name());
                int layout = R.layout.list_item_bb_good;
                // Defaults to a two-column grid; only ids 2 and 4 switch to one column.
                int spancount = 2;
                if (bigItemInfo.getId() == 2) {
                    layout = R.layout.list_item_bb_server;
                    spancount = 1;
                } else if (bigItemInfo.getId() == 3) {
                    layout = R.layout.list_item_bb_good;
                    spancount = 2;
                } else if (bigItemInfo.getId() == 4) {
                    layout = R.layout.liat_item_exchange_telephone_bill;
                    spancount = 1;
                } else {
                    layout = R.layout.list_item_bb_coupon;
                    spancount = 2;
                }
                MyBaseAdapter<ZBGoodsInfo> itemAdapter = new MyBaseAdapter<ZBGoodsInfo>(context, bigItemInfo.getGoodsList(), layout) {
                    @Override
                    public void convert(MyViewHolder holder1, ZBGoodsInfo zbGoodsInfo, int pos) {
                        // position is the outer section index and pos the item index inside it.
                        // setBBGoodsData takes both so a booking can later find the item again in
                        // list.
                        if (bigItemInfo.getId() == 3) {
                            setBBGoodsData(holder1, bigItemInfo.getGoodsList(), zbGoodsInfo, position, pos);
                        } else if (bigItemInfo.getId() == 2) {
                            setServerData(holder1, zbGoodsInfo, pos);
                        } else if (bigItemInfo.getId() == 1) {
                            setCouponData(holder1, zbGoodsInfo, pos);
                        } else if (bigItemInfo.getId() == 4) {
                            setTelephoneBillData(holder1, zbGoodsInfo, pos);
                        }


                    }

                };
                rvItem.setAdapter(itemAdapter);
                // The span picked above decides the columns; setBBGoodsData's column logic assumes
                // span 2 for id 3.
                rvItem.setLayoutManager(new GridLayoutManager(context, spancount));
                itemAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // A position of -1 is ignored; no analytics or navigation happen for it.
                        if (pos == -1) {

                        } else {
                            Map<String, String> map = new HashMap<>();
                            // Every tap that gets past the -1 check reports PAGE_ID, then
                            // section-specific F_INDEX and F_NAME, then I_INDEX below.
                            map.put("PAGE_ID","MyCoins");
                            // Ids 3 and 1 both open the goods detail screen, keyed by goods id as
                            // a string, and differ only in their analytics index.
                            if (bigItemInfo.getId() == 3 || bigItemInfo.getId() == 1) {
                                if (bigItemInfo.getId() == 3) {
                                    map.put("F_INDEX", "3");
                                    map.put("F_NAME", "宝币商品兑换");
                                } else {
                                    map.put("F_INDEX", "1");
                                    map.put("F_NAME", "权益兑换");
                                }
                                map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "BBGoodsDetailActivity");
                                map.put("GOODS_ID", "" + bigItemInfo.getGoodsList().get(pos).getGoods_id());
                                Intent intent = new Intent(context, BBGoodsDetailActivity.class);
                                intent.putExtra("bean_id", "" + bigItemInfo.getGoodsList().get(pos).getGoods_id());
                                intent.putExtra("from", 0);
                                startActivity(intent);
                            } else if (bigItemInfo.getId() == 2) {//服务兑换
                                map.put("F_INDEX", "4");
                                map.put("F_NAME", "服务兑换");
                                // Service items carry no detail screen; the tap goes to the item's
                                // and_url through Utils.jumpCustomPage.
                                Utils.jumpCustomPage(context, bigItemInfo.getGoodsList().get(pos).getAnd_url());
                            } else if (bigItemInfo.getId() == 4) {//话费兑换
                                map.put("F_INDEX", "2");
                                map.put("F_NAME", "话费兑换");
                                map.put("GOODS_ID", "" + bigItemInfo.getGoodsList().get(pos).getGoods_id());
                                // The dialog gets the item's price and coin cost. The number the
                                // user enters comes back through doExchange, and the dialog is
                                // handed to doExchangeTelBill so it can close only on success.
                                ExchangetelephoneBillDialog dialog = new ExchangetelephoneBillDialog(context, bigItemInfo.getGoodsList().get(pos).getPrice(), bigItemInfo.getGoodsList().get(pos).getIntegral());
                                dialog.show();
                                dialog.setClicklistener(new ExchangetelephoneBillDialog.ClickListenerInterface() {
                                    @Override
                                    public void doExchange(String num) {
                                        //话费兑换
                                        doExchangeTelBill(num, dialog);
                                    }
                                });

                            }
                            // I_INDEX is one-based, so the first item in a section (pos 0) is
                            // reported as "1".
                            map.put("I_INDEX",""+(pos+1));
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_ACTIVITY_CLICK","宝币兑换",map));
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });


            }
        };
        // rv's adapter is set before its layout manager, and the same holds for the inner grids.
        rv.setAdapter(adapter);

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // getData clears and refills the list again on success, so this only resets the
                // page and the shown list before the request.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });

        // Outer section rows react to no clicks; taps on goods are handled by each inner adapter's
        // listener.
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * On success it closes the dialog, reloads the screen and opens the coin record screen. On
     * failure it only shows the message and leaves the dialog open, so the number can be entered
     * again.
     */
    private void doExchangeTelBill(String telNum, ExchangetelephoneBillDialog dialog) {
        VollayRequest.exchangeTelephoneBill(telNum, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object response) {
                Utils.showToast(response.toString());
                dialog.dismiss();
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                Utils.startActivity(context, BBMXActivity.class);
            }

            @Override
            public void onFiled(Object response) {
                Utils.showToast(response.toString());
            }
        });
    }

    private void setTelephoneBillData(MyViewHolder holder, ZBGoodsInfo zbGoodsInfo, int pos) {

        // The price is shown in the name slot, and the image uses the no-crop loader.
        holder.setText(R.id.tv_name, zbGoodsInfo.getPrice() + "")
                .setText(R.id.tv_desc, zbGoodsInfo.getGoods_remark())
        .setImageURINoCrop(R.id.iv_pic,zbGoodsInfo.getOriginal_img());
    }

    private void setCouponData(MyViewHolder holder, ZBGoodsInfo zbGoodsInfo, int pos) {
        holder.setText(R.id.tv_name, zbGoodsInfo.getGoods_name())
                .setText(R.id.tv_bb_num, zbGoodsInfo.getIntegral() + "宝币")
                .setText(R.id.tv_num, zbGoodsInfo.getCoupon_money())
                .setText(R.id.tv_limit, zbGoodsInfo.getCoupon_condition());
        TextView tv_num = holder.getView(R.id.tv_num);
        TextView tv_bb_num = holder.getView(R.id.tv_bb_num);
        TextView tv_syb = holder.getView(R.id.tv_syb);
        ImageView image = holder.getView(R.id.iv_ysq);
        // Integer.valueOf throws NumberFormatException if the stock count is not a whole number,
        // which would stop binding of this row.
        int num = Integer.valueOf(zbGoodsInfo.getStore_count());
        // With stock above 0 the three texts use the main colour and iv_ysq is hidden; at 0 or
        // below they turn grey and iv_ysq is shown.
        if (num > 0) {
            tv_bb_num.setTextColor(getResources().getColor(R.color.main_color));
            tv_num.setTextColor(getResources().getColor(R.color.main_color));
            tv_syb.setTextColor(getResources().getColor(R.color.main_color));
            image.setVisibility(View.GONE);
        } else {
            tv_bb_num.setTextColor(getResources().getColor(R.color.colorGrayc9));
            tv_num.setTextColor(getResources().getColor(R.color.colorGrayc9));
            tv_syb.setTextColor(getResources().getColor(R.color.colorGrayc9));
            image.setVisibility(View.VISIBLE);
        }
    }

    private void setServerData(MyViewHolder holder, ZBGoodsInfo zbGoodsInfo, int pos) {
        holder
                .setText(R.id.tv_name, zbGoodsInfo.getGoods_name())
                .setText(R.id.tv_num, zbGoodsInfo.getGoods_id() == 0 ? "立即入荟" : zbGoodsInfo.getIntegral() + "宝币兑换")
                .setText(R.id.tv_desc, zbGoodsInfo.getGoods_remark())
                .setImageURI(R.id.riv_pic, zbGoodsInfo.getOriginal_img());


    }


    /**
     * tv_num and tv_mx share one branch: both open BBMXActivity and report ITEM_ID 1. The marquee
     * reports ITEM_ID 3 and the rule link reports ITEM_ID 2.
     */
    @OnClick({R.id.tv_num, R.id.tv_rule, R.id.tv_mx, R.id.rl_marquee})
    public void onViewClicked(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID","MyCoins");
        switch (view.getId()) {
            case R.id.tv_num:
            case R.id.tv_mx:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, BBMXActivity.class);

                    map.put("ITEM_ID","1");
                    map.put("ITEM_NAME","宝币");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_PAGEITEM_CLICK","宝币兑换",map));
                }
                break;
            case R.id.rl_marquee:
                // Only the navigation sits under the fast-click check here; the analytics report
                // below is sent on each click.
                if (!DoubleUtils.isFastDoubleClick())
                 Utils.startActivity(context, BBMXActivity.class);

                map.put("ITEM_ID","3");
                map.put("ITEM_NAME","入账中");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_PAGEITEM_CLICK","宝币兑换",map));
                break;
            case R.id.tv_rule:
                // The rule dialog is opened with an empty string, and its doOpen callback just
                // closes it.
                BBRuleDialog bbRuleDialog = new BBRuleDialog(context, "");
                bbRuleDialog.show();
                bbRuleDialog.setClicklistener(new BBRuleDialog.ClickListenerInterface() {
                    @Override
                    public void doOpen() {
                        bbRuleDialog.dismiss();
                    }
                });
                map.put("ITEM_ID","2");
                map.put("ITEM_NAME","规则");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_PAGEITEM_CLICK","宝币兑换",map));
                break;
            default:
                break;
        }
    }

    /**
     * gif_id is the goods id as a string. pos and pos1 are the section and item indexes captured
     * when setBBGoodsData bound the row.
     */
    private void doYY(String gif_id, final int pos, final int pos1) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doBBYY(gif_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object response) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showLongToast(response.toString());
                // On success the item is marked as booked and its count of bookings goes up by one
                // in place, so no refetch is needed. For example, a bookNum of "5" becomes "6".
                list.get(pos).getGoodsList().get(pos1).getIntegral_extend().setIsBook(1);
                list.get(pos).getGoodsList().get(pos1).getIntegral_extend().setBookNum("" +
                        (Integer.valueOf(list.get(pos).getGoodsList().get(pos1).getIntegral_extend().getBookNum()) + 1));

                // Rebinding the whole outer range re-runs each section's convert, which builds new
                // inner adapters that read the updated booking fields.
                adapter.notifyItemRangeChanged(0, list.size());
            }

            @Override
            public void onFiled(Object response) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(response.toString());
            }
        });

    }

    private void getData() {
        // Fetches the whole screen in one response: the sections, the user, and the coin entry
        // list used by the marquee.
        VollayRequest.getBBShopData(type, page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object response) {
                // Ends the pull-to-refresh animation on both success and failure. The null check
                // covers a response that arrives before initView has found the frame.
                if (mPtrFrame != null) mPtrFrame.refreshComplete();
                AllBBShopInfo info = (AllBBShopInfo) response;
                // The list is cleared again here because a reload can also start from places that
                // did not clear it first.
                list.clear();
                list.addAll(info.getList());
                adapter.notifyDataSetChanged();

                // The empty view follows the section count alone; the balance and marquee below
                // still update when there are no sections.
                if (list.size() != 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }

                userInfo = info.getUser();
                tvNum.setText(userInfo.getIntegral() + "");
                Utils.showImgUrl(context, userInfo.getHead_pic(), rivHead);

                List<String> listNumber = new ArrayList<>();
                List<String> statusList = new ArrayList<>();
                // Builds two parallel lists, one entry each, from each coin record. The first is
                // an HTML line that puts "+amount" in a coloured font tag, for example desc "X"
                // with 5 coins. The second is a status string chosen by ifAccount, where 0 means
                // the first label and anything else the second.
                for (AllBBShopInfo.IntegralListBean bbInfo : info.getIntegralList()) {
                    String str = bbInfo.getDesc() + ",宝币<font color='#7B2C3F'>+" + bbInfo.getIntergral() + "</font>";
                    String status = bbInfo.getIfAccount() == 0 ? "入账中" : "已入账";
                    listNumber.add(str);
                    statusList.add(status);
                }


                // With no coin records the marquee row is hidden; otherwise it is shown and
                // restarted with the new lists.
                if (listNumber.size() <= 0)
                    rlMarquee.setVisibility(View.GONE);
                else {
                    rlMarquee.setVisibility(View.VISIBLE);
                    myMarqueeView1.startWithList(listNumber, statusList);
                }

            }

            @Override
            public void onFiled(Object response) {
                if (mPtrFrame != null) mPtrFrame.refreshComplete();
            }
        });
    }

    private void setBBGoodsData(MyViewHolder holder, List<ZBGoodsInfo> listItem, ZBGoodsInfo
            zbGoodsInfo, final int pos, final int pos1) {
        // The price line adds the cash part only when shop_price parses above 0. For example,
        // integral 100 and shop_price "9.9" give "100宝币 + 9.9元", while "0" gives just "100宝币". A
        // non-numeric shop_price throws NumberFormatException.
        holder.setImageURI(R.id.siv, zbGoodsInfo.getOriginal_img(), 3)
                .setText(R.id.tv_name, zbGoodsInfo.getGoods_name())
                .setText(R.id.tv_count, Double.valueOf(zbGoodsInfo.getShop_price()) > 0 ?
                        zbGoodsInfo.getIntegral() + "宝币 + " + zbGoodsInfo.getShop_price() + "元"
                        : zbGoodsInfo.getIntegral() + "宝币")
                .setText(R.id.tv_level_limit, zbGoodsInfo.getIntegral_extend().getLevelDesc());

        int num = Integer.valueOf(zbGoodsInfo.getStore_count());
        // iv_ysq appears when stock is 0 or below, or when the booking status is 3, even if stock
        // remains.
        if (num <= 0 || zbGoodsInfo.getIntegral_extend().getGoodsBookStatus() == 3) {
            holder.getView(R.id.iv_ysq).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_ysq).setVisibility(View.GONE);
        }

        TextView tv_level_limit = holder.getView(R.id.tv_level_limit);

        // Keeps the two items in a grid row the same height. When this item has neither a level
        // description nor a remark, its line stays visible (left empty) if its row partner has
        // one, and is hidden only when both are empty.
        if (TextUtils.isEmpty(zbGoodsInfo.getIntegral_extend().getLevelDesc()) &&
                TextUtils.isEmpty(zbGoodsInfo.getGoods_remark())) {
            if (pos1 % 2 == 0) {
                //第一列
                if (pos1 + 1 >= listItem.size()) {
                    tv_level_limit.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(listItem.get(pos1 + 1).getIntegral_extend().getLevelDesc()) &&
                            TextUtils.isEmpty(listItem.get(pos1 + 1).getGoods_remark())) {
                        tv_level_limit.setVisibility(View.GONE);
                    } else {
                        tv_level_limit.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //第二列
                if (pos1 - 1 < 0) {
                    tv_level_limit.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(listItem.get(pos1 - 1).getIntegral_extend().getLevelDesc()) &&
                            TextUtils.isEmpty(listItem.get(pos1 - 1).getGoods_remark())) {
                        tv_level_limit.setVisibility(View.GONE);
                    } else {
                        tv_level_limit.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            tv_level_limit.setVisibility(View.VISIBLE);
            // The level description takes priority, and the remark is shown only when the level
            // description is empty.
            if (!TextUtils.isEmpty(zbGoodsInfo.getIntegral_extend().getLevelDesc())) {
                tv_level_limit.setText(zbGoodsInfo.getIntegral_extend().getLevelDesc());
            } else {
                tv_level_limit.setText(zbGoodsInfo.getGoods_remark());
            }
        }

        TextView tv_top_tag = holder.getView(R.id.tv_top_tag);
        TextView tv_yy = holder.getView(R.id.tv_yy);
        TextView tvSaleNum = holder.getView(R.id.tv_sale_num);
        // Only presale goods show the top tag. Status 1 shows the opening time, the booking button
        // and the count of bookings; status 2 shows a fixed tag and the sales count; any other
        // status hides the tag and button.
        if (zbGoodsInfo.getIntegral_extend().getIsBookGoods() == 1) {//是预售商品
            tv_top_tag.setVisibility(View.VISIBLE);

            if (zbGoodsInfo.getIntegral_extend().getGoodsBookStatus() == 1) {
                tv_top_tag.setText(zbGoodsInfo.getIntegral_extend().getExchangeTimeFormate() + "开启兑换");
                tv_yy.setVisibility(View.VISIBLE);
                tvSaleNum.setText(zbGoodsInfo.getIntegral_extend().getBookNum() + "人预约");

                // Any isBook value other than 1 counts as not booked and gets the active button
                // style; 1 gets the grey style and text.
                if (zbGoodsInfo.getIntegral_extend().getIsBook() != 1) {
                    tv_yy.setBackgroundResource(R.drawable.border_main_05_cirf);
                    tv_yy.setTextColor(getResources().getColor(R.color.main_color));
                    tv_yy.setText("预约兑换");
                } else {
                    tv_yy.setBackgroundResource(R.drawable.border_grayc9_cir);
                    tv_yy.setTextColor(getResources().getColor(R.color.colorGrayc9));
                    tv_yy.setText("已预约");
                }
            } else if (zbGoodsInfo.getIntegral_extend().getGoodsBookStatus() == 2) {
                tv_top_tag.setText("抢兑中");
                tv_yy.setVisibility(View.GONE);
                tvSaleNum.setText("已兑" + zbGoodsInfo.getSales_sum() + "件");
            } else {
                tv_top_tag.setVisibility(View.GONE);
                tv_yy.setVisibility(View.GONE);
                tvSaleNum.setText("已兑" + zbGoodsInfo.getSales_sum() + "件");
            }

        } else {
            tv_top_tag.setVisibility(View.GONE);
            tv_yy.setVisibility(View.GONE);
            tvSaleNum.setText("已兑" + zbGoodsInfo.getSales_sum() + "件");
        }
        // The listener is attached on every bind, even when the booking button is hidden, and
        // captures the positions doYY needs to update list.
        tv_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doYY(zbGoodsInfo.getGoods_id() + "", pos, pos1);
            }
        });
    }
}
