/*
 * Bottom-sheet dialog listing goods in a RecyclerView, with each row bound in an anonymous
 * MyBaseAdapter's convert. init runs from onCreate: it binds the views, wires the close and
 * service buttons, builds the adapter over the list passed in, docks the window at the bottom at
 * full width and shows the empty view when the list has no items. Row taps, picture taps and the
 * video button are forwarded to the ClickListenerInterface, and the service button opens a chat.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.GoodBean;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;

import java.util.ArrayList;
import java.util.List;

public class LiveShopDetailDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Replaced by the constructor argument, and the adapter is built on that same reference. A
     * null list would fail at size() in init.
     */
    private List<GoodBean> list = new ArrayList<>();
    private ImageView ivClose;
    private Context context;
    private NullView nullView;
    private RecyclerView rv;
    private MyBaseAdapter<GoodBean> adapter;

    /**
     * Used inside the row click handlers without a null check, so it must be set before the user
     * taps a row.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {

        public void doSeeDetail(String goods_id);

        public void playVideo(int pos);
    }

    public LiveShopDetailDialog(Context context, List<GoodBean> list) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_server:
                // Opens the customer-service chat with fixed arguments and leaves the dialog open.
                ChatServiceUtils.go2Chat(context, null, 0, "", "live_good", "", "LiveDetail");
                break;
            case cn.tallatra.bjhpm.R.id.iv_close:
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }


    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_detail_shop, null);
        setContentView(view);
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        // This uses the dialog's own findViewById, which finds the view only because
        // setContentView ran just before.
        TextView tvServer = findViewById(R.id.tv_server);
        rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        nullView = view.findViewById(cn.tallatra.bjhpm.R.id.null_view);

        ivClose.setOnClickListener(this::onClick);
        tvServer.setOnClickListener(this::onClick);


        adapter = new MyBaseAdapter<GoodBean>(context, list, R.layout.list_item_live_detail_shop) {

            @Override
            public void convert(MyViewHolder holder, GoodBean info, int position) {
                // Loads the picture with all four corners rounded (radius argument 4) and sets the
                // name in the same chain.
                holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info.getOriginal_img(), 4, RoundedCornersTransformation2.CornerType.ALL).setText(cn.tallatra.bjhpm.R.id.tv_name, info.getGoods_name());
                // The price line always shows the same placeholder, whatever the item holds.
                holder.setText(R.id.tv_activity_price, "现场价：暂未公布");
                // The play button appears only for items with a video URL.
                if (TextUtils.isEmpty(info.getMp4())) {
                    holder.getView(R.id.tv_pay).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                }
                TextView tvXkzx = (TextView) holder.getView(R.id.tv_xkzx);
                TextView tvName = (TextView) holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                TextView tv_level_desc = (TextView) holder.getView(R.id.tv_level_desc);
                // When a level description is present, the name is cut to one line so the two
                // still fit in the row. Without one, the name may take two lines.
                if (TextUtils.isEmpty(info.getLevel_desc())) {
                    tv_level_desc.setVisibility(View.GONE);
                    tvName.setMaxLines(2);
                } else {
                    tv_level_desc.setVisibility(View.VISIBLE);
                    tvName.setMaxLines(1);
                    tv_level_desc.setText(info.getLevel_desc());
                }
                TextView tvMarketPrice = (TextView) holder.getView(cn.tallatra.bjhpm.R.id.tv_market_price);
                // Only an integral item with text_decoration 1 shows its integral price under the
                // original-price label. Every other item shows its market price.
                if (info.getIs_integral_good() == 1){
                    if (info.getText_decoration() == 1){
                        tvMarketPrice.setText("原价:¥" + info.getIntegral_price());
                    }else{
                        tvMarketPrice.setText("市场价:¥" + info.getMarket_price());
                    }
                }else{
                    tvMarketPrice.setText("市场价:¥" + info.getMarket_price());
                }
                // The integral badge takes precedence: only a non-integral item with only_new_see
                // 1 gets the new-customer badge, and all others hide it.
                if (info.getIs_integral_good() == 1) {
                    tvXkzx.setVisibility(View.VISIBLE);
                    tvXkzx.setText("宝币兑换");
                    tvXkzx.setBackgroundResource(R.drawable.bac_goods_tj_shape);
                } else {
                    if (info.getOnly_new_see() == 1) {
                        tvXkzx.setVisibility(View.VISIBLE);
                        tvXkzx.setText("新客专享");
                        tvXkzx.setBackgroundResource(R.drawable.xkzx_bac);
                    } else {
                        tvXkzx.setVisibility(View.GONE);
                    }
                }
                // The picture and the whole row both open the detail, passing the id as a string,
                // for example 123 becoming "123".
                holder.getView(cn.tallatra.bjhpm.R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListenerInterface.doSeeDetail(info.getGoods_id()+"");
                    }
                });
                holder.getView(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListenerInterface.doSeeDetail(info.getGoods_id()+"");
                    }
                });
                holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound, so it is the adapter index
                        // at bind time.
                        clickListenerInterface.playVideo(position);
                    }
                });
                holder.getView(R.id.tv_see_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        rv.setAdapter(adapter);

        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context);
        rv.setLayoutManager(wrapContentLinearLayoutManager);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // Docks the window at the bottom at full width, with its height following the list
        // content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(true);
        // The empty state is decided once here. Later changes to the list do not update it.
        if (list.size() == 0) {
            nullView.setVisibility(View.VISIBLE);
        } else {
            nullView.setVisibility(View.GONE);
        }

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
