/*
 * A bottom-anchored quantity picker for one product: it shows the product's first picture, name,
 * price and remaining stock, and lets the user step a purchase count between 1 and the stock. When
 * the action button is tapped, it hands that count to the registered listener. The constructor
 * only stores the type and product; onCreate calls init to inflate and bind the layout; onClick
 * then updates the count and the count label that init set up. The listener must be registered
 * with setClicklistener before the action button is tapped, because onClick calls it directly.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.GoodDetailInfo;
import com.velnetro.common_base.volleyutils.HttpUtil;

public class SelecGoodsDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private TextView tvNum;
    /**
     * Only the value 1 labels the action button as add-to-cart; every other value gives the
     * next-step label, and nothing else in the dialog reads it.
     */
    private int type = 1;//1:加入购物车 其他:下一步
    /**
     * Never drops below 1, and it only rises while below the stock; nothing in this class resets
     * it between shows of the same instance.
     */
    private int num = 1;//购买数量
    private GoodDetailInfo info;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Increments only while the count is below the stock: with stock 3, taps go 1 to 2
                // to 3, and the next tap shows the out-of-stock toast and leaves 3.
                int stock = info.getStock();
                if (num < stock) {
                    num++;
                } else {
                    Utils.showToast("库存不足");
                }
                // The label is rewritten even when the count did not change, so it always mirrors
                // num.
                tvNum.setText(num + "");
                break;
            case R.id.tv_sub:
                // At 1 the tap only refreshes the label, which keeps the minimum purchase at one
                // item.
                if (num > 1) {
                    num--;
                }
                tvNum.setText(num + "");
                break;
            case R.id.tv_next:
                // Passes the current count; the dialog does not dismiss itself here, so closing it
                // is up to the listener.
                clickListenerInterface.doNext(num);
                break;
        }
    }


    /**
     * Views are not built here but in init, so info must already hold at least one picture by the
     * time the dialog is shown.
     */
    public SelecGoodsDialog(Context context, int type, GoodDetailInfo info) {
        super(context, R.style.floag_dialog);
        this.context = context;
        this.type = type;
        this.info = info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }


    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_select_goods, null);


        setContentView(view);
        TextView tvNext = view.findViewById(R.id.tv_next);
        tvNum = view.findViewById(R.id.tv_num_good);
        TextView tvSub = view.findViewById(R.id.tv_sub);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        TextView tvName = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
        TextView tvKc = view.findViewById(R.id.tv_kc);
        TextView tvMoney = view.findViewById(cn.tallatra.bjhpm.R.id.tv_money);
        ImageView ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        // Loads the first picture entry prefixed with the base image URL; an empty picture list
        // makes get(0) throw here.
        Utils.showImgUrl(context, HttpUtil.IMG_BASE_URL + info.getPics().get(0), ivPic);
        tvName.setText(info.getName());
        // The markup renders the currency sign small and the price large inside one TextView.
        tvMoney.setText(Html.fromHtml("<small>¥</small><big>" + info.getPrice() + "</big>"));
        tvKc.setText("剩余" + info.getStock() + "件");
        tvNext.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        if (type == 1) {
            tvNext.setText("加入购物车");
        } else {
            tvNext.setText("下一步");
        }

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Anchors the dialog to the bottom edge; the attributes must be written back with
        // setAttributes for the width change to apply.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.widthPixels * 1; // 宽度为屏幕的1倍
        dialogWindow.setAttributes(lp);
    }

    /**
     * Receives the chosen count each time the action button is tapped.
     */
    public interface ClickListenerInterface {

        public void doNext(int num);

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private ClickListenerInterface clickListenerInterface;


}
