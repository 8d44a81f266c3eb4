/*
 * Shows the layout_no_data_view placeholder filling this RelativeLayout. A tap on its text is
 * forwarded to an optional ClickListenerInterface so the host can request the data again.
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
 * 无数据的页面
 */
public class NoDataView extends RelativeLayout {

    /**
     * Kept only so init can inflate the layout.
     */
    private Context context;

    public NoDataView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    TextView tvNull;
    private ImageView ivPic;

    private void init() {
        // Inflated without a parent, so the layout's own root size is dropped. addView below
        // supplies MATCH_PARENT in both directions instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data_view, null);
        tvNull = view.findViewById(R.id.tv_null);
        // The image id comes from the cn.tallatra.bjhpm R class while the layout comes from
        // com.velmetix.bjh.R; both must resolve to the same layout's views.
        ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        // The listener field is read at tap time, so setClicklistener can be called at any point
        // after construction. With no listener, taps do nothing.
        tvNull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //在这里对于点击事件的处理
                if (clickListenerInterface != null) {
                    clickListenerInterface.doRequest();
                }
            }
        });
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private ClickListenerInterface clickListenerInterface;

    /**
     * Implemented by the host to reload data when the placeholder text is tapped.
     */
    public interface ClickListenerInterface {

        public void doRequest();

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
