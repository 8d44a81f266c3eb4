package com.velmetix.bjh.common.view;

import android.content.Context;

/**
 * Asks before 宝币 are spent on a coupon; the listener (MessageDialog.ClickListenerInterface)
 * decides what confirm and cancel do.
 */
public class SureExchageYHQDialog extends MessageDialog {
    public SureExchageYHQDialog(Context context) {
        super(context, "兑换优惠券", "确定使用宝币兑换该优惠券吗？兑换后不可退回", "确定兑换", "再想想");
    }
}
