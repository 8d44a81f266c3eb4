/*
 * Builds the sheet in onCreate from the list and current index given to the constructor. A
 * RecyclerView adapter colours each row by comparing its position with curr, and a row tap reports
 * that position to the listener set by setClicklistener. The window is pinned to the bottom at
 * full screen width.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.QXDInfo;

import java.util.List;

/**
 * Bottom sheet listing the stream lines of the live room by name; the current one is marked and a
 * tap hands the chosen index to the listener.
 */
public class ChangeQXDDialog extends AlertDialog {

    private Context context;
    /**
     * Index into list of the line in use; only the row at this position is shown as checked, and a
     * value outside the list marks none.
     */
    private int curr;
    private List<QXDInfo.ListBean> list;
    /**
     * Read at tap time, so it may be set before or after show; without it, taps do nothing.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doChange(int level);
    }

    public ChangeQXDDialog(Context context, int curr, List<QXDInfo.ListBean> list) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.curr = curr;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_change_qxd, null);
        setContentView(view);
        view.findViewById(cn.tallatra.bjhpm.R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView rv = view.findViewById(R.id.rv_qxd);
        MyBaseAdapter<QXDInfo.ListBean> adapter = new MyBaseAdapter<QXDInfo.ListBean>(context, list, R.layout.list_item_clarity) {
            @Override
            public void convert(MyViewHolder holder, QXDInfo.ListBean info, int position) {
                TextView tvName = holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                tvName.setText(info.getName());
                // Example: with curr 1, the second row gets white text on the selected background
                // and the other rows get grey text.
                boolean checked = position == curr;
                tvName.setTextColor(ContextCompat.getColor(context, checked ? R.color.white : R.color.colorGray69));
                tvName.setBackgroundResource(checked ? R.drawable.btn_new_main_cir_selector : R.drawable.bac_cir_eeeeee);
            }
        };
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog neither closes nor moves the checkmark here; the listener decides
                // what follows.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doChange(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);

        Window dialogWindow = getWindow();
        // Bottom gravity, full width and wrapped height make it a sheet as tall as its rows.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // A touch outside dismisses it without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
