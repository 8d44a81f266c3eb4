/*
 * Shows a full-height panel pinned to the right edge that lists ClarityInfo options in a vertical
 * RecyclerView and highlights the one whose index equals currClarity. The constructor only stores
 * its arguments, and onCreate runs init, which sets the checked flags, builds the adapter and
 * sizes the window. A tap on an option is passed by position to the ClickListenerInterface. The
 * highlight moves only when setData is called, which rewrites the checked flags and redraws the
 * list.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ClarityInfo;

import java.util.ArrayList;
import java.util.List;

public class FullAuctionClarityDialog extends AlertDialog {

    /**
     * Replaced by the constructor argument, and the same instance is handed to the adapter, so the
     * checked flags are written onto the caller's ClarityInfo objects.
     */
    private List<ClarityInfo> list = new ArrayList<>();
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private MyBaseAdapter<ClarityInfo> adapter;
    private RecyclerView rv;
    /**
     * Index into list. If it is negative or past the end, no item ends up checked.
     */
    private int currClarity;

    public FullAuctionClarityDialog(Context context, List<ClarityInfo> list,int clarity) {
        super(context, R.style.right_dialog);
        this.context = context;
        this.list = list;
        this.currClarity=clarity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // 设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_full_clarity, null);
        setContentView(contentView);

        //默认选中
        for (int i = 0; i < list.size(); i++) {
            // Every other flag is cleared, so only one item stays checked. For example, three
            // items with currClarity 1 end up false, true, false.
            if(i==currClarity){
                list.get(currClarity).setChecked(true);
            }else{
                list.get(i).setChecked(false);
            }
        }

        rv = (RecyclerView) contentView. findViewById(R.id.rv_full_clarity);
        adapter = new MyBaseAdapter<ClarityInfo>(context, list, R.layout.list_item_full_clarity) {
            @Override
            public void convert(MyViewHolder holder, ClarityInfo clarityInfo, int position) {

                TextView tvName = holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                tvName.setText(clarityInfo.getName());

                // The checked row gets white text on the selector background, and every other row
                // gets grey text on the plain white background.
                if (clarityInfo.isChecked()) {
                    //选中状态
                    tvName.setTextColor(ContextCompat.getColor(context,R.color.white));
                    tvName.setBackgroundResource(R.drawable.btn_new_main_cir_selector);
                }else{
                    //未选中状态
                    tvName.setTextColor(Color.parseColor("#666666"));
                    tvName.setBackgroundResource(R.drawable.btn_white_cir);
                }
            }
        };

        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);


        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        dialogWindow.setGravity(Gravity.RIGHT);
        // The 130dp width is converted to pixels. Together with full height and right gravity,
        // this makes the dialog a narrow side column.
        lp.width = Utils.dp2px(130.0f);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // A touch outside the column dismisses the dialog.
        this.setCanceledOnTouchOutside(true);

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the raw position is reported here. The checked flags are not changed, and a
                // listener must already be set through setClicklistener.
                clickListenerInterface.doSelectClarity(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        public void doSelectClarity(int position);
    }

    /**
     * This relies on init having run, because adapter is only created there.
     */
    public void setData(int clarityPostion) {
        this.currClarity=clarityPostion;

        //默认选中
        for (int i = 0; i < list.size(); i++) {
            if(i==clarityPostion){
                list.get(clarityPostion).setChecked(true);
            }else{
                list.get(i).setChecked(false);
            }
        }

        // Any number of flags may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

}
