/*
 * Builds a dialog pinned to the bottom at full width, with a grid filled from the list given to
 * the constructor. An inline adapter shows each item's name and picture in a cell. The type
 * argument sets the column count. A tap passes the cell's index to the listener from
 * setClicklistener. That listener is read at tap time, so it can be set before or after show. A
 * pick does not close the dialog, so the listener dismisses it when needed.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.SSInfo;

import java.util.List;

/**
 * Bottom sheet picking a jewellery kind or main stone: a grid of pictures with names, type
 * columns wide (3 for jewellery, 4 for stones); a tap hands the position to the listener.
 */
public class SSSelectTypeDialog extends AlertDialog {
    private final Context context;
    private final List<SSInfo> list;
    private final String title;
    private final int type;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doSelect(int position);
    }

    public SSSelectTypeDialog(Context context, List<SSInfo> list, String title, int type) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.list = list;
        this.title = title;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root view's own layout size attributes are dropped;
        // the window width is set to fill the screen further down.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ss_select_type, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView rv = view.findViewById(R.id.rv);
        MyBaseAdapter<SSInfo> adapter = new MyBaseAdapter<SSInfo>(context, list, R.layout.list_item_ss_type) {
            @Override
            public void convert(MyViewHolder holder, SSInfo info, int position) {
                holder.setText(R.id.tv_name, info.getName()).setImageURI(R.id.iv_pic, info.getPic());
            }
        };
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position is the adapter index, and the adapter wraps the very list passed in, so
                // it also indexes that list; with no listener set, a tap does nothing.
                if (clickListenerInterface != null) clickListenerInterface.doSelect(position);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        // GridLayoutManager rejects a span count below 1, so type must be at least 1.
        rv.setLayoutManager(new GridLayoutManager(context, type));
        rv.setAdapter(adapter);
        getWindow().setGravity(Gravity.BOTTOM);
        // The attributes are read, changed and written back, so the other window settings from the
        // dialog style stay as they are.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
