package com.velmetix.bjh.common.view;

import android.content.Context;

/**
 * The deposit agreement (BZJPayInfo.depositLicense) shown from the deposit pay screen.
 */
public class DianshiXieYiDialog extends RuleDialog {
    public DianshiXieYiDialog(Context context, String license) {
        super(context, license, "保证金协议");
    }
}
