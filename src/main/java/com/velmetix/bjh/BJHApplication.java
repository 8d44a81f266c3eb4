package com.velmetix.bjh;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.velmetix.bjh.common.util.CardUtils;
import com.velnetro.common_base.BaseApplication;

/**
 * Application entry point; CardUtils is initialised only after the base application has finished
 * its own setup. The SDKs start here only once the privacy dialog has been accepted.
 */
public class BJHApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CardUtils.init();
        if (sp.getBoolean("is_first_show_user_xy", false)) {
            regToWx();
            JVerificationInterface.init(this);
        }
    }
}
