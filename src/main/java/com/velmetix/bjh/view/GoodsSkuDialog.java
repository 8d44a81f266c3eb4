/*
 * Presents a bottom-sheet dialog where a shopper picks one option per specification group, a
 * quantity and, for customizable goods, a size, option tags and engraving text, then confirms or
 * asks for an arrival reminder. Tapping a spec option changes its state (0 unavailable, 1 idle, 2
 * chosen) and reruns getCheckedIdsMJ. That method lists every subset of the chosen options with
 * miji and runs checkStock on each, to find the matching price entry and to disable options that
 * no in-stock combination reaches. initData, checkStock and the quantity callback share priceBean,
 * storeCount and djPrice, which keeps the stock, price, deposit and button labels in step. commit
 * checks the choices and passes the item id, quantity and JSON customization to the
 * ClickListenerInterface, which must be registered with setClicklistener before the confirm button
 * is used.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.adapter.TagViewSelectColorAdapter;
import com.velmetix.bjh.adapter.TagViewSkuAdapter;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.SelectColorInfo;
import com.velmetix.bjh.entity.SelectResultInfo;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection state lives in the spec, norm and word beans reached through info: states, selected
 * flags and engraving text are set on them rather than kept in fields of this dialog.
 */
public class GoodsSkuDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity, because the ring-size click casts it to Activity to hide the soft
     * keyboard.
     */
    private Context context;
    private ZBGoodsDetailInfo info;
    private ImageView ivClose, ivPic;
    private TextView tvPrice, tvComfire, tvRingNum, tvRingNumName, tvStoreCount, tvDJ;
    private RecyclerView rv, rvEt, rvTag;
    /**
     * Spec groups. After init it is the list returned by info.getGoods_spec_list(), and each
     * group's position in it is the index used after the underscore in option ids and inside price
     * keys.
     */
    private List<ZBGoodsDetailInfo.GoodsSpecListBean> list = new ArrayList<>();
    private MyBaseAdapter<ZBGoodsDetailInfo.GoodsSpecListBean> adapter;
    private MyBaseAdapter<ZBGoodsInfo.GoodsSizesBean> tagAdapter;
    private MyBaseAdapter<ZBGoodsInfo.GoodsWordsBean> etAdapter;
    /**
     * Price entry whose key matches a full selection, set by checkStock. It is null while any
     * group has no choice, and commit refuses to confirm spec goods without it.
     */
    private ZBGoodsDetailInfo.SpecGoodsPriceBean priceBean;
    private View view1, view2, view4, viewLine;
    private RelativeLayout rlNum;
    /**
     * True when any price entry can take an arrival reminder; checkStock then leaves out-of-stock
     * options selectable so that a reminder can be booked for them.
     */
    private boolean isRemindGoods = false;
    private ClickListenerInterface clickListenerInterface;
    private ChangeNumView changeNumView;
    /**
     * selectNum is the quantity sent on confirm and is reset to 1 on every selection rescan;
     * storeCount is the stock shown in tvStoreCount and handed to changeNumView.
     */
    private int selectNum = 1, storeCount;
    /**
     * goodsMadeContent holds the customization JSON built by commit; ringNum is the size picked in
     * the popup, empty until one is picked; djPrice is the per-unit deposit string that the
     * quantity callback multiplies.
     */
    private String goodsMadeContent = "", ringNum = "", djPrice;
    private LinearLayout llGoodsCustomization, llRingNum;


    /**
     * Only stores the arguments; the views are built in onCreate through init, so info must
     * already hold goods, spec groups and price entries when the dialog is shown.
     */
    public GoodsSkuDialog(@NonNull Context context,ZBGoodsDetailInfo info) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.tallatra.bjhpm.R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ring_num:
                // The size popup lists goodsSizes values, so nothing opens without them.
                if (info == null || info.getGoods().getGoodsSizes() == null) {
                    return;
                }
                showPopup();
                // The keyboard is hidden both through the helper and directly through
                // InputMethodManager, so a keyboard opened for an engraving field closes while the
                // size list shows.
                Utils.hideSoftInput((Activity) context);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
            case R.id.tv_comfire:
                // Rapid repeat taps are ignored. The button label picks the action; initData and
                // checkStock set it to the arrival-reminder text when the goods or the matched
                // price entry can be reminded but has not been booked yet.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if ("到货提醒".equals(tvComfire.getText().toString().trim())) {
                        doRemind();
                    } else {
                        commit();
                    }
                }
                break;
        }
    }

    private void doRemind() {
        // A tracking event naming the goods detail page and the goods id is sent on every tap,
        // before the price-entry check, so it is recorded even when no reminder request follows.
        Map<String, String> mParameterMap = new HashMap<>();
        mParameterMap.put("PAGE_ID", "GoodsDetail");
        mParameterMap.put("PAGE_PARAM", info.getGoods().getGoods_id()+"");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_GDSBOOK_REMIND","商品详情",mParameterMap));

        // The reminder request needs an item id, and only a matched price entry supplies one.
        if (priceBean == null) {
            return;
        }
        VollayRequest.doRemindHaveGoods(info.getGoods().getGoods_id(), priceBean.getItem_id(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object response) {
                Utils.showToast(response.toString());
                // The booked flag goes on the price entry for spec goods and on the goods
                // otherwise, the same places initData and checkStock read it, so a later refresh
                // keeps the disabled booked label.
                if (info.getGoods_spec_list().size() > 0) {
                    priceBean.setBookRemind(true);
                } else {
                    info.getGoods().setBookRemind(true);
                }
                tvComfire.setText("已设置提醒");
                tvComfire.setEnabled(false);
            }

            @Override
            public void onFiled(Object response) {
                Utils.showToast(response.toString());
            }
        });
    }

    private void commit() {
        // Customization content is assembled only for goods flagged as made goods; for all other
        // goods goodsMadeContent keeps its initial empty value.
        if (info.getGoods().getIs_made_goods() == 1) {
            List<SelectResultInfo> newList = new ArrayList<>();
            if (info.getGoods().getGoodsSizes() != null) {
                // A size group, when present, is required and becomes the first entry, named after
                // the group.
                if (TextUtils.isEmpty(ringNum)) {
                    Utils.showToast("请选择" + info.getGoods().getGoodsSizes().getName());
                    return;
                }
                newList.add(new SelectResultInfo(info.getGoods().getGoodsSizes().getName(), ringNum));
            }
            // oldLenth records how many entries existed before each norm group, so a group passes
            // only when exactly one of its tags is selected; zero or several stop with a prompt
            // naming that group. With a size chosen, oldLenth starts at 1 and the list must then
            // hold 2 and then 3 entries after two norm groups.
            int oldLenth = newList.size();
            if (info.getGoods().getGoodsNorms().size() > 0) {
                for (ZBGoodsInfo.GoodsSizesBean bean : info.getGoods().getGoodsNorms()) {
                    for (SelectColorInfo cInfo : bean.getSelects()) {
                        if (cInfo.isSelect()) {
                            newList.add(new SelectResultInfo(bean.getName(), cInfo.getName()));
                        }
                    }
                    if (oldLenth + 1 == newList.size()) {
                        oldLenth = newList.size();
                    } else {
                        Utils.showToast("请选择" + bean.getName());
                        return;
                    }
                }
            }
            for (ZBGoodsInfo.GoodsWordsBean wordsBean : info.getGoods().getGoodsWords()) {

                // Engraving rows are optional: only text that is non-blank after trimming is
                // included, and it is stored untrimmed.
                if (!TextUtils.isEmpty(wordsBean.getEditText()) && !TextUtils.isEmpty(wordsBean.getEditText().trim())) {
                    newList.add(new SelectResultInfo(wordsBean.getName(), wordsBean.getEditText()));
                }
            }
            // With nothing chosen, goodsMadeContent is an empty string.
            if (newList.size() > 0) {
                // Gson writes an array of SelectResultInfo objects in the order size, norm groups,
                // engraving rows.
                goodsMadeContent = new Gson().toJson(newList);
            } else {
                goodsMadeContent = "";
            }
        }

        // Spec goods need a chosen option in every group, counted by getSelectNum, plus a matched
        // price entry; goods without spec groups confirm with item id "0".
        if (info.getGoods_spec_list().size() > 0) {
            if (getSelectNum() >= info.getGoods_spec_list().size() && priceBean != null) {
                clickListenerInterface.doComfire(priceBean.getItem_id(), selectNum, goodsMadeContent);
            } else {
                Utils.showToast( "请选择完整的规格项");
            }


        } else {
            clickListenerInterface.doComfire("0", selectNum, goodsMadeContent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_sku, null);
        setContentView(view);

        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        rlNum = view.findViewById(R.id.rl_num);
        viewLine = view.findViewById(R.id.view3);
        view4 = view.findViewById(R.id.view4);
        llRingNum = view.findViewById(R.id.ll_ring_num);
        tvPrice = view.findViewById(R.id.tv_price);
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        tvStoreCount = view.findViewById(R.id.tv_store_count);
        rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        rvEt = view.findViewById(R.id.rv_et);
        rvTag = view.findViewById(R.id.rv_tag);
        tvDJ = view.findViewById(R.id.tv_dj);
        tvComfire = view.findViewById(R.id.tv_comfire);
        tvRingNum = view.findViewById(R.id.tv_ring_num);
        tvRingNumName = view.findViewById(R.id.tv_ring_num_name);
        changeNumView = view.findViewById(R.id.change_num_view);
        llGoodsCustomization = view.findViewById(R.id.ll_goods_customization);

        ivClose.setOnClickListener(this::onClick);
        tvRingNum.setOnClickListener(this::onClick);
        tvComfire.setOnClickListener(this::onClick);

        // list becomes the goods' own spec list, so the state changes made through info are what
        // setData's adapter renders.
        list = info.getGoods_spec_list();
        // isRemindGoods must be known before getCheckedIdsMJ, because checkStock reads it when
        // disabling options.
        for (int i = 0; i < info.getSpec_goods_price().size(); i++) {
            if (info.getSpec_goods_price().get(i).isCanRemind()) {
                isRemindGoods = true;
            }
        }

        // Computing states before setData makes the first render already show unavailable options
        // and any complete preselected match.
        getCheckedIdsMJ();
        setData();

        // For presale goods (prom_type 4) the deposit line shows quantity times the unit deposit,
        // with ".00" stripped first, so "50.00" at quantity 3 shows 150. When the deposit string
        // is not numeric, the user is prompted to finish the spec choice and the quantity is put
        // back to 1.
        changeNumView.setClicklistener(new ChangeNumView.ClickListenerInterface() {
            @Override
            public void doNumChange(int num) {
                if (info.getGoods().getProm_type() == 4) {
                    if (Utils.isNumber(djPrice)) {
                        BigDecimal bigNum = new BigDecimal(num);
                        BigDecimal bigdj = new BigDecimal(djPrice.replace(".00", ""));
                        tvDJ.setText("定金：¥" + bigNum.multiply(bigdj).toString());

                    } else {
                        Utils.showToast( "请先选择完整规格项");
                        changeNumView.setNum(1);
                    }
                }
                selectNum = num;
            }
        });

        // initData runs after the spec scan, so its stock and deposit use the priceBean that scan
        // left; showGoodsCustomization then replaces the button label for customizable goods.
        initData();
        showGoodsCustomization();

        // Starts with the goods cover image; getCheckIds swaps it for a chosen option's image on
        // later rescans.
        Utils.showImgUrl(context,info.getGoods().getOriginal_img(), ivPic, 3);

        // view1 and view2 are separators whose visibility depends on whether price entries exist
        // and whether the deposit line is shown; the quantity block below then sets view2 and
        // view4 again.
        if (info.getSpec_goods_price().size() > 0) {
            if (tvDJ.getVisibility() == View.GONE) {
                view2.setVisibility(View.GONE);
            }
        } else {
            if (tvDJ.getVisibility() == View.VISIBLE) {
                view1.setVisibility(View.GONE);
                if (info.getGoods().getIs_no_made_configure() == 1) {
                    view1.setVisibility(View.VISIBLE);
                }
            } else {
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        }

        // is_show_change_num equal to 1 shows the quantity row and hides view4; otherwise view4 is
        // shown in its place.
        if (info.getGoods().getIs_show_change_num() == 1) {
            rlNum.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        } else {
            rlNum.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view4.setVisibility(View.VISIBLE);
        }

        //获得窗体对象
        Window window = this.getWindow();
        //获得窗体属性
        WindowManager.LayoutParams wl = window.getAttributes();
        //获得屏幕宽度高度dm对象
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //设置窗体屏幕底部位置
        window.setGravity(Gravity.BOTTOM);
        //设置屏幕的宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //根据控件的高度自适应
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //最后将创建好的属性数值赋值给窗体就可以了。
        window.setAttributes(wl);
        //窗体旁边的空白是可以点击的
        setCanceledOnTouchOutside(true);

    }

    //初始化电商个性化定制标签
    private void initCustomTagData() {
        // Each norm group is a row with a FlowTagView of its SelectColorInfo tags. A tap makes the
        // tapped tag the only selected one in that group and rebuilds the whole adapter, so every
        // row redraws from the updated flags that commit reads later.
        tagAdapter = new MyBaseAdapter<ZBGoodsInfo.GoodsSizesBean>(context, info.getGoods().getGoodsNorms(), R.layout.list_item_custom_tag) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo.GoodsSizesBean bean, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, bean.getName()+"：");
                FlowTagView tagView = (FlowTagView) holder.getView(cn.tallatra.bjhpm.R.id.flowtagview);
                TagViewSelectColorAdapter adapter = new TagViewSelectColorAdapter(GoodsSkuDialog.this.context);
                adapter.setItems(bean.getSelects());
                tagView.setAdapter(adapter);
                tagView.setItemClickListener(new FlowTagView.TagItemClickListener() {
                    @Override
                    public void itemClick(int position0) {
                        // The loop clears every other tag while setting the tapped one, so a group
                        // holds at most one selected tag, which commit's one-per-group check
                        // expects.
                        try {
                            for (int i = 0; i < bean.getSelects().size(); i++) {
                                if (i != position0) {
                                    bean.getSelects().get(i).setSelect(false);
                                } else {
                                    bean.getSelects().get(position0).setSelect(true);
                                }
                            }
                            initCustomTagData();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        //设置布局管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvTag.setAdapter(tagAdapter);
        rvTag.setLayoutManager(layoutManager);
        rvTag.setNestedScrollingEnabled(false);
    }

    private void initCustomETData() {
        // Rows come from goodsWords, which showGoodsCustomization may have prefixed with
        // goodsLetter; each row shows the bean's nameVal as hint, and setRingWrod wires its field.
        etAdapter = new MyBaseAdapter<ZBGoodsInfo.GoodsWordsBean>(context, info.getGoods().getGoodsWords(), R.layout.list_item_custom_et) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo.GoodsWordsBean bean, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, bean.getName()+"：");
                EditText etRingName = (EditText) holder.getView(R.id.et_ring_name);
                etRingName.setHint(bean.getNameVal());
                setRingWrod(etRingName, position);
            }
        };
        //设置布局管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvEt.setAdapter(etAdapter);
        rvEt.setLayoutManager(layoutManager);
        rvEt.setNestedScrollingEnabled(false);
    }


    /**
     * 限制镌字字数，并记录输入内容
     *
     * @param etRingWord
     */
    private void setRingWrod(EditText etRingWord, int position) {
        // A missing or non-positive limit falls back to 100 characters for CharLengthFilter.
        int maxLength = info.getGoods().getGoodsWords().get(position).getMaxLength();
        if (maxLength <= 0) {
            maxLength = 100;
        }
        etRingWord.setFilters(new InputFilter[]{new CharLengthFilter(maxLength)});
        // Every change is written straight into the word bean at this position, which is where
        // commit reads the engraving text; position is the adapter position at binding time.
        etRingWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.getGoods().getGoodsWords().get(position).setEditText(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


    }

    private void initData() {
        // Stock comes from the matched price entry when there is one, otherwise from the goods'
        // store_count string parsed as an integer.
        if (priceBean != null) {
            storeCount = priceBean.getStore_count();
        } else {
            storeCount = Integer.valueOf(info.getGoods().getStore_count());
        }
        tvStoreCount.setText("库存" + storeCount + "件");
        changeNumView.setStortCount(storeCount);

        // Customizable goods get the customize label and others the plain confirm label. Goods
        // without spec groups that support reminders then get the reminder label, or the disabled
        // booked label. The button is re-enabled first, so a booked state from an earlier price
        // entry does not stay.
        if (info.getGoods().getIs_no_made_configure() != 0) {
            tvComfire.setText("立即定制");
        } else {
            tvComfire.setText("确定");
        }

        tvComfire.setEnabled(true);
        if (info.getGoods_spec_list().size() == 0 && info.getGoods().isCanRemind()) {
            if (info.getGoods().isBookRemind()) {
                tvComfire.setText("已设置提醒");
                tvComfire.setEnabled(false);
            } else {
                tvComfire.setText("到货提醒");
            }
        }

        tvPrice.setText(info.getGoods().getPriceShow());

        // Presale goods show a deposit line. With spec groups the deposit is the matched entry's
        // price, or the goods' earnest value until a match exists; goods without specs use the
        // presale earnest. djPrice is set alongside each one for the quantity callback.
        if (info.getGoods().getProm_type() == 4) {
            tvDJ.setVisibility(View.VISIBLE);
            if (info.getGoods_spec_list().size() > 0) {

                if (priceBean != null) {
                    tvDJ.setText("定金：¥" + priceBean.getPrice());
                    djPrice = priceBean.getPrice();
                } else {
                    tvDJ.setText("定金：¥" + info.getGoods().getPresell_show_bar());
                    djPrice = info.getGoods().getEarnest_int();
                }

            } else {
                tvDJ.setText("定金：¥" + info.getGoods().getPresell_show_bar());
                djPrice = info.getGoods().getPresell_info().getPresell_earnest();
            }

        } else {
            tvDJ.setVisibility(View.GONE);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * doComfire receives the matched item id, or "0" for goods without spec groups, then the
     * quantity and the customization JSON, which is empty when nothing was customized.
     */
    public interface ClickListenerInterface {
        void doComfire(String itemId, int number, String madeContent);
    }

    private void setData() {
        // A new adapter is built on every call, including from a tag tap, so the list redraws from
        // the states that getCheckedIdsMJ has just recomputed.
        adapter = new MyBaseAdapter<ZBGoodsDetailInfo.GoodsSpecListBean>(context, list, R.layout.list_item_two_brand) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsDetailInfo.GoodsSpecListBean bean, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, bean.getSpec_name());
                FlowTagView tagView = (FlowTagView) holder.getView(R.id.tagView);
                TagViewSkuAdapter adapter = new TagViewSkuAdapter(GoodsSkuDialog.this.context);
                tagView.setAdapter(adapter);
                adapter.setItems(bean.getSpec_list());
                tagView.setItemClickListener(new FlowTagView.TagItemClickListener() {
                    @Override
                    public void itemClick(final int position0) {
                        // State 0 marks an option that no in-stock combination reaches, and taps
                        // on it are ignored. Tapping the chosen option unselects it; tapping
                        // another one chooses it and returns the previously chosen option in that
                        // group to 1, so each group keeps at most one option in state 2.
                        if (bean.getSpec_list().get(position0).getState() == 0) {
                            return;
                        }
                        for (int i = 0; i < bean.getSpec_list().size(); i++) {
                            if (position0 != i) {
                                if (bean.getSpec_list().get(i).getState() == 2) {
                                    bean.getSpec_list().get(i).setState(1);
                                }
                            } else {
                                if (bean.getSpec_list().get(position0).getState() == 2) {
                                    bean.getSpec_list().get(position0).setState(1);
                                } else {
                                    bean.getSpec_list().get(position0).setState(2);
                                }
                            }
                        }
                        // States are recomputed before the adapter is rebuilt, so the redraw shows
                        // the new disabled options and price.
                        getCheckedIdsMJ();
                        GoodsSkuDialog.this.setData();
                    }
                });
            }
        };
        //设置布局管理者
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * 已选规格个数
     *
     * @return
     */
    private int getSelectNum() {
        // Counts options in state 2 across all groups. Since tap handling keeps one per group,
        // this equals the number of groups with a choice, and commit compares it with the group
        // count.
        List<String> getCheck = new ArrayList<>();
        for (int i = 0; i < info.getGoods_spec_list().size(); i++) {
            for (int j = 0; j < info.getGoods_spec_list().get(i).getSpec_list().size(); j++) {
                if (info.getGoods_spec_list().get(i).getSpec_list().get(j).getState() == 2) {
                    getCheck.add(info.getGoods_spec_list().get(i).getSpec_list().get(j).getItem_id() + "_" + i);
                }
            }
        }
        return getCheck.size();
    }

    /**
     * 获取被勾上的规格Id
     */
    private List<String> getCheckIds() {
        List<String> getCheck = new ArrayList<>();
        // Only the first chosen option, in group order, sets the picture: its src if present,
        // otherwise the goods cover.
        boolean isChange = true;

        for (int i = 0; i < info.getGoods_spec_list().size(); i++) {
            for (int j = 0; j < info.getGoods_spec_list().get(i).getSpec_list().size(); j++) {
                if (info.getGoods_spec_list().get(i).getSpec_list().get(j).getState() == 2) {
                    if (isChange) {
                        String src = info.getGoods_spec_list().get(i).getSpec_list().get(j).getSrc();
                        if (!TextUtils.isEmpty(src)) {
                            Utils.showImgUrl(context,src, ivPic,3);
                        } else {
                            Utils.showImgUrl(context,info.getGoods().getOriginal_img(), ivPic,3);
                        }
                        isChange = false;
                    }
                    getCheck.add(info.getGoods_spec_list().get(i).getSpec_list().get(j).getItem_id() + "_" + i);
                } else {
                    // Every option not chosen is reset to 1, which clears earlier unavailable
                    // marks so checkStock can recompute them from scratch.
                    info.getGoods_spec_list().get(i).getSpec_list().get(j).setState(1);
                }
            }
        }
        // The quantity returns to 1 on every rescan, so a quantity picked for the previous
        // combination is not carried over.
        changeNumView.setNum(1);
        selectNum = 1;
        // With fewer chosen options than groups no price entry applies, so priceBean is cleared
        // and initData restores the goods-level stock, deposit and labels.
        if (getCheck.size() < info.getGoods_spec_list().size()) {
            priceBean = null;
            initData();
        }
        // Each id is the option's item id, an underscore and its group index, for example "11_0"
        // and "21_1".
        return getCheck;
    }


    PopupWindow popupWindow;

    /**
     * 获取被勾上的规格Id---密集
     */
    private void getCheckedIdsMJ() {
        // Lists every non-empty subset of the chosen ids: each id starts as a one-element subset,
        // miji grows them, and the empty list is added last. Chosen 11_0 and 21_1 give [11_0],
        // [21_1], [11_0, 21_1] and []. checkStock runs once per subset; the empty subset disables
        // options whose stock across all price entries is zero.
        List<String> checkIds = getCheckIds();
        //{1A, 1B, 2D, 2C)
        List<String> newList = new ArrayList<>();
        List<List<String>> tempList = new ArrayList<>();
        for (int i = 0; i < checkIds.size(); i++) {
            newList.add(checkIds.get(i));
            List<String> item = new ArrayList<>(1);
            item.add(checkIds.get(i));
            tempList.add(item);
        }
        List<List<String>> list0 = new ArrayList<>(tempList);
        // With nothing chosen miji is skipped, leaving only the empty subset.
        if (list0.size() != 0) {
            miji(newList, tempList, list0);
        }
        list0.add(new ArrayList());
        for (List<String> valueList : list0) {
            checkStock(valueList);
        }

    }

    //密集排列
    public void miji(List<String> list1, List<List<String>> list2, List<List<String>> Arrangement) {
        // Builds the next size of subsets: for each subset x1 at this level, every chosen id not
        // in it is appended to form a subset one larger. That subset goes into result for the next
        // level and into Arrangement unless an equal set is already there. minusList1 is shared
        // across rounds; removeAll and the later addAll restore its contents.
        List<List<String>> result = new ArrayList<>();
        List<String> minusList1 = new ArrayList<>(list1);
        for (List<String> x1 : list2) {
            minusList1.removeAll(x1);//{1B,2C}－>{1A,1B,2D}----{1A, 2D}
            // Reached once some x1 already holds every chosen id, ending the recursion before
            // list2 is extended; with a single chosen id this happens on the first call.
            if (minusList1.isEmpty()) {
                return;
            }
            for (String y1 : minusList1) {  //{1B,2C}-->{1A}-->{1A, 2D}- 》{1A, 1B, 2D}
                List<String> z1 = new ArrayList<>(x1);//{1B,2C}-->{1A,1B,2C}
                z1.add(y1);
                result.add(z1);

                boolean next = false;
                for (List<String> list : Arrangement) {
                    // toStr sorts both lists in place, so [21_1, 11_0] and [11_0, 21_1] compare
                    // equal and only one enters Arrangement; result may still keep both, which
                    // only repeats work at the next level.
                    if (toStr(list).equals(toStr(z1))) {
                        next = true;
                        break;
                    }
                }
                if (!next) {
                    Arrangement.add(z1);
                }

            }
            minusList1.addAll(x1);//{1A,1B}+{2C}  -> {2C}
        }
        list2.addAll(result);
        // Each level adds one id, so the recursion is at most as deep as the number of chosen ids.
        miji(list1, result, Arrangement);

    }

    /**
     * Sorts the list in place and joins the entries with a trailing comma: [21_1, 11_0] becomes
     * "11_0,21_1,".
     */
    private String toStr(List<String> list) {
        String result = "";
        Collections.sort(list);
        for (String s : list) {
            result += s + ",";
        }
        return result;
    }

    //检查库存
    private void checkStock(List<String> list) {
        // For one subset of chosen ids, collects the unchosen options in groups the subset does
        // not cover (disLabs), and the price entries whose key agrees with every id of the subset
        // at its group index (legalKeys). Keys hold one item id per group, in goods_spec_list
        // order, joined by underscores. A subset covering every group also picks the price entry
        // and refreshes the stock, button and price.
        int count;
        //查找库存为0的规格标签
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < info.getGoods_spec_list().size(); i++) {
            for (int j = 0; j < info.getGoods_spec_list().get(i).getSpec_list().size(); j++) {
                if (info.getGoods_spec_list().get(i).getSpec_list().get(j).getState() != 2) {
                    ids.add(info.getGoods_spec_list().get(i).getSpec_list().get(j).getItem_id() + "_" + i);
                }
            }
        }
        List<String> disLabs = new ArrayList<>();
        String[] currentIds = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Only the group index after the underscore is kept; options in these groups are not
            // judged against this subset.
            currentIds[i] = list.get(i).split("_")[1];
        }
        for (int i = 0; i < ids.size(); i++) {
            if(!Arrays.asList(currentIds).contains(ids.get(i).split("_")[1])){
                disLabs.add(ids.get(i));
            }
        }
        List<ZBGoodsDetailInfo.SpecGoodsPriceBean> legalKeys = new ArrayList<>();
        for (int i = 0; i < info.getSpec_goods_price().size(); i++) {
            String goodsKey = info.getSpec_goods_price().get(i).getKey();
            String[] dbKeys = goodsKey.split("_");
            count = 0;
            for (int k = 0; k < list.size(); k++) {
                String[] split = list.get(k).split("_");
                // dbKeys at the group index must equal the id chosen in that group; an empty
                // subset matches every entry because count and size are both 0.
                if (dbKeys[Integer.valueOf(split[1])].equals(split[0])) {
                    count++;
                }
            }
            if (count == list.size()) {
                legalKeys.add(info.getSpec_goods_price().get(i));
            }
        }


        // Only a subset with as many ids as there are groups describes one full combination. With
        // no spec groups the empty subset qualifies, and the first price entry is taken.
        if (list.size() >= info.getGoods_spec_list().size()) {
            if (legalKeys.size() > 0) {
                priceBean = legalKeys.get(0);

                if (priceBean != null) {
                    storeCount = priceBean.getStore_count();
                    tvStoreCount.setText("库存" + storeCount + "件");
                    changeNumView.setStortCount(storeCount);
                    tvComfire.setEnabled(true);
                    // A reminder-capable entry shows the reminder label, or the disabled booked
                    // label once booked; any other entry shows the plain confirm label.
                    if (priceBean.isCanRemind()) {
                        if (priceBean.isBookRemind()) {
                            tvComfire.setText("已设置提醒");
                            tvComfire.setEnabled(false);
                        } else {
                            tvComfire.setText("到货提醒");
                        }
                    } else {
                        tvComfire.setText("确定");
                    }

                    // Presale: the deposit line shows the entry price, and the headline price
                    // becomes deposit plus balance only when both parts are numeric, using
                    // price_int and the VIP balance for VIP goods, or the earnest and the normal
                    // balance otherwise. BigDecimal built from each double keeps the sum decimal:
                    // 200 plus 1099.00 gives 1299.0, shown as 1299.
                    if (info.getGoods().getProm_type() == 4) {
                        tvDJ.setText("定金：¥" + priceBean.getPrice());
                        djPrice = priceBean.getPrice();

                        if (info.getGoods().getGoods_vip_flag() == 1 ? (Utils.isNumber(priceBean.getPrice_int()) && Utils.isNumber(priceBean.getPresell_tailMoney_vip())) : (Utils.isNumber(priceBean.getPresell_earnest()) && Utils.isNumber(priceBean.getPresell_tailMoney()))) {
                            if (info.getGoods().getGoods_vip_flag() == 1) {
                                String newPrice = BigDecimal.valueOf(Double.valueOf(priceBean.getPrice_int())).add(BigDecimal.valueOf(Double.valueOf(priceBean.getPresell_tailMoney_vip()))).stripTrailingZeros().toPlainString();
                                // The sum is shown without trailing zeros (1299.0 becomes 1299),
                                // so 1299.25 stays as it is.
                                int max = newPrice.length() - 1;
                                int min = newPrice.lastIndexOf(".");
                                if ((max - min) >= 2) {
                                    newPrice = newPrice.replace(".00", "");
                                } else {
                                    newPrice = newPrice.replace(".0", "");
                                }
                                tvPrice.setText(newPrice);
                            } else {
                                String newPrice = BigDecimal.valueOf(Double.valueOf(priceBean.getPresell_earnest())).add(BigDecimal.valueOf(Double.valueOf(priceBean.getPresell_tailMoney()))).stripTrailingZeros().toPlainString();
                                int max = newPrice.length() - 1;
                                int min = newPrice.lastIndexOf(".");
                                if ((max - min) >= 2) {
                                    newPrice = newPrice.replace(".00", "");
                                } else {
                                    newPrice = newPrice.replace(".0", "");
                                }
                                tvPrice.setText(newPrice);
                            }

                        }

                    } else {
                        // Regular goods show price_int for VIP goods; otherwise the entry price,
                        // or its active price when is_active_price is 1.
                        if (info.getGoods().getGoods_vip_flag() == 1) {
                            tvPrice.setText("" + priceBean.getPrice_int());
                        } else {
                            String price = priceBean.getPrice();
                            if (info.getGoods().getIs_active_price() == 1) {
                                price = priceBean.getActive_price();
                            }
                            tvPrice.setText("" + price);
                        }

                    }
                }
            } else {
                // A full combination with no price entry leaves nothing to confirm.
                priceBean = null;
            }
        }


        // An unchosen option is disabled when the price entries that match this subset and contain
        // it have a total stock of zero or less. With colors 11, 12 and sizes 21, 22, keys 11_21,
        // 11_22, 12_21, 12_22 and stock 5, 0, 3, 0, choosing 11 checks [11_0] and []: 22 sums to 0
        // in both and is disabled, while 12 and 21 stay.
        List<String> disabledList = new ArrayList<>();
        for (int i = 0; i < disLabs.size(); i++) {
            count = 0;
            for (int k = 0; k < legalKeys.size(); k++) {
                String dbId = legalKeys.get(k).getKey().split("_")[Integer.valueOf(disLabs.get(i).split("_")[1])];
                String curId = disLabs.get(i).split("_")[0];
                if (dbId.equals(curId)) {
                    count += legalKeys.get(k).getStore_count();
                }
            }
            if (count <= 0) {
                disabledList.add(disLabs.get(i).split("_")[0]);
            }
        }

        // disabledList holds bare item ids, so an id is matched in every group; reminder goods
        // never get state 0.
        for (int i = 0; i < info.getGoods_spec_list().size(); i++) {
            for (int j = 0; j < info.getGoods_spec_list().get(i).getSpec_list().size(); j++) {
                for (int k = 0; k < disabledList.size(); k++) {
                    if (info.getGoods_spec_list().get(i).getSpec_list().get(j).getItem_id().equals(disabledList.get(k))) {
                        if (!isRemindGoods) {
                            info.getGoods_spec_list().get(i).getSpec_list().get(j).setState(0);
                        }
                    }
                }
            }
        }

    }


    /**
     * 展示商品个性化定制选项
     */
    private void showGoodsCustomization() {
        // Customization stays hidden unless is_no_made_configure is nonzero.
        if (info.getGoods().getIs_no_made_configure() == 0) {
            llGoodsCustomization.setVisibility(View.GONE);
            return;
        } else {
            // Without spec groups the separator above the customization block is hidden.
            if (list.size() <= 0) {
                viewLine.setVisibility(View.GONE);
            }
            if (info.getGoods() != null && info.getGoods().getGoodsSizes() != null) {
                tvRingNumName.setText(info.getGoods().getGoodsSizes().getName() + "：");
                llRingNum.setVisibility(View.VISIBLE);
            } else {
                llRingNum.setVisibility(View.GONE);
            }
            tvComfire.setText("立即定制");
            llGoodsCustomization.setVisibility(View.VISIBLE);

            // Each norm group's values become new unselected SelectColorInfo tags, so each call
            // starts every group with nothing chosen, and commit requires a pick per group.
            for (ZBGoodsInfo.GoodsSizesBean bean : info.getGoods().getGoodsNorms()) {
                List<SelectColorInfo> colorInfos = new ArrayList<>();
                for (int i = 0; i < bean.getNameVal().size(); i++) {
                    String value = bean.getNameVal().get(i);
                    colorInfos.add(new SelectColorInfo(false, value));
                }
                bean.setSelects(colorInfos);
            }
            initCustomTagData();
            // goodsLetter is added as the first engraving row, on the goods object itself, before
            // the engraving adapter is built.
            if (info.getGoods().getGoodsLetter() != null) {
                info.getGoods().getGoodsWords().add(0, info.getGoods().getGoodsLetter());
            }
            initCustomETData();
        }

    }


    private void showPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_ring_num, null, false);

        // Lists the goodsSizes values; a tap stores the value in ringNum for commit, shows it in
        // tvRingNum in the selected text color and closes the popup.
        MyBaseAdapter<String> adapter = new MyBaseAdapter<String>(context, info.getGoods().getGoodsSizes().getNameVal(), R.layout.list_item_select_ring_text) {
            @Override
            public void convert(MyViewHolder holder, String bean, final int position) {
                holder.setText(R.id.tv_text, bean);
            }
        };
        RecyclerView rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                if (position >= 0) {
                    tvRingNum.setTextColor(context.getResources().getColor(R.color.colorGray6_7));
                    ringNum = info.getGoods().getGoodsSizes().getNameVal().get(position);
                    tvRingNum.setText(info.getGoods().getGoodsSizes().getNameVal().get(position));
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Up to four sizes wrap their content; with more, the list is capped at 152dp and scrolls.
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (info.getGoods().getGoodsSizes().getNameVal().size() > 4) {
            height = Utils.dp2px(152);
        }
        // The width follows tvRingNum, and the popup sits 5dp higher so it overlaps the field's
        // bottom edge; the background drawable with outside touch and focus lets a tap outside
        // close it.
        popupWindow = new PopupWindow(view, tvRingNum.getWidth(), height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tvRingNum, 0, Utils.dp2px(-5));
    }

    /**
     * 展示popup
     */
    private void showPopup() {
        // The popup is built once and reused afterwards, so its size list and adapter come from
        // the first opening.
        if (popupWindow == null) {
            showPopupWindow();
        } else {
            popupWindow.showAsDropDown(tvRingNum, 0, Utils.dp2px(-5));
        }
    }
}
