/*
 * A quantity stepper in which a minus area and a plus text move num by one between 1 and
 * storeCount, show it in tvNum and report each change through ClickListenerInterface. setNum greys
 * the minus control at 1 or below and the plus control at or above storeCount, and setStortCount
 * runs setNum again so the plus state follows the new limit. A tap that would leave that range
 * shows a toast instead of changing the number.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

public class ChangeNumView extends RelativeLayout implements View.OnClickListener{

    private RelativeLayout rlSub;
    private TextView tvAdd, tvSub, tvNum;
    /**
     * Starts at 1, the lowest value the minus control allows; setNum itself accepts any value
     * without a range check.
     */
    private int num = 1;
    /**
     * Upper limit for the plus control; at the default of 1, every plus tap is refused until
     * setStortCount raises it.
     */
    private int storeCount = 1;
    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doNumChange(int num);
    }

    public ChangeNumView(Context context) {
        super(context);
        initView(context);
    }

    public ChangeNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChangeNumView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_change_num, this, true);

        tvAdd = contentView.findViewById(R.id.tv_add);
        tvSub = contentView.findViewById(R.id.tv_sub);
        rlSub = contentView.findViewById(R.id.rl_sub);
        tvNum = contentView.findViewById(R.id.tv_num);
        rlSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
    }

    /**
     * Only rlSub and tvAdd have this listener. Each accepted tap calls doNumChange, so
     * setClicklistener must be called first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sub:
                if (num <= 1) {
                    Utils.showToast("亲，不能再少了~");
                } else {
                    num--;
                    setNum(num);
                    clickListenerInterface.doNumChange(num);
                }
                break;
            case R.id.tv_add:
                // Example: with storeCount 3, a tap at num 3 shows the toast, while a tap at num 2
                // makes it 3 and greys the plus control.
                if (num >= storeCount){
                    Utils.showToast("已达库存上限");
                } else {
                    num++;
                    setNum(num);
                    clickListenerInterface.doNumChange(num);
                }

                break;
        }

    }

    public void setNum(int num) {
        this.num = num ;

        // Both controls are reset to their active look first, so a value that moves back into
        // range makes them active again.
        tvSub.setBackgroundColor(getResources().getColor(R.color.black));
        tvAdd.setTextColor(getResources().getColor(R.color.black));
        rlSub.setBackgroundResource(R.drawable.bac_sub);
        tvAdd.setBackgroundResource(R.drawable.bac_add);
        if (num <= 1){
            tvSub.setBackgroundColor(getResources().getColor(R.color.colorGrayc9));
            rlSub.setBackgroundResource(R.drawable.bac_sub_enable);
        }
        // 库存达到上限
        if (num >= storeCount){
            tvAdd.setTextColor(getResources().getColor(R.color.colorGrayc9));
            tvAdd.setBackgroundResource(R.drawable.bac_sub_enable);
        }
        tvNum.setText(num + "");
    }

    /**
     * A current num above the new count is kept as it is; only the controls' look is updated.
     */
    public void setStortCount(int count){
        this.storeCount = count;
        setNum(num);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
