/*
 * Shows a 292dp side panel with two linked lists: a row of tabs, one per NewPPJDListInfo group,
 * and a vertical list of the ItemsBean entries in the selected group. In init, the last group
 * flagged on_auction == 1 (or group 0 if none is flagged) becomes the selection, and its items are
 * copied into contents, which backs the item adapter. The panel then scrolls to the item whose id
 * equals currId. Tapping a tab copies a different group's items into contents and redraws both
 * lists, and currPostion records the selected tab for the click-tracking payload. Tapping an item
 * opens YZDetailActivity and sends a tracking message. The reminder button on each row calls
 * setOrCancelRemind, and on success that item's subscribed flag and appointment count are updated
 * in place.
 */
package com.velmetix.bjh.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.YZDetailActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.NewPPJDListInfo;
import com.velmetix.bjh.entity.RemindInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullPMJDDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Replaced by the constructor argument, so the checked flags are set on the caller's objects.
     */
    private List<NewPPJDListInfo> types = new ArrayList<>();
    /**
     * Never reassigned. This instance is the one given to contentAdapter, so each refill clears it
     * and adds the new items to the same list.
     */
    private List<NewPPJDListInfo.ItemsBean> contents = new ArrayList<>();
    private Context context;
    RecyclerView rvType, rvContent;
    private MyBaseAdapter<NewPPJDListInfo> typeAdapter;
    private MyBaseAdapter<NewPPJDListInfo.ItemsBean> contentAdapter;
    /**
     * Compared against each item id converted with id + "".
     */
    private String currId;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Index of the selected tab. The tracking payload sends it as a 1-based TAB_ID and uses it to
     * read TAB_NAME.
     */
    private int currPostion = 0;
    TextView tvTypeName;
    RelativeLayout rlNull;


    public FullPMJDDialog(Context context, List<NewPPJDListInfo> types, String currId) {
        super(context, R.style.right_dialog);
        this.context = context;
        this.types = types;
        this.currId = currId;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // 设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_full_new_ppjd, null);
        setContentView(contentView);

        rvType = (RecyclerView) contentView. findViewById(R.id.rv_type);
        rvContent = (RecyclerView)contentView. findViewById(cn.tallatra.bjhpm.R.id.rv_content);
        rlNull = (RelativeLayout)contentView. findViewById(R.id.rl_null);
        tvTypeName = (TextView)contentView. findViewById(R.id.tv_type_name);

        //默认选中
        for (int i = 0; i < types.size(); i++) {
            // The loop does not stop at the first match, so the last flagged group wins. Flags 0,
            // 1, 1 give currPostion 2, and no flags leave it at 0.
            if (types.get(i).getOn_auction() == 1) {
                currPostion = i;
            }
        }

        // When there are no groups, the empty-state layout is shown and the selection step below
        // is skipped, so types.get is never called on an empty list.
        if (types.size()==0){
            rlNull.setVisibility(View.VISIBLE);
        } else{
            rlNull.setVisibility(View.GONE);

            //如果只有一条还则隐藏tab
            if (types.size() == 1) {
                // A single group is shown as plain text with its mark instead of as a one-tab row.
                tvTypeName.setVisibility(View.VISIBLE);
                rvType.setVisibility(View.GONE);

                tvTypeName.setText(types.get(0).getMark());
            } else {
                tvTypeName.setVisibility(View.GONE);
                rvType.setVisibility(View.VISIBLE);
            }

            // The group is checked and its items loaded only if it has items. Otherwise no tab is
            // highlighted and contents stays empty.
            if(types.get(currPostion).getItems().size()!=0){
                types.get(currPostion).setChecked(true);
                contents.clear();
                contents.addAll(types.get(currPostion).getItems());
            }
        }

        typeAdapter = new MyBaseAdapter<NewPPJDListInfo>(context, types, R.layout.list_item_yz_tyoe_full) {
            @SuppressLint("ResourceAsColor")
            @Override
            public void convert(MyViewHolder holder, NewPPJDListInfo newPPJDListInfo, int position) {

                TextView tvType = holder.getView(cn.tallatra.bjhpm.R.id.tv_type);
                TextView tvTime = holder.getView(cn.tallatra.bjhpm.R.id.tv_time);
                holder.setText(cn.tallatra.bjhpm.R.id.tv_type, newPPJDListInfo.getMark())
                        .setText(cn.tallatra.bjhpm.R.id.tv_time, newPPJDListInfo.getDate());

                // A checked tab gets black type text on a white rounded background with white date
                // text. Unchecked tabs are grey with no background.
                if (newPPJDListInfo.isChecked()) {
                    //选中状态
                    tvTime.setTextColor(context.getResources().getColor(R.color.white));
                    tvType.setTextColor(context.getResources().getColor(R.color.black));
                    tvType.setBackgroundResource(R.drawable.btn_white_cir_selector);
                }else{
                    tvTime.setTextColor(context.getResources().getColor(R.color.colorGrayB9));
                    tvType.setTextColor(context.getResources().getColor(R.color.colorGrayB9));
                    tvType.setBackground(null);
                }
                if (position == types.size() - 1) {
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                }
            }
        };
        rvType.setAdapter(typeAdapter);
        // 列数至少为1，空列表时GridLayoutManager不接受0
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Math.max(1, types.size()));
        rvType.setLayoutManager(gridLayoutManager);

        typeAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative positions such as -1 are ignored, so types.get is never called with
                // them.
                if (position < 0) {
                    return;
                }
                if (types.size() != 0) {

                    currPostion = position;

                    // Exactly one tab, the one tapped, ends up checked.
                    for (int i = 0; i < types.size(); i++) {
                        if (i == position) {
                            types.get(i).setChecked(true);
                        } else {
                            types.get(i).setChecked(false);
                        }
                    }

                    types.get(position).setChecked(true);

                    // The selected group's items are copied into the shared list, and then both
                    // adapters redraw.
                    contents.clear();
                    contents.addAll(types.get(position).getItems());
                    contentAdapter.notifyDataSetChanged();
                }
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        contentAdapter = new MyBaseAdapter<NewPPJDListInfo.ItemsBean>(context, contents, R.layout.list_item_yz_new_content_full) {
            @Override
            public void convert(MyViewHolder holder, NewPPJDListInfo.ItemsBean itemsBean, int position) {
                // Builds the secondary text line from the market price label and the evaluation
                // description.
                String _scj = "";


                String _pp = TextUtils.isEmpty(itemsBean.getEvaluate_desc()) ? "" : itemsBean.getEvaluate_desc();
                // The market price counts only if it parses, after commas are removed, to a number
                // above zero. For example, "1,200" becomes 1200.0 and is shown.
                if (!TextUtils.isEmpty(itemsBean.getMarket_price()) && Double.valueOf(itemsBean.getMarket_price().replace(",", "")) > 0) {
                    _scj = "市场价：￥" + itemsBean.getMarket_price();
                }
                //市场价和描述都有且过长时只显示描述
                if (!TextUtils.isEmpty(_scj) || !TextUtils.isEmpty(_pp)) {

                    // When both parts exist they are joined with six spaces. If the joined text
                    // minus spaces is longer than 5 characters, only the description is kept. The
                    // price label alone is five characters before any digits, so any pair exceeds
                    // the limit.
                    if (!TextUtils.isEmpty(_scj) && !TextUtils.isEmpty(_pp)) {

                        _scj += ("      " + _pp);
                        if (_scj.replace(" ", "").length() > 5) {
                            _scj = _pp;
                        }
                    } else {
                        // Only one part is non-empty here, so appending gives whichever one
                        // exists.
                        _scj += _pp;
                    }
                }
                // tv_qpj starts as the starting-price text and may be overwritten below according
                // to stat.
                holder.setImageURI(R.id.siv, itemsBean.getThumbnail(), 4)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, itemsBean.getName())
                        .setText(R.id.tv_qpj, "起拍价：¥" + itemsBean.getInitial_price())
                        .setText(R.id.tv_scj, _scj)
                        .setText(R.id.tv_yy_num, itemsBean.getAppoint_count() + "人预约");

                TextView tvYy = holder.getView(R.id.tv_yy);
                TextView tvCjjName = holder.getView(R.id.tv_cjj_name);

                // Stat 1 or 2 shows the starting price, 3 the current price, and 4 the final price
                // with the button disabled.
                if (itemsBean.getStat() == 1) {
                    holder.setText(R.id.tv_qpj, "起拍价：¥" + itemsBean.getInitial_price());
                } else if (itemsBean.getStat() == 2) {
                    holder.setText(R.id.tv_qpj, "起拍价：¥" + itemsBean.getInitial_price());
                } else if (itemsBean.getStat() == 3) {
                    holder.setText(R.id.tv_qpj, "当前价：¥" + itemsBean.getAuction_price());
                } else if (itemsBean.getStat() == 4) {
                    holder.setText(R.id.tv_qpj, "成交价：¥" + itemsBean.getHammer_price());
                    holder.getView(R.id.tv_yy).setEnabled(false);
                    holder.setText(R.id.tv_yy, "已结束");
                }
                // The checks run in priority order: sold out, then stat 3, then stat 4, then not
                // subscribed. Only the last two cases leave the button enabled, labelled either to
                // set a reminder or as already reserved.
                if (itemsBean.getIs_sell() == 1) {
                    tvYy.setEnabled(false);
                    tvYy.setText("已售罄");
                } else if (itemsBean.getStat() == 3) {
                    tvYy.setEnabled(false);
                    tvYy.setText("拍卖中");
                } else if (itemsBean.getStat() == 4) {
                    tvYy.setEnabled(false);
                    tvYy.setText("已结束");
                } else if (itemsBean.getSubscribed() == 0) {
                    tvYy.setEnabled(true);
                    tvYy.setText("预约提醒");
                } else {
                    tvYy.setEnabled(true);
                    tvYy.setText("已预约");
                }
                // The listener is replaced on every bind. The reminder callback finds the item to
                // update by its id.
                holder.getView(R.id.tv_yy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is passed as a string. Position is carried only so a retry can
                        // repeat the same call.
                        setOrCancelRemind(itemsBean.getId() + "",position);
                    }
                });
            }
        };

        rvContent.setAdapter(contentAdapter);
        GridLayoutManager contentManager = new GridLayoutManager(context, 1);
        rvContent.setNestedScrollingEnabled(true);
        rvContent.setLayoutManager(contentManager);


        //进来判断id
        for (int i = 0; i < contents.size(); i++) {
            // Only the initially loaded group is searched. With several matches the last one wins,
            // and with no match the list stays at the top.
            if ((contents.get(i).getId() + "").equals(currId)) {
                rvContent.scrollToPosition(i);
            }
        }

        contentAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @SuppressLint("LogNotTimber")
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen receives the item id. I_INDEX and TAB_ID are 1-based, so the
                // third item under the second tab sends "3" and "2".
                Utils.startActivity(context, YZDetailActivity.class, contents.get(position).getId() + "");
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("PAGE_ID","AuctionDetail");
                paramsMap.put("PAGE_PARAM","2");
                paramsMap.put("TAB_ID",(currPostion+1)+"");
                paramsMap.put("F_ID","10022");
                paramsMap.put("F_NAME","goodList");
                paramsMap.put("I_INDEX",(position+1)+"");
                paramsMap.put("TAB_NAME",types.get(currPostion).getMark());

                paramsMap.put("SHARE_URL", "com.velmetix.bjh.activity.YZDetailActivity");
                paramsMap.put("SHARE_TITLE", "商品详情");
                paramsMap.put("SHARE_PARAM", contents.get(position).getId() + "");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","拍卖详情",paramsMap));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        dialogWindow.setGravity(Gravity.RIGHT);
        // The 292dp width is converted to pixels, and the height is the full display height in
        // pixels.
        lp.width = Utils.dp2px(292);
        lp.height = d.heightPixels * 1; // 高度设置为屏幕
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
    }

    /**
     * Searches every group, not just contents, so the item is found even if the tab changed before
     * the reply arrived. Returns the first match, or null.
     */
    private NewPPJDListInfo.ItemsBean findItem(String id) {
        for (NewPPJDListInfo type : types) {
            for (NewPPJDListInfo.ItemsBean item : type.getItems()) {
                if ((item.getId() + "").equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    private void setOrCancelRemind(final String id,final int position) {
        VollayRequest.setOrCancelRemind(id, new VollayInterface.AsynCallBack() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object obj) {
                RemindInfo remindInfo = (RemindInfo) obj;
                Utils.showToast(remindInfo.getMessage());
                NewPPJDListInfo.ItemsBean item = findItem(id);
                // If the item can no longer be found, the toast still shows but no row changes.
                if (item == null) {
                    return;
                }

                // Any type other than 1 is treated as a reminder being set, so it marks the item
                // subscribed and adds one to its count.
                if (remindInfo.getType() == 1) {//取消提醒成功
                    item.setSubscribed(0);
                    item.setAppoint_count(item.getAppoint_count() - 1);

                    // The item's position in contents is not tracked, so every row is rebound.
                    contentAdapter.notifyItemRangeChanged(0, contents.size());
                } else {
                    item.setSubscribed(1);
                    item.setAppoint_count(item.getAppoint_count() + 1);
                    contentAdapter.notifyItemRangeChanged(0, contents.size());
                }
            }

            @Override
            public void onFiled(Object obj) {
                // The failure value is compared as a string code. A login code opens the login
                // screen, a repeat code sends the same request again, and any other code is shown
                // as a toast.
                String code = obj.toString();

                if (code.equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (code.equals(Constants.NEED_AGAIN_REQUEST)) {
                    setOrCancelRemind(id,position);
                } else {
                    Utils.showToast(context, code);
                }
            }
        });
    }
}
