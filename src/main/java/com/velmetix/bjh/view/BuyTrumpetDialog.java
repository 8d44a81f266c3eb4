/*
 * Lets the user pick one trumpet package from a three-column grid, then checks the given coin
 * balance against the picked price before reporting the package id through ClickListenerInterface.
 * init, run from onCreate, preselects the first package, binds a MyBaseAdapter over the list and
 * sizes the window. The items' selected flags, selectId and trumpetBBNum form the shared selection
 * state. Item taps rewrite all three and refresh the grid, and the buy button reads the last two.
 * The dialog does not dismiss itself after a buy; only the close icon closes it.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.BuyTrumpetInfo;

import java.util.ArrayList;
import java.util.List;

public class BuyTrumpetDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView ivClose;
    private StateButton sb;
    private RecyclerView rv;
    private TextView tvBBNum;
    /**
     * Balance as passed in; it is shown in the header and parsed as a long on each buy tap.
     */
    private String bbNum;
    /**
     * Coin price of the selected package; it stays 0 when the list is empty.
     */
    private int trumpetBBNum;
    private ClickListenerInterface clickListenerInterface;
    private List<BuyTrumpetInfo> list = new ArrayList<>();
    /**
     * Id of the selected package; it stays empty when the list is empty.
     */
    private String selectId = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.tallatra.bjhpm.R.id.iv_close:
                dismiss();
                break;
            case R.id.sb:
                // Long.valueOf needs bbNum to be a decimal integer string. Example: a balance of
                // "120" against a 100-coin package calls doBuy, while against a 150-coin package
                // only the shortage toast appears.
                long bb = Long.valueOf(bbNum);
                Log.i("wrr", bb + "宝币/" + bbNum);
                if (bb >= trumpetBBNum) {
                    clickListenerInterface.doBuy(selectId);
                } else {
                    Utils.showToast("宝币不足哦");
                }
                break;
        }

    }

    public BuyTrumpetDialog(Context context, List<BuyTrumpetInfo> list, String bbNum) {
        super(context, R.style.dialog_tran80);
        this.context = context;
        // The passed list replaces the initial empty list. The adapter and selection code work on
        // this same instance, so selected flags are written into the caller's items.
        this.list = list;
        this.bbNum = bbNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_buy_trumpet, null);
        setContentView(view);
        sb = view.findViewById(R.id.sb);
        tvBBNum = view.findViewById(R.id.tv_bb_num);
        rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);

        // The balance text is set once and does not change after a purchase.
        tvBBNum.setText("当前宝币：" + bbNum + "个");

        // Defaults the id and price to the first package and marks only that package selected, so
        // the highlight matches the default until an item is tapped.
        if(list.size()!=0){
            selectId = list.get(0).getId();
            trumpetBBNum = list.get(0).getVelnetro_coin();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == 0);
            }
        }

        sb.setOnClickListener(this::onClick);
        ivClose.setOnClickListener(this::onClick);

        //绑定RecyclerView的适配器
        MyBaseAdapter<BuyTrumpetInfo> adapter = new MyBaseAdapter<BuyTrumpetInfo>(context, list, R.layout.list_item_buy_trumpet) {
            @Override
            public void convert(MyViewHolder holder, final BuyTrumpetInfo info, int position) {
                RelativeLayout rlBac = (RelativeLayout) holder.getView(R.id.rl_bac);
                TextView tvNum = (TextView) holder.getView(R.id.tv_num);

                // Styling depends only on the item's selected flag, so a new selection shows only
                // after notifyDataSetChanged.
                if (!info.isSelected()) {
                    rlBac.setBackground(null);
                    tvNum.setBackgroundResource(R.drawable.hjlb_btn_unselect);
                    tvNum.setTextColor(BuyTrumpetDialog.this.context.getResources().getColor(R.color.black));
                } else {
                    rlBac.setBackgroundResource(R.drawable.hjlb_bac_select);
                    tvNum.setBackgroundResource(R.drawable.hjlb_btn_select);
                    tvNum.setTextColor(BuyTrumpetDialog.this.context.getResources().getColor(R.color.white));
                }


                // Type 1 packages show a count, e.g. a type_num of 5 gives 购买5个; other types show
                // their name and also make tv_wxc visible.
                holder.setText(R.id.tv_num, "购买" + (info.getType() == 1 ? info.getType_num() + "个" : info.getName()))
                        .setText(R.id.tv_price, info.getVelnetro_coin() + "宝币");
                if (info.getType() != 1) {
                    holder.getView(R.id.tv_wxc).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_wxc).setVisibility(View.GONE);
                }
            }
        };
        rv.setAdapter(adapter);

        // Three packages per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(gridLayoutManager);

        //添加点击事件
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Takes the tapped package's id and price, then clears every other selected flag
                // so only that package stays set, then redraws all cells. Exceptions are caught so
                // a tap cannot crash the dialog.
                try {
                    selectId = list.get(position).getId();
                    trumpetBBNum = list.get(position).getVelnetro_coin();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelected(true);
                        } else {
                            list.get(i).setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams attri = window.getAttributes();
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        // Width is 90% of the screen width, e.g. 1080 px gives 972 px; height follows the content.
        attri.width = (int) ((double) dm.widthPixels * 0.9D);
        attri.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attri);
        // Outside touches do not close it, so the close icon is the only way out of the dialog.
        setCanceledOnTouchOutside(false);
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;

    }


    public interface ClickListenerInterface {
        void doBuy(String buyId);
    }
}
