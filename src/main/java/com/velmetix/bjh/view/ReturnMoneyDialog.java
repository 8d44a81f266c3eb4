/*
 * The selection lives in the ReasonInfo objects of the caller's list. An item click marks one
 * reason and refreshes the adapter, and the submit button later looks for the marked one. onCreate
 * also turns the window into a full-width panel at the bottom that a tap outside closes.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ReasonInfo;

import java.util.List;

/**
 * Bottom sheet to ask for a refund: one reason is picked from the order's list, then "提交" hands
 * that reason's value to the listener.
 */
public class ReturnMoneyDialog extends AlertDialog {
    private final Context context;
    private final List<ReasonInfo> list;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doSubmit(int value);
    }

    public ReturnMoneyDialog(Context context, List<ReasonInfo> list) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_return_money, null);
        setContentView(view);
        RecyclerView rv = view.findViewById(R.id.rv);
        MyBaseAdapter<ReasonInfo> adapter = new MyBaseAdapter<ReasonInfo>(context, list, R.layout.list_item_return_reason) {
            @Override
            public void convert(MyViewHolder holder, ReasonInfo info, int position) {
                // The name and the checked icon both come from the item, so the redraw after
                // notifyDataSetChanged shows the new choice.
                holder.setText(R.id.tv_name, info.getName())
                        .setImageResource(R.id.iv_check, info.isSelected() ? R.drawable.pay_model_selected : R.drawable.pay_model_unselect);
            }
        };
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Single choice: clicking position 2 of four reasons clears 0, 1 and 3 and marks
                // 2. Because the list's own objects are changed, a selection made before the
                // dialog opened shows as checked.
                for (int i = 0; i < list.size(); i++) list.get(i).setSelected(i == position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The first selected reason wins, and the dialog closes before the listener runs.
            for (ReasonInfo info : list) {
                if (info.isSelected()) {
                    dismiss();
                    if (clickListenerInterface != null) clickListenerInterface.doSubmit(info.getValue());
                    return;
                }
            }
            // With nothing selected, the dialog stays open and a toast asks for a reason.
            Utils.showToast("请选择退款原因");
        });
        // Stretches the window across the foot of the screen and lets it grow only as tall as its
        // content needs.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The listener is read at submit time, so it can be set after show.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
