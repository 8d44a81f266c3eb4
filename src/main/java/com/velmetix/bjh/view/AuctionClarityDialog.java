/*
 * Bottom sheet for choosing a video clarity and a screen ratio, each shown as a single-row grid.
 * The constructor stores the lists and the current choices. init, run from onCreate, marks the
 * current entries, binds two MyBaseAdapter instances and docks the window full width at the
 * bottom. Taps are reported, not applied: doSelectClarity receives a list index and
 * doSelectScreenRatio receives a ratio id. The caller then updates the clarity marking through
 * setData. Tapping the close view dismisses the sheet.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.ClarityInfo;
import com.velmetix.bjh.entity.ScreenRatioInfo;

import java.util.ArrayList;
import java.util.List;

public class AuctionClarityDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private ImageView tvClose;
    /**
     * The constructor replaces these with the caller's lists, so the checked and is_ratio flags
     * set here change the caller's objects too.
     */
    private List<ClarityInfo> list = new ArrayList<>();
    private List<ScreenRatioInfo> ratioList = new ArrayList<>();
    private MyBaseAdapter<ClarityInfo> adapter;
    private MyBaseAdapter<ScreenRatioInfo> adapterRatio;
    private RecyclerView rv, rvScreenRatio;
    private ClickListenerInterface clickListenerInterface;
    /**
     * currClarity is an index into list, while currRatio is compared against ScreenRatioInfo ids,
     * not positions.
     */
    private int currClarity, currRatio;//当前用户选择的画质与画面比例

    public AuctionClarityDialog(Context context, List<ClarityInfo> list, int currClarity, List<ScreenRatioInfo> ratioList, int currRatio) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.list = list;
        this.currClarity = currClarity;
        this.currRatio = currRatio;
        this.ratioList = ratioList;

    }

    public interface ClickListenerInterface {
        void doSelectClarity(int position);

        void doSelectScreenRatio(int ratio);
    }


    @Override
    public void onClick(View v) {
        // Only tvClose registers this handler, so every call here dismisses the sheet.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_auction_select_clarity, null);
        setContentView(view);

        // Example: three clarities with currClarity 1 give false, true, false. An index outside
        // the list leaves every entry unchecked.
        for (int i = 0; i < list.size(); i++) {
            if (i == currClarity) {
                list.get(currClarity).setChecked(true);
            } else {
                list.get(i).setChecked(false);
            }
        }

        // This matches by id: with ids 4 and 5 and currRatio 5, the second entry gets 1 and the
        // first gets 0. Every entry whose id matches is marked.
        for (int i = 0; i < ratioList.size(); i++) {
            if (ratioList.get(i).getId() == currRatio) {
                ratioList.get(i).setIs_ratio(1);
            } else {
                ratioList.get(i).setIs_ratio(0);
            }
        }

        rv = view.findViewById(R.id.rv_clarity);
        rvScreenRatio = view.findViewById(R.id.rv_screen_ratio);
        tvClose = view.findViewById(R.id.tv_close);

        tvClose.setOnClickListener(this::onClick);
        // Both grids use list_item_clarity. The selected entry gets white text on the selector
        // background, and the others get gray text on a light background.
        adapter = new MyBaseAdapter<ClarityInfo>(context, list, R.layout.list_item_clarity) {
            @Override
            public void convert(MyViewHolder holder, ClarityInfo clarityInfo, int position) {
                TextView tvName = (TextView) holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                tvName.setText(clarityInfo.getName());
                if (clarityInfo.isChecked()) {

                    tvName.setTextColor(ContextCompat.getColor(AuctionClarityDialog.this.context, R.color.white));
                    tvName.setBackgroundResource(R.drawable.btn_new_main_cir_selector);
                } else {
                    tvName.setTextColor(ContextCompat.getColor(AuctionClarityDialog.this.context, R.color.colorGray69));
                    tvName.setBackgroundResource(R.drawable.bac_cir_eeeeee);

                }

            }
        };
        rv.setAdapter(adapter);
        // The span count equals the item count, so every option sits in one row. An empty list
        // falls back to 1, because GridLayoutManager rejects a span count below 1.
        GridLayoutManager managerClarity = new GridLayoutManager(context, list.size() > 0 ? list.size() : 1);
        rv.setLayoutManager(managerClarity); //设置布局管理器

        adapterRatio = new MyBaseAdapter<ScreenRatioInfo>(context, ratioList, R.layout.list_item_clarity) {
            @Override
            public void convert(MyViewHolder holder, ScreenRatioInfo clarityInfo, int position) {
                TextView tvName = (TextView) holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                tvName.setText(clarityInfo.getName());
                if (clarityInfo.getIs_ratio() == 1) {

                    tvName.setTextColor(ContextCompat.getColor(AuctionClarityDialog.this.context, R.color.white));
                    tvName.setBackgroundResource(R.drawable.btn_new_main_cir_selector);
                } else {
                    tvName.setTextColor(ContextCompat.getColor(AuctionClarityDialog.this.context, R.color.colorGray69));
                    tvName.setBackgroundResource(R.drawable.bac_cir_eeeeee);

                }

            }
        };
        rvScreenRatio.setAdapter(adapterRatio);
        GridLayoutManager managerRatio = new GridLayoutManager(context, ratioList.size() > 0 ? ratioList.size() : 1);
        rvScreenRatio.setLayoutManager(managerRatio);


        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 获取屏幕尺寸
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Docks the sheet at the bottom edge, full screen width, with height following the
        // content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reports the tapped index, which uses the same indexing as currClarity, so the
                // caller can pass it to setData.
                clickListenerInterface.doSelectClarity(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        adapterRatio.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Converts the tapped position to that ratio's id before reporting it, matching
                // how currRatio is compared in init.
                clickListenerInterface.doSelectScreenRatio(ratioList.get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Requires init to have run, since adapter is created there. It re-marks the clarities the
     * same way init does and redraws the grid. The ratio grid is not touched.
     */
    public void setData(int currClarity) {
        this.currClarity = currClarity;
        for (int i = 0; i < list.size(); i++) {
            if (i == currClarity) {
                list.get(currClarity).setChecked(true);
            } else {
                list.get(i).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();

    }
}
