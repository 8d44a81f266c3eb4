/*
 * Shows layout_null_view as an empty-state view. Its setters change the message text, its colour
 * and the picture.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;

/**
 * 空布局
 */
public class NullView extends RelativeLayout {

    private Context context;

    public NullView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public NullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    TextView tvNull;
    private ImageView ivPic;

    private void init() {
        // Inflated without a parent and added without explicit params, so RelativeLayout's default
        // wrap-content size applies.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_null_view, null);
        tvNull = view.findViewById(R.id.tv_null);
        ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        addView(view);
    }


    /**
     * Always shows the no_data drawable together with the given text.
     */
    public void setNullOrder(String order) {
        ivPic.setImageResource(R.drawable.no_data);
        tvNull.setText(order);
    }

    public void setNullText(String text) {
        tvNull.setText(text);
    }

    public void setNullTextColor(int color) {
        tvNull.setTextColor(color);
    }

    /**
     * Takes a drawable resource id and shows it in the picture view.
     */
    public void setImgUrl(int id) {
        ivPic.setImageResource(id);
    }

}
