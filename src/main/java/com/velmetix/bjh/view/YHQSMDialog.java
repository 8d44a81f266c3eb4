/*
 * Shows a dialog that lists a set of text lines, one per row, in a vertical RecyclerView with a
 * close button. The constructor only keeps the context and the list. init runs from onCreate when
 * the dialog is first shown. It inflates the layout, binds each string to a row through an
 * anonymous MyBaseAdapter, and sizes the window to three quarters of the screen width, with the
 * height wrapping its content.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:优惠券说明dialog
 */
public class YHQSMDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private TextView tvClose;
    private  List<String> list=new ArrayList<>();
    private MyBaseAdapter<String> adapter;
    private RecyclerView rv;
    private ClickListenerInterface clickListenerInterface;
    public interface ClickListenerInterface {
    }
    @Override
    public void onClick(View view) {
        // Only the close view is registered with this listener, so any other id falls through with
        // no effect.
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
    public YHQSMDialog(Context context, List<String> list) {
        super(context, R.style.dialog);
        this.context = context;
        this.list = list;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_yhqsm, null);
        setContentView(view);
        rv=  view.findViewById(R.id.rv);
        tvClose=  view.findViewById(R.id.tv_close);
        adapter=new MyBaseAdapter<String>(context,list,R.layout.list_item_text) {
            @Override
            public void convert(MyViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_text,s);
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(layoutManager);
        tvClose.setOnClickListener(this);
        // The window attributes are changed after setContentView, so the sizing applies to the
        // inflated layout; on a screen 1080 pixels wide, the width becomes 810 pixels.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        lp.width = (int) (.75 * screenWidth); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // A tap outside the window also dismisses the dialog, alongside the close button.
        setCanceledOnTouchOutside(true);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
