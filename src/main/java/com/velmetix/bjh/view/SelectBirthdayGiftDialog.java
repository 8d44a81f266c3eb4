/*
 * A bottom sheet that lists gift SKUs in a three-column grid, marks one as selected, and shows its
 * name. When the exchange button is tapped, it reports the selected SKU's id to the listener. The
 * constructor takes the list, init builds the views and the adapter, and the item click handler
 * keeps the selected flags, prePos and the name label in step. prePos is the selection index that
 * setName, the click handler and onClick all read, so the list must be non-empty before the dialog
 * is shown.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.ServerGoodsDetail;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectBirthdayGiftDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private TextView tvExchange;
    private TextView tvSelectName;
    private List<ServerGoodsDetail.SkuBean> list = new ArrayList<>();
    private MyBaseAdapter<ServerGoodsDetail.SkuBean> adapter;
    private RecyclerView rv;
    /**
     * Starts at 0, so the first SKU's name is shown before any tap even if no item has its
     * selected flag set.
     */
    private int prePos = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange:
                // The double-click guard keeps rapid taps from reporting the same selection twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Converts the SKU id at prePos to a String before passing it on.
                    clickListenerInterface.doSelect(list.get(prePos).getId() + "");
                }
                break;

        }
    }

    private void setName() {
        // Reads the entry at prePos, so the click handler must update prePos before calling this.
        tvSelectName.setText("当前选择：" + list.get(prePos).getSku_name());
    }

    public SelectBirthdayGiftDialog(Context context, List<ServerGoodsDetail.SkuBean> list) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        // The caller's list is kept by reference, so the selected flags set by the click handler
        // are written into the caller's own SKU objects.
        this.list = list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }


    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_select_birthday_gift, null);


        setContentView(view);
        rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        tvExchange = view.findViewById(R.id.tv_exchange);
        tvSelectName = view.findViewById(R.id.tv_select_name);
        tvExchange.setOnClickListener(this::onClick);
        // Runs before the adapter exists because it needs only the list and prePos; with an empty
        // list, get(0) throws here.
        setName();
        adapter = new MyBaseAdapter<ServerGoodsDetail.SkuBean>(context, list, R.layout.list_item_select_gift) {
            @Override
            public void convert(MyViewHolder holder, ServerGoodsDetail.SkuBean item, int position) {
                // The check mark follows each item's own selected flag rather than prePos, so the
                // two agree once the click handler has run.
                if (item.isSelected()) {
                    holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_select).setVisibility(View.GONE);
                }
                holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, item.getSku_img(), 5)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, item.getSku_name());
            }
        };
        rv.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        //设置布局管理器为网格
        rv.setLayoutManager(manager);
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sets the flag on the tapped item and clears it on every other one, which also
                // clears any flag that came preset in the list.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        if (!list.get(i).isSelected()) {
                            list.get(i).setSelected(true);
                        }
                    } else {
                        list.get(i).setSelected(false);
                    }
                }
                // Only the previous and the new cells are redrawn; tapping the current selection
                // redraws nothing and leaves prePos unchanged.
                if (position != prePos) {
                    adapter.notifyItemChanged(prePos);
                    adapter.notifyItemChanged(position);
                    prePos = position;
                }
                // Refreshes the label after prePos has been updated, so it names the tapped SKU.
                setName();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = this.context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        window.setGravity(Gravity.BOTTOM);
        // The sheet spans the full width with content height at the bottom edge, and a tap outside
        // closes it.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        this.setCanceledOnTouchOutside(true);
    }

    public interface ClickListenerInterface {

        public void doSelect(String goodId);

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private ClickListenerInterface clickListenerInterface;


}
